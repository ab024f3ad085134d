/*
 * Looks up the unlock dialog's title, description and confirm text views and its cancel view in
 * the inflated layout. It stores the three text views in the dialog's fields and wires debounced
 * clicks to onConfirmClick and onCancelClick. Every view is required, and a missing one throws
 * during construction. unbind clears the fields and listeners and throws if called a second time.
 */
package com.renmeto.videochat.app.mvp.voice.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VoiceUnlockPreferenceDialog_ViewBinding implements Unbinder {
    private VoiceUnlockPreferenceDialog target;

    private View confirmView;
    private View cancelView;

    public VoiceUnlockPreferenceDialog_ViewBinding(final VoiceUnlockPreferenceDialog target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_unlock_preference_title, "field 'mTitleTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_unlock_preference_description, "field 'mDescriptionTextView'", TextView.class);
        View view;
        // One lookup serves both the field and the click target; castView then checks it is a
        // TextView and names the field in its error.
        view = Utils.findRequiredView(source, R.id.tv_unlock_preference_confirm, "field 'mConfirmTextView' and method 'onConfirmClick'");
        target.mConfirmTextView = Utils.castView(view, R.id.tv_unlock_preference_confirm, "field 'mConfirmTextView'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unlock_preference_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the field can be nulled first while the old target's fields are still
        // cleared.
        VoiceUnlockPreferenceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTextView = null;
        target.mDescriptionTextView = null;
        target.mConfirmTextView = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // classes.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
