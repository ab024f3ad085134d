/*
 * Exposes the views of the activity_child_ban_appeal layout, whose root is a ConstraintLayout, as
 * final fields. bind resolves nine ids in a fixed order and stops at the first one that is
 * missing, throwing NullPointerException with that id's resource name. inflate creates the tree
 * from the resource and hands its root to bind. After construction the fields are never
 * reassigned.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Use this class to finds the views in the layout <code>R.layout.activity_child_ban_appeal</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActivityChildBanAppealBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.activity_child_ban_appeal</code>
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the text view whose id is title_text_3.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Holds the image view whose id is image_view_2.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Holds the list whose id is recycler_view_2.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Typed as a plain View, so any view class under btn_send_appeal is accepted by the lookup.
     */
    @NonNull
    public final View btnSendAppeal;

    @NonNull
    public final ImageView ivBack;

    /**
     * Private, so only bind creates instances, and it passes each argument only after a successful
     * null check.
     */
    private ActivityChildBanAppealBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
            @NonNull FrameLayout bannerContainer, @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
        @NonNull View btnSendAppeal,
        @NonNull ImageView ivBack) {
        this.root = root;
        this.titleText = titleText;
        this.bannerContainer = bannerContainer;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.btnSendAppeal = btnSendAppeal;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChildBanAppealBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildBanAppealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated ConstraintLayout as the returned root. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_child_ban_appeal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChildBanAppealBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each of the nine lookups stores its id in id, then breaks out of this block on null. For
        // example, if every view but iv_back exists, the first eight pass, id ends as
        // R.id.iv_back, and the message names it.
        missingId: {
            id = R.id.title_text_3;
            // The generic lookup result is cast to TextView here, so a view of another class under
            // title_text_3 throws ClassCastException instead of the missing-view message.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.recycler_view_2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.first_text_2;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text_2;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.btn_send_appeal;
            // Any view type passes here, since the target type is View.
            View btnSendAppeal = ViewBindings.findChildViewById(rootView, id);
            if (btnSendAppeal == null) {
              break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
              break missingId;
            }

            // The root is cast only after every child is found, so missing children are reported
            // before a wrong root type.
            return new ActivityChildBanAppealBinding((ConstraintLayout) rootView, titleText,
                    bannerContainer, imageView, recyclerView, firstText, secondText, thirdText, btnSendAppeal, ivBack);
        }
        // Reached only by a break, so id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
