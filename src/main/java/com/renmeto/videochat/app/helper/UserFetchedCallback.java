/*
 * Final step of opening a call for a logged-in user. Once the current user loads, it reports a
 * VIDEO_CHAT_RECEIVED event to two trackers and opens the video answer screen with the channel
 * data held by the ConversationFetchedHandler.
 */
package com.renmeto.videochat.app.helper;

import android.app.Activity;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;

import callback.UserCallbacks;

class UserFetchedCallback extends UserCallbacks.UserCallback {

    final CombinedConversationWrapper conversationWrapper;
    final ConversationFetchedHandler conversationFetchedHandler;

    UserFetchedCallback(ConversationFetchedHandler handler, CombinedConversationWrapper conversationWrapper) {
        this.conversationFetchedHandler = handler;
        this.conversationWrapper = conversationWrapper;
    }

    /**
     * The loaded user is not read; its arrival only signals that the flow can continue.
     */
    @Override
    public void onUserLoaded(OldUser user) {
        Activity activity = CCApplication.getInstance().getTopActivity();
        // An invalid top activity ends the flow with no tracking and no screen.
        if (ActivityNavigator.isActivityInvalid(activity)) {
            return;
        }

        // Tracking needs a relation user, but the screen below still opens when the conversation
        // or its relation user is null.
        if (conversationWrapper != null && conversationWrapper.getRelationUser() != null) {
            RelationUserWrapper wrapper = conversationWrapper.getRelationUser();
            AppConfigHelper.getInstance().logEventWithThreeParams("VIDEO_CHAT_RECEIVED",
                    "talent_uid", String.valueOf(wrapper.getUid()),
                    "from", "normal",
                    "with_dwh_app_id", String.valueOf(wrapper.getManageAppId()));
            // Sends the same event and parameters to the second tracker, with "from" fixed to
            // "normal".
            DwhTracker.getInstance().trackEventWith3Params("VIDEO_CHAT_RECEIVED",
                    "talent_uid", String.valueOf(wrapper.getUid()),
                    "from", "normal",
                    "with_dwh_app_id", String.valueOf(wrapper.getManageAppId()));
        }

        ActivityNavigator.openVideoAnswer(activity,
                conversationWrapper,
                conversationFetchedHandler.channelKey,
                conversationFetchedHandler.channelName,
                false,
                conversationFetchedHandler.accept);
    }
}
