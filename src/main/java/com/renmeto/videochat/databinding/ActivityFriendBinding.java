/*
 * Holds the title, list container, list and refresh views of the activity_friend layout under a
 * RelativeLayout root. inflate creates the tree from the resource and passes it to bind. bind
 * finds each child by id in a fixed order and throws NullPointerException naming the first id it
 * cannot find. All fields are final and set once by the private constructor.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Use this class to finds the views in the layout <code>R.layout.activity_friend</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActivityFriendBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.activity_friend</code>
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Holds the title view found under the id fl_container.
     */
    @NonNull
    public final CustomTitleView titleView;

    /**
     * Holds the LinearLayout whose id is list_container_2.
     */
    @NonNull
    public final LinearLayout listContainer;

    /**
     * Holds the list whose id is message_list.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the SmartRefreshLayout whose id is refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private, so only bind creates instances, and only after all four lookups return non-null.
     */
    private ActivityFriendBinding(@NonNull RelativeLayout root, @NonNull CustomTitleView titleView,
            @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.titleView = titleView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated RelativeLayout as the return value. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFriendBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // id is set before each lookup, and a null result breaks out of this block. For example, a
        // missing refresh_layout lets the first three lookups pass and leaves id as
        // R.id.refresh_layout for the message.
        missingId: {
            id = R.id.fl_container;
            // The unchecked lookup result is cast to CustomTitleView here, so any other view class
            // under fl_container throws ClassCastException rather than the missing-view message.
            CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.list_container_2;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.message_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast last, so every missing child is reported before a wrong root type
            // would be.
            return new ActivityFriendBinding((RelativeLayout) rootView, titleView, listContainer,
                    recyclerView, refreshLayout);
        }
        // Reached only through a break, so id holds the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
