/*
 * Binds the permission fragment's camera and microphone labels and its description text from the
 * layout into the fragment's fields, and routes clicks on the two request labels to the fragment's
 * handlers through debouncing listeners. The constructor binds everything at once from the given
 * root view. unbind() reverses this exactly once: it clears the fragment's fields and detaches
 * both listeners.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class AgoraPermissionFragment_ViewBinding implements Unbinder {
    private AgoraPermissionFragment target;

    /**
     * Kept only so unbind() can remove the click listener, since the fragment's own mCameraRequest
     * field is cleared before listeners are detached.
     */
    private View viewCameraRequest;

    private View viewMicrophoneRequest;

    public AgoraPermissionFragment_ViewBinding(final AgoraPermissionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout without this
        // label fails inside the constructor rather than later.
        view = Utils.findRequiredView(source, R.id.tv_discover_permission_camera_request, "field 'mCameraRequest' and method 'onCameraRequestClicked'");
        target.mCameraRequest = Utils.castView(view, R.id.tv_discover_permission_camera_request, "field 'mCameraRequest'", TextView.class);
        viewCameraRequest = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a rapid double tap calls
        // onCameraRequestClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraRequestClicked();
            }
        });
        target.mCameraEnabled = Utils.findRequiredViewAsType(source, R.id.tv_discover_permission_camera_enabled, "field 'mCameraEnabled'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_discover_permission_microphone_request, "field 'mMicrophoneRequest' and method 'onMicrophoneRequestClicked'");
        target.mMicrophoneRequest = Utils.castView(view, R.id.tv_discover_permission_microphone_request, "field 'mMicrophoneRequest'", TextView.class);
        viewMicrophoneRequest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMicrophoneRequestClicked();
            }
        });
        target.mMicrophoneEnabled = Utils.findRequiredViewAsType(source, R.id.tv_discover_permission_microphone_enabled, "field 'mMicrophoneEnabled'", TextView.class);
        target.mPermissionDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_permission_des, "field 'mPermissionDes'", TextView.class);
    }

    @Override
    public void unbind() {
        AgoraPermissionFragment target = this.target;
        // A second unbind() throws, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCameraRequest = null;
        target.mCameraEnabled = null;
        target.mMicrophoneRequest = null;
        target.mMicrophoneEnabled = null;
        target.mPermissionDes = null;

        viewCameraRequest.setOnClickListener(null);
        viewCameraRequest = null;
        viewMicrophoneRequest.setOnClickListener(null);
        viewMicrophoneRequest = null;
    }
}
