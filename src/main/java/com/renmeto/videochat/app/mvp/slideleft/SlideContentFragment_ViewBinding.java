/*
 * Binds SlideContentFragment to the views of its inflated layout. The constructor looks up each
 * view by id in the source view, assigns it to the fragment's field, casting where the field is
 * typed. It attaches click listeners to five views that call the fragment's background, save,
 * cancel, OK and confirm handlers. Those five views are also kept here so unbind can detach their
 * listeners. unbind clears every field it set and refuses a second call.
 */
package com.renmeto.videochat.app.mvp.slideleft;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class SlideContentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private SlideContentFragment target;

  /**
   * Each clickable view is held separately so unbind can remove its listener even after the
   * fragment's fields are cleared.
   */
  private View rootClickView;

  private View saveClickView;

  private View cancelClickView;

  private View okClickView;

  private View confirmClickView;

  public SlideContentFragment_ViewBinding(final SlideContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method so
    // the error points at them.
    view = Utils.findRequiredView(source, R.id.rl_slide_rootview, "field 'mRootView' and method 'onBackgroundClick'");
    target.mRootView = view;
    rootClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_save, "field 'mTvBottomSave' and method 'saveClick'");
    // castView throws if the view found is not a TextView; the same view then gets the listener.
    target.mTvBottomSave = Utils.castView(view, R.id.tv_bottom_save, "field 'mTvBottomSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that need no click handler.
    target.mEmojiSave = Utils.findRequiredViewAsType(source, R.id.tv_save_one_line_introduce_fragment, "field 'mEmojiSave'", TextView.class);
    target.mEmojiViewPager = Utils.findRequiredViewAsType(source, R.id.vp_emoji_one_line_introduce_fragment, "field 'mEmojiViewPager'", ViewPager.class);
    target.mEmojiSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_one_line_introduce_fragment, "field 'mEmojiSeekBar'", SeekBar.class);
    target.mEmojiFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_emoji_one_line_introduce_fragment, "field 'mEmojiFrameLayout'", FrameLayout.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView' and method 'cancelClick'");
    target.mLeftTextView = Utils.castView(view, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView' and method 'okClick'");
    target.mRightTextView = Utils.castView(view, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    // Kept as plain View because the fragment only changes their visibility, alpha and position.
    target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
    target.mRootFramelayout = Utils.findRequiredView(source, R.id.fl_root, "field 'mRootFramelayout'");
    target.mRedeemBar = Utils.findRequiredViewAsType(source, R.id.tv_slide_content_redeem_bar, "field 'mRedeemBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_confirm, "field 'mBottomConfirm' and method 'confirmClick'");
    target.mBottomConfirm = Utils.castView(view, R.id.tv_bottom_confirm, "field 'mBottomConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    SlideContentFragment target = this.target;
    // Checking before clearing makes a second unbind fail rather than act on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its view references; afterwards only the null-checked
    // paths in the fragment, such as hideOverlays' checks, avoid a NullPointerException.
    target.mRootView = null;
    target.mTvBottomSave = null;
    target.mEmojiSave = null;
    target.mEmojiViewPager = null;
    target.mEmojiSeekBar = null;
    target.mEmojiFrameLayout = null;
    target.mDescriptionTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mNeedPay = null;
    target.mRootFramelayout = null;
    target.mRedeemBar = null;
    target.mBottomConfirm = null;

    // Removing each listener stops the views from calling back into the fragment after unbind.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
