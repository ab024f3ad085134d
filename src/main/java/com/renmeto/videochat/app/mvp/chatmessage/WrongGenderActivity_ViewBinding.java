/*
 * Connects the views of a WrongGenderActivity layout to the activity's fields and sends their
 * clicks to its handler methods, using ButterKnife helpers. The constructor looks up each required
 * view by resource id and stores most of them in the activity's fields. It also keeps its own
 * reference to each of the six clickable views, so that their listeners can be removed later.
 * Every click goes through a debouncing listener and calls a handler with no arguments, except the
 * permission-cancel view, which passes the clicked view. unbind may run only once: it nulls the
 * activity's fields and then removes the six listeners.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class WrongGenderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private WrongGenderActivity target;

    private View takePhotoLayout;
    private View takePhotoButton;
    private View uploadConfirmButton;
    private View avatarView;
    private View permissionCancelButton;
    private View permissionRequestButton;

    public WrongGenderActivity_ViewBinding(final WrongGenderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if source has no
        // view with this id or the view is not of the given class, so a layout change fails here
        // at bind time rather than later.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.wrong_age_title, "field 'mTitleView'", CustomTitleView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'mRlTakePhoto' and method 'onTakephotoClick'");
        target.mRlTakePhoto = view;
        takePhotoLayout = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // re-enable, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto' and method 'onTakephotoBtnClick'");
        // The view is fetched once and then cast, so the field and the click listener share one
        // instance.
        target.mTvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
        takePhotoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_confirm, "field 'mTvUploadConfirm' and method 'onUploadClick'");
        target.mTvUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm, "field 'mTvUploadConfirm'", TextView.class);
        uploadConfirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadClick();
            }
        });
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.sv_wrong_age, "field 'mEditContent'", ScrollView.class);
        // Stored as a plain View with no cast.
        target.mEditPermission = Utils.findRequiredView(source, R.id.rl_edit_permission_layout, "field 'mEditPermission'");
        view = Utils.findRequiredView(source, R.id.iv_wrong_age_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
        target.mProfileAvator = Utils.castView(view, R.id.iv_wrong_age_avator, "field 'mProfileAvator'", RoundedImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoImgClick();
            }
        });
        // This view and the next are bound only for their clicks and get no activity field, so the
        // reference kept in this class is the only way to remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_edit_permission_cancel, "method 'onPermissionCancelClicked'");
        permissionCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, this one receives the clicked view.
                target.onPermissionCancelClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_permission_request, "method 'requestPermission'");
        permissionRequestButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        WrongGenderActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call fails the check above.
        this.target = null;

        target.mTitleView = null;
        target.mTvDes = null;
        target.mRlTakePhoto = null;
        target.mTvTakePhoto = null;
        target.mTvUploadConfirm = null;
        target.mEditContent = null;
        target.mEditPermission = null;
        target.mProfileAvator = null;

        // Removing the listeners stops the views from holding the anonymous classes that capture
        // the activity.
        takePhotoLayout.setOnClickListener(null);
        takePhotoLayout = null;
        takePhotoButton.setOnClickListener(null);
        takePhotoButton = null;
        uploadConfirmButton.setOnClickListener(null);
        uploadConfirmButton = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        permissionCancelButton.setOnClickListener(null);
        permissionCancelButton = null;
        permissionRequestButton.setOnClickListener(null);
        permissionRequestButton = null;
    }
}
