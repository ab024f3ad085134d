/*
 * Second link of the room-state chain, given setConversation's result. On success it deletes the
 * NewFriendUser of the saved conversation's user through FriendDeleteCallback; a save error posts
 * the shared event at once.
 */
package app.im.command;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.FriendUserHelper;

import callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class ConversationSaveCallback implements ResultCallback<CombinedConversationWrapper> {
    final ConversationFetchCallback fetchCallback;
    /**
     * The wrapper as first fetched; every later post attaches this one, never newConv.
     */
    final CombinedConversationWrapper wrapper;

    ConversationSaveCallback(ConversationFetchCallback fetchCallback, CombinedConversationWrapper wrapper) {
        this.fetchCallback = fetchCallback;
        this.wrapper = wrapper;
    }

    @Override
    public void onFinished(CombinedConversationWrapper newConv) {
        //删除Match列表人
        FriendUserHelper.getInstance().deleteNewFriendUser(newConv.getConversation().getUser().getUid()
                , new FriendDeleteCallback(this));
    }

    @Override
    public void onError(String message) {
        fetchCallback.event.setConversation(wrapper);
        EventBus.getDefault().post(fetchCallback.event);
    }


}
