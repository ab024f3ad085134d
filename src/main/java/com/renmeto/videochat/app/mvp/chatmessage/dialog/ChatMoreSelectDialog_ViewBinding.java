/*
 * Binds ChatMoreSelectDialog's layout: two views become dialog fields, and three views get
 * debounced click listeners that call the mute, unfriend and cancel handlers. The view stored in
 * mBottomView is the same one that triggers onMuteeClick, so the field and the mute button are one
 * instance. unbind clears the two fields, removes the three listeners and may run only once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ChatMoreSelectDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbound.
     */
    private ChatMoreSelectDialog target;

    private View muteView;
    private View unFriendView;
    private View cancelView;

    public ChatMoreSelectDialog_ViewBinding(final ChatMoreSelectDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_call_select_dialog_voice, "field 'mBottomView' and method 'onMuteeClick'");
        target.mBottomView = view;
        muteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMuteeClick();
            }
        });
        // Looked up with a type check; throws if the view is not a TextView.
        target.mMuteText = Utils.findRequiredViewAsType(source, R.id.tv_chat_more_mute, "field 'mMuteText'", TextView.class);
        // Bound only for its click; the dialog gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_call_select_dialog_video, "method 'onUnFriendClick'");
        unFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnFriendClick();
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
        ChatMoreSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared through the local copy of target, because this.target was nulled
        // above, and this happens before the listeners are removed.
        target.mBottomView = null;
        target.mMuteText = null;

        muteView.setOnClickListener(null);
        muteView = null;
        unFriendView.setOnClickListener(null);
        unFriendView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
