/*
 * Holds the views of the act_video_history layout, found once so callers can use them as plain
 * fields. inflate builds the tree from the layout resource and passes it to bind, and bind may
 * also be called on an existing tree. bind checks seven ids in a fixed order and stops at the
 * first missing one, throwing NullPointerException with that id's resource name. The root must be
 * a LinearLayoutCompat for the final cast in bind to succeed.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.google.android.material.tabs.TabLayout;
import android.widget.ImageView;
import com.renmeto.videochat.R;

/**
 * Use this class to finds the views in the layout <code>R.layout.act_video_history</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActVideoHistoryBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.act_video_history</code>
     */
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final AdsBannerView adsBanner;

    /**
     * Holds the view whose id is primary_icon.
     */
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Holds the view whose id is content_layout_5, which is a child of the root, not the root
     * itself.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds the text view whose id is empty_text.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds the pager whose id is photo_pager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Back button image, looked up last in bind. Because it is typed as the framework ImageView,
     * any ImageView subclass under iv_back_btn passes the cast.
     */
    @NonNull
    public final ImageView ivBackBtn;

    private ActVideoHistoryBinding(@NonNull LinearLayoutCompat root, @NonNull AdsBannerView adsBanner,
            @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat contentLayout,
            @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText, @NonNull ViewPager2 viewPager,
        @NonNull ImageView ivBackBtn) {
        this.root = root;
        this.adsBanner = adsBanner;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.ivBackBtn = ivBackBtn;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static ActVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActVideoHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated root as the return value. When attaching is requested, it is
        // done by hand, and parent must then be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.act_video_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActVideoHistoryBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block with id still set to the id that was just
        // tried, so the throw below can name it. A successful pass returns from inside the block
        // and never reaches the throw.
        missingId: {
            id = R.id.ads_banner;
            // The lookup's generic result is cast to AdsBannerView at this assignment, so a view
            // of a different class under ads_banner throws ClassCastException here, before the
            // null check.
            AdsBannerView adsBanner = ViewBindings.findChildViewById(rootView, id);
            if (adsBanner == null) {
                break missingId;
            }

            id = R.id.primary_icon;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.content_layout_5;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.empty_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.photo_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.iv_back_btn;
            ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBackBtn == null) {
              break missingId;
            }

            // The root is cast only after all seven children are found, so a missing child is
            // reported ahead of a wrong root type.
            return new ActVideoHistoryBinding((LinearLayoutCompat) rootView, adsBanner, imageView,
                    contentLayout, tabLayout, titleText, viewPager, ivBackBtn);
        }
        // Turns the numeric id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
