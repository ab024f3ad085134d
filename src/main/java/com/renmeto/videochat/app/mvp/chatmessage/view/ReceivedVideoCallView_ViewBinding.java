/*
 * Generated view binding for ReceivedVideoCallView: it fills the request text field and routes
 * taps on the accept view to onAcceptClick. unbind clears the field and the listener, and throws
 * on a second call.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ReceivedVideoCallView_ViewBinding implements Unbinder {
    private ReceivedVideoCallView target;

    private View acceptView;

    public ReceivedVideoCallView_ViewBinding(final ReceivedVideoCallView target, View source) {
        this.target = target;

        View view;
        target.mReceiveText = Utils.findRequiredViewAsType(source, R.id.tv_stub_video_call_receive, "field 'mReceiveText'", TextView.class);
        // The accept view fills no field; acceptView keeps it only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_stub_received_video_call_accept, "method 'onAcceptClick'");
        acceptView = view;
        // Debounced, so the accept listener fires once for a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAcceptClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReceivedVideoCallView target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReceiveText = null;

        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
