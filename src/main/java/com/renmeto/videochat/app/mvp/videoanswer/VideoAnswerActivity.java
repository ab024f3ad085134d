/*
 * Runs the receiving side of a paid one-to-one video call. It reads the call parameters from the
 * launch intent, builds a presenter, and implements the view callbacks through which the presenter
 * moves the screen from waiting, to showing the caller, to connecting, to the live call, and back
 * to an idle result. The local camera preview is created the first time onWaiting runs and goes
 * into firstCard. The remote view goes into secondCard on connection, and tapping either card
 * swaps which one is large. Answering depends on the balance: startCall works out a fee that may
 * be discounted by a coupon, and a low balance leads to the no-money dialog or a store. During the
 * call, the slide wrapper and the IdleTimer singleton share applySlideState to fade the controls
 * and show the clear-screen overlay.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.ScreenShotBean;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.request.ReCallRetainMessageRequest;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.ReportAndBlockHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.modules.operationbanner.OperationBannerManager;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallView;
import com.renmeto.videochat.app.mvp.profile.UserInfoViewModel;
import com.renmeto.videochat.app.mvp.rvc.dialog.GemOutDialog;
import com.renmeto.videochat.app.mvp.rvc.view.MatchSuccessDetailView;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog;
import com.renmeto.videochat.app.mvp.videocall.VideoCallBalanceMonitor;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.KeyboardPopupWindow;
import com.renmeto.videochat.app.util.KeyboardUtils;
import com.renmeto.videochat.app.util.Md5Util;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.VoiceMessagePlayer;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.halfstore.HalfScreenStoreDialog;
import com.renmeto.videochat.app.widget.dialog.hangreport.Report4HangUpDialog;
import com.renmeto.videochat.app.widget.dialog.hangreport.ReportDialog;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.renmeto.videochat.app.widget.roomchat.ExitClearView;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;
import com.renmeto.videochat.app.widget.roomchat.MessageBean;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.renmeto.videochat.app.widget.roomchat.SlideWrapperView;
import com.renmeto.videochat.databinding.ActVideoAnswerBinding;
import com.core.faceu.camera.BeautyCameraView;
import com.core.faceu.util.FilterManager;
import com.core.faceu.view.BeautyConfigSettingDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import callback.FetchCallback;
import callback.UserCallbacks;

import filter.FilterGroup;
import filter.FilterItem;

import com.bumptech.glide.request.transition.Transition;

import app.analytics.EventTracker;
import app.analytics.TrackingMappers;
import app.analytics.ViewExtsKt;

import app.filter.data.FilterItemToService;

import i6.BeautyConfigListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.animation.LayoutAnimator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import audio.AudioPlayer;

import app.backpack.ticket.BackpackTicketManager;

/**
 * Serves as the presenter's view and as the base activity's permission listener. Most callbacks
 * touch binding directly, so they assume onCreate took its normal path and inflated the layout.
 */
@NBSInstrumented
public class VideoAnswerActivity extends BaseAgoraActivity implements
    VideoAnswerView2, BaseAgoraActivity.PermissionListener {

  private static final Logger LOG = LoggerFactory.getLogger(VideoAnswerActivity.class);
  /**
   * Created in onCreate and set to null in onDestroy. Some callbacks check it for null and others
   * dereference it directly.
   */
  private VideoAnswerView presenter;
  /**
   * Stays null until the first onWaiting, so camera calls made from the lifecycle or from filters
   * do nothing before that point.
   */
  private BeautyCameraView cameraView;
  private ActVideoAnswerBinding binding;
  /**
   * False while firstCard holds the large layout. switchSmallAndFullVideo flips it after moving
   * the large layout to the other card, and the keyboard handler reads it to decide which card
   * becomes clickable again.
   */
  private boolean isSmallVideo;
  RelationUserWrapper remoteUser;
  /**
   * Attached to a reverse-ordered vertical list, so adapter position 0 sits at the bottom of the
   * screen.
   */
  private MessagesAdapter messagesAdapter;
  private BeautyConfigSettingDialog beautyDialog;
  private AudioPlayer playerController;
  /**
   * 0 means stopped or completed, 1 playing, 2 paused. The AudioPlayer listener and
   * onPause/onResume write it, and progressRunnable keeps running only while it is 1.
   */
  private volatile int videoPlayState = 0;
  /**
   * Created with the looper of the thread that builds the activity. onDestroy clears every
   * callback on it, which ends the progressRunnable chain.
   */
  Handler handler = new Handler();
  /**
   * -1 until a coupon price is computed in updatePrivateFee or the presenter supplies a value
   * through onRequiredCoinsChanged. It is passed unchanged to checkBalanceAndAnswer and shown in
   * the coupon chat message.
   */
  private int discountPrice = -1;
  private boolean isFromPush = false;
  boolean isInputFocusedByUser = false;
  /**
   * Read once when the activity is constructed and may be null. Every use also checks isValid()
   * before applying the discount.
   */
  private PcCouponTicket discountTicket = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
  private UserInfoViewModel userInfoViewModel;
  /**
   * Stays 0 when the conversation has no user. It selects which user loadUser fetches and filters
   * the LiveData callback that starts the preview video.
   */
  private long peerUid;
  /**
   * Set when the user taps the positive button of the retain popup. It is then sent with every
   * purchase from the half-screen store.
   */
  private boolean hasRedeemed;
  private BaseCommonDialog commonDialog;
  /**
   * Set from fromPromotion when the VIP flow opens and cleared in onResume. While it is true,
   * onPause leaves the camera running.
   */
  private boolean isDialogShowing;
  private OperationBannerManager operationBanner;
  private VideoCallView bottomBarView;
  private String roomId;
  /**
   * Created on each onMatchFound by showScreenshotHint. It feeds keyboard heights into
   * onKeyboardHeight and is released in onDestroy.
   */
  private KeyboardPopupWindow screenshotHelper;
  /**
   * Built once from a ViewStub by showChatOverlay. After that, showView and onDetach only toggle
   * it.
   */
  private ExitClearView chatFragment;
  /**
   * Written by the input focus listener. The keyboard handler uses it to tell a real hide from a
   * transient negative report.
   */
  private boolean isKeyboardShown;
  /**
   * When true, a later keyboard height of exactly 0 is ignored, so the input bar is not collapsed
   * a second time.
   */
  private boolean isInputBarHidden;
  private NoMoneyForCallDialog noMoneyDialog;
  /**
   * The coin requirement from the last onBalanceRequired. onActivityResult compares the reloaded
   * balance against it.
   */
  private int requiredCoins;
  private HalfScreenStoreDialog storeDialog;
  /**
   * Replaced as a whole by each onReportReasons call rather than appended to.
   */
  private final List<ReportReason> reportReasons = new ArrayList<>();
  private ReportDialog reportDialog = null;
  private Report4HangUpDialog hangUpReportDialog = null;
  /**
   * While audio plays, copies the player's current volume into the camera's music volume every 50
   * ms. The chain stops as soon as the state leaves 1 or either object is missing. The AudioPlayer
   * listener's onStart posts it again.
   */
  private final Runnable progressRunnable = new Runnable() {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      if (videoPlayState == 1 &&
          cameraView != null &&
          playerController != null) {
        cameraView.setMusicVolume(playerController.getCurrentVolume());
        handler.postDelayed(this, 50);
      }
      NBSRunnableInstrumentation.sufRunMethod(this);
    }
  };
  /**
   * Time of the latest focus gain on the text field. The focus listener ignores a focus loss that
   * arrives less than 500 ms after it.
   */
  private long lastFocusTime = 0;
  /**
   * Drops the second argument and forwards only the height.
   */
  private KeyboardHeightListener onKeyboardHeight = (height, isLand) -> onKeyboardHeightChanged(
      height);

  /**
   * Offset -1 means the controls are fully shown. Offset 0 with isSlideOpen means they are faded
   * out and the clear-screen overlay is up. For example, an offset of -0.5 gives alpha 0.5 and a
   * translation of minus half the slider width. syncUi writes the state back into the slide
   * wrapper. Its own listener passes false, because the wrapper already holds that state.
   */
  private void applySlideState(float slideOffset, boolean isSlideOpen,
                                boolean animate, float previousOffset, boolean syncUi) {
    // Returns early once finish() has been called, so a late slide or timer callback does not
    // touch the views.
    if (isFinishing()) {
      return;
    }
    float revealAmount = Math.abs(slideOffset);
    float fromTranslation =
        (revealAmount - 1) * DensityUtils.getDimensionPx(R.dimen.layout_chat_slider_width);
    // The overlay appears only when the wrapper is open and the offset is exactly 0. Any partial
    // slide keeps it hidden.
    boolean shouldShowOverlay = isSlideOpen && slideOffset == 0;
    // Animates from previousOffset only when the offset actually changed. Otherwise it sets the
    // alpha and translation directly from revealAmount.
    if (animate && previousOffset != slideOffset) {
      LayoutAnimator.getInstance().fadeAndSlideViews(previousOffset, slideOffset,
          binding.roomBaseElement.matchSuccessDetail.getClearViewArray());
      LayoutAnimator.getInstance()
          .fadeViews(previousOffset, slideOffset, binding.roomBaseElement.fadeLayout,
              binding.roomBaseElement.messageInput.getRoot());
    } else {
      binding.roomBaseElement.matchSuccessDetail
          .setClearViewsState(revealAmount, fromTranslation);
      binding.roomBaseElement.fadeLayout.setAlpha(revealAmount);
      binding.roomBaseElement.messageInput.getRoot().setAlpha(revealAmount);
    }
    // Keeps the ExitClearView in step with the overlay. It does nothing before showChatOverlay has
    // created it.
    if (chatFragment != null) {
      if (shouldShowOverlay) {
        chatFragment.showView();
      } else {
        chatFragment.onDetach();
      }
    }
    binding.roomBaseElement.slideOverlay.setVisibility(shouldShowOverlay ? View.VISIBLE : View.GONE);
    if (shouldShowOverlay) {
      LayoutAnimator.getInstance().slideInViews(0, 0, binding.roomBaseElement.slideOverlay);
    }
    if (syncUi) {
      binding.roomBaseElement.slideWrapper.setOpen(isSlideOpen);
    }
  }

  /**
   * Releases the shared IdleTimer when the activity is destroyed, so the timer stops calling back
   * into this screen.
   */
  private void resetRoomEffects() {
    IdleTimer.getInstance().release();
  }

  /**
   * Removes every purchase prompt: it cancels the one-click icon countdown, stops and drops the
   * gem dialog, and dismisses the half-screen store. It also resets autoEjectShown, so the next
   * auto-eject request can show again.
   */
  private void hideStoreAndGemDialogs() {
    binding.roomBaseElement.countdownWidget.cancelAnimation();
    binding.roomBaseElement.oneClickPurchaseLayout.setVisibility(View.GONE);
    if (gemOutDialog != null) {
      gemOutDialog.stopCountdown();
      gemOutDialog.dismissSafely();
      gemOutDialog = null;
    }
    if (storeDialog != null) {
      storeDialog.dismissSafely();
    }
    autoEjectShown = false;
  }

  /**
   * Does nothing while storeDialog is non-null, so only one half-screen store exists at a time.
   * For the auto-eject source the dialog gets type 4 and the redeem popup; every other source gets
   * type 0 without it. The keyboard is hidden first so it does not cover the sheet.
   */
  private void showHalfScreenStore(long durationMillis, int remainingStarsBalance,
                                   AppConstants.StoreChannel channel, String source) {
    if (storeDialog == null) {
      KeyboardUtils.hideKeyboard(this);
      storeDialog = new HalfScreenStoreDialog()
          .setCountdownMillis(durationMillis)
          .setSource(source)
          .setType("insufficient_balance_auto_eject".equals(source) ? 4 : 0)
          .setRedeemPopup("insufficient_balance_auto_eject".equals(source))
          .setStoreSource(remoteUser.getRvcToPcFee())
          .setPcGirlAvatar(remoteUser.getMiniAvatar())
          .setCallback(new HalfScreenStoreDialog.StoreCallback() {
            // Shows a retain popup that cannot be dismissed. The positive button marks hasRedeemed
            // and tracks the store show again. The negative button closes the store and asks the
            // server to send a retain message to the remote user. The count argument is not read.
            @Override
            public void onRetainShown(int count) {
              BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
              builder.setTitle(
                  ResourceUtils.getString(R.string.store_second_redeem_pop_title)
              );
              builder.setPositiveButton(
                  ResourceUtils.getString(R.string.store_second_redeem_pop_button_1),
                  () -> {
                    EventTracker.logEventWithParamAgain("STORE_REDEEM_POPUP_ACTION",
                        "action",
                        "yes");
                    hasRedeemed = true;
                    if (storeDialog != null) {
                      storeDialog.trackStoreShow(true);
                    }
                    return null;
                  }
              ).setNegativeButton(
                  ResourceUtils.getString(R.string.store_second_redeem_pop_button_2),
                  () -> {
                    // Dismisses the store and forgets it here, so a later request builds a new
                    // dialog instead of being ignored.
                    if (storeDialog != null) {
                      storeDialog.dismissSafely();
                      storeDialog = null;
                    }
                    EventTracker.logEventWithParamAgain("STORE_REDEEM_POPUP_ACTION",
                        "action",
                        "no");
                    if (remoteUser != null) {
                      ReCallRetainMessageRequest request = new ReCallRetainMessageRequest();
                      request.setToken(
                          CurrentUserHelper.getInstance().getCurrentUserToken()
                      );
                      request.setType(2);
                      request.setTargetUid(remoteUser.getUid());
                      // Fire-and-forget: the response callback ignores the result, so failures
                      // have no effect on the screen.
                      ApiClient2.getApiService()
                          .recallRetainMessage(request)
                          .enqueue(
                              new ApiClient2.IgnoreResponseCallback<>()
                          );
                    }
                    return null;
                  }
              ).setDismissible(false).build();
              commonDialog = new BaseCommonDialog(builder);
              commonDialog.showDialog(getSupportFragmentManager());
              EventTracker.logEventWithParamAgain("STORE_REDEEM_POPUP_SHOW",
                  "source",
                  source);
            }

            // Maps the dialog's source to the tracking source sent with the purchase. For example,
            // "click_gift" becomes "gift_sent", "coins_balance" keeps the default, and any
            // unlisted source becomes an empty string. source must be non-null, because a switch
            // on a null String throws.
            @Override
            public void onItemSelected(GetStoreItemResponse item) {
              String trackingSource = "coins_balance";
              switch (source) {
                case "insufficient_balance_auto_eject":
                  trackingSource = "insufficient_balance_auto_eject";
                  break;
                case "coins_balance":
                  break;
                case "click_gift":
                case "gift_get_coins":
                  trackingSource = "gift_sent";
                  break;
                default:
                  trackingSource = "";
                  break;
              }
              presenter.purchaseStoreItem(item, channel, trackingSource, hasRedeemed);
            }

            // Clears the reference so the next store request can create a fresh dialog. It also
            // closes a retain popup that is still showing.
            @Override
            public void onClosed() {
              if (storeDialog != null) {
                storeDialog = null;
              }
              if (commonDialog != null) {
                commonDialog.dismissSafely();
                commonDialog = null;
              }
            }

          });
      // Clamps a negative balance to 0 before display. For example, -5 shows as 0.
      storeDialog.setGemBalance(remainingStarsBalance > 0 ? remainingStarsBalance : 0);
      storeDialog.showDialog(getSupportFragmentManager());
    }
  }

  /**
   * Shared by the detail view's exit action and onReportClosed. The call is stopped only when
   * requestMediaPermissions() returns true and the presenter still exists.
   */
  private void stopHangUpReport() {
    if (requestMediaPermissions() && presenter != null) {
      LOG.debug("onReportResult hangUpReal stop  =======>");
      presenter.stop(true);
    }
  }

  /**
   * Returns false on empty text, so an IME send or Enter with nothing typed is not consumed. After
   * sending, it clears the field and drops focus, and the focus listener then hides the keyboard.
   */
  private boolean sendTypedMessage() {
    String message = binding.roomBaseElement.commonInput.etInput.getText()
        .toString();
    if (TextUtils.isEmpty(message)) {
      return false;
    }
    presenter.sendTextMessage(message);
    binding.roomBaseElement.commonInput.etInput.setText("");
    binding.roomBaseElement.commonInput.etInput.clearFocus();
    return true;
  }

  /**
   * Switches the screen to the live call. The show-then-hide pair creates the ExitClearView and
   * starts the IdleTimer on the first call, then detaches the overlay so the call begins with the
   * controls visible.
   */
  private void showConnectedControls() {
    binding.connectLayout.getRoot().setVisibility(View.GONE);
    showChatOverlay();
    hideChatOverlay();
    binding.roomBaseElement.slideWrapper.reset();
    binding.roomBaseElement.messageInput.layoutActions.setVisibility(View.VISIBLE);
    binding.stopWatchView.start();
    // Each stopwatch tick with a positive second count updates the presenter's duration and the
    // balance monitor. A tick of 0 is skipped.
    binding.stopWatchView.setUpdateListener((text, seconds) -> {
      if (presenter != null && seconds > 0) {
        presenter.setRemainingDuration(seconds);
        VideoCallBalanceMonitor.Companion.getInstance().onTick(seconds);
      }
    });
    binding.roomBaseElement.messageBanner.setVisibility(View.GONE);
    binding.connectLayout.waitingLayout.setVisibility(View.GONE);
    binding.roomBaseElement.connectTip.setVisibility(View.GONE);
    stopMusic();
    if (binding.connectLayout.playerView != null) {
      binding.connectLayout.playerView.stop();
      binding.connectLayout.playerView.setVisibility(View.GONE);
    }
    // The beauty filter button appears only when the app configuration enables it.
    binding.roomBaseElement.messageInput.btnFilter.setVisibility(
        AppInformationHelper.getInstance().getEnableFuFilter().booleanValue()
            ? View.VISIBLE
            : View.GONE);
  }

  /**
   * Resets the screen after a call ends without connecting or after it finishes. It hides the
   * in-call views, resets the stopwatch to zero and stops the ringing music.
   */
  private void showIdleControls() {
    hideChatOverlay();
    binding.roomBaseElement.slideWrapper.setVisibility(View.GONE);
    ViewUtils.setVisibleOrGone(binding.connectLayout.firstAnimation, false);
    binding.connectLayout.avatarImage.setVisibility(View.GONE);
    binding.connectLayout.infoText.setVisibility(View.GONE);
    binding.roomBaseElement.matchSuccessDetail.setVisibility(View.GONE);
    binding.roomBaseElement.messageInput.layoutActions.setVisibility(View.GONE);
    binding.roomBaseElement.messageBanner.setVisibility(View.GONE);
    binding.stopWatchView.setVisibility(View.GONE);
    binding.stopWatchView.reset();
    binding.roomBaseElement.messageInput.btnSecondary.setVisibility(View.GONE);
    stopMusic();
  }

  /**
   * Creates the dialog lazily and reuses that one instance afterwards, so its listener is attached
   * only once.
   */
  private BeautyConfigSettingDialog getBeautyDialog() {
    if (beautyDialog == null) {
      beautyDialog = new BeautyConfigSettingDialog();
      beautyDialog.setBeautyConfigListener(new BeautyConfigListener() {

        @Override
        public void onFiltersChanged(List<FilterItem> list) {
        }

        // Any clear request, whatever its type, is routed into the VIP purchase flow with the
        // "vcp_beautify" source.
        @Override
        public void clearFilter(String type) {
          onVipRequired("vcp_beautify", null, false);
        }

        @Override
        public void onFilterChanged(FilterItem filterItem) {
          onFilterSelected(filterItem);
        }

        // Hides the call controls, then saves the whole list, converting each item. The selected
        // flag is passed for both of the last two arguments. The save result and any error are
        // ignored.
        @Override
        public void onFiltersReset(List<FilterItem> list) {
          setCallControlsVisible(false);
          ArrayList<FilterItemToService> filterItemHolders = new ArrayList<>();
          for (FilterItem item : list) {
            filterItemHolders.add(
                new FilterItemToService(
                    item.getName(), item.getConfigValue(), item.getType(),
                    item.isSelected(), item.isSelected()
                )
            );
          }
          FilterManager.getInstance()
              .saveFilterConfig(list, filterItemHolders, new FetchCallback<Boolean>() {
                @Override
                public void onFetched(Boolean res) {

                }

                @Override
                public void onError(String err) {

                }
              });
        }
      });
    }
    return beautyDialog;
  }

  /**
   * The height reported includes the navigation bar, so that is subtracted first. For example, a
   * height of 900 with a 120 px bar gives a 780 px bottom margin for the input. A height of 0 is
   * ignored while isInputBarHidden is set. Any other non-positive height collapses the input and
   * makes the large video card clickable again.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void onKeyboardHeightChanged(int height) {

    if (binding.roomBaseElement.messageInput.layoutActions == null) {
      return;
    }
    int keyboardHeight = height - DensityUtils.getNavigationBarHeight();
    if (height <= 0) {
      if (height == 0 && isInputBarHidden) {
        return;
      }
      // 键盘隐藏
      ViewUtils.setMargins(binding.roomBaseElement.commonInput.inputContainer, 0, 0, 0, keyboardHeight);
      binding.roomBaseElement.linearContainer.setVisibility(View.GONE);
      binding.roomBaseElement.linearContainer.setFocusableInTouchMode(false);
      binding.roomBaseElement.linearContainer.setOnTouchListener(null);
      binding.roomBaseElement.messageInput.btnSecondary.setVisibility(View.VISIBLE);
      isInputFocusedByUser = false;
      binding.roomBaseElement.commonInput.inputContainer.setVisibility(View.GONE);
      if (isSmallVideo) {
        binding.secondCard.setClickable(true);
      } else {
        binding.firstCard.setClickable(true);
      }
    } else {
      ViewUtils.setMargins(binding.roomBaseElement.commonInput.inputContainer, 0, 0, 0, keyboardHeight);
      binding.roomBaseElement.messageInput.layoutActions.setVisibility(View.VISIBLE);
      binding.roomBaseElement.linearContainer.setVisibility(View.VISIBLE);
      binding.roomBaseElement.linearContainer.setFocusableInTouchMode(true);
      // Tapping the dim layer while the keyboard is up collapses the input and removes this
      // listener. It returns false, so the touch still reaches the views below.
      binding.roomBaseElement.linearContainer.setOnTouchListener((v, event) -> {
        // 键盘显示时点它
        if (binding.roomBaseElement.linearContainer == null) {
          return false;
        }
        binding.roomBaseElement.linearContainer.setVisibility(View.GONE);
        binding.roomBaseElement.linearContainer.setFocusableInTouchMode(false);
        binding.roomBaseElement.linearContainer.setOnTouchListener(null);
        binding.roomBaseElement.commonInput.etInput.clearFocus();
        binding.roomBaseElement.commonInput.inputContainer.setVisibility(View.GONE);
        return false;
      });
      binding.roomBaseElement.messageInput.btnSecondary.setVisibility(View.GONE);
      isInputFocusedByUser = true;
      // Both cards stop responding to taps while typing, so a stray tap cannot swap the videos.
      binding.firstCard.setClickable(false);
      binding.secondCard.setClickable(false);
    }

    // Only a negative height that arrives while the keyboard is not shown marks the bar as hidden.
    // Any other report clears the mark.
    if (!isKeyboardShown && height < 0) {
      isInputBarHidden = true;
    } else {
      isInputBarHidden = false;
    }

    // Always runs, so the message list follows the input bar in both branches.
    updateMessageListMargin(keyboardHeight);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Reports the gesture to the instrumentation agent before normal dispatch.
    NBSGestureInstrument.dispatchTouchEvent(ev);
    return super.dispatchTouchEvent(ev);
  }

  private void hideChatOverlay() {
    if (chatFragment != null) {
      chatFragment.onDetach();
    }
  }

  /**
   * Returns early once the view exists, because the ViewStub can be inflated only once. The first
   * call also attaches the slide listener and starts the IdleTimer with the state listener.
   */
  private void showChatOverlay() {
    if (chatFragment != null) {
      return;
    }
    chatFragment = new ExitClearView(
        binding.roomBaseElement.exitClearStub.inflate(),
        () -> dismissSlideOverlay()
    );
    binding.roomBaseElement.slideWrapper.attachSlideListener(slideListener);
    IdleTimer.getInstance().start(slideStateListener);
  }

  /**
   * Builds a new keyboard-height popup on each call. Showing it is deferred with post, so it
   * happens after the current message, once the root view is attached.
   */
  private void showScreenshotHint() {
    screenshotHelper = new KeyboardPopupWindow(this);
    screenshotHelper.setAdjustForNavBar(true);
    screenshotHelper.setListener(onKeyboardHeight);
    binding.getRoot().post(() -> {
      screenshotHelper.showWithAnchor(binding.getRoot());
    });
  }

  /**
   * Debounced, and it does nothing without a presenter.
   */
  private void toggleBeauty() {
    if (ClickUtils.isClickDouble()) {
      return;
    }
    if (presenter != null) {
      presenter.loadFilterPanel();
    }
  }

  /**
   * Forces the offset to -1 with syncUi set, which restores the controls, hides the overlay and
   * closes the wrapper. It then hides the IdleTimer without a further state callback.
   */
  private void dismissSlideOverlay() {
    applySlideState(-1.0f, false, true, 0.0f, true);
    IdleTimer.getInstance().hideSilently();
  }

  // 切换大小图
  private void switchSmallAndFullVideo() {
    if (ClickUtils.isClickDouble()) {
      return;
    }
    if (cameraView == null) {
      return;
    }
    if (fullSurfaceView == null) {
      return;
    }
    if (presenter == null) {
      return;
    }
    LOG.debug("onSwitchSmallAndFullVideo");
    if (isSmallVideo) {
      // 点击的是小图
      LayoutAnimator.getInstance().showLayout(binding.secondCard);
      showFullVideo();
    } else {
      // 点击的是全图
      showSmallVideo();
      LayoutAnimator.getInstance().placeLayoutLargeVisible(binding.secondCard);
    }
    isSmallVideo = !isSmallVideo;
  }

  /**
   * Skips a null gift and a missing display view.
   */
  private void showGiftAnimation(AppConfigInformation.Gift data) {
    if (binding.roomBaseElement.giftDisplay != null && data != null) {
      binding.roomBaseElement.giftDisplay.show(data, this);
    }
  }

  /**
   * Scrolls to position 0, which is the bottom because the list uses a reversed layout.
   */
  private void scrollMessagesToBottom() {
    if (binding != null) {
      binding.roomBaseElement.recyclerView.scrollToPosition(0);
    }
  }

  /**
   * Adds a coupon line only when a valid ticket is held. The line's image is the icon's resource
   * id written as a string, and its text uses discountPrice as last computed together with the
   * ticket's length in minutes.
   */
  private void showDiscountTicketHint() {
    if (discountTicket != null && discountTicket.isValid()) {
      messagesAdapter.addMessage(new MessageBean(
          String.valueOf(R.drawable.ic_small_bnf_coin_voucher),
          ResourceUtils.getFormattedString(R.string.pc_price_ticket, discountPrice,
              discountTicket.getExtras().getMinutesLen()),
          null,
          false
      ));
    }
    scrollMessagesToBottom();
  }

  /**
   * Shows the banner at most once per activity. It is skipped in UGC mode and after finish().
   */
  private void showOperationBanner() {
    if (AppInformationHelper.getInstance().isUgcMode()) {
      return;
    }
    if (operationBanner != null) {
      return;
    }
    if (isFinishing()) {
      return;
    }
    operationBanner = new OperationBannerManager();
    operationBanner.show("room", binding.roomBaseElement.bannerContainer, this);
  }

  /**
   * With true, the caller details and the action bar slide in while the stopwatch and message list
   * slide out. False reverses this. In both cases, the card that currently holds the large layout
   * (secondCard when isSmallVideo is true) is repositioned. On deluxe devices, firstCard also gets
   * a fast layout-change animation.
   */
  private void setCallControlsVisible(boolean visible) {
    if (visible) {
      LayoutAnimator.getInstance().showViewsSlideDown(binding.roomBaseElement.matchSuccessDetail);
      LayoutAnimator.getInstance().showViewsSlideUp(binding.roomBaseElement.messageInput.layoutActions);
      LayoutAnimator.getInstance()
          .slideOutViews(0, 0, 200, binding.stopWatchView);
      LayoutAnimator.getInstance()
          .slideOutViewsDefault(0, 0, binding.roomBaseElement.recyclerView);
      // 小图
      if (isSmallVideo) {
        LayoutAnimator.getInstance().placeLayoutDefault(binding.secondCard);
      } else {
        if (AppInfo.isDeluxeDevice()) {
          LayoutAnimator.getInstance()
              .animateLayoutChangeFast(binding.firstCard);
        }
        LayoutAnimator.getInstance().placeLayoutWide(binding.firstCard);
      }
    } else {
      LayoutAnimator.getInstance().hideViewsSlideUp(binding.roomBaseElement.matchSuccessDetail);
      LayoutAnimator.getInstance().hideViewsSlideDown(binding.roomBaseElement.messageInput.layoutActions);
      LayoutAnimator.getInstance()
          .slideInViewsWithDuration(150, 0, 200, binding.roomBaseElement.recyclerView);
      LayoutAnimator.getInstance()
          .slideInViewsDefault(0, 0, binding.stopWatchView);
      // 小图
      if (isSmallVideo) {
        LayoutAnimator.getInstance()
            .placeLayoutLargeVisible(binding.secondCard);
      } else {
        // 全图
        if (AppInfo.isDeluxeDevice()) {
          LayoutAnimator.getInstance()
              .animateLayoutChangeFast(binding.firstCard);
        }
        showFullVideo();
      }
    }
  }

  /**
   * Does nothing until onConversationConnected has set remoteUser. For example, with a fee of 60
   * and a valid ticket, discountPrice becomes the ticket's price for 60. Without a valid ticket it
   * keeps its earlier value, -1 by default. Both numbers go to the presenter's balance check.
   */
  private void updatePrivateFee() {
    if (remoteUser != null) {
      int fee = remoteUser.getPrivateFee();
      boolean b = remoteUser.getIsPrivateFee();
      if (discountTicket != null && discountTicket.isValid()) {
        int ticketPrice = discountTicket.getDiscountPrice(fee, b);
        discountPrice = ticketPrice;
      }
      presenter.checkBalanceAndAnswer(fee, discountPrice);
    }
  }

  /**
   * Shows the Lottie view, plays it, and hides it again when the animation ends. A listener is
   * added on every call.
   */
  private void fadeOutView(LottieAnimationView view) {
    view.setVisibility(View.VISIBLE);
    view.playAnimation();
    view.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        view.cancelAnimation();
        view.setVisibility(View.GONE);
      }
    });
  }


  /**
   * Pads both top bars and the stopwatch by the status bar height when insets are known. It then
   * wires the controls: tapping the avatar rejects the call, the first animation answers it, and
   * either card swaps the videos.
   */
  private void initView() {
    Insets insets = WindowInsetsHelper.getStatusBarInsets();
    if (insets != null) {
      binding.roomBaseElement.topLayout.setPadding(0, insets.top, 0, 0);
      binding.connectLayout.topLayout.setPadding(0, insets.top, 0, 0);
      binding.stopWatchView.setPadding(0, insets.top, 0, 0);
    }

    binding.connectLayout.avatarImage.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      presenter.rejectCall(true);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.connectLayout.firstAnimation.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      startCall();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.roomBaseElement.messageInput.btnSecondary.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      switchCamera();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.roomBaseElement.commonInput.btnSend.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      onSendMessageBtnClicked(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.roomBaseElement.commonInput.etInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      // The send button is enabled only when the trimmed text is non-empty. For example, "  "
      // leaves it disabled.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String message = binding.roomBaseElement.commonInput.etInput.getText().toString().trim();
        binding.roomBaseElement.commonInput.btnSend.setEnabled(!TextUtils.isEmpty(message));
      }
      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    binding.roomBaseElement.commonInput.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus pauses the pending auto-hide and forces the keyboard up. Losing focus
        // within 500 ms of gaining it is ignored. For example, focus at t=1000 and loss at t=1300
        // keeps the keyboard up and schedules nothing.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
          IdleTimer.getInstance().cancelPending();
          lastFocusTime = System.currentTimeMillis();
          boolean result = imm.showSoftInput(binding.roomBaseElement.commonInput.etInput, InputMethodManager.SHOW_FORCED);
          isKeyboardShown = true;
          LOG.debug("show keyboard {}", result);
        } else {
          if (System.currentTimeMillis() - lastFocusTime < 500) {
            return;
          }
          IdleTimer.getInstance().scheduleAutoHide();
          boolean result = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
          isKeyboardShown = false;
          LOG.debug("hide keyboard {}", result);
        }
      }
    });

    binding.roomBaseElement.commonInput.etInput.setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView textView, int actionId,
              KeyEvent event) {
            // Accepts either the IME send action or a hardware Enter key-down. The return value
            // tells the editor whether the event was consumed.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
              return sendTypedMessage();
            }
            return false;
          }
        });

    binding.roomBaseElement.messageInput.chatInputButton.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      startChat(v);
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.roomBaseElement.messageInput.btnInput.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      openInputBar();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.roomBaseElement.oneClickPurchaseLayout.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      purchaseOneClick();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.firstCard.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      switchSmallAndFullVideo();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.secondCard.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      switchSmallAndFullVideo();
      NBSActionInstrumentation.onClickEventExit();
    });
    binding.roomBaseElement.messageInput.btnFilter.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      toggleBeauty();
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  /**
   * Stores the requirement for the check after a purchase returns. It then loads the current user
   * asynchronously and shows the dialog with that user's balance, unless the activity is finishing
   * by then.
   */
  @Override
  public void onBalanceRequired(int coins, boolean isFromVideoAnswer) {
    requiredCoins = coins;
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(final OldUser loggedUser) {
        if (isFinishing()) {
          return;
        }
        showNoMoneyDialog(loggedUser.getMoney(), coins);
      }
    });
  }

  @Override
  public void onPrepared() {

  }

  /**
   * Users whose last membership flags are both false are sent to the SVIP store. Everyone else
   * sees the renewal guide.
   */
  @Override
  public void onVipRequired(
      String sourcePosition,
      String vipName,
      boolean fromPromotion
  ) {
    isDialogShowing = fromPromotion;
    if (!PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP")
        && !PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_SVIP")) {
      ActivityNavigator.openSVipStore(this, sourcePosition, 0);
      return;
    }
    showVcpRenewGuide(true, sourcePosition);
  }

  @Override
  public void onClosed() {

  }

  /**
   * Holds at most one gem-out dialog. hideStoreAndGemDialogs stops it and sets it back to null.
   */
  GemOutDialog gemOutDialog = null;

  /**
   * Ignored while a dialog already exists. The buy action purchases the default item through the
   * popup channel.
   */
  @Override
  public void showGemOutDialog(long durationMillis, GetStoreItemResponse item) {
    if (gemOutDialog == null) {
      gemOutDialog = new GemOutDialog()
          .configure(durationMillis, item, "pc").setOnToBuy(item1 -> {
            if (presenter != null) {
              presenter.purchaseDefaultItem(AppConstants.StoreChannel.one_click_purchase_popup,
                  "one_click_purchase_icon");
            }
            return null;
          });
      KeyboardUtils.hideKeyboard(this);
      gemOutDialog.showDialog(getSupportFragmentManager());
    }
  }

  /**
   * Acts only while the icon is hidden. Repeated calls therefore neither restart the countdown nor
   * log the show event again.
   */
  @Override
  public void showOneClickIcon(long durationMillis, GetStoreItemResponse item) {
    if (binding.roomBaseElement.oneClickPurchaseLayout.getVisibility() == View.GONE) {
      EventTracker.logEventWithParamAgain(
          "ONE_CLICK_PURCHASE_ICON_SHOW",
          "room_type",
          "pc_room"
      );
      binding.roomBaseElement.oneClickPurchaseLayout.setVisibility(View.VISIBLE);
      binding.roomBaseElement.countdownWidget.startCountdown(durationMillis);
      binding.roomBaseElement.tvGemCount.setText(String.valueOf(item.getGemcount()));
      if (item.getStorePrice() != null) {
        binding.roomBaseElement.tvStorePrice.setText(item.getStorePrice());
      }
    }
  }

  /**
   * Moves the screen from the incoming-call view to connecting. It reads remoteUser, so
   * onConversationConnected must have run first. It also resets isSmallVideo, so firstCard starts
   * large.
   */
  @Override
  public void onMatchFound(OldUser user) {
    binding.roomBaseElement.slideWrapper.setVisibility(View.VISIBLE);
    binding.connectLayout.avatarImage.setVisibility(View.GONE);
    binding.connectLayout.firstAnimation.setVisibility(View.GONE);
    binding.connectLayout.infoText.setText(R.string.pc_connecting);
    binding.connectLayout.hintText.setText("");
    ViewExtsKt.setAllVisibility(
        false,
        binding.connectLayout.statusText,
        binding.connectLayout.nameText);
    stopMusic();
    isSmallVideo = false;
    binding.connectLayout.matchView.resetAnimation();
    showScreenshotHint();
    binding.roomBaseElement.messageInput.btnSecondary.setVisibility(View.VISIBLE);
    // The location text is built from the country, region and city names of the remote user
    // wrapper.
    String locationText = remoteUser
        .getCountryCityName(user, remoteUser.getCountryName(),
            remoteUser.getRegionName(), remoteUser.getCityName());
    binding.roomBaseElement.matchSuccessDetail.setUserInfo(TrackingMappers.relationWrapperToUser(remoteUser),
        locationText);
    binding.roomBaseElement.matchSuccessDetail.setVisibility(View.VISIBLE);
    LayoutAnimator.getInstance().slideInViewsDefault(300, 0, binding.roomBaseElement.matchSuccessDetail);
    showOperationBanner();
    showDiscountTicketHint();
  }

  @Override
  public void onLocationNeverAsk() {
  }

  /**
   * Debounced for 1.5 s. It returns early when media permissions are missing or a Bluetooth
   * permission request is started. In that case onBluetoothResult runs the fee check later.
   */
  public void startCall() {
    if (ClickUtils.isClickDoubleWithin(1500) || !requestMediaPermissions()
        || requestBluetoothPermission()) {
      return;
    }
    updatePrivateFee();
  }

  /**
   * Overrides the discount price used by the next balance check.
   */
  @Override
  public void onRequiredCoinsChanged(int coins) {
    discountPrice = coins;
  }

  /**
   * Shows the shared beauty dialog for the "pc" scene, then slides the call controls in.
   */
  @Override
  public void showBeautyDialog(List<FilterGroup> filterGroups, OldUser localUser,
      List<FilterItemToService> items) {
    final BeautyConfigSettingDialog dialog = getBeautyDialog();
    dialog.setupDialog(filterGroups, "pc", localUser);
    dialog.showDialog(getSupportFragmentManager());
    setCallControlsVisible(true);
  }

  @Override
  public void onCancelled() {
    LOG.debug("onCancelled");
    showIdleControls();
    binding.connectLayout.tvStatus.setText(R.string.pc_cancelled);
    stopMusic();
  }

  /**
   * Debounced. It raises the keyboard on the text field and asks the presenter to open its gift
   * panel.
   */
  public void openInputBar() {
    if (ClickUtils.isClickDouble()) {
      return;
    }
    if (presenter == null) {
      return;
    }
    KeyboardUtils.showKeyboard(binding.roomBaseElement.commonInput.etInput);
    presenter.openGiftPanel();
  }

  @Override
  public void onRejected() {
    LOG.debug("onRejected");
    showIdleControls();
    binding.connectLayout.tvStatus.setText(R.string.pc_cancelled);
  }

  public void switchCamera() {
    if (ClickUtils.isClickDouble()) {
      return;
    }
    presenter.reverseCamera();
  }

  /**
   * Adds the caller's introduction as a message from the other side and scrolls it into view.
   */
  @Override
  public void onCallIntro(OldUser user, String callIntroduction) {
    messagesAdapter.addMessage(new MessageBean(user.getMiniAvatar(), callIntroduction, null, true));
    scrollMessagesToBottom();
  }

  @Override
  public void onCallIntroDone() {

  }

  public void purchaseOneClick() {
    if (presenter != null) {
      presenter.purchaseDefaultItem(AppConstants.StoreChannel.one_click_purchase_icon,
          "one_click_purchase_icon");
    }
  }

  /**
   * Shows the left-message banner only when asked and a conversation is given. Any other call
   * hides it.
   */
  @Override
  public void showBanner(boolean bShow, CombinedConversationWrapper targetConversation) {
    if (bShow && targetConversation != null) {
      binding.roomBaseElement.messageBanner.setVisibility(View.VISIBLE);
      binding.roomBaseElement.tvBannerText.setText(ResourceUtils
          .getFormattedString(R.string.message_has_left_by_girl,
              targetConversation.getRelationUser().getAvailableName()));
    } else {
      binding.roomBaseElement.messageBanner.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLocationAllowedMedia() {

  }

  @Override
  public void onLeaveRoom() {
    finish();
  }

  @Override
  public void onAudioNeverAsk() {
  }

  @Override
  public void onCameraGranted() {

  }

  @Override
  public void onAudioDenied() {

  }

  @Override
  public void onPermissionChanged() {
  }

  /**
   * Ignores the call when either argument is null. Otherwise it sets remoteUser, which the fee
   * check, store launches and detail views read later. Each call registers an observer on the user
   * LiveData.
   */
  @Override
  public void onConversationConnected(OldUser user, CombinedConversationWrapper conv) {
    if (user == null || conv == null) {
      return;
    }
    remoteUser = conv.getRelationUser();
    binding.connectLayout.matchView.loadAvatars(
        user.getMiniAvatar(),
        remoteUser.getMiniAvatar());
    binding.connectLayout.matchView.animateApart();
    binding.connectLayout.tvStatus.setText("");
    binding.connectLayout.infoText.setText("");
    binding.connectLayout.hintText.setText("");
    ViewExtsKt.setAllVisibility(
        false,
        binding.connectLayout.statusText,
        binding.connectLayout.nameText);
    userInfoViewModel.getUserLiveData().observe(this, loadedUser -> {
      String videoUrl = loadedUser.getFirstVideoUrl();
      // Plays the muted, looping preview video only for the expected peer, only when a URL exists,
      // and only while the call is still unanswered.
      if (peerUid == loadedUser.getUid() &&
          !TextUtils.isEmpty(videoUrl) &&
          !presenter.isAnswered()) {
        binding.connectLayout.playerView.setVisibility(View.VISIBLE);
        binding.connectLayout.playerView.setResizeMode(3);
        binding.connectLayout.playerView.setAutoPlay(true);
        binding.connectLayout.playerView.setLooping(true);
        binding.connectLayout.playerView.setMute(true);
        binding.connectLayout.playerView.seekTo(0L);
        binding.connectLayout.playerView.setSource(videoUrl);
        binding.connectLayout.playerView.start();
      }
    });
  }

  public void showSmallVideo() {
    LayoutAnimator.getInstance().showLayout(binding.firstCard);
  }

  /**
   * The extra users are not used here. The remote view goes to the private overload.
   */
  @Override
  public void onConnected(View fullView, OldUser localUser, RelationUserWrapper remoteUser) {
    LOG.debug("onConnected");
    onConnected(fullView);
  }


  /**
   * Every early return first closes the instrumentation that was opened at the top of the method.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    applyNoInsets();
    IncomingCallManager.getInstance().clearPendingCall();
    Bundle extras = getIntent().getExtras();
    // A restored activity is never rebuilt here. It finishes and restarts at the welcome screen
    // with the same extras, so binding and presenter stay null on this path.
    if (savedInstanceState != null) {
      finish();
      ActivityNavigator.startWelcome(1, extras);
      // The views are not set up on this path
      NBSAppInstrumentation.activityCreateEndIns();
      return;
    } else {
      binding = ActVideoAnswerBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      // Without extras there is nothing to answer, so the activity closes right after inflating
      // the layout.
      if (extras == null) {
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
        return;
      }
      CombinedConversationWrapper conversation = extras.getParcelable("data");
      String tokenToConnect = extras.getString("channel_key");
      roomId = extras.getString("channel_name");
      boolean isAnswered = extras.getBoolean("is_accepted");
      isFromPush = extras.getBoolean("IS_FROM_PUSH");
      String acceptMethod = extras.getString("ACCEPT_PATH");
      String enterSourceFrom = extras.getString("SOURCE");
      // Presenter
      presenter = new VideoAnswerPresenter();
      // The presenter must be initialised before its onCreate, and the source is set afterwards.
      // Later lifecycle methods assume this order has already run.
      presenter
          .init(conversation, tokenToConnect, roomId, isAnswered, acceptMethod, this,
              this);
      presenter.onCreate();
      presenter.setSource(enterSourceFrom);

      // View
      if (EventTracker.hasConversationUser(conversation)) {
        peerUid = conversation.getConversation().getUser().getUid();
      }
      initView();
      updateListener(this, true);
      // The multiplication happens before the division, so integer division does not truncate to
      // 0. For example, a 1920 px screen gives 1920 * 176 / 640 = 528 px.
      int topMargin = ScreenUtils.getScreenHeight() * 176 / 640;
      ViewUtils.setMargins(binding.connectLayout.matchView, 0, topMargin, 0, 0);
      binding.roomBaseElement.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
      messagesAdapter = new MessagesAdapter();
      binding.roomBaseElement.recyclerView.setAdapter(messagesAdapter);
      // Pauses the idle auto-hide while a finger is on the list and schedules it again on up or
      // cancel. It returns false, so scrolling still works.
      binding.roomBaseElement.recyclerView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              IdleTimer.getInstance().cancelPending();
              break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
              IdleTimer.getInstance().scheduleAutoHide();
              break;
          }
          return false;
        }
      });
      View inflatedView = ((ViewStub) findViewById(R.id.layout_in_call_bar_bg_stub)).inflate();
      bottomBarView = new VideoCallView(inflatedView);
      // Handles a second incoming call shown in the bottom bar. Tapping the bottom button or
      // timing out rejects that call. Tapping the top button opens a fresh answer screen for it
      // and finishes this one.
      bottomBarView.setListener(new VideoCallView.VideoCallListener() {
        @Override
        public void onBottomClick(CombinedConversationWrapper conv,
            String channelId, String callIntro) {
          if (presenter == null) {
            return;
          }
          presenter.rejectIncomingCall(conv);
          hideBottomBar();
        }

        @Override
        public void onTopClick(CombinedConversationWrapper conv,
            String channelId, String callIntro, String source) {
          hideBottomBar();
          ActivityNavigator.startVideoAnswer(VideoAnswerActivity.this, conv, channelId, callIntro, true, source, "bar");
          finish();
        }

        @Override
        public void onWaitingTimeout(CombinedConversationWrapper conv, String tokenToConnect,
            String callIntro) {
          if (presenter == null) {
            return;
          }
          presenter.rejectIncomingCall(conv);
          hideBottomBar();
        }
      });
      // Limits typed messages to 500 characters and shows the limit text when the user goes over.
      ViewExtsKt.limitTextLength(binding.roomBaseElement.commonInput.etInput, 500, ResourceUtils.getString(R.string.chat_page_max_500));
    }
    // Runs only after the normal branch, because both other paths have already returned.
    binding.roomBaseElement.matchSuccessDetail.setListener(
        new MatchSuccessDetailView.MatchSuccessDetailListener() {
          @Override
          public void onExit() {
            stopHangUpReport();
          }

          @Override
          public void onFriendStatus() {
          }

          @Override
          public void onReportAndBlock() {
            if (!isFinishing() && presenter != null) {
              ReportAndBlockHelper.ReportParameter parameter = new ReportAndBlockHelper.ReportParameter();
              parameter.setTargetUid(presenter.getPeerUid());
              parameter.setTargetUnionUid(presenter.getPeerUnionUid());
              parameter.setReportScene(AppConstants.ChatScene.pc);
              parameter.setTargetAppId(presenter.getPeerAppId());
              parameter.setOrigin("pc");
              parameter.setRoomId(roomId);
              ReportAndBlockHelper.INSTANCE.showReportAndBlockDialog(getSupportFragmentManager(),
                  parameter);
            }
          }
        });
    presenter.onReportEnd();
    userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    // Loads the peer user so the preview video observer registered in onConversationConnected can
    // receive it.
    userInfoViewModel.loadUser(peerUid);
    // The listener keeps videoPlayState in step with the player. Starting playback also posts the
    // volume-sync runnable.
    playerController = new AudioPlayer(this, new AudioPlayer.Listener() {
      @Override
      public void onStart() {
        videoPlayState = 1; handler.post(progressRunnable);
      }

      @Override
      public void onStop() { videoPlayState = 0; }

      @Override
      public void onPause() { videoPlayState = 2; }

      @Override
      public void onCompletion() { videoPlayState = 0; }
    });
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    // Destroys the presenter and sets it to null first, so callbacks that arrive later and check
    // for null do nothing.
    if (presenter != null) {
      presenter.onDestroy();
      presenter = null;
    }
    handler.removeCallbacksAndMessages(null);
    if (screenshotHelper != null) {
      screenshotHelper.release();
    }
    // The binding check covers the restore path in onCreate, where the layout was never inflated.
    if (binding != null && binding.connectLayout.playerView != null) {
      binding.connectLayout.playerView.stop();
      binding.connectLayout.playerView.release();
    }
    updateListener(this, false);
    stopMusic();
    if (operationBanner != null) {
      operationBanner.release();
    }
    resetRoomEffects();
    if (playerController != null) {
      playerController.release();
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    // The camera keeps running while a promotion dialog opened from the VIP flow is up.
    if (cameraView != null && !isDialogShowing) {
      cameraView.pauseCamera();
    }
    if (presenter != null) {
      presenter.onPause();
    }
    // Pauses only running playback, then marks it paused so onResume can resume it.
    if (videoPlayState == 1 && playerController != null) {
      playerController.pause();
      videoPlayState = 2;
    }
    super.onPause();
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    super.onResume();
    isDialogShowing = false;
    if (cameraView != null) {
      cameraView.switchCamera();
    }
    if (presenter != null) {
      presenter.onResume();
    }
    // Resumes only playback left in the paused state, whether by onPause or by the player itself.
    if (videoPlayState == 2 && playerController != null) {
      playerController.resume();
      videoPlayState = 1;
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Empties the bundle after the base class has filled it. onCreate still treats any non-null
    // bundle as a restore and leaves.
    outState.clear();
  }

  public void onSendMessageBtnClicked(View view) {
    // Disables the button before sending. Clearing the text then triggers the watcher, which keeps
    // it disabled until new text is typed.
    view.setEnabled(false);
    sendTypedMessage();
  }

  @Override
  protected void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    // Skips everything on the restore and missing-extras paths, where no presenter exists.
    if (presenter == null) {
      NBSAppInstrumentation.activityStartEndIns();
      return;
    }
    presenter.onStart();
    // Connects at once when audio and video permissions are held. Otherwise it requests them and
    // lets the permission flow continue.
    if (!hasAvPermissions()) {
      requestMediaPermissions();
    } else {
      onReadyToConnect();
    }
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSAppInstrumentation.activityStop(this);
    if (presenter != null) {
      presenter.onStop();
    }
    super.onStop();
  }

  @Override
  public void onStoreResult(int result) {

  }

  /**
   * Needs the local camera. The capture runs first, and the result is then dropped when channelId
   * is empty. Otherwise the image is scored and uploaded together with that score status and the
   * face count.
   */
  @Override
  public void onScreenshotRequested(int type, String channelId, long targetUid) {
    if (cameraView == null) {
      return;
    }
    cameraView.takeScreenShot(true, new ResultCallback<ScreenShotBean>() {
      @Override
      public void onResult(ScreenShotBean screenShot) {
        if (TextUtils.isEmpty(channelId)) {
          return;
        }
        File file = screenShot.getFile();
        int faceCount = screenShot.getFaceCount();
        ScreenshotUploader.checkPornScore(file, status -> ScreenshotUploader
            .uploadPcScreenshot(file, channelId, targetUid, type, faceCount, status));
      }

      @Override
      public void onError(Throwable error) {

      }
    });
  }

  /**
   * Clears secondCard and detaches the view from any previous parent, since a view can have only
   * one parent. It then inserts the view at index 0, below the card's other children.
   */
  public void showFullSurfaceView(View view) {
    if (view != null && binding != null) {
      binding.secondCard.removeAllViews();
      ViewUtils.detachFromParent(view);
      binding.secondCard.setVisibility(View.VISIBLE);
      binding.secondCard.addView(view, 0);
    }
  }

  /**
   * Set only on connection. switchSmallAndFullVideo requires it.
   */
  private View fullSurfaceView;

  /**
   * Stores the remote view, puts it in secondCard, gives firstCard the large layout, starts the
   * detail timer and then shows the live-call controls.
   */
  private void onConnected(View fullView) {
    this.fullSurfaceView = fullView;
    showFullSurfaceView(fullView);
    showFullVideo();
    binding.roomBaseElement.matchSuccessDetail.startTimer();
    showConnectedControls();
  }

  /**
   * Debounced. It opens the input container and requests focus, and the focus listener then shows
   * the keyboard.
   */
  public void startChat(View v) {
    if (ClickUtils.isClickDouble()) {
      return;
    }
    binding.roomBaseElement.commonInput.inputContainer.setVisibility(View.VISIBLE);
    binding.roomBaseElement.commonInput.etInput.setFocusable(true);
    binding.roomBaseElement.commonInput.etInput.setFocusableInTouchMode(true);
    binding.roomBaseElement.commonInput.etInput.requestFocus();
  }

  /**
   * If the beauty dialog has been asked to show, it is refreshed with the new filters and
   * selection. Otherwise only a default item coming from the pipeline is applied to the camera.
   * selectedItem must be non-null whenever filters is non-null.
   */
  @Override
  public void showBeautyFilters(List<FilterGroup> filters, FilterItem selectedItem,
      boolean fromPipeline) {
    if (filters != null) {
      final BeautyConfigSettingDialog dialog = getBeautyDialog();
      if (dialog.isShowRequested()) {
        dialog.setAllFilterConfig(filters);
        dialog.updateFilterItem(selectedItem);
      } else {
        if (selectedItem.isDefault() && fromPipeline) {
          onFilterSelected(selectedItem);
        }
      }
    }
  }

  @Override
  public void onOutsideTouchNoop() {
  }

  /**
   * Returns the screen to the idle layout when the presenter's progress finishes.
   */
  @Override
  public void onProgressFinished(String targetName) {
    LOG.debug("onProgressFinished");
    showIdleControls();
  }

  @Override
  public void onNoopCallback() {
  }

  /**
   * Does nothing before the bottom bar exists. The received event goes to both trackers with the
   * same three parameters before the new conversation is bound and shown.
   */
  @Override
  public void onConversationSelected(CombinedConversationWrapper conv, String channelId,
      String callIntro, String source) {
    if (bottomBarView == null) {
      return;
    }
    if (conv != null && conv.getRelationUser() != null) {
      RelationUserWrapper relation = conv.getRelationUser();
      AppConfigHelper.getInstance().logEventWithThreeParams(
          "VIDEO_CHAT_RECEIVED",
          "talent_uid",
          String.valueOf(relation.getUid()),
          "from",
          "bar",
          "with_dwh_app_id",
          String.valueOf(relation.getManageAppId()));
      DwhTracker.getInstance().trackEventWith3Params(
          "VIDEO_CHAT_RECEIVED",
          "talent_uid",
          String.valueOf(relation.getUid()),
          "from",
          "bar",
          "with_dwh_app_id",
          String.valueOf(relation.getManageAppId()));
    }
    bottomBarView.bindConversation(conv, channelId, callIntro, source);
    bottomBarView.showView();
  }

  /**
   * Auto-eject stores appear at most once until hideStoreAndGemDialogs resets the flag, and only a
   * positive duration sets that flag. If a store is already showing without a running countdown,
   * it receives the countdown instead of a new dialog being created. For example, a 0 ms request
   * opens a store, and a later 30000 ms request starts a 30 s countdown on it.
   */
  @Override
  public void onStoreRequested(long durationMillis, int remainStar,
                               AppConstants.StoreChannel channel,
                               String source) {
    if ("insufficient_balance_auto_eject".equals(source)) {
        if (autoEjectShown) {
            return;
        }
        if (durationMillis > 0) {
            autoEjectShown = true;
        }
        if (storeDialog != null && storeDialog.isShowRequested()
            && !storeDialog.getCountdownRunning()) {
            storeDialog.setCountdown(durationMillis);
            return;
        }
        showHalfScreenStore(durationMillis, remainStar, channel, source);
    } else {
      showHalfScreenStore(durationMillis, remainStar, channel, source);
    }
  }

  @Override
  public void onReadyToConnect() {
    // Dereferences the presenter directly, so it is reached only after onCreate has built it.
    presenter.start();
  }

  @Override
  public void onNoAnswer() {
    LOG.debug("onNoAnswer");
    showIdleControls();
    binding.connectLayout.tvStatus.setText(R.string.pc_noanswer);
    stopMusic();
  }

  /**
   * Shows the waiting text with the caller's name and clears the price hint and discount labels.
   * It then makes sure the local camera exists and gives firstCard its default layout.
   */
  @Override
  public void onWaiting(OldUser user, CombinedConversationWrapper conv) {
    if (binding.connectLayout.infoText == null) {
      return;
    }
    binding.connectLayout.infoText.setText(
        ResourceUtils.getFormattedString(R.string.pc_waiting,
            conv.getRelationUser().getAvailableName()));
    binding.connectLayout.hintText.setText("");
    ViewExtsKt.setAllVisibility(
        false,
        binding.connectLayout.statusText,
        binding.connectLayout.nameText);
    LOG.debug("onWaiting");
    // The camera is created and opened once per activity. It is inserted at index 0 with
    // MATCH_PARENT size, so it fills firstCard beneath the card's other children.
    if (cameraView == null) {
      cameraView = new BeautyCameraView(this);
      binding.firstCard.addView(cameraView, 0,
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      cameraView.openCamera("VideoAnswerActivity");
    }
    binding.connectLayout.matchView.resetAnimation();
    LayoutAnimator.getInstance().placeLayoutDefault(binding.firstCard);
  }

  @Override
  public void onMediaDenied() {
    finish();
  }

  @Override
  public void onCallStateChanged() {
    // Records state 2 for the call.
    setCallState(2);
  }

  private int callState;

  private void setCallState(int callState) {
    this.callState = callState;
  }

  @Override
  public void onGiftReceived(final AppConfigInformation.Gift gift, final boolean isFromVisitor,
      OldUser user, final CombinedConversationWrapper conv) {
    // Stops the idle timer, so the controls stay up while the gift is shown.
    IdleTimer.getInstance().stop();
    showGiftAnimation(gift);
    // Loads the gift icon at 16 dp square before adding the chat entry. A gift from the visitor
    // uses the current user's avatar and the local side; otherwise the remote user's avatar is
    // used. Nothing is added when the conversation is null.
    com.bumptech.glide.Glide.with(binding.roomBaseElement.giftDisplay)
        .load(gift.getIcon())
        .override(DensityUtils.dpToPx(16.0f), DensityUtils.dpToPx(16.0f))
        .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {

          }

          @Override
          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            MessageBean messageBean;
            if (conv == null) {
              return;
            }
            if (isFromVisitor) {
              messageBean = new MessageBean(CurrentUserHelper.getInstance().getUserAvatar(), "",
                  "", true);
              messageBean.setGiftDrawable(resource);
            } else {
              messageBean = new MessageBean(conv.getRelationUser().getAvatar(), "", "", false);
              messageBean.setGiftDrawable(resource);
            }
            messagesAdapter.addMessageAndScroll(messageBean, binding.roomBaseElement.recyclerView);
          }
        });
  }

  @Override
  public void onReportClosed() {
    stopHangUpReport();
  }

  @Override
  public void onCallDisconnectedNoop() {

  }

  @Override
  public void onReportReasons(
      List<ReportReason> reasons) {
    // Clears first, so the list always matches the latest reasons given.
    reportReasons.clear();
    reportReasons.addAll(reasons);
  }

  /**
   * Handles only request 111 with a positive result. The balance is reloaded, and if it meets
   * requiredCoins the dialog closes and the call is accepted. For example, with 60 required and a
   * balance of 45, the dialog is marked insufficient instead.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LOG.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode,
        resultCode);
    if (requestCode == 111) {
      if (resultCode == RESULT_OK) {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
          @Override
          public void onUserLoaded(final OldUser loggedUser) {
            LOG.debug("onActivityResult() {} ", loggedUser.getMoney());
            if (loggedUser.getMoney() >= requiredCoins) {
              if (noMoneyDialog != null) {
                noMoneyDialog.dismissSafely();
              }
              if (presenter != null) {
                presenter.acceptCall();
              }
            } else {
              if (noMoneyDialog != null) {
                noMoneyDialog.markInsufficient();
              }
            }
          }
        });
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * The first argument is the balance that onBalanceRequired passes in. A new dialog replaces the
   * field on each call. Cancel finishes the activity. Confirm with too little balance opens the
   * store on the push or talent-call channel and reads remoteUser, which must be set.
   */
  public void showNoMoneyDialog(int price, int requiredCoins) {
    noMoneyDialog = new NoMoneyForCallDialog();
    noMoneyDialog.setFeeAndBalance(price, requiredCoins);
    noMoneyDialog.setListener(new NoMoneyForCallDialog.ActionListener() {
      @Override
      public void onCancelClicked() {
        finish();
      }

      @Override
      public void onConfirmClicked(CombinedConversationWrapper conv, boolean isEnoughDiamond) {
        if (isEnoughDiamond) {
          if (noMoneyDialog != null) {
            noMoneyDialog.dismissAllowingStateLoss();
          }
        } else {
          new StoreLauncher.Builder()
              .setStoreChannel(
                  isFromPush ? AppConstants.StoreChannel.push_accept
                      : AppConstants.StoreChannel.talentCall)
              .setStoreTip(StoreTip.no_gem_private_call)
              .setPcGirlName(remoteUser.getAvailableName())
              .setShowType(3)
              .setIsRetain(true)
              .setPcFee(remoteUser.getPrivateFee())
              .setPcGirlAvatar(remoteUser.getMiniAvatar())
              .setTargetUid(remoteUser.getUid())
              .setBackendStoreSource("talent_call")
              .setRechargeReason("pc").build().openStore(VideoAnswerActivity.this);
        }
      }
    });
    noMoneyDialog.showDialog(getSupportFragmentManager());
  }

  @Override
  public void onBluetoothResult() {
    // Continues the fee check that startCall deferred while the Bluetooth permission was pending.
    updatePrivateFee();
  }

  public void showFullVideo() {
    LayoutAnimator.getInstance().placeLayoutLargeVisible(binding.firstCard);
  }

  /**
   * Falls back to "she", an empty avatar, uid 0 and fee 0 when no remote user is known yet, so the
   * store still opens.
   */
  @Override
  public void onAutoHangupRequested() {
    String girlName = remoteUser == null ? "she" : remoteUser.getAvailableName();
    String avatar = remoteUser == null ? "" : remoteUser.getMiniAvatar();
    long uid = remoteUser == null ? 0L : remoteUser.getUid();
    int fee = remoteUser == null ? 0 : remoteUser.getPrivateFee();
    new StoreLauncher.Builder()
        .setStoreChannel(AppConstants.StoreChannel.pc_limit_noti)
        .setStoreTip(StoreTip.no_gem_private_call)
        .setIsFg(false)
        .setPcGirlName(girlName)
        .setShowType(4)
        .setIsRetain(true)
        .setPcFee(fee)
        .setPcGirlAvatar(avatar)
        .setTargetUid(uid)
        .setDiscountType(FirstRechargeHelper.Companion.getInstance().getSource())
        .setBackendStoreSource("auto_hangup")
        .setRechargeReason("pc")
        .build()
        .openStore(this);
  }

  /**
   * Closes the presenter before finishing, then opens the login screen as a new task.
   */
  @Override
  public void onNeedLogin() {
    LOG.debug("onNeedLogin");
    presenter.close();
    finish();
    ActivityNavigator.openLoginClearTask(this);
  }

  /**
   * Stops the idle timer, so the controls stay up, then adds the remote user's message and keeps
   * the list at the bottom.
   */
  @Override
  public void onChatMessage(CombinedConversationWrapper conv, String message,
      String giftImg) {
    IdleTimer.getInstance().stop();
    messagesAdapter.addMessageAndScroll(
        new MessageBean(conv.getRelationUser().getMiniAvatar(),
            message, giftImg, false), binding.roomBaseElement.recyclerView);
    scrollMessagesToBottom();
  }

  public void showVcpRenewGuide(boolean anotherSvip, String source) {
    final VcpRenewGuideDialog dialog = new VcpRenewGuideDialog();
    dialog.setRenewSource(anotherSvip, source);
    dialog.showDialog(getSupportFragmentManager());
  }

  /**
   * With the half-screen store enabled, the request is routed through onStoreRequested with
   * duration -1 and the gift price, or 0 without a gift, as the balance shown. Otherwise the full
   * store opens for the gift.
   */
  @Override
  public void onGiftSelected(StoreTip storeTip, AppConstants.StoreChannel channel,
      AppConfigInformation.Gift gift) {
    if (RemoteConfigHelper.getInstance().isHalfScreenStorePopupEnabled()) {
      if (gift == null) {
        onStoreRequested(-1, 0, AppConstants.StoreChannel.gift_get_coins, "gift_get_coins");
      } else {
        onStoreRequested(-1, gift.getPrice(), AppConstants.StoreChannel.click_gift, "click_gift");
      }
      return;
    }
    String girlName = remoteUser == null ? "she" : remoteUser.getAvailableName();
    new StoreLauncher.Builder()
        .setStoreChannel(channel)
        .setStoreTip(storeTip)
        .setPcGirlName(girlName)
        .setGift(gift)
        .setBackendStoreSource("gift_sent")
        .setRechargeReason("gift")
        .build()
        .openStore(this);
  }

  /**
   * Prevents repeated auto-eject stores. It is set only by a positive countdown request and
   * cleared by hideStoreAndGemDialogs.
   */
  private boolean autoEjectShown = false;

  /**
   * Forwards user drags without syncUi, since the wrapper already reflects the drag.
   */
  SlideWrapperView.SlideListener slideListener = new SlideWrapperView.SlideListener() {
    @Override
    public void onSlide(float slideOffset, boolean isSlideOpen,
        boolean animate, float previousOffset) {
      applySlideState(slideOffset, isSlideOpen,
          animate, previousOffset, false);
    }
  };

  /**
   * True moves to offset 0 with the overlay shown and the controls faded out. False restores the
   * controls and arms the next auto-hide.
   */
  IdleTimer.StateListener slideStateListener = isVisible -> {
    if (isVisible) {
      applySlideState(0, true, true, -1, true);
    } else {
      applySlideState(-1, false, true, 0, true);
      IdleTimer.getInstance().scheduleAutoHide();
    }
  };

  /**
   * A keyboard height of 780 px puts the list 780 px plus 64 dp above the bottom. Any height of 0
   * or less uses a fixed 74 dp. The list then scrolls to the newest message.
   */
  public void updateMessageListMargin(int keyboardHeight) {
    int keyboardVisibility = keyboardHeight > 0 ? 1 : 0;
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.roomBaseElement.recyclerView.getLayoutParams();
    params.bottomMargin = keyboardVisibility != 0 ?
        keyboardHeight + DensityUtils.dpToPx(64.0f) :
        DensityUtils.dpToPx(74.0f);
    binding.roomBaseElement.recyclerView.setLayoutParams(params);
    scrollMessagesToBottom();
  }

  /**
   * Same as hideBottomBar: it does nothing before the bar exists.
   */
  @Override
  public void dismissBottomBar() {
    if (bottomBarView == null) {
      return;
    }
    bottomBarView.onDetach();
  }

  @Override
  public void finish() {
    // Runs on every finish path, including the early exits in onCreate, so the in-call flag is
    // cleared each time.
    super.finish();
    IncomingCallManager.getInstance()
        .setCurrentInPc(false, "VideoAnswer");
  }

  @Override
  public void onCameraStop() {
    // Arms the auto-hide and stops the camera only when it was ever created.
    if (cameraView != null) {
      IdleTimer.getInstance().scheduleAutoHide();
      cameraView.stopCamera();
    }
  }

  public void hideBottomBar() {
    if (bottomBarView == null) {
      return;
    }
    bottomBarView.onDetach();
  }

  @Override
  public void onDismissDialogs() {
    hideStoreAndGemDialogs();
  }

  @Override
  public void onFilterListChanged(List<FilterItem> filters) {
    if (cameraView != null) {
      cameraView.selectBeautyFilters(filters);
    }
  }

  @Override
  public void onFilterSelected(final FilterItem filterItem) {
    // Type 5 items are handled as background audio. A selected item stops playback and mixing. An
    // unselected one is cached under the MD5 of its URL in the app cache directory and played on a
    // loop with mixing, after a download if needed. Failed downloads are ignored.
    if (cameraView != null) {
      cameraView.selectFilter(filterItem);
    }
    if (filterItem.getType() == 5) {
      if (filterItem.isSelected()) {
        playerController.stop();
        presenter.stopAudioMixing();
      } else {
        String name = Md5Util.md5(filterItem.getUrl());
        final File file = new File(FileUtils.getCacheDir(CCApplication.getInstance()), name);
        if (file.exists()) {
          playerController.play(file.getAbsolutePath(), true);
          presenter.startAudioMixing(filterItem.getUrl());
        } else {
          VoiceMessagePlayer.downloadFile(filterItem.getUrl(), file, new VoiceMessagePlayer.DownloadCallback() {
            @Override
            public void onSuccess() {
              if (file.exists()) {
                playerController.play(file.getAbsolutePath(), true);
                presenter.startAudioMixing(filterItem.getUrl());
              }
            }

            @Override
            public void onFailure() {
            }
          });
        }
      }
    }
  }

  @Override
  public void showConnectedInfo(OldUser user) {
    // Shows nothing until the remote user has both an avatar and a name.
    if (TextUtils.isEmpty(remoteUser.getAvatar()) ||
        TextUtils.isEmpty(remoteUser.getAvailableName())) {
      return;
    }
    binding.connectLayout.matchView.loadAvatars(user.getMiniAvatar(), remoteUser.getAvatar());
    binding.connectLayout.matchView.animateTogether();
    // For these users, the regular fee is shown. With a valid ticket, the discounted fee for the
    // same fee and flag also appears in the name label.
    if (remoteUser.isPcGirl()) {
      ResourceUtils.setFormattedText(R.string.pc_price_regular,
          binding.connectLayout.hintText, remoteUser.getPrivateFee());
      if (discountTicket != null && discountTicket.isValid()) {
        ViewExtsKt.setAllVisibility(
            true,
            binding.connectLayout.statusText,
            binding.connectLayout.nameText);
        ResourceUtils.setFormattedText(R.string.pc_price_regular,
            binding.connectLayout.nameText,
            discountTicket.getDiscountPrice(remoteUser.getPrivateFee(), remoteUser.getIsPrivateFee()));

      }
    }
    String line = ResourceUtils
        .getFormattedString(R.string.pc_connected_call,
            remoteUser.getAvailableName());
    binding.connectLayout.infoText.setText(line);
    binding.connectLayout.avatarImage.setVisibility(View.VISIBLE);
    binding.connectLayout.firstAnimation.setVisibility(View.VISIBLE);
    binding.connectLayout.secondAnimation.setVisibility(View.VISIBLE);
    // Both animations are made visible first. fadeOutView then plays each once and hides it at the
    // end, while the ringing music starts.
    fadeOutView(binding.connectLayout.secondAnimation);
    fadeOutView(binding.connectLayout.firstAnimation);
    startMusic();
  }
}
