/*
 * Binds the age page's wheel, next button and tips views into the fragment's fields, and routes
 * debounced next-button taps to onNextClick. Only the next button gets a listener, so only that
 * view is kept here for unbind to detach.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.pickview.lib.WheelView;

public class RegisterAgeFragment_ViewBinding implements Unbinder {
    private RegisterAgeFragment target;

    private View confirmView;

    public RegisterAgeFragment_ViewBinding(final RegisterAgeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing, so frag_register_age must contain
        // every view named here.
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_register_age_select, "field 'mWheelView'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.btn_register_age_confirm, "field 'mNextBtn' and method 'onNextClick'");
        target.mNextBtn = view;
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClick();
            }
        });
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mTipsText'", TextView.class);
        target.mTipsIcon = Utils.findRequiredView(source, R.id.iv_register_tips_icon, "field 'mTipsIcon'");
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be nulled after this.target is cleared;
        // calling unbind a second time throws.
        RegisterAgeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWheelView = null;
        target.mNextBtn = null;
        target.mTipsText = null;
        target.mTipsIcon = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
