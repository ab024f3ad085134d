/*
 * Looks up the view with id onStoreClick inside the source view and keeps it in the target field.
 * It then attaches a debounced click listener to that view. The StageOneOptionView passed in is
 * neither stored nor written to.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class StageOneOptionView_ViewBinding implements Unbinder {
    /**
     * Holds the view found by id in the constructor, not the StageOneOptionView argument.
     */
    private View target;

    @UiThread
    public StageOneOptionView_ViewBinding(StageOneOptionView target, View source) {
        this.target = Utils.findRequiredView(source, R.id.onStoreClick, "method 'onStoreClick'");
        this.target.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No store click handler is attached; the click fails.
                throw null;
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // This binding cannot be released.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
