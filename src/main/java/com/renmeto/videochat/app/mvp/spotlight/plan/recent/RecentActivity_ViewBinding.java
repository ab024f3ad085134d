/*
 * Connects RecentActivity's view fields and click handlers to the inflated layout. The constructor
 * looks up each id under the given root view, casts it to the field's type and writes it into the
 * activity; for the five clickable views it also keeps its own reference and installs a debouncing
 * listener that forwards to the activity's handler. unbind reverses this, nulling the activity's
 * fields and removing those listeners, and may run only once.
 */
package com.renmeto.videochat.app.mvp.spotlight.plan.recent;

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
  private RecentActivity target;

  /**
   * Kept so unbind can still reach the clickable views to detach their listeners after the
   * activity's fields have been nulled.
   */
  private View supMsgCountView;
  private View sendSupMsgView;
  private View freeSupMsgView;
  private View sendCommonMsgView;
  private View emptyGoView;

  /**
   * A missing id or a view of the wrong type makes ButterKnife's Utils throw, with the quoted
   * description naming the field and method in the message.
   */
  public RecentActivity_ViewBinding(RecentActivity target, View view) {
    this.target = target;

    View view1;
    // R.id.custom_recent_title
    target.mTitleView = Utils.findRequiredViewAsType(view, R.id.custom_recent_title, "field 'mTitleView'", CustomTitleView.class);

    // R.id.tv_left_count
    view1 = Utils.findRequiredView(view, R.id.tv_left_count, "field 'mSupMsgCountView' and method 'onSupMsgCountClick'");
    target.mSupMsgCountView = Utils.castView(view1, R.id.tv_left_count, "field 'mSupMsgCountView'", TextView.class);
    supMsgCountView = view1;
    // Debounced clicks add to the activity's own ClickUtils.isFastClick check in
    // onSupMsgCountClick.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupMsgCountClick(p0);
      }
    });

    // R.id.ds_avatar_list
    target.mAvatarListView = Utils.findRequiredViewAsType(view, R.id.ds_avatar_list, "field 'mAvatarListView'", DiscreteScrollView.class);

    // R.id.ds_card_list
    target.mCardListView = Utils.findRequiredViewAsType(view, R.id.ds_card_list, "field 'mCardListView'", DiscreteScrollView.class);

    // R.id.btn_send_super_msg
    view1 = Utils.findRequiredView(view, R.id.btn_send_super_msg, "field 'mBtnSendSupMsg' and method 'onSendMsgClick'");
    target.mBtnSendSupMsg = Utils.castView(view1, R.id.btn_send_super_msg, "field 'mBtnSendSupMsg'", FrameLayout.class);
    sendSupMsgView = view1;
    // This button and the common-message button both forward to onSendMsgClick.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick(p0);
      }
    });

    // R.id.btn_free_super_msg
    view1 = Utils.findRequiredView(view, R.id.btn_free_super_msg, "field 'mBtnFreeSupMsg' and method 'onFreeSupMsgClick'");
    target.mBtnFreeSupMsg = Utils.castView(view1, R.id.btn_free_super_msg, "field 'mBtnFreeSupMsg'", TextView.class);
    freeSupMsgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeSupMsgClick(p0);
      }
    });

    // R.id.btn_send_common_msg
    view1 = Utils.findRequiredView(view, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg' and method 'onSendMsgClick'");
    target.mBtnSendCommonMsg = Utils.castView(view1, R.id.btn_send_common_msg, "field 'mBtnSendCommonMsg'", TextView.class);
    sendCommonMsgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick(p0);
      }
    });

    // R.id.ll_recent_list_page
    target.mRecentListPage = Utils.findRequiredViewAsType(view, R.id.ll_recent_list_page, "field 'mRecentListPage'", LinearLayout.class);

    // R.id.ll_recent_empty_page
    target.mRecentEmptyPage = Utils.findRequiredViewAsType(view, R.id.ll_recent_empty_page, "field 'mRecentEmptyPage'", RelativeLayout.class);

    // R.id.iv_recent_empty_avatar
    target.mEmptyAvatar = Utils.findRequiredViewAsType(view, R.id.iv_recent_empty_avatar, "field 'mEmptyAvatar'", CircleImageView.class);

    // R.id.tv_recent_empty_des
    target.mEmptyDes = Utils.findRequiredViewAsType(view, R.id.tv_recent_empty_des, "field 'mEmptyDes'", TextView.class);

    // R.id.tv_recent_empty_go
    view1 = Utils.findRequiredView(view, R.id.tv_recent_empty_go, "field 'mEmptyGoBtn' and method 'onGoNowClick'");
    target.mEmptyGoBtn = Utils.castView(view1, R.id.tv_recent_empty_go, "field 'mEmptyGoBtn'", TextView.class);
    emptyGoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onGoNowClick takes no view, so the clicked view is not passed on.
        target.onGoNowClick();
      }
    });
  }

  /**
   * Clears this.target before anything else, so a second call finds null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    RecentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSupMsgCountView = null;
    target.mAvatarListView = null;
    target.mCardListView = null;
    target.mBtnSendSupMsg = null;
    target.mBtnFreeSupMsg = null;
    target.mBtnSendCommonMsg = null;
    target.mRecentListPage = null;
    target.mRecentEmptyPage = null;
    target.mEmptyAvatar = null;
    target.mEmptyDes = null;
    target.mEmptyGoBtn = null;

    // Listeners are removed through the kept references, since the activity's fields were already
    // nulled above.
    supMsgCountView.setOnClickListener(null);
    supMsgCountView = null;
    sendSupMsgView.setOnClickListener(null);
    sendSupMsgView = null;
    freeSupMsgView.setOnClickListener(null);
    freeSupMsgView = null;
    sendCommonMsgView.setOnClickListener(null);
    sendCommonMsgView = null;
    emptyGoView.setOnClickListener(null);
    emptyGoView = null;
  }
}
