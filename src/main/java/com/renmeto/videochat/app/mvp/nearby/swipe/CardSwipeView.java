package com.renmeto.videochat.app.mvp.nearby.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.nearby.adapter.NearbySwipeAdapter;
import com.renmeto.videochat.app.widget.swipecard.swipe.OverLayLayoutManager;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeCardHelper;

import java.util.Iterator;
import java.util.List;

/**
 * The nearby card stack: a RecyclerView of NearbySwipeAdapter cards laid over each other, whose top
 * card is swiped left (4, dislike) or right (8, like). A swiped card leaves the stack; restoreCard
 * puts one back on top.
 */
public class CardSwipeView extends RecyclerView {

    /** What the owner hears about the user's actions on the cards. */
    public interface SwipeCallback {
        void onNoMoreCards();

        void onSkip();

        void onLike();

        void onSwiped(NearbyCardUser card);

        void onInstagramClick(NearbyCardUser card);

        void onDislike(NearbyCardUser card);

        void onPhotoClick(List<MediaItem> list, int position, String name, String avatarUrl);

        /** progress runs from -100 (left) to 100 (right). */
        void onSwipeProgress(int progress);

        void onReport(NearbyCardUser card);
    }

    /** Told on every touch of the stack. */
    public interface ActiveCallback {
        void onActive();
    }

    private final NearbySwipeAdapter adapter;
    private final SwipeCardHelper swipeCardHelper;
    private final ItemTouchHelper itemTouchHelper;
    private SwipeCallback callback;
    private CardSwipeListener.SwipeStateCallback swipeStateCallback;
    private ActiveCallback activeCallback;
    private boolean swipeAble = true;
    private int mode;

    public CardSwipeView(Context context) {
        this(context, null);
    }

    public CardSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new OverLayLayoutManager());
        adapter = new NearbySwipeAdapter(new NearbySwipeAdapter.SwipeActionListener() {
            @Override
            public void onAction() {
                // The permission card's enable buttons ask for the camera and the microphone.
                if (getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) getContext();
                    if (activity.requestCameraPermission()) {
                        activity.requestAudioPermission();
                    }
                }
            }

            @Override
            public void onAction(int action) {
                // The like and dislike buttons swipe the top card that way.
                swipeTop(action);
            }

            @Override
            public void onReport(NearbyCardUser user) {
                if (callback != null) {
                    callback.onReport(user);
                }
            }

            @Override
            public void onPhotoClick(List<MediaItem> list, int position, String name, String avatarUrl) {
                if (callback != null) {
                    callback.onPhotoClick(list, position, name, avatarUrl);
                }
            }

            @Override
            public void onLikeStateChanged(boolean show, View left, View right) {
                // The card shows its own like and dislike buttons; the stack keeps nothing.
            }

            @Override
            public void onMore(NearbyCardUser user) {
                if (callback != null) {
                    callback.onInstagramClick(user);
                }
            }
        });
        adapter.setCardSwipeView(this);
        setAdapter(adapter);
        swipeCardHelper = new SwipeCardHelper(new CardSwipeListener(this));
        itemTouchHelper = new ItemTouchHelper(swipeCardHelper);
        itemTouchHelper.attachToRecyclerView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && activeCallback != null) {
            activeCallback.onActive();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(SwipeCallback callback) {
        this.callback = callback;
    }

    public void setSwipeStateCallback(CardSwipeListener.SwipeStateCallback swipeStateCallback) {
        this.swipeStateCallback = swipeStateCallback;
    }

    public void setActiveCallback(ActiveCallback activeCallback) {
        this.activeCallback = activeCallback;
    }

    public void setSwipeDirControlCallback(SwipeCardHelper.SwipeDirControlCallback dirControlCallback) {
        swipeCardHelper.setDirControlCallback(dirControlCallback);
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
        swipeCardHelper.setSwipeEnabled(swipeAble);
    }

    public boolean hasSwipeableCards() {
        return swipeAble && getCardsSize() > 0;
    }

    public int getCardsSize() {
        return adapter.getItemCount();
    }

    public NearbyCardUser getTopCardItem() {
        return adapter.getUser(0);
    }

    public void setCards(List<NearbyCardUser> cards) {
        adapter.updateCards(cards);
        onStackChanged();
    }

    public void addCards(List<NearbyCardUser> cards) {
        if (cards == null || cards.isEmpty()) {
            return;
        }
        int start = adapter.getCards().size();
        adapter.getCards().addAll(cards);
        adapter.notifyItemRangeInserted(start, cards.size());
        onStackChanged();
    }

    /** The card goes on top of the stack. */
    public void addCard(NearbyCardUser card) {
        adapter.getCards().add(0, card);
        adapter.notifyDataSetChanged();
        onStackChanged();
    }

    /** An undone swipe: the card comes back on top. */
    public void restoreCard(NearbyCardUser card, int dir) {
        addCard(card);
    }

    public void removeCard(NearbyCardUser card) {
        if (card == null) {
            return;
        }
        boolean removed = false;
        for (Iterator<NearbyCardUser> it = adapter.getCards().iterator(); it.hasNext(); ) {
            if (it.next().getUid() == card.getUid()) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            adapter.notifyDataSetChanged();
            onStackChanged();
        }
    }

    public void updateRelationship(long uid, String relationship) {
        for (NearbyCardUser card : adapter.getCards()) {
            if (card.getUid() == uid) {
                card.setRelationship(relationship);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Shows (on top) or drops the permission card, type 1. */
    public void setShowPermissionCard(boolean show) {
        List<NearbyCardUser> cards = adapter.getCards();
        boolean hasPermissionCard = !cards.isEmpty() && cards.get(0).getType() == 1;
        if (show && !hasPermissionCard) {
            NearbyCardUser permissionCard = new NearbyCardUser();
            permissionCard.setType(1);
            addCard(permissionCard);
        } else if (!show && hasPermissionCard) {
            cards.remove(0);
            adapter.notifyDataSetChanged();
            onStackChanged();
        }
    }

    /** Lays the stack out again, which puts a half-dragged top card back in place. */
    public void reset() {
        adapter.notifyDataSetChanged();
    }

    void onSwiping(float ratio) {
        if (callback != null) {
            callback.onSwipeProgress((int) (ratio * 100));
        }
    }

    void onTopCardSwiped(int dir) {
        List<NearbyCardUser> cards = adapter.getCards();
        if (cards.isEmpty()) {
            return;
        }
        NearbyCardUser card = cards.remove(0);
        adapter.notifyDataSetChanged();
        if (callback != null) {
            if (card.getType() != 0) {
                callback.onSkip();
            } else if (dir == ItemTouchHelper.RIGHT) {
                callback.onLike();
            } else {
                callback.onDislike(card);
            }
            callback.onSwiped(card);
        }
        if (swipeStateCallback != null) {
            swipeStateCallback.onSwipeCommitted(card, dir);
        }
        onStackChanged();
        if (cards.isEmpty() && callback != null) {
            callback.onNoMoreCards();
        }
    }

    private void swipeTop(int dir) {
        if (!swipeAble || adapter.getCards().isEmpty()) {
            return;
        }
        onTopCardSwiped(dir);
    }

    private void onStackChanged() {
        if (swipeStateCallback == null) {
            return;
        }
        swipeStateCallback.onStackPositionChanged(getCardsSize());
        NearbyCardUser top = getTopCardItem();
        if (top != null) {
            swipeStateCallback.onCardShown(top);
        }
    }
}
