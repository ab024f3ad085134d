/*
 * Generated view binding for MoreOptionView: it looks up five views and stores them in the
 * target's fields, and attaches debounced click listeners to four of them, the root and the mute,
 * unmatch and report rows. Each clicked view is also kept in this binding so unbind can remove its
 * listener. unbind clears the target's fields first, then the listeners, and throws if it runs a
 * second time.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MoreOptionView_ViewBinding implements Unbinder {
    private MoreOptionView target;

    private View rootClickView;
    private View muteClickView;
    private View unmatchClickView;
    private View reportClickView;

    public MoreOptionView_ViewBinding(final MoreOptionView target, View source) {
        this.target = target;

        View view;
        // The root view is both the mRootView field and a click target; it is stored as a plain
        // View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.rl_chat_message_more_stub_root, "field 'mRootView' and method 'onRootClick'");
        target.mRootView = view;
        rootClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRootClick();
            }
        });
        // The mute icon and text only fill fields; taps on them are handled by the wrapper row
        // bound below.
        target.mMuteIcon = Utils.findRequiredViewAsType(source, R.id.iv_chat_message_stub_mute, "field 'mMuteIcon'", ImageView.class);
        target.mMuteText = Utils.findRequiredViewAsType(source, R.id.tv_chat_message_stub_mute, "field 'mMuteText'", TextView.class);
        // Looked up as a plain View for the click listener, then cast to LinearLayout for the
        // field; castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_chat_message_mute, "field 'mMuteWrapper' and method 'onMuteClick'");
        target.mMuteWrapper = Utils.castView(view, R.id.ll_chat_message_mute, "field 'mMuteWrapper'", LinearLayout.class);
        muteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMuteClick();
            }
        });
        // Same pattern as the mute row, calling the handler by its name onUnmatcClick.
        view = Utils.findRequiredView(source, R.id.ll_chat_message_unmatch, "field 'mUnmatchWrapper' and method 'onUnmatcClick'");
        target.mUnmatchWrapper = Utils.castView(view, R.id.ll_chat_message_unmatch, "field 'mUnmatchWrapper'", LinearLayout.class);
        unmatchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUnmatcClick();
            }
        });
        // The report row has no field on the target; reportClickView is the only reference kept to
        // it.
        view = Utils.findRequiredView(source, R.id.ll_chat_message_report, "method 'onReportClick'");
        reportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReportClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means bindings were already cleared, so a repeated unbind throws.
        MoreOptionView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All five view fields are nulled so the options object stops referring to the layout.
        target.mRootView = null;
        target.mMuteIcon = null;
        target.mMuteText = null;
        target.mMuteWrapper = null;
        target.mUnmatchWrapper = null;

        // Each of the four click listeners is removed and its view reference dropped; the report
        // row is handled here even though it has no target field.
        rootClickView.setOnClickListener(null);
        rootClickView = null;
        muteClickView.setOnClickListener(null);
        muteClickView = null;
        unmatchClickView.setOnClickListener(null);
        unmatchClickView = null;
        reportClickView.setOnClickListener(null);
        reportClickView = null;
    }
}
