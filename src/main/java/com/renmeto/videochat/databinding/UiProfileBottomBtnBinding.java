/*
 * Binds a ConstraintLayout-rooted bottom button panel to fourteen typed child views, including the
 * custom LayerViewGroup and PcStatusView widgets. bind() resolves seven children in a nested chain
 * that records the current id. It then resolves seven more with separate checks and builds the
 * object only once all fourteen exist. A missing child raises NullPointerException with its
 * resource name, so no partially bound instance is ever returned.
 */
package com.renmeto.videochat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.app.mvp.carddiscover.view.LayerViewGroup;
import com.renmeto.videochat.app.mvp.profile.PcStatusView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.renmeto.videochat.R;

/**
 * Holds view references only and sets no listeners or view state, so callers configure behaviour
 * through the exposed fields.
 */
public final class UiProfileBottomBtnBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView left;

    /**
     * Filled from the child with id main_image rather than an id matching this field.
     */
    @NonNull
    public final AppCompatImageView right;

    /**
     * Filled from R.id.center, and it is the second child looked up, right after left.
     */
    @NonNull
    public final AppCompatImageView center;

    @NonNull
    public final LinearLayoutCompat buttonRow;

    /**
     * The view under layer_view must be a LayerViewGroup or a subclass, because the lookup result
     * is assigned to this type and a mismatch throws ClassCastException.
     */
    @NonNull
    public final LayerViewGroup layerView;

    /**
     * Filled from the child with id timer_text.
     */
    @NonNull
    public final TextView txtCountBadge;

    @NonNull
    public final AppCompatTextView txtInfo;

    /**
     * This is the first of the seven views checked one by one after the chain, so its absence is
     * reported by its own throw.
     */
    @NonNull
    public final LinearLayout llcPc;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView actionLabel;

    /**
     * The view under pc_status must be a PcStatusView or a subclass for bind() to succeed.
     */
    @NonNull
    public final PcStatusView pcStatus;

    @NonNull
    public final TextView freeTrialBadge;

    /**
     * Declared last but assigned first in the constructor, and reachable only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameter order is left, center, right, which differs from the field declaration order.
     * bind() passes arguments in this parameter order, and any new caller must do the same.
     */
    private UiProfileBottomBtnBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageView left,
                                      @NonNull AppCompatImageView center,
                                      @NonNull AppCompatImageView right,
                                      @NonNull LinearLayoutCompat buttonRow,
                                      @NonNull LayerViewGroup layerView,
                                      @NonNull TextView txtCountBadge,
                                      @NonNull AppCompatTextView txtInfo,
        @NonNull LinearLayout llcPc,
        @NonNull ImageView ivGift,
        @NonNull ImageView ivChat,
        @NonNull ImageView rightIcon,
        @NonNull TextView actionLabel,
        @NonNull PcStatusView pcStatus,
        @NonNull TextView freeTrialBadge) {
        this.rootView = rootView;
        this.left = left;
        this.center = center;
        this.right = right;
        this.buttonRow = buttonRow;
        this.layerView = layerView;
        this.txtCountBadge = txtCountBadge;
        this.txtInfo = txtInfo;
        this.llcPc = llcPc;
        this.ivGift = ivGift;
        this.ivChat = ivChat;
        this.rightIcon = rightIcon;
        this.actionLabel = actionLabel;
        this.pcStatus = pcStatus;
        this.freeTrialBadge = freeTrialBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiProfileBottomBtnBinding bind(@NonNull View rootView) {
        // Each chained step sets id before its lookup, so a null result falls through to the
        // shared throw at the end with id naming the missing view. For example, if left and center
        // are found but main_image is not, id equals R.id.main_image when the nest is left, and
        // the exception names that resource.
        int id = R.id.left;
        AppCompatImageView left = ViewBindings.findChildViewById(rootView, id);
        if (left != null) {
            id = R.id.center;
            AppCompatImageView center = ViewBindings.findChildViewById(rootView, id);
            if (center != null) {
                id = R.id.main_image;
                AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
                if (right != null) {
                    id = R.id.button_row;
                    LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
                    if (buttonRow != null) {
                        id = R.id.layer_view;
                        LayerViewGroup layerView = ViewBindings.findChildViewById(rootView, id);
                        if (layerView != null) {
                            id = R.id.timer_text;
                            TextView txtCountBadge = ViewBindings.findChildViewById(rootView, id);
                            if (txtCountBadge != null) {
                                id = R.id.txt_info;
                                AppCompatTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
                                if (txtInfo != null) {
                                    // From here on id is no longer updated. Each of the remaining
                                    // seven lookups carries its own null check and message, so the
                                    // shared throw at the end never reports them.
                                    LinearLayout llcPc = ViewBindings.findChildViewById(rootView, R.id.llc_pc);
                                    if (llcPc == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.llc_pc)));
                                    }

                                    ImageView ivGift = ViewBindings.findChildViewById(rootView, R.id.iv_gift);
                                    if (ivGift == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_gift)));
                                    }

                                    ImageView ivChat = ViewBindings.findChildViewById(rootView, R.id.iv_chat);
                                    if (ivChat == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_chat)));
                                    }

                                    ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.right_icon);
                                    if (rightIcon == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.right_icon)));
                                    }

                                    TextView actionLabel = ViewBindings.findChildViewById(rootView, R.id.action_label);
                                    if (actionLabel == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action_label)));
                                    }

                                    // The assignment requires a PcStatusView, and a view of
                                    // another class under pc_status throws ClassCastException
                                    // instead of the missing-view error.
                                    PcStatusView pcStatus = ViewBindings.findChildViewById(rootView, R.id.pc_status);
                                    if (pcStatus == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pc_status)));
                                    }

                                    TextView freeTrialBadge = ViewBindings.findChildViewById(rootView, R.id.free_trial_badge);
                                    if (freeTrialBadge == null) {
                                      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.free_trial_badge)));
                                    }

                                    // The ConstraintLayout cast happens last, after all fourteen
                                    // lookups succeeded. A wrongly typed root is therefore only
                                    // detected once every child is present.
                                    return new UiProfileBottomBtnBinding((ConstraintLayout) rootView, left, center, right,
                                            buttonRow, layerView, txtCountBadge, txtInfo, llcPc, ivGift, ivChat, rightIcon, actionLabel,
                                            pcStatus, freeTrialBadge);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the first seven lookups returned null, and the message uses
        // whatever id held at that point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
