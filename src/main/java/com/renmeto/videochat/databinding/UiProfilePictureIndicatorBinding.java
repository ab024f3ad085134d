/*
 * Wraps a layout whose root is itself a RecyclerView and exposes that view through both getRoot()
 * and the recyclerView field. inflate() builds it from R.layout.ui_profile_picture_indicator, and
 * bind() only casts, with no child lookups.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.renmeto.videochat.R;

public final class UiProfilePictureIndicatorBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same instance as rootView, because bind() passes the one cast view into both constructor
     * slots.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private UiProfilePictureIndicatorBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static UiProfilePictureIndicatorBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // As with the other inflate methods, inflation never attaches and the view is added below.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ui_profile_picture_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiProfilePictureIndicatorBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java and yield a binding holding nulls, so this check
        // fails early with a NullPointerException tagged "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is any view type other than RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new UiProfilePictureIndicatorBinding(recyclerView, recyclerView);
    }
}
