/*
 * Gives direct access to the two views in the act_welcome layout: the FrameLayout with id
 * video_container and the MyVideoView with id player_view. bind finds both under the given root
 * and fails with a NullPointerException naming the first missing id. inflate builds the tree and
 * then calls bind.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.MyVideoView;

/**
 * Use this class to finds the views in the layout <code>R.layout.act_welcome</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActWelcomeBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.act_welcome</code>
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Found by the id player_view, not by a name matching the field.
     */
    @NonNull
    public final MyVideoView videoView;

    private ActWelcomeBinding(@NonNull FrameLayout root, @NonNull FrameLayout videoContainer,
            @NonNull MyVideoView videoView) {
        this.root = root;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated FrameLayout as the returned root. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.act_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWelcomeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this block with id still holding the id just tried. The
        // throw below then reports it, for example player_view if only the video container exists.
        missingId: {
            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.player_view;
            MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root cast happens last, after both lookups succeed.
            return new ActWelcomeBinding((FrameLayout) rootView, videoContainer, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
