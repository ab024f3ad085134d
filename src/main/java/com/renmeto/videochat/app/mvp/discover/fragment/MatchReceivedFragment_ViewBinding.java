/*
 * Wires the match-received screen's views into the fields of a MatchReceivedFragment and routes
 * its clicks back to that fragment. The constructor looks up each view by id in the given source
 * view and assigns it to the target's field. For the content area, accept button, skip text and
 * close-card icon, it also attaches a click listener that calls the matching handler on the
 * target. The constructor must run before any handler can fire. unbind reverses all of it once: it
 * clears the fields, removes the four listeners and then refuses a second call.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.view.DiscoverPointLoadingView;
import com.renmeto.videochat.app.mvp.nearby.swipe.CardSwipeView;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchReceivedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here is what marks the bindings as already
   * cleared.
   */
  private MatchReceivedFragment target;

  /**
   * Each of these four views is kept only so that unbind can remove the click listener set on it,
   * since the fragment's own fields are cleared separately.
   */
  private View acceptBtnView;

  private View closeCardView;

  private View contentView;

  private View skipBtnView;

  public MatchReceivedFragment_ViewBinding(final MatchReceivedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists in source; the quoted text names the
    // field and the method so that the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_discover_match_received_content, "field 'mContentView' and method 'onContentClick'");
    target.mContentView = view;
    contentView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // the handler, so a double tap on the content area calls onContentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick(v);
      }
    });
    // This one is a field-only binding: the view is assigned, but no listener is attached.
    target.mAcceptContentView = Utils.findRequiredView(source, R.id.ll_discover_match_received_accept, "field 'mAcceptContentView'");
    view = Utils.findRequiredView(source, R.id.btn_discover_match_accept, "field 'mAcceptBtn' and method 'onAcceptClicked'");
    target.mAcceptBtn = view;
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClicked(v);
      }
    });
    // The skip handler is bound to the view with the accept-description text id, so tapping that
    // text calls onSkipClicked.
    view = Utils.findRequiredView(source, R.id.textview_discover_accept_desc, "field 'mSkipBtn' and method 'onSkipClicked'");
    // castView checks that the found view is a TextView and throws with the given description if
    // it is not. The uncast view is still kept for the listener.
    target.mSkipBtn = Utils.castView(view, R.id.textview_discover_accept_desc, "field 'mSkipBtn'", TextView.class);
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked(v);
      }
    });
    // From here on the lookups only assign fields. The AsType variants also check the view's
    // class, so a layout change that swaps the widget type fails at bind time rather than at first
    // use.
    target.mWaitingView = Utils.findRequiredView(source, R.id.ll_discover_match_receive_waiting, "field 'mWaitingView'");
    target.mConnectingView = Utils.findRequiredView(source, R.id.ll_discover_match_receive_connecting, "field 'mConnectingView'");
    target.mOneUserAvatarView = Utils.findRequiredView(source, R.id.rl_discover_match_receive_one_user_avatar, "field 'mOneUserAvatarView'");
    target.mOneUserInfoView = Utils.findRequiredView(source, R.id.ll_discover_match_user_info, "field 'mOneUserInfoView'");
    target.mOneUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_match_one_user_avatar, "field 'mOneUserAvatar'", CircleImageView.class);
    target.mOneUserName = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_name, "field 'mOneUserName'", TextView.class);
    target.mMatchReceiveUserContent = Utils.findRequiredView(source, R.id.ll_discover_match_receive_des_content, "field 'mMatchReceiveUserContent'");
    target.mMatchReceiveUserDes = Utils.findRequiredViewAsType(source, R.id.fbl_discover_match_receive_user_des, "field 'mMatchReceiveUserDes'", FlexboxLayout.class);
    target.mMatchReceiveUserAge = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_age, "field 'mMatchReceiveUserAge'", TextView.class);
    target.mMatchReceiveUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_country, "field 'mMatchReceiveUserCountry'", TextView.class);
    target.mMatchReceiveUserCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_receive_country_flag, "field 'mMatchReceiveUserCountryFlag'", ImageView.class);
    target.mMatchReceiveUserRootView = Utils.findRequiredView(source, R.id.rl_discover_match_receive_user_info_root_view, "field 'mMatchReceiveUserRootView'");
    target.mMatchGameContent = Utils.findRequiredView(source, R.id.rl_discover_match_receive_des_container, "field 'mMatchGameContent'");
    target.mWaitingLoading = Utils.findRequiredViewAsType(source, R.id.match_receive_waiting_loading, "field 'mWaitingLoading'", DiscoverPointLoadingView.class);
    target.mConnectingLoading = Utils.findRequiredViewAsType(source, R.id.match_receive_connecting_loading, "field 'mConnectingLoading'", DiscoverPointLoadingView.class);
    target.mCardSwipeView = Utils.findRequiredViewAsType(source, R.id.card_swipe_discover_receive, "field 'mCardSwipeView'", CardSwipeView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_match_receive_card_container, "field 'mPreviewCardContainer'", FrameLayout.class);
    target.mPreviewLayer = Utils.findRequiredViewAsType(source, R.id.ll_match_receive_card_layer, "field 'mPreviewLayer'", LinearLayout.class);
    target.mWaitingBackground = Utils.findRequiredView(source, R.id.ll_discover_match_receive_waiting_background, "field 'mWaitingBackground'");
    target.mConnectingBackground = Utils.findRequiredView(source, R.id.ll_discover_match_receive_connecting_background, "field 'mConnectingBackground'");
    target.mWaitingText = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_waiting_text, "field 'mWaitingText'", TextView.class);
    target.mConnectingText = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_connecting_text, "field 'mConnectingText'", TextView.class);
    target.mMatchReceiveTag = Utils.findRequiredViewAsType(source, R.id.fbl_discover_match_receive_user_match_tag, "field 'mMatchReceiveTag'", FlexboxLayout.class);
    target.mMatchReceiveEventTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_receive_tag_event_icon, "field 'mMatchReceiveEventTagIcon'", ImageView.class);
    target.mMatchReceiveEventTagName = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_tag_event_name, "field 'mMatchReceiveEventTagName'", TextView.class);
    target.mMatchReceiveTopicTagName = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_receive_tag_topic_name, "field 'mMatchReceiveTopicTagName'", TextView.class);
    target.mMatchReceiveTopicTagIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_receive_tag_topic_icon, "field 'mMatchReceiveTopicTagIcon'", ImageView.class);
    target.mMatchReceiveEventTagContent = Utils.findRequiredView(source, R.id.ll_discover_match_receive_tag_event, "field 'mMatchReceiveEventTagContent'");
    target.mMatchReceiveTopicTagContent = Utils.findRequiredView(source, R.id.ll_discover_match_receive_tag_topic, "field 'mMatchReceiveTopicTagContent'");
    target.mMatchReceiveUserLgbtq = Utils.findRequiredView(source, R.id.iv_discover_match_receive_lgbtq, "field 'mMatchReceiveUserLgbtq'");
    target.mMatchReceiveVoiceDes = Utils.findRequiredView(source, R.id.rl_discover_match_receive_voice_des, "field 'mMatchReceiveVoiceDes'");
    target.mMatchReceiveVoiceIcon = Utils.findRequiredView(source, R.id.rl_discover_match_receive_voice_icon, "field 'mMatchReceiveVoiceIcon'");
    // The close-card icon has no field on the fragment. Only its listener is bound, and its
    // handler takes no View argument.
    view = Utils.findRequiredView(source, R.id.iv_match_receive_close_card, "method 'onCloseCardClick'");
    closeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so any later call hits the
    // check below.
    MatchReceivedFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from keeping references to the views after its
    // layout is gone.
    target.mContentView = null;
    target.mAcceptContentView = null;
    target.mAcceptBtn = null;
    target.mSkipBtn = null;
    target.mWaitingView = null;
    target.mConnectingView = null;
    target.mOneUserAvatarView = null;
    target.mOneUserInfoView = null;
    target.mOneUserAvatar = null;
    target.mOneUserName = null;
    target.mMatchReceiveUserContent = null;
    target.mMatchReceiveUserDes = null;
    target.mMatchReceiveUserAge = null;
    target.mMatchReceiveUserCountry = null;
    target.mMatchReceiveUserCountryFlag = null;
    target.mMatchReceiveUserRootView = null;
    target.mMatchGameContent = null;
    target.mWaitingLoading = null;
    target.mConnectingLoading = null;
    target.mCardSwipeView = null;
    target.mPreviewCardContainer = null;
    target.mPreviewLayer = null;
    target.mWaitingBackground = null;
    target.mConnectingBackground = null;
    target.mWaitingText = null;
    target.mConnectingText = null;
    target.mMatchReceiveTag = null;
    target.mMatchReceiveEventTagIcon = null;
    target.mMatchReceiveEventTagName = null;
    target.mMatchReceiveTopicTagName = null;
    target.mMatchReceiveTopicTagIcon = null;
    target.mMatchReceiveEventTagContent = null;
    target.mMatchReceiveTopicTagContent = null;
    target.mMatchReceiveUserLgbtq = null;
    target.mMatchReceiveVoiceDes = null;
    target.mMatchReceiveVoiceIcon = null;

    // Each listener's anonymous class captures the fragment, so the listeners are detached as well
    // as the view references being dropped.
    contentView.setOnClickListener(null);
    contentView = null;
    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
    closeCardView.setOnClickListener(null);
    closeCardView = null;
  }
}
