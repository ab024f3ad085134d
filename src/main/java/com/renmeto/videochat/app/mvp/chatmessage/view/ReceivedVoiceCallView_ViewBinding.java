/*
 * Generated view binding for ReceivedVoiceCallView: it fills the request text field and routes
 * taps on the accept view to onAcceptClick. It looks up the same view ids as the video call
 * binding, so both can bind to one layout. unbind clears the field and the listener once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ReceivedVoiceCallView_ViewBinding implements Unbinder {
    private ReceivedVoiceCallView target;

    private View acceptView;

    public ReceivedVoiceCallView_ViewBinding(final ReceivedVoiceCallView target, View source) {
        this.target = target;

        View view;
        // Uses the video call text id, so the voice panel's layout must contain a view with this
        // id.
        target.mReceiveText = Utils.findRequiredViewAsType(source, R.id.tv_stub_video_call_receive, "field 'mReceiveText'", TextView.class);
        // The accept view has no field; acceptView is kept only so the listener can be removed in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_stub_received_video_call_accept, "method 'onAcceptClick'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAcceptClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReceivedVoiceCallView target = this.target;
        // Throws if unbind has already cleared this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReceiveText = null;

        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
