/*
 * Binds only the CameraSurfaceView with id video_call_gl_view into TestCameraSwitchActivity's
 * mCameraSurfaceView, with no click handlers. unbind nulls that field and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.renmeto.videochat.app.mvp.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CameraSurfaceView;

public class TestCameraSwitchActivity_ViewBinding implements Unbinder {
  private TestCameraSwitchActivity target;

  public TestCameraSwitchActivity_ViewBinding(TestCameraSwitchActivity target, View source) {
    this.target = target;

    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_call_gl_view, "field 'mCameraSurfaceView'", CameraSurfaceView.class);
  }

  @Override
  public void unbind() {
    TestCameraSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mCameraSurfaceView = null;
  }
}
