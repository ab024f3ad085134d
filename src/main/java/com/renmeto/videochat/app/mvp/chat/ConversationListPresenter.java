package com.renmeto.videochat.app.mvp.chat;

import android.app.Activity;

import app.config.ConversationMessageEvent;
import app.config.NewMatchEvent;
import app.config.PositionEvent;
import app.config.UnmatchEvent;

import com.core.im.helper.ConversationHelper;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.Debouncer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import callback.FetchCallback;
import callback.UserCallbacks;

/**
 * The chat tab's conversation list: loads the normal conversations a page at a time and reloads
 * them when messages, matches or unmatches arrive while the page is shown; the greetings' unread
 * count goes to the view's badge.
 */
public class ConversationListPresenter implements Lifecycle2 {
    private Activity activity;
    private ConversationListView view;
    private OldUser user;
    private boolean registered;
    private boolean loading;
    private final Debouncer debouncer = new Debouncer(800L);

    public ConversationListPresenter(Activity activity, ConversationListView view) {
        this.activity = activity;
        this.view = view;
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser oldUser) {
                if (isInvalid()) {
                    return;
                }
                user = oldUser;
            }
        });
    }

    @Override
    public void onCreate() {
        refresh();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        onPageHidden();
    }

    @Override
    public void onDestroy() {
        onPageHidden();
        user = null;
        activity = null;
        view = null;
    }

    public void onPageShown() {
        if (!registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
        refresh();
    }

    public void onPageHidden() {
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    public void loadMore() {
        loadConversations(true);
    }

    public void refresh() {
        if (isInvalid()) {
            return;
        }
        debouncer.debounce(() -> {
            loadConversations(false);
            return null;
        });
    }

    private void loadConversations(final boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        // A refresh reloads the first page from the server; more comes from what is held.
        ConversationHelper.getInstance().getNormalConversationList(!loadMore, new FetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                loading = false;
                if (isInvalid()) {
                    return;
                }
                view.hideProgress();
                // A list the user is working on (e.g. a row swiped open) is not replaced.
                if (view.isListLocked()) {
                    return;
                }
                view.onConversationListLoaded(data, user, !loadMore);
            }

            @Override
            public void onError(String message) {
                loading = false;
                if (isInvalid()) {
                    return;
                }
                view.hideProgress();
            }
        });
    }

    private boolean isInvalid() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMatchMessageEvent(NewMatchEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(UnmatchEvent event) {
        refresh();
    }

    /** The greetings' unread count (posted by GreetingPresenter). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingUnreadCount(PositionEvent event) {
        if (!isInvalid()) {
            view.updateGreetingBadge(event.getPosition());
        }
    }
}
