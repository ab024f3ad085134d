/*
 * Binds PrimeTrialDialog's title view and routes debounced clicks on its confirm and cancel views
 * to onTrialConfirmClick and onTrialCancelClick. Only the title becomes a dialog field; the two
 * buttons are kept here just so unbind can remove their listeners.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class PrimeTrialDialog_ViewBinding implements Unbinder {

    private PrimeTrialDialog target;

    private View confirmView;

    private View cancelView;

    public PrimeTrialDialog_ViewBinding(PrimeTrialDialog target, View source) {
        this.target = target;
        View view;

        // Fails with an error naming mTitle if the layout lacks this id or the view is not a
        // CustomTextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_prime_trial_title, "field 'mTitle'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_prime_trial_confirm, "method 'onTrialConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrialConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_prime_trial_cancel, "method 'onTrialCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrialCancelClick();
            }
        });
    }

    /**
     * A second call throws, because the first sets target to null. After that check, the title
     * field is nulled and both listeners are detached. Detaching is what stops the clicks, since
     * the listeners hold the constructor's target.
     */
    @Override
    public void unbind() {
        PrimeTrialDialog t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mTitle = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
