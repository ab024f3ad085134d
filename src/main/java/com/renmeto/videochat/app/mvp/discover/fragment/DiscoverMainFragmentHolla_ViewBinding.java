/*
 * Connects a DiscoverMainFragmentHolla to its inflated layout. The constructor looks up each view
 * by resource id in the given root view and casts it where the fragment's field has a specific
 * widget type. It then stores the view in the fragment and attaches listeners that forward clicks,
 * touches, editor actions, focus changes and text edits to the fragment's handler methods. Every
 * view that gets a listener is also kept in a private field here, so that unbind can later detach
 * exactly those listeners. The constructor runs once on a freshly inflated view tree, and unbind
 * may run at most once afterwards; the fragment's fields hold views only between the two calls.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.view.PunishWarnView;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.ticker.NumberTickerView;
import com.renmeto.videochat.app.widget.voicematch.CircleBarVisualizer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets the owner release all of these bindings with one unbind call; each
 * instance is tied to one target and one view tree.
 */
public class DiscoverMainFragmentHolla_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind uses the
   * cleared value to detect a second call.
   */
  private DiscoverMainFragmentHolla target;

  /**
   * Each view that receives a listener is held in a field like this one so unbind can clear its
   * listener. Some of these views have no matching field in the fragment, so this class is the
   * only place that can still reach them.
   */
  private View viewMiniVideo;

  private View viewFullLayoutHit;

  private View viewNavigationOption;

  private View viewInputMessage;

  /**
   * Kept because removeTextChangedListener has to be given the same watcher instance that was
   * added. A newly built watcher would not match this one, and it would stay attached.
   */
  private TextWatcher viewInputMessageTextWatcher;

  private View viewSendMessage;

  private View viewMatchExit;

  private View viewVipTips;

  private View viewMainPrime;

  private View viewAdSideIcon;

  private View viewRecentHistory;

  private View viewFemalePromotion;

  private View viewGoddessWall;

  private View viewNearbyEntrance;

  private View viewDailyTask;

  private View viewQuickMessage;

  private View viewPreference;

  private View viewGems;

  private View viewPrimeNoAd;

  private View viewLimitTime;

  private View viewStageUserTouch;

  private View viewStageOneGender;

  private View viewStageOneStore;

  private View viewExitMatch;

  private View viewNavigationOptionTool;

  private View viewStageOneMe;

  private View viewStageOneChat;

  private View viewStageOneNotification;

  private View viewVip;

  private View viewGenderTipsClose;

  /**
   * The lint suppression covers the touch listener attached further down, which handles touches
   * without calling performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public DiscoverMainFragmentHolla_ViewBinding(final DiscoverMainFragmentHolla target,
      View source) {
    // Stored first so unbind can later find the fragment whose fields it must clear.
    this.target = target;

    // Reused for every view that has a listener. Each lookup overwrites the previous one, but only
    // after that one has been saved in its own field.
    View view;
    // findRequiredView throws IllegalStateException if the id is not found under source, using
    // this description string in the message. A layout missing any of these ids therefore fails
    // here, at bind time, rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.discover_mini_video, "field 'minLayout' and method 'onSmallVideoClicked'");
    // castView throws if the found view is not a FrameLayout, so the fragment's field always
    // receives the type it declares.
    target.minLayout = Utils.castView(view, R.id.discover_mini_video, "field 'minLayout'", FrameLayout.class);
    viewMiniVideo = view;
    // A DebouncingOnClickListener ignores a click that arrives before an earlier debounced click
    // has been re-enabled on the main thread. Two taps within one frame therefore call
    // onSmallVideoClicked once, and this holds across all the debounced views in this class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed to the handler is the same view just stored as minLayout.
        target.onSmallVideoClicked(p0);
      }
    });
    // Views without a listener are found and type-checked in a single call and are not kept in
    // this class, since unbind only has to null the fragment's field.
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.discover_full_video, "field 'fullLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.full_layout_hit, "field 'fullLayoutHit' and method 'onStartMatchBtnClicked'");
    // Stored as a plain View, so no type check applies and any widget with this id is accepted.
    target.fullLayoutHit = view;
    viewFullLayoutHit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The hit view itself is handed to the handler.
        target.onStartMatchBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_navigation_option, "field 'mNavigationOption' and method 'onMatchOptionGems'");
    // The navigation option is type-checked as a LinearLayout, and its click goes to
    // onMatchOptionGems.
    target.mNavigationOption = Utils.castView(view, R.id.discover_navigation_option, "field 'mNavigationOption'", LinearLayout.class);
    viewNavigationOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, so the clicked view is discarded.
        target.onMatchOptionGems();
      }
    });
    // The ticker is type-checked, so a layout using any other widget for this id throws when
    // binding.
    target.mNavigationOptionMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_discover_navigation_option_money, "field 'mNavigationOptionMoneyText'", NumberTickerView.class);
    // Each reaction animation view must be a LottieAnimationView; a mismatch throws from
    // findRequiredViewAsType.
    target.mReactionJoyAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_joy, "field 'mReactionJoyAnimView'", LottieAnimationView.class);
    target.mReactionClamAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_clam, "field 'mReactionClamAnimView'", LottieAnimationView.class);
    target.mReactionHeartAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_heart, "field 'mReactionHeartAnimView'", LottieAnimationView.class);
    target.mReactionFistSendAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_fist_send, "field 'mReactionFistSendAnimView'", LottieAnimationView.class);
    target.mReactionFistReceiveAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_fist_receive, "field 'mReactionFistReceiveAnimView'", LottieAnimationView.class);
    // These tag containers are kept as plain View, so the layout only has to contain the ids, not
    // any particular widget type.
    target.mMatchTagTipContent = Utils.findRequiredView(source, R.id.ll_match_tag_tip_content, "field 'mMatchTagTipContent'");
    target.mMatchUserTagContent = Utils.findRequiredView(source, R.id.ll_discover_match_tag_content, "field 'mMatchUserTagContent'");
    target.mMatchUserEventTagContent = Utils.findRequiredView(source, R.id.ll_discover_match_tag_event, "field 'mMatchUserEventTagContent'");
    target.mMatchUserTopicTagContent = Utils.findRequiredView(source, R.id.ll_discover_match_tag_topic, "field 'mMatchUserTopicTagContent'");
    target.mMatchUserEventTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_tag_event_icon, "field 'mMatchUserEventTagIcon'", ImageView.class);
    target.mMatchUserEventTagName = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_tag_event_name, "field 'mMatchUserEventTagName'", TextView.class);
    target.mMatchUserTopicTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_tag_topic_icon, "field 'mMatchUserTopicTagIcon'", ImageView.class);
    target.mMatchUserTopicTagName = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_tag_topic_name, "field 'mMatchUserTopicTagName'", TextView.class);
    target.mTaskCompleteBar = Utils.findRequiredView(source, R.id.ll_discover_daily_task_complete_bar, "field 'mTaskCompleteBar'");
    target.mTaskCompleteText = Utils.findRequiredViewAsType(source, R.id.tv_discover_daily_task_complete_bar, "field 'mTaskCompleteText'", TextView.class);
    // Both layouts are checked as LinearLayout.
    target.mTouchableView = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_touchable_view, "field 'mTouchableView'", LinearLayout.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_input_message, "field 'mInputLayout'", LinearLayout.class);
    // This one view gets four listeners. The description string names all four handlers, so an
    // error for a missing id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.edittext_discover_input_message, "field 'mEditChatMessage', method 'onInputLayoutClick', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    // The view is checked as an EditText, which is a TextView subclass, so the TextView casts used
    // below for the editor-action and text-watcher calls hold.
    target.mEditChatMessage = Utils.castView(view, R.id.edittext_discover_input_message, "field 'mEditChatMessage'", EditText.class);
    viewInputMessage = view;
    // A tap on the field runs onInputLayoutClick, debounced like the buttons. Gaining or losing
    // focus is reported separately by the focus listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputLayoutClick();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The editor-action listener covers IME actions such as the keyboard's send or done key, and
      // the key event argument may be null.
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean is returned unchanged. Returning true marks the action as
        // consumed, so the TextView skips its default handling for it.
        return target.onEditImeOptionsClick(p0, p1, p2);
      }
    });
    // The focus listener is not debounced, so every focus gain and every loss reaches the
    // fragment.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam casts the listener's View argument to EditText for the handler's first
        // parameter, and throws, naming both methods, if the view has another type. The focus flag
        // is passed through unchanged.
        target.onInputFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), p1);
      }
    });
    // Only onTextChanged forwards to the fragment; the before and after hooks do nothing. Android
    // runs watchers for every change, including text set from code, so onInputMessageChanged also
    // fires when the fragment changes or clears the field itself.
    viewInputMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputMessageChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewInputMessageTextWatcher);
    // The send button must be an ImageButton.
    view = Utils.findRequiredView(source, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage'", ImageButton.class);
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Because of the debounce, a double tap on send within one frame produces one
        // onSendMessageBtnClicked call, not two.
        target.onSendMessageBtnClicked(p0);
      }
    });
    // The red dot and the filter label have no listeners; only the fragment keeps them.
    target.mFilterRedDotView = Utils.findRequiredView(source, R.id.iv_option_red_dot, "field 'mFilterRedDotView'");
    target.mMatchFilterText = Utils.findRequiredViewAsType(source, R.id.tv_discover_navigation_option, "field 'mMatchFilterText'", TextView.class);
    // The exit control is stored as a plain View in the fragment and also here, so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_discover_match_exit, "field 'mMatchExitView' and method 'onMatchExitClick'");
    target.mMatchExitView = view;
    viewMatchExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Exiting takes no view argument.
        target.onMatchExitClick();
      }
    });
    target.noNetworkTipView = Utils.findRequiredView(source, R.id.view_no_network_tip_background, "field 'noNetworkTipView'");
    // The tip text is type-checked as CustomTextView, and its click handler receives that same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_discover_match_vip_tips, "field 'mPrimeTipText' and method 'onVipTipClick'");
    target.mPrimeTipText = Utils.castView(view, R.id.tv_discover_match_vip_tips, "field 'mPrimeTipText'", CustomTextView.class);
    viewVipTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipTipClick(p0);
      }
    });
    // The container around the tip text is bound separately as a plain View.
    target.mPrimeTipView = Utils.findRequiredView(source, R.id.fl_discover_match_vip_tips, "field 'mPrimeTipView'");
    target.mStartMiddleToast = Utils.findRequiredView(source, R.id.discover_start_middle_toast, "field 'mStartMiddleToast'");
    target.mStartMiddleToastText = Utils.findRequiredView(source, R.id.discover_start_middle_toast_text, "field 'mStartMiddleToastText'");
    // The warning view must be a PunishWarnView or binding throws.
    target.mPunishWarnView = Utils.findRequiredViewAsType(source, R.id.v_punish_warn, "field 'mPunishWarnView'", PunishWarnView.class);
    // The prime button is stored untyped and forwards clicks to onPrimeBtnClick without the view.
    view = Utils.findRequiredView(source, R.id.rl_discover_main_prime, "field 'mPrimeBtn' and method 'onPrimeBtnClick'");
    target.mPrimeBtn = view;
    viewMainPrime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimeBtnClick();
      }
    });
    // The ad side icon passes itself to onAdPlayClick.
    view = Utils.findRequiredView(source, R.id.v_ad_side_icon, "field 'mAdSideBtn' and method 'onAdPlayClick'");
    target.mAdSideBtn = view;
    viewAdSideIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdPlayClick(p0);
      }
    });
    // The recent-history entry and its red dot are bound separately, and only the entry takes
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_discover_recent_history, "field 'mRecentBtn' and method 'onRecentHistoryClick'");
    target.mRecentBtn = view;
    viewRecentHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentHistoryClick();
      }
    });
    target.mRecentRedDot = Utils.findRequiredView(source, R.id.view_recent_history_red_hot, "field 'mRecentRedDot'");
    // The promotion image is type-checked as ImageView before its click handler is attached.
    view = Utils.findRequiredView(source, R.id.iv_female_promotion_des, "field 'mFemalePromotionDes' and method 'onFemalePromotionClick'");
    target.mFemalePromotionDes = Utils.castView(view, R.id.iv_female_promotion_des, "field 'mFemalePromotionDes'", ImageView.class);
    viewFemalePromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemalePromotionClick();
      }
    });
    // The goddess wall entry takes clicks, while its text image just below is only bound for
    // display.
    view = Utils.findRequiredView(source, R.id.v_goddess_wall_entrance, "field 'mGoddessWallEnt' and method 'onGoddessWallClick'");
    target.mGoddessWallEnt = view;
    viewGoddessWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoddessWallClick();
      }
    });
    target.mGoddessWallImg = Utils.findRequiredViewAsType(source, R.id.iv_goddess_wall_entrance_text, "field 'mGoddessWallImg'", ImageView.class);
    // The nearby entrance is checked as an ImageView and calls onNearbyEntrance without the view.
    view = Utils.findRequiredView(source, R.id.iv_nearby_entrance, "field 'mNearbyEntrance' and method 'onNearbyEntrance'");
    target.mNearbyEntrance = Utils.castView(view, R.id.iv_nearby_entrance, "field 'mNearbyEntrance'", ImageView.class);
    viewNearbyEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearbyEntrance();
      }
    });
    // The daily task entry takes clicks; its red dot on the next binding does not.
    view = Utils.findRequiredView(source, R.id.rl_discover_daily_task, "field 'mDailyTaskView' and method 'onDailyTaskClick'");
    target.mDailyTaskView = view;
    viewDailyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDailyTaskClick();
      }
    });
    target.mDailyTaskRedDot = Utils.findRequiredView(source, R.id.view_daily_task_red_hot, "field 'mDailyTaskRedDot'");
    // The quick-message icon passes itself to onEditQuickMsgClick.
    view = Utils.findRequiredView(source, R.id.iv_quick_message_icon, "field 'mQuickMsgBtn' and method 'onEditQuickMsgClick'");
    target.mQuickMsgBtn = view;
    viewQuickMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditQuickMsgClick(p0);
      }
    });
    // The views from here through the voice tip have no listeners. Each is looked up once and kept
    // only in the fragment, with the avatar and the visualizer checked against their custom
    // classes.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.civ_voice_call_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_age, "field 'mAge'", TextView.class);
    target.mLgbtq = Utils.findRequiredViewAsType(source, R.id.iv_voice_call_lgbtq, "field 'mLgbtq'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_voice_call_country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountryDes = Utils.findRequiredViewAsType(source, R.id.tv_voice_call_country, "field 'mCountryDes'", TextView.class);
    target.mVoiceBar = Utils.findRequiredViewAsType(source, R.id.cbv_visualizer_voice, "field 'mVoiceBar'", CircleBarVisualizer.class);
    target.mVoiceTip = Utils.findRequiredView(source, R.id.rl_voice_call_match_tip, "field 'mVoiceTip'");
    target.mHollaTeamIcon = Utils.findRequiredView(source, R.id.rl_holla_team_icon, "field 'mHollaTeamIcon'");
    // The icon table must be a RelativeLayout.
    target.mTopIconsTable = Utils.findRequiredViewAsType(source, R.id.rl_icon_table, "field 'mTopIconsTable'", RelativeLayout.class);
    // The preference entry forwards clicks to onFemaleMatchFilterClick, a handler separate from
    // onMatchFilterClick further down.
    view = Utils.findRequiredView(source, R.id.rl_discover_preference, "field 'mFemalePreference' and method 'onFemaleMatchFilterClick'");
    target.mFemalePreference = view;
    viewPreference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleMatchFilterClick();
      }
    });
    // The gems entry forwards clicks to onRebuyClick, and the view bound next is its red marker.
    view = Utils.findRequiredView(source, R.id.rl_discover_gems, "field 'mDiscoverRebuy' and method 'onRebuyClick'");
    target.mDiscoverRebuy = view;
    viewGems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRebuyClick();
      }
    });
    target.mRebuyRed = Utils.findRequiredView(source, R.id.view_gems, "field 'mRebuyRed'");
    // The no-ad entry takes clicks without passing the view.
    view = Utils.findRequiredView(source, R.id.rl_discover_prime_no_ad, "field 'mPrimeNoAdView' and method 'onPrimeNoAdEntrance'");
    target.mPrimeNoAdView = view;
    viewPrimeNoAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimeNoAdEntrance();
      }
    });
    // The limit-time icon passes itself to onLimitClick, and its count text is bound next without
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_limit_time_icon, "field 'mLimitTimeBtn' and method 'onLimitClick'");
    target.mLimitTimeBtn = view;
    viewLimitTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimitClick(p0);
      }
    });
    target.mLimitTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_time_count, "field 'mLimitTimeCount'", TextView.class);
    target.mFilterIconView = Utils.findRequiredViewAsType(source, R.id.iv_discover_filter_icon, "field 'mFilterIconView'", ImageView.class);
    target.mNavigationWrapper = Utils.findRequiredView(source, R.id.ll_navigation_option_wrapper, "field 'mNavigationWrapper'");
    // The match-process user views are bound for display only; the avatar, name and gender are
    // type-checked.
    target.mMatchProcessUserView = Utils.findRequiredView(source, R.id.ll_stub_match_process_user, "field 'mMatchProcessUserView'");
    target.mStageSixUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_stub_match_process_avatar, "field 'mStageSixUserAvatar'", CircleImageView.class);
    target.mStageSixUserName = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_process_name_age, "field 'mStageSixUserName'", TextView.class);
    target.mStageSixUserGender = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_process_gender, "field 'mStageSixUserGender'", ImageView.class);
    // Unlike the other views, this one gets a touch listener. It is not debounced and runs for
    // every MotionEvent of a gesture, down, move and up alike.
    view = Utils.findRequiredView(source, R.id.ll_discover_stage_user_touch, "field 'mStageSixTouchView' and method 'onTouchView'");
    target.mStageSixTouchView = view;
    viewStageUserTouch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Only the view reaches the handler, not the MotionEvent. Returning true consumes the
        // event, so the view's own onTouchEvent does not run for it; returning false lets the view
        // handle it.
        return target.onTouchView(p0);
      }
    });
    // These stage views are bound for display only, and just the description text is type-checked.
    target.mStageSixBackgroundView = Utils.findRequiredView(source, R.id.view_discover_stage_six_background, "field 'mStageSixBackgroundView'");
    target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_enter_background_des, "field 'mEnterBackgroundDes'", TextView.class);
    target.mStageSixUserBlur = Utils.findRequiredView(source, R.id.rl_full_video_stage_six_user_blur, "field 'mStageSixUserBlur'");
    // The gender icon, label, cost text and both dots are bound without listeners.
    target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_stage_one_gender, "field 'mGenderIcon'", ImageView.class);
    target.mGenderText = Utils.findRequiredViewAsType(source, R.id.tv_stage_one_gender, "field 'mGenderText'", TextView.class);
    target.mGenderCost = Utils.findRequiredViewAsType(source, R.id.tv_stage_one_cost, "field 'mGenderCost'", TextView.class);
    target.mChatDot = Utils.findRequiredView(source, R.id.tv_stage_one_chat_dot, "field 'mChatDot'");
    target.mNotificationDot = Utils.findRequiredView(source, R.id.tv_stage_one_notification_dot, "field 'mNotificationDot'");
    // The gender option container forwards its clicks to onGenderOptionClick.
    view = Utils.findRequiredView(source, R.id.ll_discover_stage_one_gender_content, "field 'mStageOneGenderView' and method 'onGenderOptionClick'");
    target.mStageOneGenderView = view;
    viewStageOneGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderOptionClick();
      }
    });
    // The tool content container is bound for display and has no listener of its own.
    target.mStageOneToolView = Utils.findRequiredView(source, R.id.ll_discover_stage_one_tool_content, "field 'mStageOneToolView'");
    // The store entry forwards its clicks to onStoreClick.
    view = Utils.findRequiredView(source, R.id.ll_discover_stage_one_store, "field 'mStageOneStoreView' and method 'onStoreClick'");
    target.mStageOneStoreView = view;
    viewStageOneStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreClick();
      }
    });
    // The coins text and the gender tips container have no listeners; the tips' close control is
    // bound at the end.
    target.mCoinsText = Utils.findRequiredViewAsType(source, R.id.tv_discover_stage_one_coins, "field 'mCoinsText'", TextView.class);
    target.mGenderTips = Utils.findRequiredView(source, R.id.rl_discover_stage_one_gender_tips, "field 'mGenderTips'");
    // From here on the views are bound only for a click handler. The fragment keeps no field for
    // them, so their only reference in this binding is the private field set next.
    view = Utils.findRequiredView(source, R.id.exit_match_btn, "method 'onExitMatchBtnClicked'");
    viewExitMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitMatchBtnClicked(p0);
      }
    });
    // This tool view calls onMatchFilterClick, which is not the onMatchOptionGems handler used by
    // the navigation option view above.
    view = Utils.findRequiredView(source, R.id.discover_navigation_option_tool, "method 'onMatchFilterClick'");
    viewNavigationOptionTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchFilterClick();
      }
    });
    // The Me entry calls onMeClick with no argument.
    view = Utils.findRequiredView(source, R.id.rl_stage_one_me, "method 'onMeClick'");
    viewStageOneMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeClick();
      }
    });
    // The chat entry is distinct from the chat dot bound earlier, which has no listener.
    view = Utils.findRequiredView(source, R.id.rl_stage_one_chat, "method 'onChatClick'");
    viewStageOneChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    // The notification entry likewise has its dot bound separately without a listener.
    view = Utils.findRequiredView(source, R.id.rl_stage_one_notification, "method 'onNotificationClick'");
    viewStageOneNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
    // The VIP entry forwards to onVipClick, separate from the VIP tip handler above.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onVipClick'");
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipClick();
      }
    });
    // The close control forwards to onCloseGenderTips; the tips container it belongs to was bound
    // earlier without a listener.
    view = Utils.findRequiredView(source, R.id.tv_discover_stage_one_gender_tips_close, "method 'onCloseGenderTips'");
    viewGenderTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseGenderTips();
      }
    });
  }

  /**
   * Releases everything the constructor set up: the fragment's view fields first, then the
   * listeners on the views kept here.
   */
  @Override
  public void unbind() {
    // The target is read into a local so the method can still reach the fragment after this
    // instance stops referring to it.
    DiscoverMainFragmentHolla target = this.target;
    // A second call finds null and throws. Without this check, the view fields below would already
    // be null and calling setOnClickListener on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even if a later step throws, a repeat call
    // still reports the bindings as cleared.
    this.target = null;

    // Each bound field in the fragment is nulled, so the fragment itself holds no reference that
    // would keep the old view tree alive after that tree is destroyed.
    target.minLayout = null;
    target.fullLayout = null;
    target.fullLayoutHit = null;
    target.mNavigationOption = null;
    target.mNavigationOptionMoneyText = null;
    target.mReactionJoyAnimView = null;
    target.mReactionClamAnimView = null;
    target.mReactionHeartAnimView = null;
    target.mReactionFistSendAnimView = null;
    target.mReactionFistReceiveAnimView = null;
    target.mMatchTagTipContent = null;
    target.mMatchUserTagContent = null;
    target.mMatchUserEventTagContent = null;
    target.mMatchUserTopicTagContent = null;
    target.mMatchUserEventTagIcon = null;
    target.mMatchUserEventTagName = null;
    target.mMatchUserTopicTagIcon = null;
    target.mMatchUserTopicTagName = null;
    target.mTaskCompleteBar = null;
    target.mTaskCompleteText = null;
    target.mTouchableView = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mFilterRedDotView = null;
    target.mMatchFilterText = null;
    target.mMatchExitView = null;
    target.noNetworkTipView = null;
    target.mPrimeTipText = null;
    target.mPrimeTipView = null;
    target.mStartMiddleToast = null;
    target.mStartMiddleToastText = null;
    target.mPunishWarnView = null;
    target.mPrimeBtn = null;
    target.mAdSideBtn = null;
    target.mRecentBtn = null;
    target.mRecentRedDot = null;
    target.mFemalePromotionDes = null;
    target.mGoddessWallEnt = null;
    target.mGoddessWallImg = null;
    target.mNearbyEntrance = null;
    target.mDailyTaskView = null;
    target.mDailyTaskRedDot = null;
    target.mQuickMsgBtn = null;
    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mLgbtq = null;
    target.mCountryFlag = null;
    target.mCountryDes = null;
    target.mVoiceBar = null;
    target.mVoiceTip = null;
    target.mHollaTeamIcon = null;
    target.mTopIconsTable = null;
    target.mFemalePreference = null;
    target.mDiscoverRebuy = null;
    target.mRebuyRed = null;
    target.mPrimeNoAdView = null;
    target.mLimitTimeBtn = null;
    target.mLimitTimeCount = null;
    target.mFilterIconView = null;
    target.mNavigationWrapper = null;
    target.mMatchProcessUserView = null;
    target.mStageSixUserAvatar = null;
    target.mStageSixUserName = null;
    target.mStageSixUserGender = null;
    target.mStageSixTouchView = null;
    target.mStageSixBackgroundView = null;
    target.mEnterBackgroundDes = null;
    target.mStageSixUserBlur = null;
    target.mGenderIcon = null;
    target.mGenderText = null;
    target.mGenderCost = null;
    target.mChatDot = null;
    target.mNotificationDot = null;
    target.mStageOneGenderView = null;
    target.mStageOneToolView = null;
    target.mStageOneStoreView = null;
    target.mCoinsText = null;
    target.mGenderTips = null;

    // Listeners are detached from each kept view, and only then is the field nulled, so no handler
    // can reach the fragment through a view that outlives this binding.
    viewMiniVideo.setOnClickListener(null);
    viewMiniVideo = null;
    viewFullLayoutHit.setOnClickListener(null);
    viewFullLayoutHit = null;
    viewNavigationOption.setOnClickListener(null);
    viewNavigationOption = null;
    // The input field had four listeners, and each is removed with the call matching the way it
    // was added.
    viewInputMessage.setOnClickListener(null);
    ((TextView) viewInputMessage).setOnEditorActionListener(null);
    viewInputMessage.setOnFocusChangeListener(null);
    ((TextView) viewInputMessage).removeTextChangedListener(viewInputMessageTextWatcher);
    viewInputMessageTextWatcher = null;
    viewInputMessage = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewMatchExit.setOnClickListener(null);
    viewMatchExit = null;
    viewVipTips.setOnClickListener(null);
    viewVipTips = null;
    viewMainPrime.setOnClickListener(null);
    viewMainPrime = null;
    viewAdSideIcon.setOnClickListener(null);
    viewAdSideIcon = null;
    viewRecentHistory.setOnClickListener(null);
    viewRecentHistory = null;
    viewFemalePromotion.setOnClickListener(null);
    viewFemalePromotion = null;
    viewGoddessWall.setOnClickListener(null);
    viewGoddessWall = null;
    viewNearbyEntrance.setOnClickListener(null);
    viewNearbyEntrance = null;
    viewDailyTask.setOnClickListener(null);
    viewDailyTask = null;
    viewQuickMessage.setOnClickListener(null);
    viewQuickMessage = null;
    viewPreference.setOnClickListener(null);
    viewPreference = null;
    viewGems.setOnClickListener(null);
    viewGems = null;
    viewPrimeNoAd.setOnClickListener(null);
    viewPrimeNoAd = null;
    viewLimitTime.setOnClickListener(null);
    viewLimitTime = null;
    // This view had a touch listener rather than a click listener, so the touch listener is what
    // gets cleared.
    viewStageUserTouch.setOnTouchListener(null);
    viewStageUserTouch = null;
    viewStageOneGender.setOnClickListener(null);
    viewStageOneGender = null;
    viewStageOneStore.setOnClickListener(null);
    viewStageOneStore = null;
    // These views had only a click handler. Clearing it and nulling the field drops the last
    // reference this binding holds to each of them.
    viewExitMatch.setOnClickListener(null);
    viewExitMatch = null;
    viewNavigationOptionTool.setOnClickListener(null);
    viewNavigationOptionTool = null;
    viewStageOneMe.setOnClickListener(null);
    viewStageOneMe = null;
    viewStageOneChat.setOnClickListener(null);
    viewStageOneChat = null;
    viewStageOneNotification.setOnClickListener(null);
    viewStageOneNotification = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewGenderTipsClose.setOnClickListener(null);
    viewGenderTipsClose = null;
  }
}
