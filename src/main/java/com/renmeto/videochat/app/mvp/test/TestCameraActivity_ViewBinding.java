/*
 * Binds TestCameraActivity's CameraSurfaceView from video_call_gl_view_2 and wires a debounced
 * click on switch_camera to onSwitchClicked. unbind clears the field and the listener, and throws
 * if it is called twice.
 */
package com.renmeto.videochat.app.mvp.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CameraSurfaceView;

public class TestCameraActivity_ViewBinding implements Unbinder {
    private TestCameraActivity target;

    private View switchCameraView;

    public TestCameraActivity_ViewBinding(final TestCameraActivity target, View source) {
        this.target = target;

        target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.video_call_gl_view_2, "field 'mCameraSurfaceView'", CameraSurfaceView.class);
        // switch_camera is looked up only for its click, so no field of the activity receives it.
        switchCameraView = Utils.findRequiredView(source, R.id.switch_camera, "method 'onSwitchClicked'");
        switchCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TestCameraActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraSurfaceView = null;

        // Clearing the listener releases the anonymous class's reference to the activity.
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
    }
}
