package com.renmeto.videochat.app.mvp.rvc.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import h.b_2;
import h.c;

public class PcgVideoCallReceiveView_ViewBinding implements Unbinder {
  private PcgVideoCallReceiveView target;

  private View viewAccept;

  private View viewReject;

  @UiThread
  public PcgVideoCallReceiveView_ViewBinding(final PcgVideoCallReceiveView target, View source) {
    this.target = target;

    View view;
    target.mCircleAvatar = c.d(source, R.id.mCircleAvatar, "field 'mCircleAvatar'", CircleImageView.class);
    target.mDes = c.d(source, R.id.mDes, "field 'mDes'", TextView.class);
    target.mPrice = c.d(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    view = c.c(source, R.id.mAccept, "method 'onAcceptBtnClicked'");
    viewAccept = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onAcceptBtnClicked();
      }
    });
    view = c.c(source, R.id.mReject, "method 'onRejectBtnClicked'");
    viewReject = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onRejectBtnClicked();
      }
    });
  }

  /**
   * Runs once; a second call throws IllegalStateException. Clearing the click listeners stops the
   * views calling the released target.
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
