/*
 * Holds the two child views of the activity_agency_video_answer layout under its RelativeLayout
 * root. One of them is an included sub-layout, which bind wraps in its own binding after finding
 * it. inflate creates the view tree and calls bind, which throws NullPointerException naming the
 * first id it cannot find.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Use this class to finds the views in the layout <code>R.layout.activity_agency_video_answer</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActivityAgencyVideoAnswerBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.activity_agency_video_answer</code>
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Binding for the sub-layout found under video_answer_connect, built from that sub-view by the
     * sub-layout's own bind method.
     */
    @NonNull
    public final LayoutVideoAnswerConnectBinding videoAnswerConnect;

    /**
     * Holds the text view whose id is tv_policy.
     */
    @NonNull
    public final TextView messageText;

    private ActivityAgencyVideoAnswerBinding(@NonNull RelativeLayout root,
            @NonNull LayoutVideoAnswerConnectBinding videoAnswerConnect, @NonNull TextView messageText) {
        this.root = root;
        this.videoAnswerConnect = videoAnswerConnect;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAgencyVideoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgencyVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value. parent must be non-null when
        // attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_agency_video_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgencyVideoAnswerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // id is set before each lookup and a null result breaks out of this block, so the throw
        // after it names exactly the missing view.
        missingId: {
            id = R.id.video_answer_connect;
            View videoAnswerConnect = ViewBindings.findChildViewById(rootView, id);
            if (videoAnswerConnect == null) {
                break missingId;
            }
            // The sub-view is null-checked first, so the nested bind never receives null.
            LayoutVideoAnswerConnectBinding binding_videoAnswerConnect = LayoutVideoAnswerConnectBinding.bind(videoAnswerConnect);

            id = R.id.tv_policy;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root cast runs only after both children resolve.
            return new ActivityAgencyVideoAnswerBinding((RelativeLayout) rootView,
                    binding_videoAnswerConnect, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
