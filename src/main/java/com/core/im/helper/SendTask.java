/*
 * Builds and submits one outgoing message once the current user is loaded. onUserLoaded fills an
 * IM send request with the token, text, target type 1, the conversation user's id as target and
 * unread 1. It adds an extra carrying the message id, conversation id, sender uid, parameter, type
 * and temp flag. It then stamps the message itself with its key, session, conversation id and
 * sender before the check runs, so SendResponseCallback can save it directly.
 */
package com.core.im.helper;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.IMPrivateMessageExtra;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.NewMessageSendRequest;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.SensitiveTextChecker;
import com.renmeto.videochat.app.util.StringUtils;
import com.core.im.source.entities.OldConversationMessage;

import callback.ResultCallback;
import callback.UserCallbacks;

class SendTask extends UserCallbacks.UserCallback {
  final OldConversationMessage message;
  final CombinedConversationWrapper wrapper;
  final boolean temp;
  final ResultCallback callback;
  final ConversationMessageHelper helper;

  SendTask(
      ConversationMessageHelper conversationMessageHelper,
      OldConversationMessage oldConversationMessage,
      CombinedConversationWrapper combinedConversationWrapper,
      boolean tempMessage, ResultCallback callback) {
    this.helper = conversationMessageHelper;
    this.message = oldConversationMessage;
    this.wrapper = combinedConversationWrapper;
    this.temp = tempMessage;
    this.callback = callback;
  }

  @Override
  public void onUserLoaded(OldUser oldUser) {
    NewMessageSendRequest messageSendRequest =
        new NewMessageSendRequest();
    messageSendRequest
        .setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
    messageSendRequest.setText(message.getBody());
    messageSendRequest.setTarget_type(
        1);
    messageSendRequest.setTarget_uid(
        wrapper.getConversation().getConversationUserId() + "");
    messageSendRequest.setMessage_unread(1);
    IMPrivateMessageExtra imExtra = new IMPrivateMessageExtra();
    // A caller-supplied message id is kept; only an empty one is replaced by a generated short id,
    // which also becomes the key.
    if (TextUtils.isEmpty(message.getMessageId())) {
      message.setMessageId(StringUtils.generateShortUuid());
    }
    imExtra.setId(message.getMessageId());
    imExtra.setConvId(wrapper.getConversation().getConvId());
    imExtra.setUid(CurrentUserHelper.getInstance().getCurrentUid());
    imExtra.setParameter(message.getParameter());
    imExtra.setMsgType(message.getMsgType());
    imExtra.setTempMessage(temp);
    messageSendRequest.setExtra(imExtra);
    message.setKey(message.getMessageId());
    // The session is built from the conversation id; for example, conversation id 55 gives
    // /conversations/impl/55. Listener lookups after the save use this value.
    message.setSession("/conversations/impl/" + wrapper.getConversation().getConvId());
    message.setReadStatus(1);
    message.setConvId(wrapper.getConversation().getConvId());
    // saveMessage recomputes this flag from the app config when the message is stored.
    message.setIsReadableMessage(true);
    message.setSenderUid(oldUser.getUid());
    message.setCurrentUserId(oldUser.getUid());
    SensitiveTextChecker.checkSensitiveText(messageSendRequest,
        new SendResponseCallback(this));
  }
}
