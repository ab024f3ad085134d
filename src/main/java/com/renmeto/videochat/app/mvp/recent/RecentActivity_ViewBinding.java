/*
 * Binds RecentActivity to its layout: the constructor looks up each required view by id, casts it,
 * stores it in the activity's field, and attaches click listeners that forward to the activity's
 * handler methods. The four clickable views are kept so unbind can detach their listeners. unbind
 * nulls every bound field and works once; a later call throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.recent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.discretescrollview.DiscreteScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which also uses it to detect a second call.
   */
  private RecentActivity target;

  /**
   * Clickable views are held only so unbind can clear their listeners.
   */
  private View leftCountView;

  private View sendSupMsgView;

  private View sendCommonMsgView;

  private View emptyGoView;

  public RecentActivity_ViewBinding(final RecentActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method, and the lookup helpers use it in their
    // error when the view is absent or of the wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_recent_title, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mSupMsgCountView' and method 'onSupMsgCountClick'");
    target.mSupMsgCountView = Utils.castView(view, R.id.tv_left_count, "field 'mSupMsgCountView'", TextView.class);
    leftCountView = view;
    // Taps on the remaining-count view go to onSupMsgCountClick, which opens the store.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupMsgCountClick(v);
      }
    });
    target.mAvatarListView = Utils.findRequiredViewAsType(source, R.id.ds_avatar_list, "field 'mAvatarListView'", DiscreteScrollView.class);
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.ds_card_list, "field 'mCardListView'", DiscreteScrollView.class);
    // The super-message button is a FrameLayout, while the common-message button below is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_send_super_msg, "field 'mBtnSendSupMsg' and method 'onSendSupMsgClick'");
    target.mBtnSendSupMsg = Utils.castView(view, R.id.btn_send_super_msg, "field 'mBtnSendSupMsg'", FrameLayout.class);
    sendSupMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSupMsgClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg' and method 'onSendCommonMsgClick'");
    target.mBtnSendCommonMsg = Utils.castView(view, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg'", TextView.class);
    sendCommonMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendCommonMsgClick(v);
      }
    });
    target.mRecentListPage = Utils.findRequiredViewAsType(source, R.id.ll_recent_list_page, "field 'mRecentListPage'", LinearLayout.class);
    target.mRecentEmptyPage = Utils.findRequiredViewAsType(source, R.id.ll_recent_empty_page, "field 'mRecentEmptyPage'", RelativeLayout.class);
    target.mEmptyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_recent_empty_avatar, "field 'mEmptyAvatar'", CircleImageView.class);
    target.mEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_recent_empty_des, "field 'mEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recent_empty_go, "field 'mEmptyGoBtn' and method 'onGoNowClick'");
    target.mEmptyGoBtn = Utils.castView(view, R.id.tv_recent_empty_go, "field 'mEmptyGoBtn'", TextView.class);
    emptyGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onGoNowClick takes no View, so the clicked view is not passed on.
        target.onGoNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTitleView = null;
    target.mSupMsgCountView = null;
    target.mAvatarListView = null;
    target.mCardListView = null;
    target.mBtnSendSupMsg = null;
    target.mBtnSendCommonMsg = null;
    target.mRecentListPage = null;
    target.mRecentEmptyPage = null;
    target.mEmptyAvatar = null;
    target.mEmptyDes = null;
    target.mEmptyGoBtn = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    leftCountView.setOnClickListener(null);
    leftCountView = null;
    sendSupMsgView.setOnClickListener(null);
    sendSupMsgView = null;
    sendCommonMsgView.setOnClickListener(null);
    sendCommonMsgView = null;
    emptyGoView.setOnClickListener(null);
    emptyGoView = null;
  }
}
