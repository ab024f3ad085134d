/*
 * Connects a NewIntimacyMessageViewHolder's seven view fields to views found by id in the inflated
 * item layout, and clears them again. The constructor looks up each view by id and, where the
 * field is typed, checks its class. ButterKnife's Utils throws if a required view is absent.
 * unbind can run once: it drops the target and nulls every field.
 */
package com.renmeto.videochat.app.mvp.chatmessage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NewIntimacyMessageViewHolder_ViewBinding implements Unbinder {
  private NewIntimacyMessageViewHolder target;

  @UiThread
  public NewIntimacyMessageViewHolder_ViewBinding(NewIntimacyMessageViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is what the error message reports when the view is missing or of
    // another type.
    target.mIconLeft = Utils.findRequiredViewAsType(source, 2131362808, "field 'mIconLeft'", ImageView.class);
    target.mIconRight = Utils.findRequiredViewAsType(source, 2131362809, "field 'mIconRight'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, 2131363874, "field 'mTvDesc'", TextView.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, 2131363837, "field 'mTvClick'", TextView.class);
    target.mTvIntimacyLevel = Utils.findRequiredViewAsType(source, 2131363951, "field 'mTvIntimacyLevel'", TextView.class);
    target.mIvIntimacyLevel = Utils.findRequiredViewAsType(source, 2131362814, "field 'mIvIntimacyLevel'", ImageView.class);
    // mRoot uses the untyped lookup because the field is a plain View.
    target.mRoot = Utils.findRequiredView(source, 2131363553, "field 'mRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIntimacyMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.mIconLeft = null;
    target.mIconRight = null;
    target.mTvDesc = null;
    target.mTvClick = null;
    target.mTvIntimacyLevel = null;
    target.mIvIntimacyLevel = null;
    target.mRoot = null;
  }
}
