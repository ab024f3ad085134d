/*
 * Gives ViewBinding callers a FrameLayout as the root view, returning whatever rootView holds.
 */
package com.renmeto.videochat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActEditProfileOmegleBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;


    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
