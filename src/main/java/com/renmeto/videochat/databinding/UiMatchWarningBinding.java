/*
 * Binds a warning layout rooted in a RelativeLayout to seven typed child views. inflate() builds
 * the view tree from R.layout.ui_match_warning and hands it to bind(). bind() looks up each child
 * by id and throws NullPointerException naming the first one it cannot find. The resulting object
 * only holds those references and returns the root from getRoot().
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Instances exist only through inflate() or bind(), and all fields are final, so a binding stays
 * tied to the views it was created with.
 */
public final class UiMatchWarningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the child with id badge_image, not from an id named after this field.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Filled from the child with id view_pager. The view under that id must be a LinearLayout, or
     * the assignment in bind() throws ClassCastException.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    private UiMatchWarningBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout layout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView actionText,
        @NonNull ImageView ivClose,
        @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiMatchWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout params on the layout's root element are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiMatchWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the view is added below only when asked. The parent still
        // supplies layout params. When attachToParent is true, parent must be non-null for addView
        // to work.
        View root = inflater.inflate(R.layout.ui_match_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiMatchWarningBinding bind(@NonNull View rootView) {
        // id is reassigned before each nested lookup, so when one returns null and control drops
        // out of the nest, id still holds the first missing view's id. For example, if badge_image
        // and view_pager are found but title_text_6 is not, the final message names title_text_6.
        int id = R.id.badge_image;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.view_pager;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = R.id.title_text_6;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.tv_time;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.empty_text;
                        TextView actionText = ViewBindings.findChildViewById(rootView, id);
                        if (actionText != null) {
                            // iv_close and tv_confirm are checked outside the nesting. Each throws
                            // on the spot with its own id, since the shared id variable is not
                            // updated for them.
                            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
                            if (ivClose == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_close)));
                            }

                            TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
                            if (tvConfirm == null) {
                              throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_confirm)));
                            }

                            // The RelativeLayout cast runs only after every child was found, so a
                            // root of the wrong type with all children present fails here with
                            // ClassCastException.
                            return new UiMatchWarningBinding((RelativeLayout) rootView, icon, layout, titleText, subtitleText, actionText, ivClose, tvConfirm);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five chained lookups returned null. id then names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
