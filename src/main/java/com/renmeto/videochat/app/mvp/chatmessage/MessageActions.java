/*
 * Handles clicks coming from the message list's rows for the fragment. It acts on the fragment's
 * fields and presenter directly: profile, gifts, translation, quiz answers and calls go to the
 * presenter, while images, videos and paid media open viewers, the media overlay or the paid-media
 * flow. Report and paid-media flows continue in ReportCallback and PaidMediaCallback, which read
 * back through this object's fragment field.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.UserRepository;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.renmeto.videochat.app.data.parameter.TeamRichTextMessageParameter;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.ReportImageDialog;
import com.core.im.source.entities.OldConversationMessage;

import app.analytics.EventTracker;

class MessageActions implements ChatMessageAdapter.ChatMessageListener {
  final ChatMessageFragment fragment;

  MessageActions(ChatMessageFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Takes the conversation user's first name when the tracker says the wrapper has one, then the
   * match user's, and otherwise returns an empty string.
   */
  final String resolvePartnerName() {
    if (EventTracker.hasConversationUser(fragment.conversationWrapper)) {
      return fragment.conversationWrapper.getConversation().getUser().getFirstName();
    }
    if (fragment.matchUser != null) {
      return fragment.matchUser.getFirstName();
    }
    return "";
  }

  @Override
  public void onAvatarClick() {
    fragment.openProfile();
  }

  /**
   * Gift clicks do nothing here; buying goes through onGiftBuy.
   */
  @Override
  public void onGiftClick(int index, boolean blocked) {
  }

  @Override
  public void onGiftBuy(int position, String giftId, AppConfigInformation.Gift gift) {
    if (fragment.presenter != null) {
      fragment.presenter.askGift(position, giftId, gift);
    }
  }

  @Override
  public String getPartnerName() {
    if (fragment.presenter != null) {
      return fragment.presenter.getFirstName();
    }
    return "";
  }

  @Override
  public void onReportClick(OldConversationMessage message) {
    ReportImageDialog dialog = new ReportImageDialog();
    // ReportCallback marks and saves the message once the user picks a reason.
    dialog.setReasonListener(new ReportCallback(this, message));
    dialog.showDialog(fragment.getChildFragmentManager());
  }

  @Override
  public void onTextResultShown(OldConversationMessage message, boolean showResult) {
    if (fragment.presenter != null) {
      fragment.presenter.translateMessage(message, showResult);
    }
  }

  @Override
  public void onCardClick(String source) {
    if (ClickUtils.isClickDouble()) return;
    InputMethodManager manager = (InputMethodManager) CCApplication.getInstance()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard, then hands the card's source to the presenter without a null check.
    manager.hideSoftInputFromWindow(fragment.binding.chatInputBinding.inputEdit.getWindowToken(), 0);
    fragment.presenter.contactPc(source);
  }

  @Override
  public void onAnswerSelect(int option, OldConversationMessage message) {
    if (fragment.presenter != null) {
      fragment.presenter.submitAnswer(option, message);
    }
  }

  @Override
  public void onPhotoClick(final View anchor, OldConversationMessage message, final MediaMessageParameter param) {
    if (param == null) return;
    // Posted so the anchor's on-screen bounds are read after layout; the viewer opens from those
    // bounds with the thumbnail.
    anchor.post(() -> {
      Rect bounds = new Rect();
      anchor.getGlobalVisibleRect(bounds);
      ActivityNavigator.openImageViewer(fragment, bounds, param.getThumbnail());
    });
  }

  @Override
  public void onUpdateClick() {
    ActivityNavigator.openAppStore(fragment.hostActivity);
  }

  @Override
  public void onMessageClick(final View anchor, OldConversationMessage message) {
    final MediaMessageParameter param = message.getMediaMessageParameter();
    if (param == null) return;
    // Public images open full size in the viewer, and public videos in the overlay. Paid media
    // opens in the overlay once unlocked; otherwise the partner user is loaded first so the paid
    // dialog can be offered.
    if (param.isPublicImage()) {
      anchor.post(() -> {
        Rect bounds = new Rect();
        anchor.getGlobalVisibleRect(bounds);
        ActivityNavigator.openImageViewer(fragment, bounds, param.getFullSize());
      });
    } else if (param.isPublicVideo()) {
      fragment.binding.topFrame.setVisibility(View.VISIBLE);
      fragment.binding.chatMediaLayout.setConversationMessage(message);
    } else {
      if (param.getUnlock()) {
        fragment.binding.topFrame.setVisibility(View.VISIBLE);
        fragment.binding.chatMediaLayout.setConversationMessage(message);
      } else {
        UserRepository.getInstance().getUser(fragment.targetUid, new PaidMediaCallback(this, param));
      }
    }
  }

  @Override
  public void onResendClick(int type) {
    // Type 2 gets the voice-message resend tip; every other type gets the general one.
    String text = type == 2
        ? ResourceUtils.getString(R.string.resend_voice_message_tip)
        : ResourceUtils.getString(R.string.resend_message_tip);
    BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
    builder.setFooter(text)
        .setPositiveButton(ResourceUtils.getString(R.string.common_ok), new NoopCallback(this))
        .setDismissible(false)
        .build();
    BaseCommonDialog dialog = new BaseCommonDialog(builder);
    dialog.showDialog(fragment.getChildFragmentManager());
  }

  @Override
  public void onRichTextClick(TeamRichTextMessageParameter param, long id) {
    // Deep links from rich text are followed only when the host activity is a
    // BaseTwoPInviteActivity.
    if (fragment.getActivity() instanceof BaseTwoPInviteActivity) {
      ((BaseTwoPInviteActivity) fragment.getActivity()).handleDeepLink(param.getJumpUrl());
    }
  }
}
