/*
 * Runs the chat screen for one conversation. It reads the conversation or match from its
 * arguments, builds a ChatConversationPresenter, and serves as that presenter's ChatMessageView,
 * drawing messages, the profile header, like status and input state from the presenter's
 * callbacks. User actions such as sending text or a photo, liking, calling, opening the menu or
 * the profile first pass local gates like checkSendBlocked and the unlock dialog, and only then
 * reach the presenter. State such as conversationWrapper, matchUser, typingVisible and likeStatus
 * is shared by those gates, and the helper classes in this package read it directly.
 * setHostActivity must run before onCreateView, which builds the presenter, the keyboard popup and
 * the lifecycle listener from hostActivity; onDestroyView sets presenter to null, so most handlers
 * check it first.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.SecretMediaManager;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.response.ImSendPicFeeBean;
import com.renmeto.videochat.app.data.response.UserPictureCurt;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.userprofile.GetUserBean;
import com.renmeto.videochat.app.helper.AppConfigHelper;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.helper.ReportAndBlockHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatMoreSelectDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ConvUnLockDialog;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.InAppNotificationHelper;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.videocall.VideoCallStarter;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ImageCompressor;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.KeyboardPopupWindow;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.UriPathUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.renmeto.videochat.databinding.FragChatMessageBinding;
import com.renmeto.videochat.databinding.LayoutChatMessageAddFriendBinding;
import com.renmeto.videochat.databinding.LayoutChatUnlockGiftBinding;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.analytics.EventTracker;
import app.analytics.ViewExtsKt;
import app.backpack.ticket.BackpackTicketManager;
import app.calldialog.PcHelper;

import callback.FetchCallback;
import callback.UserCallbacks;

import chathelper.ChatActionHelper;
import chathelper.ChatStatsHelper;
import chathelper.LikeFlowHelper;

import com.bumptech.glide.request.RequestOptions;

import lifecycle.ChatLifecycleListener;

import likeflow.LikeFlowController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import im.ImClient;
import im.ImManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ChatMessageFragment extends BaseFragment implements ChatMessageView {
  private static final Logger LOGGER = LoggerFactory.getLogger(ChatMessageFragment.class);
  /**
   * One options object is shared by every avatar load; showMatchDialog and bindRelationUser set a
   * placeholder on it in place, so that placeholder also applies to later loads.
   */
  private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate();
  FragChatMessageBinding binding;
  private LayoutChatMessageAddFriendBinding addFriendBinding;
  private QuickMsgAdapter quickMsgAdapter;
  private RecyclerView photoList;
  private ChatMoreSelectDialog moreSelectDialog;
  private ChatTpPhotoAdapter photoAdapter;
  private RelationUserWrapper relationUser;
  ChatConversationPresenter presenter;
  KeyboardPopupWindow keyboardPopup;
  ChatMessageAdapter messageAdapter;
  private ChatActionHelper actionHelper;
  private LikeFlowHelper likeFlowHelper;
  private View headerView;
  private TextView nationText;
  private TextView introText;
  private LinearLayout picContainer;
  /**
   * Comes from the NEW_CHAT_MESSAGE_CONVERSATION argument when present; showMatchDialog fills it
   * only while it is still null, and showConversationOptions replaces it.
   */
  @Nullable
  CombinedConversationWrapper conversationWrapper;
  private String enterType;
  private boolean hideVideoCall;
  /**
   * The partner's uid. It is taken from the conversation's relation user, then overwritten by the
   * match user when a match argument exists, and is used for review calls, paid media lookups and
   * unlock stats.
   */
  long targetUid;
  /**
   * Set by the presenter through setTypingVisible. While it is true, checkSendBlocked and
   * updateInputState treat input as blocked, except in a green talent chat, where checkSendBlocked
   * lets sending through.
   */
  private boolean typingVisible;
  /**
   * A call request that arrived while the host activity was paused; dismissDialog replays it with
   * pendingFrom.
   */
  private User pendingUser;
  private String pendingFrom;
  @Nullable
  ChatRenmetoMessageActivity hostActivity;
  private boolean matchPlusEnabled;
  private int manageAppId;
  /**
   * True for conversations whose add scene is 32 or 30. It disables profile opening, drops the
   * list spacer and hides the call, menu and ask controls in showMatchDialog.
   */
  private boolean readOnly = false;
  private ChatLifecycleListener lifecycleListener;
  private String convId = "";
  @Nullable
  OldMatchUser matchUser;
  private LikeStatus likeStatus;
  private boolean stateSaved;
  /**
   * Remembers that the last call or store request came from the conv_card_pc card, so
   * onActivityResult can pass that source on to the video call.
   */
  private String lastCardType;
  /**
   * onRefresh draws only from the first 13 entries; the rest are never picked.
   */
  private int[] quickMsgIds = {
      R.string.quick_msg_13,
      R.string.quick_msg_24,
      R.string.quick_msg_27,
      R.string.quick_msg_28,
      R.string.quick_msg_29,
      R.string.quick_msg_30,
      R.string.quick_msg_31,
      R.string.quick_msg_32,
      R.string.quick_msg_33,
      R.string.quick_msg_14,
      R.string.quick_msg_15,
      R.string.quick_msg_16,
      R.string.quick_msg_17,
      R.string.quick_msg_18,
      R.string.quick_msg_19,
      R.string.quick_msg_20,
      R.string.quick_msg_21,
      R.string.quick_msg_22,
      R.string.quick_msg_23,
      R.string.quick_msg_25,
      R.string.quick_msg_26
  };
  private View rootView;
  /**
   * Once set by showError, quick replies stay hidden: updateInputState keeps the list gone and
   * onRefresh no longer rebuilds it.
   */
  private boolean quickMsgDismissed;
  /**
   * Maps media id to unlocked URL. It is handed to the adapter when the adapter is created and
   * filled later by fetchMediaUrls and MediaSentCallback, each of which then refreshes the
   * adapter.
   */
  HashMap<String, String> mediaUrlMap = new HashMap<>();
  /**
   * Only one listener is registered at a time: subscribeImIds removes the previous one before
   * adding a new one, and onDestroyView removes the last.
   */
  private ImClient.MapListener imMapListener = null;
  private ChatMessageAdapter.ChatMessageListener messageActions = new MessageActions(this);

  public static ChatMessageFragment newInstance() {
    return new ChatMessageFragment();
  }

  /**
   * Does nothing in read-only chats. It prefers the match user and otherwise uses the
   * conversation's user, so one of matchUser or conversationWrapper must be set. The faker flag is
   * copied onto that user before the profile opens.
   */
  final void openProfile() {
    if (readOnly) {
      return;
    }
    User user = matchUser == null ? conversationWrapper.getConversation().getUser().getUser() : matchUser.getUser();
    if (presenter != null) {
      user.setIsFaker(presenter.isFaker());
    }
    ActivityNavigator.openProfile(getActivity(), user, "chat");
  }

  private void showGiftDisplay(AppConfigInformation.Gift gift) {
    // A missing gift or a layout without the display view is skipped without error.
    if (binding.giftDisplay != null && gift != null) {
      binding.giftDisplay.showGift(gift, this);
    }
  }

  /**
   * Dims the ask and photo buttons when sending is not possible. && binds tighter than ||, so in
   * the talent branch a typing partner disables input even in a green or locked chat. For example,
   * talent + green + typing gives disabled, and talent + green + not typing gives enabled.
   * Multi-like is never disabled. Quick replies, once set up and not dismissed, show only while
   * input is enabled.
   */
  private void updateInputState() {
    if (presenter == null) return;
    boolean disabled = !presenter.isUserConversation()
        && (presenter.isTalentConversation()
            ? !presenter.isGreenChat() && !presenter.isLocked() || typingVisible
            : !presenter.hasConversation() || typingVisible);
    float alpha = disabled ? 0.5f : 1.0f;
    binding.chatInputBinding.askButton.setAlpha(alpha);
    binding.chatInputBinding.photoButton.setAlpha(alpha);
    binding.recommendList.setVisibility(disabled || quickMsgAdapter == null || quickMsgDismissed ? View.GONE : View.VISIBLE);
    binding.extraIcon.setAlpha(isInputLocked() ? 0.5f : 1.0f);
  }

  private void onDialogDismissed() {
  }

  private void updateMatchPlusState() {
    // Needs a non-null conversationWrapper. It is enabled only when the app allows match plus and
    // the conversation exists but is not already a match-plus one.
    matchPlusEnabled = AppInformationHelper.getInstance().isEnableMatchPlus()
        && conversationWrapper.getConversation() != null
        && !conversationWrapper.getConversation().getIsMatchPlus();
  }

  private void setCenterIconVisibility(int visibility) {
    binding.centerIcon.setVisibility(visibility);
  }

  private LayoutChatUnlockGiftBinding unlockBinding = null;
  private AnimatorSet unlockAnimator = null;
  private ObjectAnimator fadeAnimator = null;

  private void playUnlockAnimation() {
    // The unlock layout comes from a ViewStub inflated in onViewCreated; before that there is
    // nothing to animate.
    if (unlockBinding == null) return;
    // The three keyframes keep the image fully opaque through the first half, then fade it out,
    // while it grows to 1.2 times its size and shrinks to 0.2 over the same 1000 ms.
    ObjectAnimator alpha = ObjectAnimator.ofFloat(unlockBinding.giftImage, "alpha", 1.0f, 1.0f, 0.0f);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(unlockBinding.giftImage, "scaleX", 1.0f, 1.2f, 0.2f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(unlockBinding.giftImage, "scaleY", 1.0f, 1.2f, 0.2f);
    unlockAnimator = new AnimatorSet();
    unlockAnimator.setDuration(1000L);
    unlockAnimator.setInterpolator(new DecelerateInterpolator());
    unlockAnimator.playTogether(alpha, scaleX, scaleY);
    // The listener shows the image only while the animation runs and hides it again whether the
    // animation ends or is cancelled, for example by cancelAnimations.
    unlockAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        unlockBinding.giftImage.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        unlockBinding.giftImage.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        unlockBinding.giftImage.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    unlockAnimator.start();
  }

  private void showPermissionSettingsDialog() {
    // requireActivity in the positive button and getChildFragmentManager both need the fragment to
    // be attached, so a detached fragment shows nothing.
    if (!isAdded() || isDetached()) return;
    BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
    builder.setTitle(ResourceUtils.getString(R.string.permission_dialog_title))
        .setPositiveButton(ResourceUtils.getString(R.string.common_go_settings), new Function0<Unit>() {
          @Override
          public Unit invoke() {
            ActivityNavigator.openAppSettings(requireActivity());
            return null;
          }
        })
        .setNegativeButton(ResourceUtils.getString(R.string.common_cancel), () -> null)
        .setDismissible(false)
        .build();
    new BaseCommonDialog(builder).showDialog(getChildFragmentManager());
  }

  private void updatePicFee() {
    // The photo button is hidden when no fee config exists, in UGC mode, in review, or in new TP
    // mode with a match user who is not a PC girl. Otherwise it shows the price, for example a
    // conf_val of 50 formatted through common_coins.
    boolean isUgc = AppInformationHelper.getInstance().isUgcMode();
    ImSendPicFeeBean send = AppConfigHelper.INSTANCE.getImSendPicFeeBean();
    boolean isTP = matchUser != null && !matchUser.getIsPcGirl();
    if (send == null || isUgc || (AppInformationHelper.getInstance().isNewTpMode() && isTP) || AppInformationHelper.getInstance().isInReview()) {
      binding.chatInputBinding.photoButton.setVisibility(View.GONE);
    } else {
      binding.chatInputBinding.photoButton.setVisibility(View.VISIBLE);
      binding.chatInputBinding.priceText.setText(ResourceUtils.getFormattedString(R.string.common_coins, send.getConf_val()));
    }
  }

  private void showUnlockDialog(int type, int count) {
    if (presenter == null) return;
    // A free unlock, where the price is 0 or less, skips the dialog and unlocks at once with the
    // given type.
    if (presenter.getUnlockPrice() <= 0) {
      presenter.unlockConversation(type);
      return;
    }
    final ChatMessageFragment self = this;
    // The confirm callback checks self.presenter again, because the dialog can outlive the view
    // and onDestroyView sets presenter to null.
    BaseDialog dialog = ConvUnLockDialog.FACTORY.newInstance(
        presenter.getConversation(),
        presenter.getUid(),
        presenter.getAvatar(),
        presenter.getUnlockPrice(),
        type, count,
        () -> {
          if (self.presenter != null) {
            self.presenter.unlockConversation(type);
          }
          return null;
        });
    dialog.setOnDismissListener(dialogInterface -> self.onDialogDismissed());
    dialog.showDialog(getChildFragmentManager());
  }

  private void startPcCall(User user, String fromSource) {
    // Store channel and source are chosen in this order: the conv_card_pc card wins, then a
    // deeplink_pop entry, and otherwise the plain chat channel with source convo_pc.
    // showGiftDialog uses the same mapping.
    String storeSource;
    String convId = conversationWrapper != null && conversationWrapper.getConversation() != null
        ? conversationWrapper.getConversation().getConvId() : "";
    AppConstants.StoreChannel storeChannel;
    if ("conv_card_pc".equals(fromSource)) {
      storeChannel = AppConstants.StoreChannel.conv_card_pc;
      storeSource = "conv_card_pc";
      lastCardType = fromSource;
    } else {
      if ("deeplink_pop".equals(enterType)) {
        storeSource = "conv_deeplink";
        storeChannel = AppConstants.StoreChannel.conv_deeplink;
      } else {
        storeSource = "convo_pc";
        storeChannel = AppConstants.StoreChannel.chat;
      }
    }
    // Chosen in the same order as the source: 27 for conv_card_pc, 25 for a deeplink_pop entry,
    // and 18 otherwise.
    int age = "conv_card_pc".equals(fromSource) ? 27 : ("deeplink_pop".equals(enterType) ? 25 : 18);
    PcHelper.Builder builder = PcHelper.Factory2.newBuilder(user)
        .setAge(age)
        .setStoreSource(storeSource);
    builder.setStoreChannel(storeChannel);
    builder.setFreeTrial(user.isQuality());
    if (conversationWrapper != null && conversationWrapper.getConversation() != null) {
      builder.setConversationId(conversationWrapper.getConversation().getConvId());
    }
    if ("conv_card_pc".equals(fromSource)) {
      builder.setDialogSource("conv_card_pc");
    } else if ("deeplink_pop".equals(enterType)) {
      builder.setDialogSource("conv_deeplink");
    }
    // Runs after the conditional setConversationId above and passes convId, which is an empty
    // string when there is no conversation.
    builder.setConversationId(convId);
    // && binds tighter than ||, so the dialog shows in UGC mode, or in new TP mode when the user
    // is not a talent.
    builder.withShowDialog(AppInformationHelper.getInstance().isUgcMode()
        || AppInformationHelper.getInstance().isNewTpMode() && !user.isTalent());
    builder.build().show(hostActivity);
  }

  private void ensureMessageAdapter() {
    // Creates the adapter only once. Whichever of bindRelationUser and setupMessageList runs first
    // builds it, and the other reuses it.
    if (messageAdapter != null) return;
    messageAdapter = new ChatMessageAdapter();
    messageAdapter.setUnlockedMediaMap(mediaUrlMap);
  }

  private void showNotificationPrompt() {
    // The prompt is skipped if it was already shown today or if notifications are already enabled.
    // A stored time of 0 means it was never shown, so it can appear.
    long lastPop = PreferenceStore.getDefaultInstance().getLong("APP_CHAT_NOTIFICATION_POP_TIME");
    if (lastPop != 0 && !TimeUtils.isNotShownToday(lastPop) || PermissionUtils.areAppNotificationsEnabled()) return;
    BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
    builder.setTitle(ResourceUtils.getString(R.string.common_open_notification))
        .setPositiveButton(ResourceUtils.getString(R.string.common_cb_open), new Function0<Unit>() {
          @Override
          public Unit invoke() {
            trackNotifyAccess(true);
            XXPermissions.with(ChatMessageFragment.this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(new OnPermissionCallback() {
                  @Override
                  public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                  }
                  @Override
                  public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    // When the user chose not to be asked again, the system prompt will no longer
                    // appear, so the notification settings screen is opened instead; the attached
                    // check keeps getActivity from being null.
                    if (doNotAskAgain && isAdded() && !isDetached()) {
                      NotificationUtils.openNotificationSettings(getActivity());
                    }
                  }
                });
            return null;
          }
        })
        .setNegativeButton(ResourceUtils.getString(R.string.common_cancel), new Function0<Unit>() {
          @Override
          public Unit invoke() {
            trackNotifyAccess(false);
            return null;
          }
        })
        .setDismissible(false)
        .build();
    new BaseCommonDialog(builder).showDialog(getChildFragmentManager());
    // The time is saved as soon as the dialog shows, whichever button is pressed later, so the
    // prompt appears at most once per day.
    PreferenceStore.getDefaultInstance().putLong("APP_CHAT_NOTIFICATION_POP_TIME", System.currentTimeMillis());
  }

  private boolean checkMediaPermission() {
    // Returns false while a request is pending. A grant re-enters sendPhoto, and a permanent
    // denial offers the settings dialog.
    if (!isAdded() || isDetached()) return false;
    if (!XXPermissions.isGranted(requireContext(), "android.permission.READ_MEDIA_IMAGES")) {
      XXPermissions.with(this)
          .permission("android.permission.READ_MEDIA_IMAGES")
          .request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
              if (allGranted) sendPhoto();
            }
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
              if (doNotAskAgain && isAdded() && !isDetached()) {
                showPermissionSettingsDialog();
              }
            }
          });
      return false;
    }
    return true;
  }

  /**
   * Only records focus for the keyboard listener, which uses inputFocused to decide whether a
   * negative height means the keyboard was closed.
   */
  public void onInputFocusChanged(EditText input, boolean hasFocus) {
    LOGGER.debug("OnFocusChange :{}", hasFocus);
    InputMethodManager manager = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (hasFocus) {
      inputFocused = true;
    } else {
      inputFocused = false;
    }
  }

  private void trackNotifyAccess(boolean allowed) {
    DwhTracker.getInstance().trackEventWith2Params("NOTIFY_ACCESS", "result", allowed ? "allow" : "refuse", "from", "convo");
  }

  public void sendPhoto() {
    // Checks run in this order: a double tap, blocked sending, which may open the unlock dialog or
    // the typing toast, and below Android 13 the media permission, which can call sendPhoto again
    // once granted.
    if (ClickUtils.isClickDouble()
        || checkSendBlocked()
        || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !checkMediaPermission()) return;
    if (AppConfigHelper.INSTANCE.getImSendPicFeeBean() == null) return;
    // The fee is read again inside the callback because the user loads asynchronously; the
    // presenter may be gone by then, which ends the flow.
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser oldUser) {
        if (ChatMessageFragment.this.presenter == null) return;
        AppConfigHelper configHelper = AppConfigHelper.INSTANCE;
        if (configHelper.getImSendPicFeeBean() == null) return;
        // If the fee is more than the balance, a store dialog appears; otherwise the gallery
        // opens. For example, a fee of 50 with a balance of 30 opens the store dialog, and a
        // balance of 50 opens the gallery.
        if (configHelper.getImSendPicFeeBean().getConf_val() > oldUser.getMoney()) {
          BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
          String subTitle = ResourceUtils.getFormattedString(R.string.chat_photo_dialog_subtitle, configHelper.getImSendPicFeeBean().getConf_val());
          String footer = ChatMessageFragment.this.presenter.isPhotoFooterHidden() ? "" : ResourceUtils.getString(R.string.chat_photo_dialog_footer);
          builder.setSubTitle(subTitle)
              .setFooter(footer)
              .setPositiveButton(ResourceUtils.getString(R.string.store_gem_coin), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                  ActivityNavigator.openStoreFromFragment(ChatMessageFragment.this,
                      AppConstants.StoreChannel.send_photo, StoreTip.common, false);
                  return null;
                }
              })
              .setNegativeButton(ResourceUtils.getString(R.string.cancel), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                  return null;
                }
              })
              .setDismissible(false)
              .build();
          BaseCommonDialog dialog = new BaseCommonDialog(builder);
          dialog.showDialog(ChatMessageFragment.this.getChildFragmentManager());
        } else {
          ActivityNavigator.openGalleryPicker(ChatMessageFragment.this.getActivity());
        }
      }
    });
  }

  /**
   * Empty input returns before checkSendBlocked, so an empty send never triggers the unlock dialog
   * or the typing toast. A blocked text is held back until the unlock sends it. The field is
   * cleared after the text is handed to the presenter.
   */
  public void sendTextMessage() {
    if (presenter == null) return;
    // Returning on an empty Editable first means getText().toString() is never worked on for an
    // empty field.
    if (binding.chatInputBinding.inputEdit.getText().length() == 0) return;
    String text = binding.chatInputBinding.inputEdit.getText().toString();
    if (TextUtils.isEmpty(text)) return;
    if (checkSendBlocked()) {
      presenter.holdUntilUnlocked(text, false);
      return;
    }
    presenter.sendTextMessage(text, false);
    binding.chatInputBinding.inputEdit.setText("");
  }

  @Override
  public void showLikeStatus(LikeStatus status) {
    // A null status is ignored, which leaves the previous likeStatus and the current icon as they
    // are.
    if (status == null) return;
    likeStatus = status;
    // The click listener is reset on every call, because the friend-request-disabled branch below
    // may have replaced it with a toast-only listener.
    addFriendBinding.likeIcon.setOnClickListener(view -> {
      NBSActionInstrumentation.onClickEventEnter(view);
      onLikeClick();
      NBSActionInstrumentation.onClickEventExit();
    });
    switch (likeStatus) {
      case empty:
        addFriendBinding.likeIcon.setImageResource(R.drawable.icon_unfriend);
        addFriendBinding.likeText.setText(ResourceUtils.getString(R.string.friend_universe_add_friend));
        addFriendBinding.getRoot().setVisibility(View.VISIBLE);
        break;
      case liked:
        addFriendBinding.likeIcon.setImageResource(R.drawable.flat_icon_wait);
        addFriendBinding.likeText.setText(ResourceUtils.getString(R.string.common_added));
        addFriendBinding.getRoot().setVisibility(View.VISIBLE);
        break;
      case isLiked:
        addFriendBinding.likeIcon.setImageResource(R.drawable.icon_accept);
        if (presenter != null) {
          addFriendBinding.likeText.setText(ResourceUtils.getFormattedString(R.string.be_like_text, presenter.getFirstName()));
        }
        addFriendBinding.getRoot().setVisibility(View.VISIBLE);
        break;
      case multiLike:
        addFriendBinding.getRoot().setVisibility(View.GONE);
        if (presenter != null) {
          // Multi-like hides the add-friend bar and tells the presenter that the conversation
          // changed, passing null.
          presenter.onConversationChanged(null);
        }
        break;
    }
    // When friend requests are disabled and no like exists yet, the icon turns gray and a tap only
    // shows a limit toast. In that case updateInputState is not called here.
    if (presenter != null && presenter.isFriendRequestDisabled() && LikeStatus.isEmpty(likeStatus)) {
      addFriendBinding.likeIcon.setImageResource(R.drawable.icon_unfriend_gray);
      addFriendBinding.likeIcon.setOnClickListener(view -> {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickUtils.isClickDouble()) {
          NBSActionInstrumentation.onClickEventExit();
          return;
        }
        ToastUtils.showStringLong(R.string.chat_add_friend_limited);
        NBSActionInstrumentation.onClickEventExit();
      });
    } else {
      updateInputState();
    }
  }

  public void openUserProfile() {
    if (ClickUtils.isClickDouble() || readOnly) return;
    // Team conversations have no profile to open.
    if (conversationWrapper != null && conversationWrapper.getRelationUser().isChaChaTeam()) return;
    openProfile();
  }

  public void closeChat() {
    if (ClickUtils.isClickDouble()) return;
    InputMethodManager manager = (InputMethodManager) CCApplication.getInstance()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(binding.chatInputBinding.inputEdit.getWindowToken(), 0);
    // The keyboard is hidden before the host closes, while the input still has a window token.
    hostActivity.closeActivity();
  }

  public void showMoreMenu() {
    if (ClickUtils.isClickDouble()) return;
    showMoreSelectDialog();
  }

  @Override
  public void setMuteState(boolean muted) {
    if (presenter != null) {
      // Marks the conversation as unlocked and flushes held messages, passing false as the second
      // flag where onSendSuccess passes true; the muted value is not used here.
      presenter.setUnlockedAndFlush(true, false);
    }
    onDialogDismissed();
  }

  public void onPcClick() {
    if (ClickUtils.isClickDouble()) return;
    // isInputLocked dereferences presenter, so this handler expects a live view.
    if (isInputLocked()) {
      ToastUtils.showStringLong(R.string.chat_interlocutor_is_typing);
    } else {
      // With match plus enabled, the tap only logs the request and shows a guide toast; no call
      // starts.
      if (matchPlusEnabled) {
        AnalyticsTracker2.create("VIDEO_CHAT_PERMISSION_REQUEST_SWITH_CLICK")
            .addParam("permission_status", "1")
            .addParams(presenter.buildTrackParams())
            .report();
        ToastUtils.showStringLong(R.string.match_plus_conv_guide_pop_toast);
      } else {
        ((InputMethodManager) CCApplication.getInstance()
            .getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(binding.chatInputBinding.inputEdit.getWindowToken(), 0);
        // A faker partner gets a review call by uid; otherwise the presenter handles the call with
        // source pc.
        if (presenter.isFaker()) {
          VideoCallStarter.INSTANCE.startInReview(targetUid);
        } else {
          presenter.contactPc("pc");
        }
      }
    }
  }

  /**
   * True when this is not a user conversation and either it is not a talent conversation or the
   * talent chat is not green. Example: talent, not green gives true; talent and green gives false;
   * not talent gives true. It ignores typing and lock state, unlike updateInputState.
   */
  private boolean isInputLocked() {
    boolean empty = !presenter.isUserConversation();
    boolean chat = !presenter.isTalentConversation();
    boolean green = !presenter.isGreenChat();
    return empty && (chat || green);
  }

  /**
   * Returns true to stop a send, which also dims the buttons. With no presenter it always blocks.
   * A user conversation never blocks. A non-talent chat with no conversation, or a talent chat
   * that is not locked, fetches the free-unlock count and opens the unlock dialog. A partner who
   * is typing blocks with a toast, except in a green talent chat.
   */
  private boolean checkSendBlocked() {
    if (presenter == null) return true;
    if (presenter.isUserConversation()) return false;
    if (!presenter.isTalentConversation()) {
      if (!presenter.hasConversation()) {
        loadFreeUnlockCount();
        return true;
      }
      if (typingVisible) {
        ToastUtils.showStringLong(R.string.chat_interlocutor_is_typing);
        return true;
      }
      return false;
    }
    if (!presenter.isLocked()) {
      loadFreeUnlockCount();
      return true;
    }
    if (presenter.isGreenChat()) {
      return false;
    }
    if (typingVisible) {
      ToastUtils.showStringLong(R.string.chat_interlocutor_is_typing);
      return true;
    }
    return false;
  }

  @Override
  public void appendMessage(OldConversationMessage message) {
    if (messageAdapter == null) return;
    // A message from the current user hides the quick replies through showError, since the user
    // has already spoken.
    if (message != null && presenter.getCurrentUser() != null
        && message.getSenderUid() == presenter.getCurrentUser().getUid()) {
      showError();
    }
    messageAdapter.addMessage(message, conversationWrapper);
    // Scrolls to the adapter's item count so the newest row comes into view.
    binding.messageList.scrollToPosition(messageAdapter.getItemCount());
  }

  @Override
  public void showEmpty() {
    if (binding.refreshLayout.isRefreshing()) {
      binding.refreshLayout.finishRefresh();
    }
  }

  public void setHostActivity(ChatRenmetoMessageActivity activity) {
    hostActivity = activity;
  }

  @Override
  public void updateConversation(CombinedConversationWrapper wrapper, boolean fromLike) {
    // Only the multi-like flow reacts. A like result binds the new wrapper to the like flow
    // controller, and any other update resets it.
    if (!LikeStatus.isMultiLike(likeStatus)) return;
    updateMatchPlusState();
    LikeFlowController controller = likeFlowHelper.getController();
    if (fromLike) {
      controller.bind(wrapper);
    } else {
      controller.reset();
    }
  }

  @Override
  public void showLoading() {
    showHostLoading();
  }

  public void cancelAskGift() {
    // Blocked sending may open the unlock dialog instead, and the presenter is used without a null
    // check after that gate.
    if (ClickUtils.isClickDouble() || checkSendBlocked()) return;
    presenter.cancelAskGift();
  }

  public void showMoreSelectDialog() {
    // The dialog and its listener are built once and reused; each show refreshes its conversation
    // and report data.
    if (moreSelectDialog == null) {
      moreSelectDialog = new ChatMoreSelectDialog();
      moreSelectDialog.setListener(new ChatMoreSelectDialog.OptionListener() {
        @Override
        public void onPrimaryAction() {
          presenter.refreshConversation();
        }
        @Override
        public void onSecondaryAction() {
          presenter.toggleMute();
        }
      });
    }
    moreSelectDialog.setConversationInfo(conversationWrapper,
        new ReportAndBlockHelper.ReportParameter(presenter.getUid(), presenter.getUnionId(),
            presenter.getManageAppId(), "convo", AppConstants.ChatScene.im),
        LikeStatus.isMultiLike(likeStatus));
    moreSelectDialog.showDialog(getChildFragmentManager());
  }

  public void loadFreeUnlockCount() {
    if (presenter == null) return;
    RemoteConfigManager.getInstance().getFreeUnlockChatNumber(new FetchCallback<Integer>() {
      @Override
      public void onFetched(Integer count) {
        // A positive free-unlock count opens the dialog as type 9 with that count; zero, or a
        // failed fetch, uses type 5 with count 0. Example: a count of 3 gives showUnlockDialog(9,
        // 3).
        int type = count > 0 ? 9 : 5;
        showUnlockDialog(type, count);
      }
      @Override
      public void onError(String error) {
        showUnlockDialog(5, 0);
      }
    });
  }

  @Override
  public void setLoadingVisible(boolean visible) {
    hideHostLoading();
    if (visible) {
      // Showing loading as visible also resets the add-friend bar to the empty like state.
      showLikeStatus(LikeStatus.empty);
    }
  }

  @Override
  public void onSendSuccess() {
    // Logs the unlock only when the hint differs from the default and the input still holds text,
    // which is then cleared just below.
    if (hasCustomHint() && !TextUtils.isEmpty(binding.chatInputBinding.inputEdit.getText())) {
      AnalyticsTracker2.create("APP_IM_MSG_UNLOCK_SEC").addParam("convo_id", convId).report();
    }
    if (presenter != null) {
      // Unlocks with the second flag true, then plays the gift animation, records the unlock and
      // recomputes input state, so the buttons brighten once sending is allowed.
      presenter.setUnlockedAndFlush(true, true);
      binding.chatInputBinding.inputEdit.setText("");
    }
    onDialogDismissed();
    playUnlockAnimation();
    ChatStatsHelper.INSTANCE.recordUnlock(targetUid, 5);
    updateInputState();
  }

  @Override
  public void showUserInfo(User user, String fromSource) {
    // Starting a call while the host is paused is put off: the request is stored and replayed by
    // dismissDialog.
    if (hostActivity.isPaused()) {
      pendingUser = user;
      pendingFrom = fromSource;
    } else {
      startPcCall(user, fromSource);
    }
  }

  @Override
  public void showGiftDialog(CombinedConversationWrapper wrapper, AppConfigInformation info, String fromSource, int age) {
    // A wrapper with no relation user opens nothing; the conversation id falls back to an empty
    // string.
    if (wrapper == null || wrapper.getRelationUser() == null) return;
    String convId = wrapper.getConversation() != null ? wrapper.getConversation().getConvId() : "";
    String source;
    AppConstants.StoreChannel storeChannel;
    if ("conv_card_pc".equals(fromSource)) {
      source = "conv_card_pc";
      storeChannel = AppConstants.StoreChannel.conv_card_pc;
      lastCardType = fromSource;
    } else if ("deeplink_pop".equals(enterType)) {
      source = "conv_deeplink";
      storeChannel = AppConstants.StoreChannel.conv_deeplink;
    } else {
      source = "convo_pc";
      storeChannel = AppConstants.StoreChannel.chat;
    }
    new StoreLauncher.Builder()
        .setStoreChannel(storeChannel)
        .setStoreTip(StoreTip.no_gem_private_call)
        .setIsFg(false)
        .setShowType(2)
        .setIsRetain(true)
        .setPcGirlAvatar(wrapper.getRelationUser().getMiniAvatar())
        .setTargetUid(wrapper.getRelationUser().getUid())
        .setPcFee(age)
        .setBackendStoreSource(source)
        .setRechargeReason("pc")
        .setConvId(convId)
        .build()
        .openStoreFromFragment(this);
  }

  @Override
  public boolean isViewActive() {
    return hostActivity == null;
  }

  @Override
  public void dismissDialog() {
    // pendingUser is cleared before the call starts, so a second dismissDialog does not start the
    // call again; pendingFrom is left as it is.
    if (pendingUser != null && !TextUtils.isEmpty(pendingFrom)) {
      User user = pendingUser;
      pendingUser = null;
      startPcCall(user, pendingFrom);
    }
  }

  @Override
  public void showMessages(List<OldConversationMessage> messages, boolean fromNetwork, boolean scroll) {
    LOGGER.debug("onChatMessagesChanged :{}", messages.size());
    // Before the adapter exists the messages are dropped, although the size is still logged.
    if (messageAdapter == null) return;
    showEmpty();
    messageAdapter.setMessages(messages, conversationWrapper, fromNetwork, scroll);
    binding.refreshLayout.setVisibility(View.VISIBLE);
    // A network load scrolls to the adapter's item count, while a local load scrolls by the size
    // of the list passed in.
    if (fromNetwork) {
      binding.messageList.scrollToPosition(messageAdapter.getItemCount());
    } else {
      binding.messageList.scrollToPosition(messages.size());
    }
  }

  @Override
  public void showConversationOptions(CombinedConversationWrapper wrapper) {
    conversationWrapper = wrapper;
  }

  @Override
  public void hideKeyboard() {
    hostActivity.finish();
    ActivityNavigator.openLoginClearTask(hostActivity);
  }

  @Override
  public void onRefresh() {
    if (AppInformationHelper.getInstance().isInReview()
        || AppInformationHelper.getInstance().isUgcMode()) {
      binding.recommendList.setVisibility(View.GONE);
      return;
    }
    // Quick replies are rebuilt on each refresh until dismissed, and only when the remote flag
    // allows them; review and UGC modes always hide them.
    if (!quickMsgDismissed && RemoteConfigHelper.getInstance().isConvoQuickReplyEnabled()) {
      // Pick three distinct quick replies from the first 13 entries.
      List<Integer> ids = new ArrayList<>();
      Random random = new Random();
      // The loop ends only once three distinct ids are collected, so the first 13 entries of
      // quickMsgIds must hold at least three different ids.
      while (true) {
        int index = random.nextInt(13);
        if (!ids.contains(quickMsgIds[index])) ids.add(quickMsgIds[index]);
        if (ids.size() >= 3) break;
      }
      LOGGER.debug("initQuickMsg :{}", quickMsgIds.toString());
      quickMsgAdapter = new QuickMsgAdapter();
      quickMsgAdapter.addMsgs(ids);
      quickMsgAdapter.setMsgClickListener(new Function1<String, Unit>() {
        @Override
        public Unit invoke(String text) {
          String convId = conversationWrapper != null && conversationWrapper.getConversation() != null
              && conversationWrapper.getConversation().getConvId() != null
              ? conversationWrapper.getConversation().getConvId() : "";
          EventTracker.logEventWithTwoParamsAgain("QUICK_MSG_CLICK", "talent_id",
              relationUser != null ? relationUser.getUid() + "" : "", "convo_id", convId);
          // A tapped quick reply goes straight to the presenter with the second flag true and does
          // not pass checkSendBlocked.
          presenter.sendTextMessage(text, true);
          return null;
        }
      });
      binding.recommendList.setAdapter(quickMsgAdapter);
      binding.recommendList.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showGiftAnimation(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift) {
    String partnerName;
    // The partner's display name, falling back to she when there is none, is used only by the
    // store path.
    if (relationUser != null && !TextUtils.isEmpty(relationUser.getAvailableName())) {
      partnerName = relationUser.getAvailableName();
    } else {
      partnerName = "she";
    }
    if (getActivity() == null) return;
    String convId = conversationWrapper != null && conversationWrapper.getConversation() != null
        ? conversationWrapper.getConversation().getConvId() : "";
    // When the first-recharge offer is available, its dialog replaces the store. The source is
    // conv_deeplink for a deeplink_pop entry, otherwise get_coins when no gift is given and gift
    // when one is.
    if (FirstRechargeHelper.Companion.getInstance().isAvailable()) {
      String sourceType;
      if ("deeplink_pop".equals(enterType)) {
        sourceType = "conv_deeplink";
      } else {
        sourceType = gift == null ? "get_coins" : "gift";
      }
      String storeSource = presenter.isAskingGift() ? "gift_obtain" : "gift_sent_convo";
      FirstRechargeHelper.Companion.getInstance()
          .showDialogWithConv(sourceType, hostActivity, storeSource, "gift", convId)
          .showDialog(getChildFragmentManager());
    } else {
      new StoreLauncher.Builder()
          .setStoreChannel(channel)
          .setStoreTip(tip)
          .setPcGirlName(partnerName)
          .setGift(gift)
          .setBackendStoreSource(presenter.isAskingGift() ? "gift_obtain" : "gift_sent_convo")
          .setRechargeReason("gift")
          .setConvId(convId)
          .build()
          .openStore(getActivity());
    }
  }

  @Override
  public void updateMessageContent(String uuid, OldConversationMessage message) {
    // A null or empty uuid cannot match a row, so nothing is updated.
    if (messageAdapter == null || uuid == null || uuid.isEmpty()) return;
    messageAdapter.updateRawResult(uuid, message, binding.messageList);
  }

  @Override
  public void showPendingConversation(CombinedConversationWrapper wrapper) {
    hideHostLoading();
  }

  @Override
  public View findViewById(int id) {
    return rootView.findViewById(id);
  }

  @Override
  public void showUserProfile(GetUserBean response) {
    // A missing response or user counts as not a talent, which hides the badge and skips the
    // header.
    boolean isTalent = response != null && response.getUser() != null && response.getUser().isTalent();
    if (isTalent) {
      binding.chatInputBinding.talentBadge.setVisibility(View.VISIBLE);
    } else {
      binding.chatInputBinding.talentBadge.setVisibility(View.GONE);
    }
    updatePicFee();
    if (isTalent) {
      // showHeader returns without inflating when there is no conversation, which leaves
      // headerView null and skips the block below.
      showHeader();
      if (headerView != null) {
        if (picContainer != null) {
          // With no pictures or the remote flag off, the photo container is hidden and the method
          // returns early, so nation, intro and photos are not updated.
          if (response == null || response.getPicList() == null || response.getPicList().isEmpty()
              || !RemoteConfigHelper.getInstance().isChatTpProfileEnabled()) {
            picContainer.setVisibility(View.GONE);
            return;
          }
          picContainer.setBackgroundResource(R.drawable.bg_chat_tp_video_movie_color);
        }
        if (nationText != null) {
          // response.getUser() is non-null here because isTalent required it.
          if (response.getUser().getNation() == null || response.getUser().getNation().isEmpty()) {
            nationText.setVisibility(View.GONE);
          } else {
            nationText.setVisibility(View.VISIBLE);
            nationText.setText(ResourceUtils.getString(R.string.chat_nation) + " : " + response.getUser().getNation());
          }
        }
        if (introText != null) {
          if (response.getUser().getIntroduction() == null || response.getUser().getIntroduction().isEmpty()) {
            introText.setVisibility(View.GONE);
          } else {
            introText.setVisibility(View.VISIBLE);
            introText.setText(response.getUser().getIntroduction());
          }
        }
        if (photoList != null) {
          // The adapter and its click listener are created once and reused when the profile
          // arrives again; only the picture list is replaced.
          if (photoAdapter == null) {
            photoAdapter = new ChatTpPhotoAdapter(this);
            photoAdapter.setOnPhotoClickListener(new Function2<List<UserPictureCurt>, Integer, Unit>() {
              @Override
              public Unit invoke(List<UserPictureCurt> pictures, Integer index) {
                String convId = conversationWrapper != null && conversationWrapper.getConversation() != null
                    && conversationWrapper.getConversation().getConvId() != null
                    ? conversationWrapper.getConversation().getConvId() : "";
                EventTracker.logEventWithTwoParamsAgain("CONVO_PHOTO_CLICK", "talent_id",
                    relationUser != null ? relationUser.getUid() + "" : "", "convo_id", convId);
                // The profile opened from a photo prefers the match user, the same rule as
                // openProfile.
                User scope = matchUser == null ? conversationWrapper.getConversation().getUser().getUser() : matchUser.getUser();
                ActivityNavigator.openProfile(getActivity(), scope, "convo_photo");
                return null;
              }
            });
          }
          photoList.setAdapter(photoAdapter);
          photoAdapter.setPictures(response.getPicListForConv());
        }
      }
    }
  }

  public boolean dismissMediaOverlay() {
    // Returns true only when it closed a visible media overlay; the overlay's media is refreshed
    // before it is hidden.
    if (binding.topFrame != null && binding.topFrame.getVisibility() == View.VISIBLE) {
      binding.chatMediaLayout.refreshMedia();
      binding.topFrame.setVisibility(View.GONE);
      return true;
    }
    return false;
  }

  /**
   * Offers to unblock. Confirming shows loading and calls presenter.removeFriend.
   */
  @Override
  public void showBlockedState(CombinedConversationWrapper wrapper) {
    // Without a relation user there is no name for the footer, so the dialog is not shown.
    if (wrapper == null || wrapper.getRelationUser() == null) return;
    BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
    builder.setSubTitle(ResourceUtils.getString(R.string.convo_blocked_tip));
    builder.setFooter(ResourceUtils.getFormattedString(R.string.convo_blocked_enable_tip, wrapper.getRelationUser().getFirstName()));
    builder.setPositiveButton(ResourceUtils.getString(R.string.convo_blocked_enable), new Function0<Unit>() {
      @Override
      public Unit invoke() {
        showHostLoading();
        if (presenter != null) {
          presenter.removeFriend();
        }
        return null;
      }
    });
    builder.setNegativeButton(ResourceUtils.getString(R.string.cancel), new Function0<Unit>() {
      @Override
      public Unit invoke() {
        return null;
      }
    });
    BaseCommonDialog dialog = new BaseCommonDialog(builder);
    dialog.showDialog(getChildFragmentManager());
  }

  @Override
  public void setTypingVisible(boolean visible) {
    // Every change in typing state recomputes button alpha and quick-reply visibility.
    typingVisible = visible;
    updateInputState();
  }

  @Override
  public void showGiftSent(AppConfigInformation.Gift gift, boolean fromGift, OldUser user, CombinedConversationWrapper wrapper) {
    // Shows the sent gift, then hides the quick replies.
    showGiftDisplay(gift);
    showError();
  }

  @Override
  public void scrollToBottom() {
    hideHostLoading();
  }

  /**
   * Request 135 with RESULT_OK starts the video call, passing "conv_card_pc" only when that was
   * the last card source. Request 105 with data scales the picked image, writes it to a unique
   * file in the documents cache, and sends it with the scaled bitmap's width and height. Nothing
   * is sent if the bitmap cannot load or no file can be created or written.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The video call starts only if a conversation is known; for any other last source an empty
    // string is passed.
    if (requestCode == 135
        && resultCode == Activity.RESULT_OK && conversationWrapper != null) {
      String fromSource = "conv_card_pc".equals(lastCardType) ? lastCardType : "";
      presenter.startVideoCall(conversationWrapper, fromSource);
    } else if (requestCode == 105
        && data != null) {
      Uri uri = data.getData();
      // The scaled bitmap's width and height, not the original image's, are sent along with the
      // file.
      Bitmap bitmap = ImageCompressor.loadScaledBitmap(uri);
      if (presenter != null && bitmap != null) {
        String displayName = UriPathUtils.getDisplayName(CCApplication.getInstance(), uri);
        File cacheDir = UriPathUtils.getDocumentsCacheDir(CCApplication.getInstance());
        File target = UriPathUtils.createUniqueFile(displayName, cacheDir);
        if (target != null) {
          File compressed = ImageCompressor.saveBitmapToFile(target, bitmap);
          if (compressed != null) {
            presenter.sendImageMessage(compressed, bitmap.getWidth(), bitmap.getHeight());
          }
        }
      }
    }
  }

  @Override
  public void showMatchDialog(CombinedConversationWrapper wrapper, OldMatchUser match, boolean showActions, AppConfigInformation info, OldUser user) {
    // matchUser is always replaced, but conversationWrapper is filled only if it was still null,
    // so the wrapper from the arguments is kept.
    this.matchUser = match;
    if (conversationWrapper == null) {
      conversationWrapper = wrapper;
    }
    String mbxUid = "";
    if (wrapper != null) {
      mbxUid = wrapper.getMbxUid();
      bindRelationUser(wrapper);
      updateRelationState(wrapper, user);
      wrapper.getConversation();
      // The right icon marks a muted conversation.
      binding.rightIcon.setVisibility(wrapper.isNotificationMuted() ? View.VISIBLE : View.GONE);
    } else {
      // With no wrapper, match must be non-null; the title, avatar, menu and input are then built
      // from the match user.
      mbxUid = match.getMbxUid();
      requestOptions.placeholder(AbstractUser.getDefaultAvatar());
      binding.actionBar.setVisibility(View.VISIBLE);
      binding.titleText.setVisibility(View.VISIBLE);
      binding.avatarImage.setVisibility(View.VISIBLE);
      binding.titleText.setText(matchUser.getAvailableName());
      com.bumptech.glide.Glide.with(this).load(matchUser.getMiniAvatar()).apply(requestOptions).into(binding.avatarImage);
      setCenterIconVisibility(View.VISIBLE);
      binding.chatInputBinding.getRoot().setVisibility(View.VISIBLE);
    }
    // Read-only chats strip the menu, photos, call icon, subtitle and ask button after either
    // path, and show the divider.
    if (readOnly) {
      setCenterIconVisibility(View.GONE);
      if (picContainer != null) {
        picContainer.setVisibility(View.GONE);
      }
      binding.extraIcon.setVisibility(View.GONE);
      binding.subtitleText.setVisibility(View.GONE);
      binding.chatInputBinding.askButton.setVisibility(View.GONE);
      binding.divider.setVisibility(View.VISIBLE);
    }
    // Every call re-subscribes for the current mbx uid and replaces the previous listener.
    subscribeImIds(mbxUid);
  }

  @Override
  public void showUserCard(AppConfigInformation info, OldUser user) {
    // Runs showMatchDialog again with the fragment's current wrapper and match, so the header and
    // relation state are redrawn.
    showMatchDialog(conversationWrapper, matchUser, true, info, user);
  }

  @Override
  public void onCurrentUserLoaded(OldUser user) {
    if (messageAdapter != null && user != null) {
      messageAdapter.setSelfAvatarUrl(user.getAvatar());
    }
  }

  private void updateRelationState(CombinedConversationWrapper wrapper, OldUser user) {
    if (wrapper == null) return;
    // The relation user must be non-null. Team conversations hide input, menu and call controls
    // and return before the visibility resets below.
    if (wrapper.getRelationUser().isChaChaTeam()) {
      binding.chatInputBinding.getRoot().setVisibility(View.GONE);
      setCenterIconVisibility(View.INVISIBLE);
      binding.extraIcon.setVisibility(View.INVISIBLE);
      binding.subtitleText.setVisibility(View.GONE);
      return;
    }
    // The call icon and free-trial subtitle show only when video calls are not hidden by the
    // arguments; the subtitle also needs hasFreeTrialQuality.
    if (!hideVideoCall) {
      binding.extraIcon.setVisibility(View.VISIBLE);
      if (hasFreeTrialQuality()) {
        binding.subtitleText.setVisibility(View.VISIBLE);
      }
    }
    binding.chatInputBinding.getRoot().setVisibility(View.VISIBLE);
    setCenterIconVisibility(View.VISIBLE);
  }

  private void inflateUnlockLayout() {
    // A ViewStub leaves the view tree once inflated, so a second lookup would not find it; the
    // binding is kept and the stub is inflated only once.
    if (unlockBinding == null) {
      View view = findViewById(R.id.stub_chat_unlock_gift);
      unlockBinding = LayoutChatUnlockGiftBinding.bind(((ViewStub) view).inflate());
    }
  }

  private boolean hasFreeTrialQuality() {
    // True only when the partner's conversation user is a quality user and the current user still
    // has a free trial.
    return conversationWrapper != null && conversationWrapper.getConversation() != null
        && conversationWrapper.getConversation().getUser() != null
        && conversationWrapper.getConversation().getUser().getIsQuality()
        && CurrentUserHelper.getInstance().havaFreeTrial();
  }

  private void showHeader() {
    // A chat without a conversation gets no header.
    if (!presenter.hasConversation()) return;
    if (headerView == null) {
      headerView = LayoutInflater.from(hostActivity).inflate(R.layout.item_chat_tp_photo_movie, null);
      picContainer = headerView.findViewById(R.id.tp_photo_container);
      // The container's visibility is set to visible and then overridden by the remote flag on the
      // next lines.
      picContainer.setVisibility(View.VISIBLE);
      nationText = headerView.findViewById(R.id.nation_intro);
      introText = headerView.findViewById(R.id.conv_tp_intro_text);
      photoList = headerView.findViewById(R.id.tp_recycler_view);
      picContainer.setVisibility(RemoteConfigHelper.getInstance().isChatTpProfileEnabled() ? View.VISIBLE : View.GONE);
    }
    // The header view is reused across calls and a view can have only one parent, so the frame is
    // emptied before it is added again.
    if (binding.bottomFrame.getChildCount() > 0) {
      binding.bottomFrame.removeAllViews();
    }
    // In review or UGC mode the frame is emptied and shown but the header is not added.
    if (!AppInformationHelper.getInstance().isInReview() && !AppInformationHelper.getInstance().isUgcMode()) {
      binding.bottomFrame.addView(headerView);
    }
    binding.bottomFrame.setVisibility(View.VISIBLE);
  }

  /**
   * Each visibility map is handed to PhotoVisibilityTask on the main thread: it changes a view,
   * which a background thread may not do (the window's layout request would be lost).
   */
  private void subscribeImIds(final String mbxUid) {
    if (imMapListener != null) {
      ImManager.getInstance().removeMapListener(imMapListener);
    }
    imMapListener = imIds -> ThreadExecutor.runOnMainThread(new PhotoVisibilityTask(this, imIds, mbxUid));
    ImManager.getInstance().addMapListener(imMapListener);
    ImManager.getInstance().subscribe(mbxUid);
  }

  private void bindRelationUser(CombinedConversationWrapper wrapper) {
    if (wrapper == null) return;
    relationUser = wrapper.getRelationUser();
    binding.titleText.setVisibility(View.VISIBLE);
    // Team chats get a fixed name and avatar and skip adapter setup, so the adapter gets no
    // partner avatar, name or call count here.
    if (relationUser.isChaChaTeam()) {
      binding.titleText.setText(ResourceUtils.getString(R.string.conv_team_name));
      com.bumptech.glide.Glide.with(this).load(R.drawable.ic_chat_avatar).apply(requestOptions).into(binding.avatarImage);
    } else {
      binding.titleText.setText(relationUser.getAvailableName());
      requestOptions.placeholder(AbstractUser.getDefaultAvatar());
      com.bumptech.glide.Glide.with(this).load(relationUser.getMiniAvatar()).apply(requestOptions).into(binding.avatarImage);
      ensureMessageAdapter();
      messageAdapter.setPeerAvatarUrl(relationUser.getMiniAvatar());
      messageAdapter.setPartnerName(relationUser.getAvailableName());
      if (wrapper.getConversation() != null && wrapper.getConversation().getUser() != null) {
        // The lead call count is the conversation user's private call fee and is set only when
        // that user exists.
        messageAdapter.setLeadCallCount(wrapper.getConversation().getUser().getPrivateCallFee());
      }
    }
  }

  private void fetchMediaUrls() {
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser user) {
        SecretMediaManager.getInstance().fetchMedias(targetUid, user.getToken(),
            new ResultCallback<HashMap<String, String>>() {
              @Override
              public void onResult(HashMap<String, String> result) {
                // The fetched URLs are merged into the map; a failed fetch changes nothing.
                mediaUrlMap.putAll(result);
                if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
              }
              @Override
              public void onError(Throwable throwable) {}
            });
      }
    });
  }

  private void setupMessageList() {
    binding.messageList.setLayoutManager(new LinearLayoutManager(CCApplication.getInstance()));
    // The self avatar falls back to an empty string when the presenter has no current user yet;
    // onCurrentUserLoaded later replaces it.
    String avatarUrl = presenter != null && presenter.getCurrentUser() != null
        ? presenter.getCurrentUser().getMiniAvatar() : "";
    ensureMessageAdapter();
    messageAdapter.setSelfAvatarUrl(avatarUrl);
    messageAdapter.setListener(messageActions);
    HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(messageAdapter);
    // Chats that accept input get a 109 dp spacer as a header row; read-only chats get none.
    if (!readOnly) {
      View spacer = new View(getActivity());
      spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          DensityUtils.dp2px(109.0f)));
      adapter.addHeaderView(spacer);
    }
    binding.messageList.setAdapter(adapter);
    // A bar or card that shows after the messages makes the list shorter; the newest message is
    // scrolled back into view once that layout is done.
    binding.messageList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
      // Only a shrinking height triggers the scroll. Posting it lets the new layout finish before
      // the position is applied.
      if (bottom - top < oldBottom - oldTop) {
        v.post(() -> binding.messageList.scrollToPosition(messageAdapter.getItemCount()));
      }
    });
    binding.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh loads older messages; load-more at the bottom and the refresh header are
        // turned off below.
        if (presenter != null) {
          presenter.loadMoreMessages();
        }
      }
    });
    binding.refreshLayout.setEnableLoadMore(false);
    binding.refreshHeader.setHeaderEnabled(false);
  }

  private boolean hasCustomHint() {
    // True when the input hint is not the default add_a_comment text.
    return !TextUtils.equals(binding.chatInputBinding.inputEdit.getHint(),
        ResourceUtils.getString(R.string.add_a_comment));
  }

  @Override
  public void updateMatchPlusState(CombinedConversationWrapper wrapper, boolean enabled) {
    matchPlusEnabled = enabled;
  }

  @Override
  public void updateSendStatusFailed(CombinedConversationWrapper wrapper) {
    hideHostLoading();
  }

  @Override
  public void showReportMenu(OldUser user) {
    showMoreSelectDialog();
  }

  @Override
  public void updateMuteState(CombinedConversationWrapper conversation, boolean muted) {
    binding.rightIcon.setVisibility(muted ? View.VISIBLE : View.GONE);
    hideHostLoading();
  }

  @Override
  public void showError() {
    // Quick replies are marked as dismissed first, so they stay hidden even when the list is not
    // visible and no animation runs.
    quickMsgDismissed = true;
    if (binding.recommendList.getVisibility() == View.VISIBLE) {
      float from = binding.recommendList.getTranslationY();
      // Slides the list 42 dp down over 140 ms and hides it at the end.
      float to = from + com.blankj.utilcode.util.SizeUtils.dp2px(42.0f);
      ObjectAnimator animator = ObjectAnimator.ofFloat(binding.recommendList, "translationY", from, to);
      animator.setDuration(140L);
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          binding.recommendList.setVisibility(View.GONE);
        }
      });
      animator.start();
    }
  }

  public void onLikeClick() {
    if (ClickUtils.isClickDouble()) return;
    if (presenter != null) {
      // A blocked partner gets a toast naming them, and no friend request is sent.
      if (presenter.isBlocked()) {
        ToastUtils.showTextLong(ResourceUtils.getFormattedString(R.string.convo_blocked_toast_tip, presenter.getFirstName()));
        return;
      }
      // With no conversation, checkSendBlocked runs and may open the unlock dialog. Only the empty
      // and isLiked states send a request, each with its own tracking event; liked and multiLike
      // do nothing.
      if (presenter.hasConversation() || !checkSendBlocked()) {
        if (LikeStatus.empty.equals(likeStatus)) {
          if (presenter != null) {
            presenter.addFriend();
            presenter.trackUserEvent("ADDFRIENDS_REQUEST");
          }
        } else if (LikeStatus.isLiked.equals(likeStatus)) {
          if (presenter != null) {
            presenter.addFriend();
            presenter.trackUserEvent("BE_ADDFRIENDS_ACCEPT");
          }
        }
      }
    }
  }

  public void closeMediaOverlay(View view) {
    binding.chatMediaLayout.refreshMedia();
    binding.topFrame.setVisibility(View.GONE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
    binding = FragChatMessageBinding.inflate(inflater, container, false);
    addFriendBinding = LayoutChatMessageAddFriendBinding.bind(binding.addFriendBinding.getRoot());
    rootView = binding.getRoot();
    WindowInsetsHelper.applyToFragment(this,
        WindowInsetsHelper.Presets.lightStyle.withMarginView(binding.tipsBar));
    // getArguments() must be non-null. A conversation argument sets the uid, manage app id and
    // conversation id, and also a match user from the conversation's user.
    String json = getArguments().getString("NEW_CHAT_MESSAGE_CONVERSATION");
    enterType = getArguments().getString("CHAT_MSG_ENTER_TYPE");
    if (!TextUtils.isEmpty(json)) {
      conversationWrapper = JsonUtil.fromJson(json, CombinedConversationWrapper.class);
      targetUid = conversationWrapper.getRelationUser().getUid();
      manageAppId = conversationWrapper.getRelationUser().getManageAppId();
      convId = conversationWrapper.getConversation().getConvId();
      RelationUser relation = conversationWrapper.getConversation().getUser();
      if (relation != null) {
        matchUser = relation.toMatchUser();
      }
    }
    if (conversationWrapper != null && conversationWrapper.getConversation() != null) {
      // Add scenes 32 and 30 make the chat read-only; 32 also logs that an official chat was
      // shown.
      readOnly = conversationWrapper.getConversation().getAddScene() == 32
          || conversationWrapper.getConversation().getAddScene() == 30;
      if (conversationWrapper.getConversation().getAddScene() == 32) {
        EventTracker.logEventNoParams("OFFICIAL_CHAT_SHOW");
      }
    }
    String matchJson = getArguments().getString("NEW_CHAT_MESSAGE_MATCH");
    hideVideoCall = getArguments().getBoolean("HIDE_VIDEO_CALL");
    // A match argument takes priority and replaces the match user and target uid from the
    // conversation.
    if (!TextUtils.isEmpty(matchJson)) {
      matchUser = JsonUtil.fromJson(matchJson, OldMatchUser.class);
      targetUid = matchUser.getUid();
    }
    // The presenter takes the host activity here, so setHostActivity must already have been
    // called.
    presenter = new ChatConversationPresenter(hostActivity, this, conversationWrapper, matchUser, enterType);
    presenter.onCreate();
    actionHelper = new ChatActionHelper(this, presenter);
    likeFlowHelper = new LikeFlowHelper(this, presenter);
    // PC girls get the header right away; others get it when a talent profile arrives.
    if (matchUser != null && matchUser.getIsPcGirl()) {
      showHeader();
    }
    setupMessageList();
    keyboardPopup = new KeyboardPopupWindow(hostActivity);
    keyboardPopup.setListener(keyboardListener);
    keyboardPopup.setAdjustForNavBar(true);
    // The keyboard popup is shown in a post because it needs the root view attached to a window as
    // its anchor.
    rootView.post(() -> keyboardPopup.showWithAnchor(rootView));
    quickMsgDismissed = false;
    if (hideVideoCall) {
      binding.extraIcon.setVisibility(View.INVISIBLE);
      binding.subtitleText.setVisibility(View.GONE);
    }
    updatePicFee();
    if (conversationWrapper != null && conversationWrapper.getConversation() != null
        && conversationWrapper.getRelationUser() != null) {
      RelationUserWrapper relation = conversationWrapper.getRelationUser();
      Map<String, String> params = new HashMap<>();
      params.put("enter_convo_source", enterType);
      params.put("convo_id", conversationWrapper.getConversation().getConvId());
      params.put("with_uid", String.valueOf(relation.getUid()));
      params.put("with_dwh_app_id", String.valueOf(relation.getManageAppId()));
      params.put("with_country", relation.getCountry());
      // Add scene 3 is reported as a replaced message.
      params.put("is_replace_msg", String.valueOf(conversationWrapper.getConversation().getAddScene() == 3));
      AnalyticsTracker2.create("CONVO_DETAILS_SHOW").addParams(params).report();
    }
    // Send stays disabled until the text watcher in onViewCreated sees non-blank input.
    binding.chatInputBinding.sendButton.setEnabled(false);
    lifecycleListener = new ChatLifecycleListener(this);
    hostActivity.updateListener(lifecycleListener, true);
    View root = rootView;
    NBSFragmentSession.fragmentOnCreateViewEnd(this);
    return root;
  }

  @Override
  public void onDestroyView() {
    // The listener is removed before the presenter is destroyed, so no later map update reaches
    // this view.
    ImManager.getInstance().removeMapListener(imMapListener);
    presenter.onDestroy();
    if (keyboardPopup != null) {
      keyboardPopup.release();
    }
    if (getActivity() != null && getActivity().getWindow() != null) {
      com.blankj.utilcode.util.KeyboardUtils.fixSoftInputLeaks(getActivity().getWindow());
    }
    if (likeFlowHelper != null) {
      likeFlowHelper.release();
    }
    // actionHelper is released without a null check, unlike likeFlowHelper.
    actionHelper.release();
    presenter = null;
    likeFlowHelper = null;
    actionHelper = null;
    // The lifecycle listener is unregistered only when the host is not finishing.
    if (hostActivity != null && !hostActivity.isFinishing()) {
      hostActivity.updateListener(lifecycleListener, false);
    }
    if (moreSelectDialog != null) {
      moreSelectDialog.setListener(null);
      moreSelectDialog = null;
    }
    imMapListener = null;
    cancelAnimations();
    super.onDestroyView();
  }

  private void cancelAnimations() {
    // Without the unlock layout no animation could have started, so there is nothing to cancel.
    if (unlockBinding == null) return;
    if (unlockAnimator != null) {
      unlockAnimator.cancel();
      unlockAnimator = null;
    }
    if (fadeAnimator != null) {
      fadeAnimator.cancel();
      fadeAnimator = null;
    }
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentResumeBegin(this);
    super.onResume();
    stateSaved = false;
    if (conversationWrapper != null && conversationWrapper.getConversation() != null
        && conversationWrapper.getConversation().getUser() != null) {
      // Opening the chat records a check time for this partner's uid with the in-app notification
      // helper.
      InAppNotificationHelper.getInstance().setLastCheckTime(
          conversationWrapper.getConversation().getUser().getUid());
    }
    NBSFragmentSession.fragmentResumeEnd(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    stateSaved = true;
    super.onSaveInstanceState(outState);
    // The bundle is cleared after super has written to it, so no saved state is restored for this
    // fragment.
    outState.clear();
  }

  @Override
  public void onStart() {
    NBSFragmentSession.fragmentStartBegin(this);
    super.onStart();
    // presenter.onStart and onStop follow the fragment lifecycle; both assume the presenter still
    // exists.
    presenter.onStart();
    NBSFragmentSession.fragmentStartEnd(this);
  }

  @Override
  public void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
    super.onViewCreated(view, state);
    if (view != null) {
      // Posted so the notification prompt appears after the view is laid out.
      view.post(() -> showNotificationPrompt());
    }
    inflateUnlockLayout();
    fetchMediaUrls();
    // Input is capped at 500 characters, with a notice shown when the limit is passed.
    ViewExtsKt.limitTextLength(binding.chatInputBinding.inputEdit, 500,
        ResourceUtils.getString(R.string.chat_text_over_limit));
    messageAdapter.setTickets(
        BackpackTicketManager.INSTANCE.getCurrentFrame().getValue(),
        BackpackTicketManager.INSTANCE.getCurrentChatBubble().getValue());
    binding.extraIcon.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      onPcClick();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.chatInputBinding.inputEdit.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.chatInputBinding.inputEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        // Trimmed text decides the send button, so whitespace alone keeps it disabled.
        binding.chatInputBinding.sendButton.setEnabled(!TextUtils.isEmpty(text));
      }
    });
    binding.chatInputBinding.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        onInputFocusChanged((EditText) view, hasFocus);
      }
    });
    binding.chatInputBinding.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
        // Sends on the IME send action or a hardware Enter key-down; other actions return false so
        // the default handling runs.
        if (action == EditorInfo.IME_ACTION_SEND
            || event != null && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
          sendTextMessage();
          return true;
        }
        return false;
      }
    });
    binding.chatInputBinding.sendButton.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      sendTextMessage();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.leftIcon.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      closeChat();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.centerIcon.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      showMoreMenu();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.titleBar.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      openUserProfile();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.topFrame.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      closeMediaOverlay(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.chatInputBinding.askButton.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      cancelAskGift();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.chatInputBinding.photoButton.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      sendPhoto();
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  // Moves the input bar above the soft keyboard and shows a touch overlay that hides it.
  private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
      LOGGER.debug("onKeyboardHeightChanged height:{}", height);
      // Events that arrive before the helpers exist, or after onDestroyView cleared them, are
      // ignored.
      if (likeFlowHelper == null || messageAdapter == null) return;
      if (height <= 0) {
        // A height of 0 right after a closed-keyboard state is skipped. Any other non-positive
        // height removes the input margin and the touch overlay.
        if (height == 0 && keyboardCollapsed) return;
        ViewUtils.setMargins(binding.chatInputBinding.getRoot(), 0, 0, 0, 0);
        binding.bottomBar.setVisibility(View.GONE);
        binding.bottomBar.setFocusableInTouchMode(false);
        binding.bottomBar.setOnTouchListener(null);
      } else {
        // A positive height lifts the input bar by that many pixels and shows a touch overlay;
        // touching it hides the overlay and the keyboard, and returns false so the touch still
        // passes on.
        ViewUtils.setMargins(binding.chatInputBinding.getRoot(), 0, 0, 0, height);
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.bottomBar.setFocusableInTouchMode(true);
        binding.bottomBar.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            if (binding.bottomBar == null) return false;
            binding.bottomBar.setVisibility(View.GONE);
            binding.bottomBar.setFocusableInTouchMode(false);
            binding.bottomBar.setOnTouchListener(null);
            InputMethodManager manager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(binding.chatInputBinding.inputEdit.getWindowToken(), 0);
            return false;
          }
        });
      }
      // keyboardCollapsed is set only for a negative height while the input is unfocused. Example:
      // height -1 without focus resets the bar and sets it, and a following 0 is then skipped.
      if (!inputFocused && height < 0) {
        keyboardCollapsed = true;
      } else {
        keyboardCollapsed = false;
      }
    }
  };

  /**
   * Written by onInputFocusChanged and read by the keyboard listener.
   */
  private boolean inputFocused;
  /**
   * Set by the keyboard listener after a negative height with no focus, so a repeated zero height
   * does not reset the layout again.
   */
  private boolean keyboardCollapsed;
}
