/*
 * Binds a LinearLayout-rooted video-permission prompt to six typed children: an icon, a title, a
 * description, an arrow, an allow label and a cancel label. bind() resolves all six in one nested
 * chain that tracks the current id. The single throw at the end therefore names whichever child is
 * missing first. No view is checked outside that chain.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ViewChatMessageVideoPermissionBinding implements ViewBinding {

    @NonNull
    public final TextView cancel;

    /**
     * Holds the root view and is exposed only through getRoot(). The constructor fills it from its
     * rootView parameter.
     */
    @NonNull
    private final LinearLayout layer;

    @NonNull
    public final TextView allowText;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Filled from the constructor parameter icon, which bind() looks up under header_text.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView descriptionText;

    /**
     * The parameter names differ from some field names: icon becomes iconImage and rootView
     * becomes layer. bind() passes arguments in this parameter order.
     */
    private ViewChatMessageVideoPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                                  @NonNull TextView title, @NonNull TextView descriptionText,
                                                  @NonNull ImageView arrowImage, @NonNull TextView allowText,
                                                  @NonNull TextView cancel) {
        this.cancel = cancel;
        layer = rootView;
        this.allowText = allowText;
        this.arrowImage = arrowImage;
        iconImage = icon;
        this.title = title;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return layer;
    }

    @NonNull
    public static ViewChatMessageVideoPermissionBinding bind(@NonNull View rootView) {
        // The header_text id must belong to an ImageView, because the result is assigned to that
        // type.
        int id = R.id.header_text;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // id is updated before every lookup, so a failure at any depth leaves it naming that
            // view. For example, if the icon and title are found but description_text is missing,
            // the message names description_text.
            id = R.id.title_2;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.description_text;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = R.id.arrow_image;
                    ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                    if (arrowImage != null) {
                        id = R.id.allow_text;
                        TextView allowText = ViewBindings.findChildViewById(rootView, id);
                        if (allowText != null) {
                            id = R.id.cancel;
                            TextView cancel = ViewBindings.findChildViewById(rootView, id);
                            if (cancel != null) {
                                // The LinearLayout cast runs only after all six children were
                                // found.
                                return new ViewChatMessageVideoPermissionBinding((LinearLayout) rootView, icon, title,
                                        descriptionText, arrowImage, allowText, cancel);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returned null, and id names the first one that did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
