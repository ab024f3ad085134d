/*
 * Runs the same capture, crop, preview and upload flow as the age screen, but on the
 * act_wrong_gender layout and with the tag "gender" passed to ProfileUploadPresenter. A click
 * handler checks camera permission and either starts capture into cameraFile or requests the
 * permission. The capture result starts a crop from cameraFile into cropFile, and the crop result
 * sets avatarFile, shows a preview and swaps in the upload button. onUploadClick shows the
 * progress dialog and uploads. If camera access is permanently refused, a permission panel
 * replaces the content and can open the system settings, and access is rechecked when they return.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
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

public class WrongGenderActivity extends BaseActivity implements ProfileUploadView {
    private static final Logger logger = LoggerFactory.getLogger(WrongGenderActivity.class);

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are package-visible so the
     * binding class can set them.
     */
    CustomTitleView mTitleView;
    TextView mTvDes;
    View mRlTakePhoto;
    TextView mTvTakePhoto;
    TextView mTvUploadConfirm;
    ScrollView mEditContent;
    View mEditPermission;
    RoundedImageView mProfileAvator;

    private ProfileUploadPresenter presenter;
    private Dialog progressDialog;

    /**
     * cameraFile receives the capture and cropFile receives the crop; both keep the same paths for
     * the activity's whole life, so a retake overwrites them.
     */
    private File cameraFile;
    /**
     * avatarFile stays null until a crop succeeds, and onUploadClick checks it before uploading.
     */
    File avatarFile;
    private File cropFile;

    /**
     * The title's back arrow goes back and plays an exit animation; the right button has no
     * action.
     */
    private CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            WrongGenderActivity.this.onBackPressed();
            WrongGenderActivity.this.overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }

        @Override
        public void onRightClick() {

        }
    };

    /**
     * Exactly one of the content and the permission panel is visible, and the status bar flag is
     * true while the panel shows.
     */
    private void setContentVisible(boolean isVisible) {
        mEditContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mEditPermission.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        ScreenUtils.updateStatusBar(this, !isVisible);
    }

    @Override
    public void hideLoading() {
        // The dismiss is skipped while the activity is finishing; onDestroy still dismisses a
        // dialog that is showing.
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void dismissAndFinish() {
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
        // The activity finishes whether or not the dialog was dismissed.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // back from the permission settings screen
            case 109:
                // resultCode is ignored; only the permission state read now decides the layout.
                boolean hasPermission = PermissionUtils.hasPermission(android.Manifest.permission.CAMERA);
                setContentVisible(hasPermission);
                if(hasPermission){
                    // On success true is stored under this key, while the permanent-denial path
                    // stores false.
                    PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                    ActivityNavigator.takePhoto(WrongGenderActivity.this, cameraFile);
                }
                break;
            // photo taken, crop it next
            case 106:
                // If the capture is cancelled, the screen stays as it was.
                if (resultCode == RESULT_OK) {
                    ActivityNavigator.startCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    final Uri resultUri = UCrop.getOutput(data);
                    // A non-file URI makes the File constructor throw, so the catch logs it,
                    // avatarFile keeps its old value and the views stay unchanged.
                    avatarFile = new File(new URI(resultUri.toString()));
                    mRlTakePhoto.setVisibility(View.GONE);
                    mProfileAvator.setVisibility(View.VISIBLE);
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(WrongGenderActivity.this)
                            .asBitmap()
                            .load(avatarFile);
                    // Caching is disabled because cropFile's path is reused on every crop, and a
                    // cached bitmap would show the previous image.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true);
                    request.apply(options)
                            .into(mProfileAvator);
                    // The upload button appears only after this successful crop.
                    mTvTakePhoto.setVisibility(View.GONE);
                    mTvUploadConfirm.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    logger.warn("failed to upload image", e);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wrong_gender);
        ButterKnife.bind(this);
        // Setting just LAYOUT_STABLE replaces any other system UI flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mTitleView.setOnNavigationListener(titleListener);

        progressDialog = LoadingDialogHelper.getInstance().createProgressDialog(this);

        presenter = new ProfileUploadPresenter(this, this);
        presenter.init();

        // A null result from getExternalFilesDir makes createTempFile use the default temp
        // directory.
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            cropFile = File.createTempFile("destination", ".jpg", cacheDir);
            cameraFile = File.createTempFile("destination", ".jpg", cacheDir);
        } catch (IOException e) {
            logger.error("failed to create temp files for photo", e);
            // Without both temp files there is nowhere to capture or crop into, so the activity
            // closes.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified before it is dropped, and only a dialog that is still showing
        // is dismissed.
        presenter.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        presenter = null;
        titleListener = null;
        super.onDestroy();
    }


    public void onPermissionCancelClicked(View v) {
        // Cancel hides the permission panel without requesting the permission again.
        setContentVisible(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // camera permission request
            case 3:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the content comes back and capture starts immediately.
                    setContentVisible(true);
                    ActivityNavigator.takePhoto(WrongGenderActivity.this, cameraFile);

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // With no rationale available after a denial, the system will not ask again,
                    // so the settings panel is shown. If a rationale is still allowed, nothing
                    // changes and a later tap asks again.
                    setContentVisible(false);
                    PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is started after the superclass and stopped before it.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }


    /**
     * All three photo handlers capture directly when the permission is held, and otherwise request
     * it with code 3, which onRequestPermissionsResult handles.
     */
    public void onTakephotoBtnClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.takePhoto(WrongGenderActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(WrongGenderActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    public void onTakephotoClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.takePhoto(WrongGenderActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(WrongGenderActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    public void onTakephotoImgClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.takePhoto(WrongGenderActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(WrongGenderActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }


    public void onUploadClick() {
        // A tap does nothing until a crop has set avatarFile.
        if (null != avatarFile) {
            progressDialog.show();
            presenter.uploadPicture(avatarFile, "gender");
        }
    }

    public void requestPermission() {
        // Opens the system settings; on return, onActivityResult rechecks camera access under
        // request code 109.
        ActivityNavigator.openPermissionSettings(this);

    }

}
