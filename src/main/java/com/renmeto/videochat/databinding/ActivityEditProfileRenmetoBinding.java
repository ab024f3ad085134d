/*
 * Binds the two child views of the activity_edit_profile_renmeto layout under a LinearLayout root:
 * an AdsBannerView and a FrameLayout with id content_container. inflate builds the tree and calls
 * bind. bind looks the children up in order and throws NullPointerException naming the first id
 * that is missing.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;

/**
 * Use this class to finds the views in the layout <code>R.layout.activity_edit_profile_renmeto</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActivityEditProfileRenmetoBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.activity_edit_profile_renmeto</code>
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AdsBannerView adsBanner;

    /**
     * Holds the FrameLayout whose id is content_container.
     */
    @NonNull
    public final FrameLayout contentContainer;

    /**
     * Private, so instances come only from bind, which null-checks both children before calling
     * it.
     */
    private ActivityEditProfileRenmetoBinding(@NonNull LinearLayout root,
            @NonNull AdsBannerView adsBanner, @NonNull FrameLayout contentContainer) {
        this.root = root;
        this.adsBanner = adsBanner;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityEditProfileRenmetoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileRenmetoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated LinearLayout as the return value. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_edit_profile_renmeto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditProfileRenmetoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out with id set to the id just tried. If ads_banner is absent,
        // content_container is never looked up and the message names ads_banner.
        missingId: {
            id = R.id.ads_banner;
            // The generic result is cast to AdsBannerView at this assignment, so a different class
            // under ads_banner fails with ClassCastException before the null check.
            AdsBannerView adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The root cast happens after both lookups succeed.
            return new ActivityEditProfileRenmetoBinding((LinearLayout) rootView, adsBanner,
                    contentContainer);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
