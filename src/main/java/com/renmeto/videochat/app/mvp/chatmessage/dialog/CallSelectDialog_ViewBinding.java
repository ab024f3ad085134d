/*
 * Connects the three tappable views of the call-select layout to CallSelectDialog's video, voice
 * and cancel methods; no fields on the dialog are set. The constructor finds each view by id and
 * fails if one is missing. It then attaches a debouncing click listener and keeps the view so that
 * unbind can remove the listener. unbind works once, and a second call throws.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class CallSelectDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private CallSelectDialog target;

    private View videoView;
    private View voiceView;
    private View cancelView;

    public CallSelectDialog_ViewBinding(final CallSelectDialog target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_call_select_dialog_video, "method 'onVideoClick'");
        videoView = view;
        // Debounced, so quick taps across these three views call at most one handler until the
        // main thread resets the flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVideoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_select_dialog_voice, "method 'onVoiceClick'");
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVoiceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_select_cancel, "method 'onCancelClick'");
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
        CallSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener captures the dialog, so removing it frees that reference from the view.
        videoView.setOnClickListener(null);
        videoView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
