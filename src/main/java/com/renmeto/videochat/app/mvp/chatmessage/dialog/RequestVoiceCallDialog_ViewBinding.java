/*
 * Binds RequestVoiceCallDialog: the description TextView goes into mDes, and the confirm and
 * cancel views get debounced listeners that call onConfirmClick and onCancelClick. These ids are
 * the same ones the video-call binding reads, so the voice layout must define them or the
 * constructor throws. unbind may run once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RequestVoiceCallDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private RequestVoiceCallDialog target;

    private View confirmView;
    private View cancelView;

    public RequestVoiceCallDialog_ViewBinding(final RequestVoiceCallDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming mDes if the view is missing or is not a TextView.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.dialog_request_video_call_des, "field 'mDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_request_video_call_confirm, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_request_video_call_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        RequestVoiceCallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;

        // Each removal drops a listener that captures the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
