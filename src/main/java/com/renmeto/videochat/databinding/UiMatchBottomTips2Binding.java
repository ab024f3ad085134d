/*
 * Wraps a tip layout whose root is a LinearLayout and gives callers typed references to that root
 * and to two TextViews beneath it. bind() is the only way to build an instance. It fails fast if
 * either text view is absent.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class UiMatchBottomTips2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind() casts the root itself into this field, so anything
     * done to one is done to the other.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView tvTips;

    private UiMatchBottomTips2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView tipText,
        @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.layout = layout;
        this.tipText = tipText;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiMatchBottomTips2Binding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the given view is not a LinearLayout, before any
        // child is searched.
        LinearLayout layout = (LinearLayout) rootView;

        int id = R.id.tip_text;
        TextView tipText = ViewBindings.findChildViewById(rootView, id);
        // A missing child stops binding with a NullPointerException whose message ends with the
        // full resource name that getResourceName returns for tip_text.
        if (tipText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
        if (tvTips == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_tips)));
        }

        return new UiMatchBottomTips2Binding((LinearLayout) rootView, layout, tipText, tvTips);
    }
}
