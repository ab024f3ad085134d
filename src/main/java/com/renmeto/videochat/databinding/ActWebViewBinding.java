/*
 * Binds the act_web_view layout: a LinearLayout root holding a divider, a WebView and a custom
 * title view. inflate turns the layout resource into views and passes the root to bind. bind looks
 * up the three children by id and throws NullPointerException naming the first one that is
 * missing.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

/**
 * Use this class to finds the views in the layout <code>R.layout.act_web_view</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActWebViewBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.act_web_view</code>
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root: bind takes it from rootView by a cast, not by a lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final WebView webView;

    @NonNull
    public final CustomTitleView titleView;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActWebViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
            @NonNull View divider, @NonNull WebView webView, @NonNull CustomTitleView titleView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.webView = webView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated root as the return value. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.act_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWebViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before missing children are checked. No break can occur before id is first set, so
            // the throw below always has a value.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.divider_3;
            // Looked up as a plain View, so any view class under divider_3 is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.web_view;
            // The result is cast to WebView at this assignment, so a different view class under
            // web_view fails with ClassCastException rather than the missing-view message.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.title_view_5;
            CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ActWebViewBinding((LinearLayout) rootView, contentLayout, divider, webView,
                    titleView);
        }
        // Reached only by a break, with id naming the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
