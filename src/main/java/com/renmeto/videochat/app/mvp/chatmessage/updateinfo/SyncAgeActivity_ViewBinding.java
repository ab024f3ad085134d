/*
 * Generated view binding for SyncAgeActivity: it looks up each view in the source layout, stores
 * it in the activity's fields, and routes taps on the update button to the activity's onClick.
 * unbind clears those fields and detaches the listener, and may run only once per binding.
 */
package com.renmeto.videochat.app.mvp.chatmessage.updateinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SyncAgeActivity_ViewBinding implements Unbinder {
    private SyncAgeActivity target;

    private View btnUpdateView;

    public SyncAgeActivity_ViewBinding(final SyncAgeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout has no view with this id or the view is of
        // another type, so a missing view fails here rather than later.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CustomTitleView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'mDescriptionView'", TextView.class);
        // The update button is looked up once and used both as the mSyncBtn field and as the click
        // target.
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'mSyncBtn' and method 'onClick'");
        target.mSyncBtn = Utils.castView(view, R.id.btnUpdate, "field 'mSyncBtn'", TextView.class);
        // Kept in this binding so unbind can remove the listener after the activity's own field is
        // cleared.
        btnUpdateView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so one
        // burst of taps starts one sync.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTipsView'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncAgeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the activity even if a
        // later step throws.
        this.target = null;

        target.mTitleView = null;
        target.mImageView = null;
        target.mDescriptionView = null;
        target.mSyncBtn = null;
        target.mTipsView = null;

        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
    }
}
