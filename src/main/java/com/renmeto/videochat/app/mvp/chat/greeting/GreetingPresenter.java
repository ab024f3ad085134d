/*
 * Loads the greeting conversation list for a GreetingView and reloads it on conversation,
 * new-match and unmatch events from EventBus. Event-driven and lifecycle refreshes go through an
 * 800 ms debouncer, and a loading flag drops fetches that overlap one already pending. EventBus
 * registration follows onAppear and onDisappear, and onStop calls onDisappear. Each result sums
 * unread counts, posts a PositionEvent and hands the list to the view, together with the current
 * user fetched asynchronously in the constructor.
 */
package com.renmeto.videochat.app.mvp.chat.greeting;

import android.app.Activity;

import app.config.ConversationMessageEvent;
import app.config.NewMatchEvent;
import app.config.PositionEvent;
import app.config.UnmatchEvent;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.chat.GreetingView;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.Debouncer;
import com.core.im.helper.ConversationHelper;

import callback.FetchCallback;
import callback.UserCallbacks;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GreetingPresenter implements Lifecycle2 {
    private final static Logger LOG = LoggerFactory.getLogger(GreetingPresenter.class);
    private Activity activity;
    private GreetingView view;
    private OldUser user;
    /**
     * Keeps repeat onAppear or onDisappear calls from registering or unregistering this subscriber
     * twice.
     */
    private boolean registered;
    private int unreadCount;
    private Debouncer debouncer = new Debouncer(800L);

    public GreetingPresenter(Activity activity, GreetingView view) {
        this.activity = activity;
        this.view = view;
        // The user arrives asynchronously, so lists delivered before this callback reach the view
        // with a null user.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser oldUser) {
                // The callback can land after onDestroy; isInvalid then skips storing the user.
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
        onDisappear();
    }

    @Override
    public void onDestroy() {
        // Clearing activity and view makes isInvalid true, so late fetch or user callbacks do
        // nothing.
        this.user = null;
        this.activity = null;
        this.view = null;
    }

    public void onAppear() {
        if (!registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
        LOG.debug("chat num onAppear");
        // Every appearance reloads the list through the debouncer.
        refresh();
    }

    public void onDisappear() {
        LOG.debug("chat num onDisappear");
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    /**
     * While a fetch is pending, every further loadConversations call returns at once. For example,
     * a load-more issued during a refresh is dropped, not queued. Both callbacks reset the flag.
     */
    boolean loading = false;

    private void loadConversations(final boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        // A refresh reloads the first page from the server; more comes from what is held.
        ConversationHelper.getInstance().getGreetingConversationList(!loadMore, new FetchCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                LOG.debug("normal size:{}", data.size());
                onConversationListFinish(data, loadMore);
                // onFetched has no validity check of its own; onConversationListFinish makes it.
                loading = false;
            }

            @Override
            public void onError(String errorMsg) {
                if (isInvalid()) return;
                // On failure the view is only told to stop loading; the list it already shows is
                // left as it is.
                view.onGreetingsCleared();
                loading = false;
            }
        });
    }


    /**
     * isResume receives the loadMore flag from loadConversations.
     */
    private void onConversationListFinish(List<CombinedConversationWrapper> conversationList, boolean isResume) {
        LOG.debug("normal getConversationListFinish before:{}", conversationList.size());

        if (isInvalid()) return;
        // The count is rebuilt from scratch on each result. Three conversations with 2, 0 and 5
        // unread give 7.
        unreadCount = 0;
        for (CombinedConversationWrapper wrapper : conversationList) {
            unreadCount = unreadCount + wrapper.getUnreadCount();
        }
        EventBus.getDefault().post(new PositionEvent(unreadCount));
        if (isInvalid()) return;
        view.onGreetingListChanged(conversationList, user, unreadCount, isResume);
    }

    private boolean isInvalid() {
        // Invalid once the activity is gone or onDestroy has cleared the view.
        return ActivityNavigator.isActivityInvalid(this.activity) || this.view == null;
    }

    public void openConversation(CombinedConversationWrapper wrapper) {
        if (isInvalid()) {
            return;
        }
        view.onConversationClicked(wrapper);

    }

    public void loadMoreConversation(boolean isFetchMore) {
        LOG.debug("loadMoreConversation start");
        // Always loads with loadMore true and calls loadConversations directly, bypassing the
        // debouncer.
        loadConversations(true);
    }

    public void refresh() {
        if (isInvalid()) return;
        // Skipped entirely when invalid; otherwise the first-page load is handed to the debouncer.
        debouncer.debounce(() -> {
            loadConversations(false);
            return null;
        });
    }

    /**
     * Delivered on the main thread. Each of the three events only triggers a debounced refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMatchMessageEvent(NewMatchEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(final UnmatchEvent event) {
        refresh();
    }
}
