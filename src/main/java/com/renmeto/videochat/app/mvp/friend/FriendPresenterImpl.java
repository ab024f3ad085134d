/*
 * Drives the friends screen. On start it registers for EventBus events, fetches the current user
 * and then reloads; a FriendCountEvent or NewMatchEvent triggers the same reload. Each reload
 * fetches the new-friend list first and, when asked, fetches the friend list only after that
 * answer, so the two lists reach the view in that order. Every callback checks isUnavailable
 * before touching the view, and onDestroy clears activity and view so that late answers are
 * dropped. Tapping a friend opens the existing conversation if one is returned, otherwise a chat
 * for the match.
 */
package com.renmeto.videochat.app.mvp.friend;

import android.app.Activity;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.FriendUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.core.im.helper.ConversationHelper;

import callback.FetchCallback;
import callback.UserCallbacks;

import app.config.NewMatchEvent;
import app.config.FriendCountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendPresenterImpl implements FriendPresenter {

    private Activity activity;

    private FriendView view;

    /**
     * Null until CurrentUserHelper answers in onStart; a reload started earlier by an event passes
     * null to the view.
     */
    private OldUser currentUser;

    public FriendPresenterImpl(Activity activity, FriendView view) {
        this.activity = activity;
        this.view = view;
    }

    // True once the activity is gone or the view has been detached.
    private boolean isUnavailable() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        this.activity = null;
        this.view = null;
    }

    @Override
    public void onStart() {
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Friends load only after the user arrives, so the first lists are shown with the loaded
        // user.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser currentUser) {
                FriendPresenterImpl.this.currentUser = currentUser;
                loadNewFriends(false, true);
            }
        });
    }

    @Override
    public void onStop() {
        // While stopped, posted events trigger no reload; onStart reloads anyway.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode runs the handler on the Android main thread, so it can touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChangeEvent(FriendCountEvent event) {
        loadNewFriends(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMatchMessageEvent(NewMatchEvent event) {
        loadNewFriends(false, true);
    }

    @Override
    public void loadNewFriends(final boolean isRetry, final boolean isLoadFreind) {
        if (isUnavailable()) {
            return;
        }
        // The refreshing state is shown only when the helper reports that a refresh is needed and
        // a full reload is requested; a new-friends-only call never shows it.
        if (FriendUserHelper.getInstance().needRefresh() && isLoadFreind) {
            view.showRefreshing();
        }
        FriendUserHelper.getInstance().getNewFriendList(isRetry, new FetchCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> model) {
                if (isUnavailable()) {
                    return;
                }
                view.showNewFriendList(model, isRetry, currentUser);
                // Chaining here keeps the friend list load after the new-friend list, whether that
                // fetch succeeded or failed.
                if (isLoadFreind) {
                    loadFriends(isRetry);
                }
            }

            @Override
            public void onError(String error) {
                if (isUnavailable()) {
                    return;
                }
                // An empty list stands in for the failed result, so the view gets the same call as
                // on success and the chain continues.
                view.showNewFriendList(new ArrayList<OldMatchUser>(), isRetry, currentUser);
                if (isLoadFreind) {
                    loadFriends(isRetry);
                }
            }
        });
    }

    @Override
    public void loadFriends(final boolean isRetry) {
        // The callbacks recheck isUnavailable because the view may be detached by the time the
        // answer arrives.
        FriendUserHelper.getInstance().getFriendList(isRetry, new FetchCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> model) {
                if (isUnavailable()) {
                    return;
                }
                view.showFriendList(model, isRetry, currentUser);
            }

            @Override
            public void onError(String error) {
                if (isUnavailable()) {
                    return;
                }
                // On failure an empty friend list is shown, matching loadNewFriends.
                view.showFriendList(new ArrayList<OldMatchUser>(), isRetry, currentUser);
            }
        });
    }

    /**
     * user must be non-null, since its uid is read right after the availability check.
     */
    @Override
    public void openChat(final OldMatchUser user) {
        if (isUnavailable()) {
            return;
        }

        ConversationHelper.getInstance().getConversation(user.getUid(), false, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper model) {
                if (isUnavailable()) {
                    return;
                }

                // A returned conversation opens that chat; a null result falls back to a match
                // chat built from the user.
                if (model != null) {
                    // "friend" is passed as the origin to every navigator call here.
                    ActivityNavigator.openChatWithFrom(activity, model, "friend");
                } else {
                    ActivityNavigator.openChatForMatch(activity, user, "friend");
                }
            }

            @Override
            public void onError(String error) {
                if (isUnavailable()) {
                    return;
                }

                // Errors take the same fallback, so a failed lookup still calls openChatForMatch.
                ActivityNavigator.openChatForMatch(activity, user, "friend");
            }
        });
    }
}
