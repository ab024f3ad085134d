/*
 * Finds the sent message row's text view by ID and stores it in the holder, and unbind nulls it
 * again.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class TextModeAdapter$SendMessageViewHolder_ViewBinding implements Unbinder {
    private TextModeAdapter.SendMessageViewHolder target;

    public TextModeAdapter$SendMessageViewHolder_ViewBinding(TextModeAdapter.SendMessageViewHolder target, View source) {
        this.target = target;

        target.mSendContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_text_message_send_content, "field 'mSendContent'", TextView.class);
    }

    @Override
    public void unbind() {
        TextModeAdapter.SendMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw at the check above.
        this.target = null;

        target.mSendContent = null;
    }
}
