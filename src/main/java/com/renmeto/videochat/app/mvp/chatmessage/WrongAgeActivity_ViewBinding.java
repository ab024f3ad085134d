/*
 * Connects the views of the WrongAgeActivity layout to its fields and sends clicks on six views to
 * its handlers. The constructor finds each view by id, casts it where the field has a narrower
 * type, keeps a private reference to each clickable view and attaches a debouncing listener that
 * calls the activity. unbind clears the eight activity fields and then removes the six listeners
 * through the private references.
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

public class WrongAgeActivity_ViewBinding implements Unbinder {
    private WrongAgeActivity target;

    /**
     * These references let unbind remove listeners after the activity's fields are nulled; the two
     * permission views are held only here.
     */
    private View viewAvatar;
    private View viewTakePhotoLayout;
    private View viewTakePhotoButton;
    private View viewUploadConfirm;

    private View viewPermissionCancel;
    private View viewPermissionRequest;

    /**
     * An id missing from source, or a view of the wrong type, raises an error naming the field or
     * method from the description string.
     */
    public WrongAgeActivity_ViewBinding(final WrongAgeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.wrong_age_title, "field 'mTitleView'", CustomTitleView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'mRlTakePhoto' and method 'onTakephotoClick'");
        // mRlTakePhoto is declared as a plain View, so it is assigned without a cast.
        target.mRlTakePhoto = view;
        viewTakePhotoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The debouncing listener ignores a tap that arrives while an earlier one is still
                // being handled.
                target.onTakephotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto' and method 'onTakephotoBtnClick'");
        target.mTvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'", TextView.class);
        viewTakePhotoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_confirm, "field 'mTvUploadConfirm' and method 'onUploadClick'");
        target.mTvUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm, "field 'mTvUploadConfirm'", TextView.class);
        viewUploadConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadClick();
            }
        });
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.sv_wrong_age, "field 'mEditContent'", ScrollView.class);
        // mEditPermission is also an untyped View; the activity only changes its visibility.
        target.mEditPermission = Utils.findRequiredView(source, R.id.rl_edit_permission_layout, "field 'mEditPermission'");
        view = Utils.findRequiredView(source, R.id.iv_wrong_age_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
        target.mProfileAvator = Utils.castView(view, R.id.iv_wrong_age_avator, "field 'mProfileAvator'", RoundedImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoImgClick();
            }
        });
        // The cancel and request views are bound for clicks only and are never stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_edit_permission_cancel, "method 'onPermissionCancelClicked'");
        viewPermissionCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along, although the activity's handler does not use
                // it.
                target.onPermissionCancelClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_permission_request, "method 'requestPermission'");
        viewPermissionRequest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        WrongAgeActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight field views are cleared on the activity; the permission views were never
        // assigned to it.
        target.mTitleView = null;
        target.mTvDes = null;
        target.mRlTakePhoto = null;
        target.mTvTakePhoto = null;
        target.mTvUploadConfirm = null;
        target.mEditContent = null;
        target.mEditPermission = null;
        target.mProfileAvator = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        viewTakePhotoLayout.setOnClickListener(null);
        viewTakePhotoLayout = null;
        viewTakePhotoButton.setOnClickListener(null);
        viewTakePhotoButton = null;
        viewUploadConfirm.setOnClickListener(null);
        viewUploadConfirm = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewPermissionCancel.setOnClickListener(null);
        viewPermissionCancel = null;
        viewPermissionRequest.setOnClickListener(null);
        viewPermissionRequest = null;
    }
}
