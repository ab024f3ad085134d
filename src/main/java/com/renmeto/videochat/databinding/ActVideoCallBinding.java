/*
 * Looks up the views of the act_video_call layout once and keeps them as final fields, so callers
 * reach each view without searching again. A caller either calls inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or calls bind on a tree it already
 * has. bind checks each required id in a fixed order and wraps three included sub-layouts in their
 * own binding objects. It throws NullPointerException naming the first id it cannot find. Once
 * built, the object's fields never change.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.StopWatchView;
import com.google.android.material.card.MaterialCardView;

/**
 * Use this class to finds the views in the layout <code>R.layout.act_video_call</code>
 * For more information, you can see <a href="https://developer.android.com/topic/libraries/view-binding">the Android
 * Developer Documentation</a>
 */
public final class ActVideoCallBinding implements ViewBinding {

    /**
     * The root view of the corresponding layout <code>R.layout.act_video_call</code>
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    /**
     * Binding for the included sub-layout found under room_base_element, built by that layout's
     * own bind method from the sub-view.
     */
    @NonNull
    public final LayoutRoomBaseElementBinding roomBaseElement;

    @NonNull
    public final LayoutVideoCallConnectBinding videoCallConnect;

    @NonNull
    public final LayoutRecommandTalentBinding recommendTalent;

    /**
     * This is the same object as the root view, because bind casts rootView itself rather than
     * searching for a child.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final StopWatchView stopWatch;

    private ActVideoCallBinding(@NonNull RelativeLayout root, @NonNull MaterialCardView firstCard,
            @NonNull MaterialCardView secondCard, @NonNull LayoutRoomBaseElementBinding roomBaseElement,
            @NonNull LayoutVideoCallConnectBinding videoCallConnect,
            @NonNull LayoutRecommandTalentBinding recommendTalent, @NonNull RelativeLayout container,
            @NonNull StopWatchView stopWatch) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.roomBaseElement = roomBaseElement;
        this.videoCallConnect = videoCallConnect;
        this.recommendTalent = recommendTalent;
        this.container = container;
        this.stopWatch = stopWatch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no parent-based layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root; with true, LayoutInflater
        // would return parent instead. parent is still passed so the root's layout params are
        // computed against it. When attachToParent is true, parent must not be null, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.act_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActVideoCallBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each lookup first stores its id in id and breaks out of this labeled block on null,
        // which skips the return. Control then falls to the throw below. For example, if
        // second_card is absent, id holds R.id.second_card and the message ends with that resource
        // name.
        missingId: {
            id = R.id.first_card;
            // findChildViewById searches the views inside rootView, not rootView itself. The
            // result is cast to the declared type at this assignment, so a view of another class
            // under this id fails with ClassCastException.
            MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.second_card;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.id.room_base_element;
            View roomBaseElement = ViewBindings.findChildViewById(rootView, id);
            if (roomBaseElement == null) {
                break missingId;
            }
            // The sub-view must be found and null-checked before it is wrapped; the views inside
            // it are then resolved by that layout's binding.
            LayoutRoomBaseElementBinding binding_roomBaseElement = LayoutRoomBaseElementBinding.bind(roomBaseElement);

            id = R.id.video_call_connect;
            View videoCallConnect = ViewBindings.findChildViewById(rootView, id);
            if (videoCallConnect == null) {
                break missingId;
            }
            LayoutVideoCallConnectBinding binding_videoCallConnect = LayoutVideoCallConnectBinding.bind(videoCallConnect);

            id = R.id.recommend_talent;
            View recommendTalent = ViewBindings.findChildViewById(rootView, id);
            if (recommendTalent == null) {
                break missingId;
            }
            LayoutRecommandTalentBinding binding_recommendTalent = LayoutRecommandTalentBinding.bind(recommendTalent);

            // No lookup is needed here, so a root of the wrong type shows up as a
            // ClassCastException rather than as the missing-view message.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.stop_watch;
            StopWatchView stopWatch = ViewBindings.findChildViewById(rootView, id);
            if (stopWatch == null) {
                break missingId;
            }

            return new ActVideoCallBinding((RelativeLayout) rootView, firstCard, secondCard,
                    binding_roomBaseElement, binding_videoCallConnect, binding_recommendTalent, container,
                    stopWatch);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
