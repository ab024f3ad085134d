/*
 * Carries a call's channel key, channel name and accept path across two asynchronous steps. When
 * the conversation arrives, it asks CurrentUserHelper for the current user and hands itself and
 * the conversation to UserFetchedCallback, which reads these fields.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import callback.FetchCallback;

class ConversationFetchedHandler extends FetchCallback.SimpleFetchCallback<CombinedConversationWrapper> {

    final String channelKey;
    final String channelName;
    final String accept;

    ConversationFetchedHandler(String channelKey, String channelName, String accept) {

        this.channelKey = channelKey;
        this.channelName = channelName;
        this.accept = accept;
    }

    @Override
    public void onFetched(final CombinedConversationWrapper conversationWrapper) {
        CurrentUserHelper.getInstance().get(new UserFetchedCallback(this, conversationWrapper));
    }
}
