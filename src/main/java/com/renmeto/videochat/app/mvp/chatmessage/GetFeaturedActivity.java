/*
 * Lets a user take a photo, crop it and submit it together with Instagram and Twitter handles for
 * the featured list. Taking a photo needs the camera permission. A denial that the system will no
 * longer prompt for swaps the form for a permission panel, and a later return with request code
 * 109 re-checks it. A successful camera result is passed to a crop step. The crop result sets
 * imageFile, shows the preview and the handle fields, and prefills the handles from the user the
 * presenter supplied. Upload hands the file and trimmed handles to the presenter, which calls back
 * onUploadFinished to close the screen.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetFeaturedActivity extends BaseActivity implements GetFeaturedView {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFeaturedActivity.class);

    EditText mInstagramEditText;
    EditText mTwitterEditText;
    TextView mUploadConfirm;
    TextView mDesTextView;
    CustomTitleView mCustomTitleView;

    RelativeLayout mTakePhotoRelativeLayout;
    TextView mtipsTextView;
    TextView mTakePhotoTextView;

    RoundedImageView mProfileAvator;

    LinearLayout mInstagramLinearLayout;
    LinearLayout mTwitterLinearLayout;
    ScrollView mScrollView;
    RelativeLayout mEditPermission;
    TextView mEditPermissionRequest;

    ImageView mEditPermissionCancel;

    /**
     * Created in onCreate and nulled in onDestroy, so lifecycle calls that reach it after
     * onDestroy would fail.
     */
    private GetFeaturedPresenter presenter;
    /**
     * Set only after a successful crop. Until then onUploadClick does nothing.
     */
    File imageFile;
    private Dialog loadingDialog;
    /**
     * Both temp files are made in the app's external pictures directory in onCreate and stay null
     * if creation fails. The camera writes into cameraFile, and the crop step reads it and writes
     * into cropFile.
     */
    private File cameraFile;
    private File cropFile;
    /**
     * Supplied by the presenter through setUser. When it is still null at crop time, both handle
     * fields stay empty.
     */
    private OldUser user;

    private CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
            // Overridden right after leaving so that the exit animation replaces the default
            // transition.
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }

        @Override
        public void onRightClick() {
        }

    };

    /**
     * Makes Twitter non-focusable first so focus can only land on the Instagram field. The
     * keyboard is toggled only while it looks hidden, because toggleSoftInput would otherwise
     * close it.
     */
    public void onInstagramClick() {
        mTwitterEditText.setFocusable(false);
        mInstagramEditText.setFocusable(true);
        mInstagramEditText.setFocusableInTouchMode(true);
        mInstagramEditText.requestFocus();
        if (!isKeyboardShowing()) {
            InputMethodManager imm = (InputMethodManager) mInstagramEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Mirrors onInstagramClick with the two fields swapped.
     */
    public void onTwitterClick() {
        mInstagramEditText.setFocusable(false);
        mTwitterEditText.setFocusable(true);
        mTwitterEditText.setFocusableInTouchMode(true);
        mTwitterEditText.requestFocus();
        if (!isKeyboardShowing()) {
            InputMethodManager imm = (InputMethodManager) mTwitterEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // The keyboard is taken as shown when the visible frame ends above the decor view's bottom by
    // more than the stable bottom inset (the navigation bar).
    private boolean isKeyboardShowing() {
        int screenViewHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleContent = r.bottom;
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getWindow().getDecorView());
        int navigationBarHeight = insets != null ? insets.getStableInsetBottom() : 0;
        // For example, with a decor height of 2000, a visible bottom of 1200 and a 100 inset, the
        // gap of 800 is over 100, so the keyboard counts as showing. With no insets available, any
        // gap above 0 counts.
        return (screenViewHeight - visibleContent > navigationBarHeight);
    }

    /**
     * All three photo entry points act the same. With permission held the camera opens, and
     * otherwise permission is asked under request code 3, which onRequestPermissionsResult
     * handles.
     */
    public void onTakephotoClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.openCamera(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 3);
        }
    }

    public void onTakephotoImgClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.openCamera(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 3);
        }
    }

    public void onTakephotoBtnClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.openCamera(this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 3);
        }
    }

    /**
     * Sends the user to the app's system settings. The return is handled in onActivityResult under
     * request code 109.
     */
    public void requestPermission() {
        ActivityNavigator.openAppSettings(this);
    }

    @Override
    public void setUser(OldUser user) {
        this.user = user;
    }

    /**
     * Hides the permission panel and shows the form again without granting anything.
     */
    public void onPermissionCancelClicked(View view) {
        updatePermissionViews(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // An empty grantResults means the request was interrupted and is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updatePermissionViews(true);
                    ActivityNavigator.openCamera(this, cameraFile);
                } else {
                    // The permission panel appears only when the system will no longer show a
                    // rationale, which is after a permanent denial. An ordinary denial leaves the
                    // screen unchanged.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        updatePermissionViews(false);
                        PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                    }
                }
                break;
        }

    }

    private void updatePermissionViews(boolean hasPermission) {
        // The form and the permission panel are never visible together. The status bar is restyled
        // whenever the permission panel is shown.
        mScrollView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        mEditPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        ScreenUtils.updateStatusBar(this, !hasPermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code because returning from settings is usually not RESULT_OK.
        // The permission is re-read whatever the result was.
        if (requestCode == 109) {
            boolean hasCameraPermission = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
            updatePermissionViews(hasCameraPermission);
            if (hasCameraPermission) {
                PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                ActivityNavigator.openCamera(this, cameraFile);
            }
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                try {
                    Uri resultUri = UCrop.getOutput(data);
                    // The crop output Uri is turned into a File through java.net.URI, which works
                    // only for a file: Uri. Any failure in this block is logged and the preview is
                    // left unchanged.
                    imageFile = new File(new URI(resultUri.toString()));
                    mTakePhotoRelativeLayout.setVisibility(View.GONE);
                    mProfileAvator.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions();
                    // Caching is turned off because every crop writes to the same cropFile path,
                    // so a cached bitmap would show an older photo.
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    Glide.with(this).asBitmap().load(imageFile).apply(requestOptions).into(mProfileAvator);
                    mTakePhotoTextView.setVisibility(View.GONE);
                    mUploadConfirm.setVisibility(View.VISIBLE);
                    mtipsTextView.setVisibility(View.GONE);
                    mInstagramLinearLayout.setVisibility(View.VISIBLE);
                    mTwitterLinearLayout.setVisibility(View.VISIBLE);
                    if (user != null && !TextUtils.isEmpty(user.getInstagramId())) {
                        mInstagramEditText.setText(user.getInstagramId());
                        // Handles that are prefilled get size 17, and empty fields keep size 15.
                        mInstagramEditText.setTextSize(17);
                    } else {
                        mInstagramEditText.setTextSize(15);
                    }
                    if (user != null && !TextUtils.isEmpty(user.getTwitterId())) {
                        mTwitterEditText.setText(user.getTwitterId());
                        mTwitterEditText.setTextSize(17);
                    } else {
                        mTwitterEditText.setTextSize(15);
                    }
                } catch (Exception e) {
                    LOGGER.error("failed to upload image = {}", e);
                }

                break;
            case 106:
                // Needs both temp files. When onCreate could not create them, the camera result is
                // ignored and no crop starts.
                if (cameraFile != null && cropFile != null) {
                    ActivityNavigator.startCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_featured);
        // Views are bound before any of them are used below, and the presenter is created after
        // the loading dialog it may trigger.
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mCustomTitleView.setOnNavigationListener(titleListener);
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        presenter = new GetFeaturedPresenterImpl(this, this);
        presenter.init();

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpg", storageDir);
            cameraFile = File.createTempFile("destination", ".jpg", storageDir);
        } catch (IOException e) {
            // the temp files stay unset when they can't be created
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first and then released. The dialog is dismissed if it is still
        // showing so it does not outlive the window.
        presenter.onDestroy();
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
        presenter = null;
        titleListener = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void dismissLoading() {
        // Skipped while the activity is finishing, because dismissing a dialog on a finishing
        // window may fail.
        if (!isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Does nothing without a cropped image. The handles are trimmed, so text of only spaces is
     * sent as an empty string.
     */
    public void onUploadClick() {
        if (imageFile != null) {
            loadingDialog.show();
            presenter.upload(imageFile, mInstagramEditText.getText().toString().trim(), mTwitterEditText.getText().toString().trim());
        }
    }

    /**
     * Closes the screen once the upload finishes, and the loading dialog is dismissed first unless
     * the activity is already finishing.
     */
    @Override
    public void onUploadFinished() {
        if (!isFinishing()) {
            loadingDialog.dismiss();
        }
        finish();
    }
}
