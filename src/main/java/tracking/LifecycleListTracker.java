package tracking;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import adapter.ListProvider;

/**
 * Records the rows of a list that have been on screen while its owner is resumed: on resume and
 * each time the list comes to rest, the visible rows of a ListProvider adapter are added once.
 * resetTracking starts over, for a list whose rows were replaced.
 */
public class LifecycleListTracker implements DefaultLifecycleObserver {
    private final Lifecycle lifecycle;
    private final RecyclerView recyclerView;
    private final Set<Object> seenItems = new LinkedHashSet<>();
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                trackVisible();
            }
        }
    };

    public LifecycleListTracker(Lifecycle lifecycle, RecyclerView recyclerView) {
        this.lifecycle = lifecycle;
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        lifecycle.addObserver(this);
    }

    public void resetTracking() {
        seenItems.clear();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            recyclerView.post(this::trackVisible);
        }
    }

    /** Records the rows on screen now, e.g. once the list's rows have arrived. */
    public void trackVisibleItems() {
        trackVisible();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        trackVisible();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        recyclerView.removeOnScrollListener(scrollListener);
        lifecycle.removeObserver(this);
    }

    public void trackVisible() {
        if (!(recyclerView.getAdapter() instanceof ListProvider)) {
            return;
        }
        List<?> items = ((ListProvider<?>) recyclerView.getAdapter()).getItems();
        if (items == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
            if (position >= 0 && position < items.size()) {
                seenItems.add(items.get(position));
            }
        }
    }
}
