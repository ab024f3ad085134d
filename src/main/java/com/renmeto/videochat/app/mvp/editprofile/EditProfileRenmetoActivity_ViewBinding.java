/*
 * Fills the flContainer and adsBannerView fields of an EditProfileRenmetoActivity from a view tree
 * and clears them on unbind. No listeners are attached, so unbind only nulls the two fields.
 */
package com.renmeto.videochat.app.mvp.editprofile;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;

/**
 * Binds the container and ad banner of EditProfileRenmetoActivity; a missing id or a wrong view
 * type throws at bind time.
 */
public class EditProfileRenmetoActivity_ViewBinding implements Unbinder {
  private EditProfileRenmetoActivity target;

  @UiThread
  public EditProfileRenmetoActivity_ViewBinding(EditProfileRenmetoActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, 2131362551, "field 'flContainer'", FrameLayout.class);
    target.adsBannerView = Utils.findRequiredViewAsType(source, 2131361875, "field 'adsBannerView'", AdsBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileRenmetoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is nulled, a second unbind call throws IllegalStateException at the check
    // above instead of clearing the fields again.
    this.target = null;

    target.flContainer = null;
    target.adsBannerView = null;
  }
}
