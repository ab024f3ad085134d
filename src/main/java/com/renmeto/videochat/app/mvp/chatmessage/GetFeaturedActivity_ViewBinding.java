/*
 * Connects the views of the GetFeaturedActivity layout to the activity's fields and sends their
 * clicks to its handler methods. The constructor looks up each view by id in the source view and
 * casts it to the field's type. For the eight clickable views it also keeps a private reference
 * and attaches a debouncing listener that calls the matching method on the activity. unbind
 * reverses this: it clears the activity's fields, then uses the private references to remove every
 * listener, and it may run only once.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class GetFeaturedActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private GetFeaturedActivity target;

    /**
     * Clickable views are held here as well as in the activity's fields, so unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View viewTakePhotoLayout;
    private View viewTakePhotoButton;
    private View viewUploadConfirm;
    private View viewPermissionCancel;
    private View viewPermissionRequest;
    private View viewAvatar;
    private View viewInstagram;
    private View viewTwitter;

    /**
     * Each lookup carries a description that appears in the error raised when the id is missing
     * from source or the view has another type, so a layout without any of these ids fails here
     * instead of leaving a null field.
     */
    public GetFeaturedActivity_ViewBinding(final GetFeaturedActivity target, View source) {
        this.target = target;

        View view;
        target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.get_featured_title, "field 'mCustomTitleView'", CustomTitleView.class);
        target.mDesTextView = Utils.findRequiredViewAsType(source, R.id.tv_des_get_featured, "field 'mDesTextView'", TextView.class);
        // A view that takes a click is fetched untyped first, so one lookup serves both the cast
        // into the field and the listener attached below.
        view = Utils.findRequiredView(source, R.id.rl_take_photo_get_featured, "field 'mTakePhotoRelativeLayout' and method 'onTakephotoClick'");
        target.mTakePhotoRelativeLayout = Utils.castView(view, R.id.rl_take_photo_get_featured, "field 'mTakePhotoRelativeLayout'", RelativeLayout.class);
        viewTakePhotoLayout = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still being
        // handled, so a quick double tap calls onTakephotoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoClick();
            }
        });
        // The text view and the layout above both start the photo step, but each calls its own
        // handler method.
        view = Utils.findRequiredView(source, R.id.tv_take_photo_get_featured, "field 'mTakePhotoTextView' and method 'onTakephotoBtnClick'");
        target.mTakePhotoTextView = Utils.castView(view, R.id.tv_take_photo_get_featured, "field 'mTakePhotoTextView'", TextView.class);
        viewTakePhotoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_confirm_get_featured, "field 'mUploadConfirm' and method 'onUploadClick'");
        target.mUploadConfirm = Utils.castView(view, R.id.tv_upload_confirm_get_featured, "field 'mUploadConfirm'", TextView.class);
        viewUploadConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadClick();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_get_featured, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_permission_cancel_get_featured, "field 'mEditPermissionCancel' and method 'onPermissionCancelClicked'");
        target.mEditPermissionCancel = Utils.castView(view, R.id.iv_edit_permission_cancel_get_featured, "field 'mEditPermissionCancel'", ImageView.class);
        viewPermissionCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is the only handler in this binding that receives the clicked view.
                target.onPermissionCancelClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_permission_request_get_featured, "field 'mEditPermissionRequest' and method 'requestPermission'");
        target.mEditPermissionRequest = Utils.castView(view, R.id.tv_edit_permission_request_get_featured, "field 'mEditPermissionRequest'", TextView.class);
        viewPermissionRequest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
        target.mEditPermission = Utils.findRequiredViewAsType(source, R.id.rl_edit_permission_layout_get_featured, "field 'mEditPermission'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_get_featured_avator, "field 'mProfileAvator' and method 'onTakephotoImgClick'");
        target.mProfileAvator = Utils.castView(view, R.id.iv_get_featured_avator, "field 'mProfileAvator'", RoundedImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakephotoImgClick();
            }
        });
        // The edit text gets a click listener in addition to its normal text input, so a tap on it
        // also reaches the activity.
        view = Utils.findRequiredView(source, R.id.edt_instagram_get_featured, "field 'mInstagramEditText' and method 'onInstagramClick'");
        target.mInstagramEditText = Utils.castView(view, R.id.edt_instagram_get_featured, "field 'mInstagramEditText'", EditText.class);
        viewInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInstagramClick();
            }
        });
        target.mInstagramLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_instagram_get_featured, "field 'mInstagramLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edt_twitter_get_featured, "field 'mTwitterEditText' and method 'onTwitterClick'");
        target.mTwitterEditText = Utils.castView(view, R.id.edt_twitter_get_featured, "field 'mTwitterEditText'", EditText.class);
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTwitterClick();
            }
        });
        target.mTwitterLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_twitter_get_featured, "field 'mTwitterLinearLayout'", LinearLayout.class);
        // Every field the activity reads has been assigned by this point, since a missing view
        // would have thrown earlier.
        target.mtipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_get_featured_activity, "field 'mtipsTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before this.target is cleared, so the fields below can
        // still be reset.
        GetFeaturedActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding the view tree after unbind; activity
        // code that reads them afterwards sees null.
        target.mCustomTitleView = null;
        target.mDesTextView = null;
        target.mTakePhotoRelativeLayout = null;
        target.mTakePhotoTextView = null;
        target.mUploadConfirm = null;
        target.mScrollView = null;
        target.mEditPermissionCancel = null;
        target.mEditPermissionRequest = null;
        target.mEditPermission = null;
        target.mProfileAvator = null;
        target.mInstagramEditText = null;
        target.mInstagramLinearLayout = null;
        target.mTwitterEditText = null;
        target.mTwitterLinearLayout = null;
        target.mtipsTextView = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        viewTakePhotoLayout.setOnClickListener(null);
        viewTakePhotoLayout = null;
        viewTakePhotoButton.setOnClickListener(null);
        viewTakePhotoButton = null;
        viewUploadConfirm.setOnClickListener(null);
        viewUploadConfirm = null;
        viewPermissionCancel.setOnClickListener(null);
        viewPermissionCancel = null;
        viewPermissionRequest.setOnClickListener(null);
        viewPermissionRequest = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewInstagram.setOnClickListener(null);
        viewInstagram = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
    }
}
