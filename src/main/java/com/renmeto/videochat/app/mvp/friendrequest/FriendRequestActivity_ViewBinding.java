/*
 * Connects FriendRequestActivity's view fields to layout views by id, following ButterKnife's
 * binding pattern. The constructor looks up each required view; a missing view or one of the wrong
 * type makes ButterKnife's Utils throw, naming the field in the message. Delete and block taps are
 * routed to mOthersDelClick and mOthersBlockClick. unbind reverses all of this: it nulls every
 * field and detaches the two click listeners, and it may run only once.
 */
package com.renmeto.videochat.app.mvp.friendrequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class FriendRequestActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private FriendRequestActivity target;

    /**
     * Kept so unbind can remove the click listeners without looking the views up again.
     */
    private View delView;
    private View blockView;

    public FriendRequestActivity_ViewBinding(final FriendRequestActivity target, View source) {
        this.target = target;

        // Temporary for the two views that need both a field and a click listener.
        View view;
        target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_profile, "field 'mOtherLayout'", LinearLayout.class);
        target.mLlOthersProfileContent = Utils.findRequiredViewAsType(source, R.id.ll_others_profile_content, "field 'mLlOthersProfileContent'", LinearLayout.class);
        target.mOthersAvatar = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_avator, "field 'mOthersAvatar'", ImageView.class);
        target.mOthersGender = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_gender, "field 'mOthersGender'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_other_profile_del, "field 'mOthersDel' and method 'mOthersDelClick'");
        target.mOthersDel = Utils.castView(view, R.id.iv_other_profile_del, "field 'mOthersDel'", ImageView.class);
        delView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset is posted
        // on the main thread, so a quick double tap calls the method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mOthersDelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_block, "field 'mOthersBlock' and method 'mOthersBlockClick'");
        target.mOthersBlock = Utils.castView(view, R.id.iv_block, "field 'mOthersBlock'", ImageView.class);
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mOthersBlockClick();
            }
        });
        // The remaining views only need field assignment, with no listeners.
        target.mOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_user_name, "field 'mOthersName'", TextView.class);
        target.mOthersAge = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_age, "field 'mOthersAge'", TextView.class);
        target.mOthersCountry = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_country, "field 'mOthersCountry'", TextView.class);
        target.mOtherSnap = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_snap, "field 'mOtherSnap'", LinearLayout.class);
        target.mOtherIns = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_ins, "field 'mOtherIns'", LinearLayout.class);
        target.mOtherMessage = Utils.findRequiredViewAsType(source, R.id.btn_other_profile_message, "field 'mOtherMessage'", TextView.class);
        target.mBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
        target.mSnapchat = Utils.findRequiredViewAsType(source, R.id.iv_snapchat, "field 'mSnapchat'", ImageView.class);
        target.mIns = Utils.findRequiredViewAsType(source, R.id.iv_ins, "field 'mIns'", ImageView.class);
        target.mUnfriend = Utils.findRequiredViewAsType(source, R.id.btn_unfriend, "field 'mUnfriend'", TextView.class);
        target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
        target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendRequestActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the target counts as unbound from here on.
        this.target = null;

        target.mOtherLayout = null;
        target.mLlOthersProfileContent = null;
        target.mOthersAvatar = null;
        target.mOthersGender = null;
        target.mOthersDel = null;
        target.mOthersBlock = null;
        target.mOthersName = null;
        target.mOthersAge = null;
        target.mOthersCountry = null;
        target.mOtherSnap = null;
        target.mOtherIns = null;
        target.mOtherMessage = null;
        target.mBottom = null;
        target.mSnapchat = null;
        target.mIns = null;
        target.mUnfriend = null;
        target.mNeedPay = null;
        target.mDescriptionTextView = null;
        target.mLeftTextView = null;
        target.mRightTextView = null;

        // Removing the listeners stops the detached views from calling back into the activity.
        delView.setOnClickListener(null);
        delView = null;
        blockView.setOnClickListener(null);
        blockView = null;
    }
}
