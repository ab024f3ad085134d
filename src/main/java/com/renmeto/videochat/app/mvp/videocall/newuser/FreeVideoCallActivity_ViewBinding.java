/*
 * Connects the free video call screen's layout to the activity. The constructor looks up each
 * required view in source, stores most of them in the activity's fields, and attaches click,
 * editor-action, focus and text listeners that call back into the activity. Views that carry a
 * listener are also kept in this object's own fields so unbind can detach them later. unbind
 * clears every activity field and every listener once and throws if called again, so the
 * activity's view fields are only set between construction and unbind.
 */
package com.renmeto.videochat.app.mvp.videocall.newuser;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.match.MatchView;
import com.renmeto.videochat.app.view.StopWatchView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeVideoCallActivity_ViewBinding implements Unbinder {
  private FreeVideoCallActivity target;

  /**
   * These references exist only so unbind can reach the views whose listeners it must remove; the
   * activity's fields are cleared separately.
   */
  private View miniLayoutView;
  private View inputMessageView;
  private View giftView;
  private View exitView;
  private View chatView;
  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added;
   * a new watcher would not match and the old one would stay attached.
   */
  private TextWatcher inputMessageWatcher;
  private View sendMessageView;
  private View reactionJoyView;
  private View reactionClapView;
  private View reactionHeartView;
  private View reactionFistView;

  public FreeVideoCallActivity_ViewBinding(final FreeVideoCallActivity target, View source) {
    this.target = target;

    // The shared local view is reassigned for each view that gets a listener, so each one is saved
    // into its own field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class throws
    // IllegalStateException whose message names the quoted field.
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.video_call_full, "field 'fullLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_call_mini, "field 'miniLayout' and method 'onMiniVideoViewClicked'");
    // For views needing both a field and a listener, the view is found once and then cast with
    // castView, so the field and the listener share one instance.
    target.miniLayout = Utils.castView(view, R.id.video_call_mini, "field 'miniLayout'", FrameLayout.class);
    miniLayoutView = view;
    // The debouncing listener drops a click that closely follows another debounced click, so rapid
    // taps on the mini video reach onMiniVideoViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMiniVideoViewClicked();
      }
    });
    target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.tv_video_call_enter_background, "field 'mEnterBackgroundDes'", TextView.class);
    target.desText = Utils.findRequiredViewAsType(source, R.id.video_call_des, "field 'desText'", TextView.class);
    target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.match_avatar, "field 'mMatchAvatar'", MatchView.class);
    // These fields take the result of findRequiredView as a plain View, so no class check is made
    // on them.
    target.mLottieAnimationView = Utils.findRequiredView(source, R.id.lottie_background_view_video_call_activity, "field 'mLottieAnimationView'");
    target.mConnectLayer = Utils.findRequiredView(source, R.id.ll_call_connect_layer, "field 'mConnectLayer'");
    target.mExitDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_call_duration, "field 'mExitDuration'", StopWatchView.class);
    target.mToolContent = Utils.findRequiredView(source, R.id.rl_video_call_tool_content, "field 'mToolContent'");
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_discover_input_message, "field 'mInputLayout'", LinearLayout.class);
    // This one EditText gets three callbacks at once, editor action, focus change and text change,
    // all aimed at the activity.
    view = Utils.findRequiredView(source, R.id.edittext_discover_input_message, "field 'mEditChatMessage', method 'onEditImeOptionsClick', method 'onInputFocusChanged', and method 'onInputMessageChanged'");
    target.mEditChatMessage = Utils.castView(view, R.id.edittext_discover_input_message, "field 'mEditChatMessage'", EditText.class);
    inputMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The boolean from onEditImeOptionsClick is returned to the framework, so the activity
        // decides whether the IME action counts as handled.
        return target.onEditImeOptionsClick(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam checks that the view losing or gaining focus is an EditText before passing it
        // to onInputFocusChanged, and throws if it is not.
        target.onInputFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onInputFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    // Only onTextChanged forwards; the other two callbacks are empty, so onInputMessageChanged
    // fires once per edit and receives neither the text nor the change range.
    inputMessageWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputMessageChanged();
      }
    };
    ((TextView) view).addTextChangedListener(inputMessageWatcher);
    // The send button is both stored as mBtnChatMessage and kept in sendMessageView for unbind.
    view = Utils.findRequiredView(source, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage' and method 'onSendMessageBtnClicked'");
    target.mBtnChatMessage = Utils.castView(view, R.id.imagebutton_discover_input_message, "field 'mBtnChatMessage'", ImageButton.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike most handlers here, onSendMessageBtnClicked receives the tapped view.
        target.onSendMessageBtnClicked(v);
      }
    });
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mChatMessagesView'", RecyclerView.class);
    target.mLoadingBackground = Utils.findRequiredViewAsType(source, R.id.view_stage_two_loading, "field 'mLoadingBackground'", ImageView.class);
    target.mReactionBtn = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_new_user_reaction, "field 'mReactionBtn'", ImageView.class);
    target.mMatchUserReactionContent = Utils.findRequiredView(source, R.id.ll_discover_match_new_user_reaction_content, "field 'mMatchUserReactionContent'");
    target.mReactionJoyAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_joy, "field 'mReactionJoyAnimView'", LottieAnimationView.class);
    target.mReactionClamAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_clam, "field 'mReactionClamAnimView'", LottieAnimationView.class);
    target.mReactionHeartAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_heart, "field 'mReactionHeartAnimView'", LottieAnimationView.class);
    target.mReactionFistSendAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_fist_send, "field 'mReactionFistSendAnimView'", LottieAnimationView.class);
    target.mReactionFistReceiveAnimView = Utils.findRequiredViewAsType(source, R.id.lottie_reaction_view_fist_receive, "field 'mReactionFistReceiveAnimView'", LottieAnimationView.class);
    // mVideoTemp and the stage six user views below are found eagerly like the rest, so they must
    // exist in the layout even when not shown.
    target.mVideoTemp = Utils.findRequiredViewAsType(source, R.id.fl_video_temp, "field 'mVideoTemp'", FrameLayout.class);
    target.mStageSixUserView = Utils.findRequiredView(source, R.id.ll_stub_match_process_stage_six_user, "field 'mStageSixUserView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_name, "field 'mName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_age, "field 'mAge'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_gender, "field 'mGender'", ImageView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_country_flag, "field 'mCountryFlag'", ImageView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_country, "field 'mCountry'", TextView.class);
    // The view with id rl_video_call_reaction is stored as mGiftView, and its clicks go to
    // onGiftClick.
    view = Utils.findRequiredView(source, R.id.rl_video_call_reaction, "field 'mGiftView' and method 'onGiftClick'");
    target.mGiftView = view;
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClick();
      }
    });
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.v_send_gift_success, "field 'mSendGiftSuccessView'", LottieAnimationView.class);
    // The exit button is both exposed to the activity as mExitView and debounced, so a repeated
    // tap calls onExitBtnClicked once.
    view = Utils.findRequiredView(source, R.id.iv_discover_match_exit, "field 'mExitView' and method 'onExitBtnClicked'");
    target.mExitView = view;
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitBtnClicked();
      }
    });
    // startChat has no activity field; its view is held only in chatView, and the handler receives
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_video_call_chat, "method 'startChat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startChat(v);
      }
    });
    // Each of the four reaction buttons has its own handler and no activity field, so only this
    // object holds them; the matching animation views were bound above as fields.
    view = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_joy, "method 'onReactionJoyClick'");
    reactionJoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionJoyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_clap, "method 'onReactionClapClick'");
    reactionClapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionClapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_heart, "method 'onReactionHeartClick'");
    reactionHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionHeartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_match_new_user_reaction_fist, "method 'onReactionFistClick'");
    reactionFistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReactionFistClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first, marking the binding cleared, while
    // the local still reaches the activity's fields.
    FreeVideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to this layout's views, so code using
    // them after unbind sees null.
    target.fullLayout = null;
    target.miniLayout = null;
    target.mEnterBackgroundDes = null;
    target.desText = null;
    target.mMatchAvatar = null;
    target.mLottieAnimationView = null;
    target.mConnectLayer = null;
    target.mExitDuration = null;
    target.mToolContent = null;
    target.mInputLayout = null;
    target.mEditChatMessage = null;
    target.mBtnChatMessage = null;
    target.mChatMessagesView = null;
    target.mLoadingBackground = null;
    target.mReactionBtn = null;
    target.mMatchUserReactionContent = null;
    target.mReactionJoyAnimView = null;
    target.mReactionClamAnimView = null;
    target.mReactionHeartAnimView = null;
    target.mReactionFistSendAnimView = null;
    target.mReactionFistReceiveAnimView = null;
    target.mVideoTemp = null;
    target.mStageSixUserView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mAge = null;
    target.mGender = null;
    target.mCountryFlag = null;
    target.mCountry = null;
    target.mGiftView = null;
    target.mSendGiftSuccessView = null;
    target.mExitView = null;

    // Listener removal uses this object's own references, so it does not depend on the activity
    // fields cleared above.
    miniLayoutView.setOnClickListener(null);
    miniLayoutView = null;
    ((TextView) inputMessageView).setOnEditorActionListener(null);
    inputMessageView.setOnFocusChangeListener(null);
    ((TextView) inputMessageView).removeTextChangedListener(inputMessageWatcher);
    inputMessageWatcher = null;
    inputMessageView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    // The reaction buttons are released last, each losing its click listener before its reference
    // is cleared.
    reactionJoyView.setOnClickListener(null);
    reactionJoyView = null;
    reactionClapView.setOnClickListener(null);
    reactionClapView = null;
    reactionHeartView.setOnClickListener(null);
    reactionHeartView = null;
    reactionFistView.setOnClickListener(null);
    reactionFistView = null;
  }
}
