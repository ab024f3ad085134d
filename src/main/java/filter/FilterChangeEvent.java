package filter;

/** Posted on the EventBus when an effect's download status changed. */
public class FilterChangeEvent {
    private final FilterItem item;

    public FilterChangeEvent(FilterItem item) {
        this.item = item;
    }

    public FilterItem getItem() {
        return item;
    }

    public FilterItem getFilter() {
        return item;
    }
}
