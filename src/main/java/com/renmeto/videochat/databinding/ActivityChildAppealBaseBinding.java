package com.renmeto.videochat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Use this class to finds the views in the layout <code>R.layout.activity_child_appeal_base</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActivityChildAppealBaseBinding implements ViewBinding {

    @NonNull
    private FrameLayout root;

    /**
     * Satisfies ViewBinding; this class declares no child views and no inflate or bind methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
