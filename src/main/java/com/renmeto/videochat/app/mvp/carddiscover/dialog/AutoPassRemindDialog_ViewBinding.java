/*
 * Wires AutoPassRemindDialog's OK button to its confirm method and removes that wiring in unbind.
 * It keeps the button reference so the listener can be detached later.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class AutoPassRemindDialog_ViewBinding implements Unbinder {
    private AutoPassRemindDialog target;

    private View okView;

    public AutoPassRemindDialog_ViewBinding(final AutoPassRemindDialog target, View source) {
        this.target = target;

        View view;
        // Throws if btn_ok is missing from the inflated view; the quoted text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'confirm'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        okView.setOnClickListener(null);
        okView = null;
    }
}
