/*
 * Connects SearchByUserNameProfileActivity to its layout for ButterKnife. The constructor looks up
 * each view field by id and assigns it, and routes clicks on the delete icon and the root layout
 * to mOthersDelClick and onRootViewClick. unbind reverses this once, clearing the fields and both
 * click listeners.
 */
package com.renmeto.videochat.app.mvp.friendrequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class SearchByUserNameProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private SearchByUserNameProfileActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View othersDelView;

  private View rootView;

  public SearchByUserNameProfileActivity_ViewBinding(final SearchByUserNameProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is missing from the
    // layout or the view has the wrong type, so the layout must hold every id listed here.
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_profile, "field 'mOtherLayout'", LinearLayout.class);
    target.mOthersAvatar = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_avator, "field 'mOthersAvatar'", ImageView.class);
    target.mOthersGender = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_gender, "field 'mOthersGender'", ImageView.class);
    // Looked up as a plain View so one reference can be cast into mOthersDel and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_other_profile_del, "field 'mOthersDel' and method 'mOthersDelClick'");
    target.mOthersDel = Utils.castView(view, R.id.iv_other_profile_del, "field 'mOthersDel'", ImageView.class);
    othersDelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // mOthersDelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mOthersDelClick();
      }
    });
    target.mOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_user_name, "field 'mOthersName'", TextView.class);
    target.mOthersAge = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_age, "field 'mOthersAge'", TextView.class);
    target.mOthersCountry = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_country, "field 'mOthersCountry'", TextView.class);
    target.mOtherSnap = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_snap, "field 'mOtherSnap'", LinearLayout.class);
    target.mOtherIns = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_ins, "field 'mOtherIns'", LinearLayout.class);
    target.mOtherMessage = Utils.findRequiredViewAsType(source, R.id.btn_other_profile_message, "field 'mOtherMessage'", TextView.class);
    target.mBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
    target.mSnapchat = Utils.findRequiredViewAsType(source, R.id.iv_snapchat, "field 'mSnapchat'", ImageView.class);
    target.mIns = Utils.findRequiredViewAsType(source, R.id.iv_ins, "field 'mIns'", ImageView.class);
    target.mUnfriend = Utils.findRequiredViewAsType(source, R.id.btn_unfriend, "field 'mUnfriend'", TextView.class);
    target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    // The root view has no field; it is looked up only to route its click to onRootViewClick.
    view = Utils.findRequiredView(source, R.id.rl_search_by_username_root, "method 'onRootViewClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields so a repeated call fails on the check instead of
    // touching the activity again.
    SearchByUserNameProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherLayout = null;
    target.mOthersAvatar = null;
    target.mOthersGender = null;
    target.mOthersDel = null;
    target.mOthersName = null;
    target.mOthersAge = null;
    target.mOthersCountry = null;
    target.mOtherSnap = null;
    target.mOtherIns = null;
    target.mOtherMessage = null;
    target.mBottom = null;
    target.mSnapchat = null;
    target.mIns = null;
    target.mUnfriend = null;
    target.mNeedPay = null;
    target.mDescriptionTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;

    // Removing the listeners stops the views from holding the inner classes that reference the
    // activity.
    othersDelView.setOnClickListener(null);
    othersDelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
