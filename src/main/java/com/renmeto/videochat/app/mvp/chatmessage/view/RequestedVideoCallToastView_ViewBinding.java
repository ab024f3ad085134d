/*
 * Generated view binding for RequestedVideoCallToastView: it fills the request text field from the
 * source layout, attaches no click listeners, and unbind clears that field once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RequestedVideoCallToastView_ViewBinding implements Unbinder {
    private RequestedVideoCallToastView target;

    public RequestedVideoCallToastView_ViewBinding(RequestedVideoCallToastView target, View source) {
        this.target = target;

        // Throws if the layout has no TextView with this id.
        target.mRequestText = Utils.findRequiredViewAsType(source, R.id.tv_stub_video_call_request, "field 'mRequestText'", TextView.class);
    }

    @Override
    public void unbind() {
        RequestedVideoCallToastView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRequestText = null;
    }
}
