/*
 * Receives the partner user that MessageActions.onMessageClick loaded for a locked media message
 * and, while the fragment is still attached, opens the paid picture or video dialog for message
 * types 4 or 3. When that dialog reports a sent media, MediaSentCallback adds its URL to the
 * fragment's map; a failed user load does nothing.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatPaidPicVideoDialog;

class PaidMediaCallback implements ResultCallback<User> {
  final MessageActions actions;
  final MediaMessageParameter parameter;

  PaidMediaCallback(MessageActions actions, MediaMessageParameter parameter) {
    this.actions = actions;
    this.parameter = parameter;
  }

  @Override
  public void onResult(User user) {
    // A result that arrives after the fragment detached is dropped, since no child fragment
    // manager is available then.
    if (!actions.fragment.isAdded()) return;
    if (parameter.getMessageType() == 4 || parameter.getMessageType() == 3) {
      String convId = actions.fragment.conversationWrapper != null && actions.fragment.conversationWrapper.getConversation() != null
          ? actions.fragment.conversationWrapper.getConversation().getConvId() : "";
      new ChatPaidPicVideoDialog()
          .initWith(parameter.getId(), parameter.getMessageType() == 4, parameter.getThumbnail(),
              user, actions.resolvePartnerName(), convId, new MediaSentCallback(this))
          .showDialog(actions.fragment.getChildFragmentManager());
    }
  }

  @Override
  public void onError(Throwable throwable) {
  }
}
