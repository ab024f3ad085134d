package com.renmeto.videochat.app.mvp.nearby.swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeCardHelper;

/**
 * Hands the touch helper's swipes of the nearby stack to its CardSwipeView.
 */
public class CardSwipeListener implements SwipeCardHelper.OnSwipeListener {

    /** What the stack's owner hears about the cards going and coming. */
    public interface SwipeStateCallback {
        /** A card left the stack: dragDirection is 4 (left) or 8 (right). */
        void onSwipeCommitted(NearbyCardUser card, int dragDirection);

        void onCardShown(NearbyCardUser card);

        /** position is the number of cards left. */
        void onStackPositionChanged(int position);
    }

    private final CardSwipeView cardSwipeView;

    public CardSwipeListener(CardSwipeView cardSwipeView) {
        this.cardSwipeView = cardSwipeView;
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int dir) {
        cardSwipeView.onSwiping(ratio);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int dir) {
        cardSwipeView.onTopCardSwiped(dir);
    }
}
