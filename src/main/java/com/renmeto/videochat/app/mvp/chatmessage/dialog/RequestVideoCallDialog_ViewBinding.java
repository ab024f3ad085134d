/*
 * Binds RequestVideoCallDialog's description text to its mDes field, and wires the confirm and
 * cancel views to the dialog's handlers with debounced listeners. unbind clears mDes, removes both
 * listeners and throws if the bindings were already cleared.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RequestVideoCallDialog_ViewBinding implements Unbinder {
    private RequestVideoCallDialog target;

    private View confirmView;
    private View cancelView;

    public RequestVideoCallDialog_ViewBinding(final RequestVideoCallDialog target, View source) {
        this.target = target;

        View view;
        // Typed lookup; fails if the id is missing or the view is not a TextView.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.dialog_request_video_call_des, "field 'mDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_request_video_call_confirm, "method 'onConfirmClick'");
        confirmView = view;
        // After a tap, further taps are ignored until the main thread resets the debounce flag,
        // which keeps a double tap from confirming twice.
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
        RequestVideoCallDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared through the local copy, because this.target is already null.
        target.mDes = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
