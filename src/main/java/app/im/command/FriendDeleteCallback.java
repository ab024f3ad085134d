/*
 * Ends the room-state chain: whether deleteNewFriendUser succeeds or fails, it attaches the
 * fetched wrapper to the shared SingleConvChangeEvent and posts it, reaching both through
 * ConversationSaveCallback's fields.
 */
package app.im.command;

import callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class FriendDeleteCallback implements ResultCallback<Boolean> {
    final ConversationSaveCallback saveCallback;

    FriendDeleteCallback(ConversationSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void onFinished(Boolean temp) {
        saveCallback.fetchCallback.event.setConversation(saveCallback.wrapper);
        EventBus.getDefault().post(saveCallback.fetchCallback.event);
    }

    @Override
    public void onError(String message) {
        saveCallback.fetchCallback.event.setConversation(saveCallback.wrapper);
        EventBus.getDefault().post(saveCallback.fetchCallback.event);
    }
}
