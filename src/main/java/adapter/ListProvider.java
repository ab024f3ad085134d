package adapter;

import java.util.List;

/**
 * A list adapter that hands out the rows it shows, so list trackers can tell which items are on
 * screen.
 */
public interface ListProvider<T> {
    List<T> getItems();
}
