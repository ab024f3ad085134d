package cardswipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a swipeable card stack reports: the drag progress of the top card (with the direction code
 * it is heading for), the card swiped away with its action code, and an emptied stack.
 */
public interface CardSwipeCallback<T> {
    void onSwipeProgress(RecyclerView.ViewHolder holder, float progress, int requestCode, boolean fromDrag);

    void onAction(T info, int action);

    void onEmpty();
}
