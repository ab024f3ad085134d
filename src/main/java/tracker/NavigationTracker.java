package tracker;

/**
 * Remembers the page a browser view started from.
 */
public class NavigationTracker {
    public final String startUrl;

    public NavigationTracker(String startUrl) {
        this.startUrl = startUrl;
    }
}
