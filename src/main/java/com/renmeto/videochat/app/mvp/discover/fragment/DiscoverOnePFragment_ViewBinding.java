/*
 * Binds the discover page's root, vertical pager, permission prompt views and state icons into the
 * fragment's fields. It also routes clicks on the camera and microphone enable labels to the
 * fragment through debouncing listeners. Every lookup is required, so a layout missing any id
 * fails inside the constructor. unbind() clears all nine fields and both listeners, and throws if
 * called again.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.VerticalViewPager;

public class DiscoverOnePFragment_ViewBinding implements Unbinder {
    private DiscoverOnePFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners apart from the
     * fragment's fields.
     */
    private View viewEnableCamera;

    private View viewEnableMicro;

    public DiscoverOnePFragment_ViewBinding(final DiscoverOnePFragment target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredView(source, R.id.relationlayout_frag_discover_container, "field 'mRootView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_discover_main, "field 'mViewPager'", VerticalViewPager.class);
        target.mMediaPermissionDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_media_permission_des, "field 'mMediaPermissionDes'", TextView.class);
        target.mMediaPermissionState = Utils.findRequiredViewAsType(source, R.id.iv_discover_media_permission_state, "field 'mMediaPermissionState'", ImageView.class);
        target.mMediaPermissionContent = Utils.findRequiredView(source, R.id.ll_discover_media_permission_content, "field 'mMediaPermissionContent'");
        target.mIvMicrophoneState = Utils.findRequiredViewAsType(source, R.id.iv_microphone_state, "field 'mIvMicrophoneState'", ImageView.class);
        target.mIvCameraState = Utils.findRequiredViewAsType(source, R.id.iv_camera_state, "field 'mIvCameraState'", ImageView.class);
        // Looked up once as a plain View so the same reference is cast into the field, saved for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_camera_permission_enable, "field 'mEnableCamera' and method 'onRequestPermissionClick'");
        target.mEnableCamera = Utils.castView(view, R.id.tv_camera_permission_enable, "field 'mEnableCamera'", TextView.class);
        viewEnableCamera = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread has
        // re-enabled clicks, so a double tap triggers one permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestPermissionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_microphone_permission_enable, "field 'mEnableMicro' and method 'onRequestMicroPermissionClick'");
        target.mEnableMicro = Utils.castView(view, R.id.tv_microphone_permission_enable, "field 'mEnableMicro'", TextView.class);
        viewEnableMicro = view;
        // Ends in the same activity permission request as the camera label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRequestMicroPermissionClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverOnePFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mViewPager = null;
        target.mMediaPermissionDes = null;
        target.mMediaPermissionState = null;
        target.mMediaPermissionContent = null;
        target.mIvMicrophoneState = null;
        target.mIvCameraState = null;
        target.mEnableCamera = null;
        target.mEnableMicro = null;

        // Listeners are removed after the fields are nulled, which the saved view references make
        // possible.
        viewEnableCamera.setOnClickListener(null);
        viewEnableCamera = null;
        viewEnableMicro.setOnClickListener(null);
        viewEnableMicro = null;
    }
}
