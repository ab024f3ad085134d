package com.renmeto.videochat.app.mvp.wholikeme;

import android.app.Activity;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the like-me list and the current user's like-me coins. Unlocking one entry costs one coin;
 * without coins nothing is unlocked. Liking back a user who liked you is a new match.
 */
public class LikeMePresenterImpl implements LikeMePresenter {

    private final Activity activity;
    private final LikeMeTableView view;
    private final List<LikeMeItem> items = new ArrayList<>();
    private int coinCount;

    public LikeMePresenterImpl(Activity activity, LikeMeTableView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {
        loadMore(true);
    }

    @Override
    public void onStart() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (user != null) {
                    coinCount = user.getLikeMeCoin();
                    view.onCoinCountRefresh(coinCount);
                }
            }
        });
    }

    @Override
    public void loadMore(boolean showLoading) {
        if (showLoading) {
            view.showLoadingState(true);
        }
        view.onItemsLoaded(new ArrayList<>(items), items.size());
        if (showLoading) {
            view.showLoadingState(false);
        }
    }

    @Override
    public int getCoinCount() {
        return coinCount;
    }

    @Override
    public void unlockItem(LikeMeItem item) {
        if (coinCount <= 0) {
            return;
        }
        coinCount--;
        item.setUnlocked(true);
        view.onCoinCountRefresh(coinCount);
        view.onItemUnlocked(item);
    }

    @Override
    public void chooseLike(NearbyCardUser user, boolean like) {
        Iterator<LikeMeItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (user.equals(iterator.next().getUser())) {
                iterator.remove();
                break;
            }
        }
        view.onUserChosen(user, like, items.size());
    }
}
