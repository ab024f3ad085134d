/*
 * Binds StageOneView to its layout. Each display view goes into a target field, and the start, me,
 * chat and notification views get debounced listeners that call onMatchClick, onMeClick,
 * onChatClick and onNotificationClick. The constructor needs every listed id to be present in
 * source. unbind clears the fields, then detaches the four listeners, and may run only once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.productchoose.TouchFeedbackView;

public class StageOneView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as its already-cleared marker.
   */
  private StageOneView target;

  /**
   * Clicked views are held here so that unbind can remove their listeners; startButton is the same
   * view as the target's mStartBtn.
   */
  private View startButton;

  private View meView;

  private View chatView;

  private View notificationView;

  public StageOneView_ViewBinding(final StageOneView target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is missing from source or the view has
    // another type, naming the field in the error. A layout without one of these ids therefore
    // fails during binding, not at first use.
    target.mOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_stub_stage_one_online_count, "field 'mOnlineCount'", TextView.class);
    target.mMaleTouchView = Utils.findRequiredViewAsType(source, R.id.tfv_stub_gender_male, "field 'mMaleTouchView'", TouchFeedbackView.class);
    target.mBothTouchView = Utils.findRequiredViewAsType(source, R.id.tfv_stub_gender_both, "field 'mBothTouchView'", TouchFeedbackView.class);
    target.mGirlTouchView = Utils.findRequiredViewAsType(source, R.id.tfv_stub_gender_girl, "field 'mGirlTouchView'", TouchFeedbackView.class);
    target.mMaleCardView = Utils.findRequiredViewAsType(source, R.id.card_stub_gender_male, "field 'mMaleCardView'", CardView.class);
    target.mBothCardView = Utils.findRequiredViewAsType(source, R.id.card_stub_gender_both, "field 'mBothCardView'", CardView.class);
    target.mGirlCardView = Utils.findRequiredViewAsType(source, R.id.card_stub_gender_girl, "field 'mGirlCardView'", CardView.class);
    View view;
    // One lookup serves both the mStartBtn field and the onMatchClick listener, so the description
    // names both.
    target.mStartBtn = view = Utils.findRequiredView(source, R.id.tv_stub_stage_start_match, "field 'mStartBtn' and method 'onMatchClick'");
    startButton = view;
    // The anonymous listener captures the final target, so taps reach onMatchClick until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMatchClick();
      }
    });
    // The three loading views and the duration and time containers are bound as plain View, so
    // only View methods are available on them without a cast.
    target.mGirlLoading = Utils.findRequiredView(source, R.id.lottie_stub_stage_one_girl, "field 'mGirlLoading'");
    target.mBothLoading = Utils.findRequiredView(source, R.id.lottie_stub_stage_one_both, "field 'mBothLoading'");
    target.mGuysLoading = Utils.findRequiredView(source, R.id.lottie_stub_stage_one_guys, "field 'mGuysLoading'");
    target.mDurationView = Utils.findRequiredView(source, R.id.ll_stub_discover_stage_one_duration, "field 'mDurationView'");
    target.mTimeView = Utils.findRequiredView(source, R.id.ll_stub_discover_stage_one_time, "field 'mTimeView'");
    target.mDurationDes = Utils.findRequiredViewAsType(source, R.id.tv_stub_discover_stage_one_duration_des, "field 'mDurationDes'", TextView.class);
    target.mTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_stub_discover_stage_one_time_des, "field 'mTimeDes'", TextView.class);
    target.mGuyText = Utils.findRequiredViewAsType(source, R.id.tv_stub_stage_one_guy_text, "field 'mGuyText'", TextView.class);
    target.mBothText = Utils.findRequiredViewAsType(source, R.id.tv_stub_stage_one_both_text, "field 'mBothText'", TextView.class);
    target.mGirlText = Utils.findRequiredViewAsType(source, R.id.tv_stub_stage_one_girl_text, "field 'mGirlText'", TextView.class);
    // The bell keeps its LottieAnimationView type, so the target can call Lottie methods on it.
    target.ivBellLottie = Utils.findRequiredViewAsType(source, R.id.iv_stub_stage_one_notification, "field 'ivBellLottie'", LottieAnimationView.class);
    // Chat and notification unread counts each bind two container-and-text pairs, one plain and
    // one whose ids mention more than ten.
    target.mChatUnreadContent = Utils.findRequiredView(source, R.id.rl_chat_msg_count_content, "field 'mChatUnreadContent'");
    target.mChatUnread = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_count, "field 'mChatUnread'", TextView.class);
    target.mChatTenUnread = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_more_ten_count, "field 'mChatTenUnread'", TextView.class);
    target.mChatTenContent = Utils.findRequiredView(source, R.id.rl_chat_more_ten_content, "field 'mChatTenContent'");
    target.mNotificationUnreadContent = Utils.findRequiredView(source, R.id.rl_notification_count_content, "field 'mNotificationUnreadContent'");
    target.mNotificationUnread = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'mNotificationUnread'", TextView.class);
    target.mNotificationTenUnread = Utils.findRequiredViewAsType(source, R.id.tv_notification_more_ten_count, "field 'mNotificationTenUnread'", TextView.class);
    target.mNotificationTenContent = Utils.findRequiredView(source, R.id.rl_notification_more_ten_content, "field 'mNotificationTenContent'");
    target.mOptionTip = Utils.findRequiredView(source, R.id.tv_stub_stage_one_option_tip, "field 'mOptionTip'");
    // The me, chat and notification views are bound only for clicks and are not stored on the
    // target.
    meView = Utils.findRequiredView(source, R.id.iv_stub_stage_one_me, "method 'onMeClick'");
    meView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMeClick();
      }
    });
    chatView = Utils.findRequiredView(source, R.id.iv_stub_stage_one_chat, "method 'onChatClick'");
    chatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChatClick();
      }
    });
    notificationView = Utils.findRequiredView(source, R.id.fl_stub_stage_one_notification, "method 'onNotificationClick'");
    notificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationClick();
      }
    });
  }

  /**
   * Reads target into a local first, so the fields can still be cleared after the member is
   * nulled.
   */
  @Override
  public void unbind() {
    StageOneView target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the target's references to the layout, so a target that
    // outlives the layout does not keep the views alive.
    target.mOnlineCount = null;
    target.mMaleTouchView = null;
    target.mBothTouchView = null;
    target.mGirlTouchView = null;
    target.mMaleCardView = null;
    target.mBothCardView = null;
    target.mGirlCardView = null;
    target.mStartBtn = null;
    target.mGirlLoading = null;
    target.mBothLoading = null;
    target.mGuysLoading = null;
    target.mDurationView = null;
    target.mTimeView = null;
    target.mDurationDes = null;
    target.mTimeDes = null;
    target.mGuyText = null;
    target.mBothText = null;
    target.mGirlText = null;
    target.ivBellLottie = null;
    target.mChatUnreadContent = null;
    target.mChatUnread = null;
    target.mChatTenUnread = null;
    target.mChatTenContent = null;
    target.mNotificationUnreadContent = null;
    target.mNotificationUnread = null;
    target.mNotificationTenUnread = null;
    target.mNotificationTenContent = null;
    target.mOptionTip = null;

    // Listeners are removed before the view references are dropped; otherwise the layout would
    // keep calling the target's handlers.
    startButton.setOnClickListener(null);
    startButton = null;
    meView.setOnClickListener(null);
    meView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
