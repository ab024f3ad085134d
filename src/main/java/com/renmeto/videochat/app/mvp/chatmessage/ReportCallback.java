/*
 * Runs when the user picks a reason in the image report dialog: it marks the message as reported,
 * saves it, passes it to the fragment's appendMessage, and logs PHOTO_REPORT with the reason, plus
 * the partner's uid when the conversation user is known, to two trackers.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.widget.dialog.ReportImageDialog;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.OldConversationMessage;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class ReportCallback implements ReportImageDialog.ReportReasonListener {
  final MessageActions actions;
  final OldConversationMessage message;

  ReportCallback(MessageActions actions, OldConversationMessage message) {
    this.actions = actions;
    this.message = message;
  }

  @Override
  public void onReasonSelected(String reason) {
    // The flag is set before saving and before the message goes back to the list, so both get the
    // reported state.
    message.setReport(true);
    ConversationMessageHelper.getInstance().saveMessage(message, true, new ResultCallback.UserSaveCallback<>());
    // appendMessage also hides quick replies when the current user sent the message.
    actions.fragment.appendMessage(message);
    Map<String, String> params = new HashMap<>(2);
    params.put("reason", reason);
    // with_uid is added only when the conversation and its user exist; otherwise only the reason
    // is logged.
    if (actions.fragment.conversationWrapper != null && actions.fragment.conversationWrapper.getConversation() != null
        && actions.fragment.conversationWrapper.getConversation().getUser() != null) {
      params.put("with_uid", "" + actions.fragment.conversationWrapper.getConversation().getUser().getUid());
    }
    AppConfigHelper.getInstance().logEventWithMap("PHOTO_REPORT", params);
    DwhTracker.getInstance().trackEventWithMap("PHOTO_REPORT", params);
  }
}
