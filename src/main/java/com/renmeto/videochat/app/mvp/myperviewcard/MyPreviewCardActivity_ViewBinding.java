/*
 * Connects MyPreviewCardActivity's title, card container and edit-profile text view to the layout,
 * and routes taps on that text view to goEditProfile through a debounced listener. unbind clears
 * the three fields and the listener, and may run only once.
 */
package com.renmeto.videochat.app.mvp.myperviewcard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class MyPreviewCardActivity_ViewBinding implements Unbinder {
  private MyPreviewCardActivity target;

  private View viewGoEditProfile;

  public MyPreviewCardActivity_ViewBinding(MyPreviewCardActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_preview_title, "field 'mTitleView'", CustomTitleView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.preview_card_container, "field 'mPreviewCardContainer'", FrameLayout.class);
    View view;
    // One lookup fills the field and also receives the click handler; the description names both
    // for error messages.
    view = Utils.findRequiredView(source, R.id.tv_preview_go_edit_profile, "field 'mTvPreviewGoEditProfile' and method 'goEditProfile'");
    target.mTvPreviewGoEditProfile = Utils.castView(view, R.id.tv_preview_go_edit_profile, "field 'mTvPreviewGoEditProfile'", TextView.class);
    viewGoEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goEditProfile();
      }
    });
  }

  @Override
  public void unbind() {
    MyPreviewCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPreviewCardContainer = null;
    target.mTvPreviewGoEditProfile = null;

    // Clearing the listener stops taps from reaching an activity whose bindings were released.
    viewGoEditProfile.setOnClickListener(null);
    viewGoEditProfile = null;
  }
}
