/*
 * Binds FreeMsgNoticeView's count text field and routes clicks on the VIP button to its
 * onVipClicked method. The button view is kept in a field so unbind can detach the listener from
 * it. unbind nulls the text field and the button reference, and it can run only once.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FreeMsgNoticeView_ViewBinding implements Unbinder {
    private FreeMsgNoticeView target;

    private View vipButton;

    @UiThread
    public FreeMsgNoticeView_ViewBinding(final FreeMsgNoticeView target, View source) {
        this.target = target;

        target.mFreeMsg = Utils.findRequiredViewAsType(source, 2131364147, "field 'mFreeMsg'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, 2131364151, "method 'onVipClicked'");
        vipButton = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeMsgNoticeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFreeMsg = null;

        // Removing the listener drops the reference the anonymous listener holds to the target.
        vipButton.setOnClickListener(null);
        vipButton = null;
    }
}
