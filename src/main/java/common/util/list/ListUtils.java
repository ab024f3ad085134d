package common.util.list;

import java.util.List;

/**
 * Helpers for lists received from the server.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Drops null entries in place; a null list is left alone. */
    public static <T> void normalize(List<T> list) {
        if (list != null) {
            list.removeAll(java.util.Collections.singleton(null));
        }
    }
}
