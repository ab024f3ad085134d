/*
 * Holds the message text and log-out views of the activity_child_appeal_wait layout, whose root is
 * a FrameLayout. inflate builds the tree from the resource and passes it to bind. bind finds the
 * two views by id in order and throws NullPointerException naming the first id that is missing.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Use this class to finds the views in the layout <code>R.layout.activity_child_appeal_wait</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActivityChildAppealWaitBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.activity_child_appeal_wait</code>
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView messageText;

    /**
     * Typed as a plain View, so the lookup accepts any view class under btn_log_out. Callers get
     * only View methods, such as setting a click listener, without a cast.
     */
    @NonNull
    public final View btnLogOut;

    /**
     * Private, so instances come only from bind, which passes a non-null value for each argument.
     */
    private ActivityChildAppealWaitBinding(@NonNull FrameLayout root, @NonNull TextView messageText,
        @NonNull View btnLogOut) {
        this.root = root;
        this.messageText = messageText;
        this.btnLogOut = btnLogOut;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChildAppealWaitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildAppealWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated FrameLayout as the return value. Attaching is done by hand and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_child_appeal_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChildAppealWaitBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id still set to the id just tried. For example, a
        // missing btn_log_out leaves id as R.id.btn_log_out, and that name appears in the message.
        missingId: {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.btn_log_out;
            View btnLogOut = ViewBindings.findChildViewById(rootView, id);
            if (btnLogOut == null) {
              break missingId;
            }

            // Both children are confirmed before the root is cast and the object is built.
            return new ActivityChildAppealWaitBinding((FrameLayout) rootView, messageText, btnLogOut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
