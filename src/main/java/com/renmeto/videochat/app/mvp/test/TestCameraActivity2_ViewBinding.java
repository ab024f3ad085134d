/*
 * Binds TestCameraActivity2's views from a root view by id and attaches debounced click listeners
 * that call onSwitchCameraClick and onTakePhotoClick on the activity. The target and both clicked
 * views are kept so that unbind can null the activity's fields and detach the listeners. unbind
 * may run only once; a second call throws.
 */
package com.renmeto.videochat.app.mvp.test;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class TestCameraActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the bindings as cleared.
     */
    private TestCameraActivity2 target;

    /**
     * These two views are kept only so unbind can remove the listeners set on them.
     */
    private View switchCameraView;
    private View takePhotoView;

    public TestCameraActivity2_ViewBinding(final TestCameraActivity2 target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_test_camera_activity2, "field 'mFrameLayout'", FrameLayout.class);
        View view;
        // The description names both the field and the method and appears in the failure message
        // if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_switch_camera_test_camera_activity2, "field 'ivSwitchCamera' and method 'onSwitchCameraClick'");
        // castView checks that the found view really is an ImageView before it is stored.
        target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera_test_camera_activity2, "field 'ivSwitchCamera'", ImageView.class);
        switchCameraView = view;
        // Debounced so that rapid repeated taps do not each trigger the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchCameraClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tak_test_camera_activity2, "field 'ivTakTestCameraActivity2' and method 'onTakePhotoClick'");
        target.ivTakTestCameraActivity2 = Utils.castView(view, R.id.iv_tak_test_camera_activity2, "field 'ivTakTestCameraActivity2'", ImageView.class);
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick();
            }
        });
    }

    @Override
    public void unbind() {
        TestCameraActivity2 target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.ivSwitchCamera = null;
        target.ivTakTestCameraActivity2 = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the views no
        // longer reference the activity.
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
    }
}
