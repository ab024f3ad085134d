/*
 * Wires PcgVideoCallReceiveView: it assigns the avatar, description and price views and attaches
 * click handlers on mAccept and mReject that call onAcceptBtnClicked and onRejectBtnClicked. The
 * two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PcgVideoCallReceiveView_ViewBinding implements Unbinder {
  private PcgVideoCallReceiveView target;

  private View viewAccept;

  private View viewReject;

  @UiThread
  public PcgVideoCallReceiveView_ViewBinding(final PcgVideoCallReceiveView target, View source) {
    this.target = target;

    View view;
    target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.mCircleAvatar, "field 'mCircleAvatar'", CircleImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.mDes, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    // The string names the target method only for Utils' error message when mAccept is missing.
    view = Utils.findRequiredView(source, R.id.mAccept, "method 'onAcceptBtnClicked'");
    viewAccept = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
    // accept handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mReject, "method 'onRejectBtnClicked'");
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectBtnClicked();
      }
    });
  }

  /**
   * Throws on a second call. It removes both click listeners before dropping the view references,
   * so the views stop calling into the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    PcgVideoCallReceiveView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCircleAvatar = null;
    target.mDes = null;
    target.mPrice = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
  }
}
