/*
 * Lets the user capture a photo, crop it, preview it and upload it through ProfileUploadPresenter
 * with the tag "age". A click handler checks camera permission and either starts capture into
 * cameraFile or requests the permission. onActivityResult then starts a crop from cameraFile into
 * cropFile, and the crop result sets avatarFile, shows the preview and reveals the upload button.
 * onUploadClick shows the progress dialog and hands avatarFile to the presenter, which the
 * activity answers through hideLoading and dismissAndFinish. If camera access is refused with no
 * further prompt, a permission panel replaces the content, and its button opens the system
 * settings.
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

public class WrongAgeActivity extends BaseActivity implements ProfileUploadView {
    private static final Logger logger = LoggerFactory.getLogger(WrongAgeActivity.class);

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are package-visible so the
     * binding class can assign them directly.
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
     * cameraFile and cropFile are temp files created in onCreate that keep the same paths for the
     * activity's whole life, so each retake and each new crop overwrites them.
     */
    private File cameraFile;
    /**
     * Set only after a successful crop; while it is still null, onUploadClick does nothing.
     */
    File avatarFile;
    private File cropFile;

    /**
     * The back arrow in the title goes back and then plays an exit animation; the right button
     * does nothing.
     */
    private CustomTitleView.OnNavigationListener titleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            WrongAgeActivity.this.onBackPressed();
            WrongAgeActivity.this.overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }

        @Override
        public void onRightClick() {

        }
    };

    /**
     * Shows exactly one of the editing content and the permission panel, and updates the status
     * bar with the inverse flag, which is true while the panel is visible.
     */
    private void setContentVisible(boolean isVisible) {
        mEditContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mEditPermission.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        ScreenUtils.updateStatusBar(this, !isVisible);
    }

    @Override
    public void hideLoading() {
        // The dismiss is skipped once the activity is finishing; onDestroy dismisses a dialog that
        // is still showing.
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void dismissAndFinish() {
        if (!isFinishing()) {
            progressDialog.dismiss();
        }
        // finish runs whether or not the dialog was dismissed.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // back from the permission settings screen
            case 109:
                // resultCode is ignored here; only the current permission state decides which
                // layout shows.
                boolean hasPermission = PermissionUtils.hasPermission(android.Manifest.permission.CAMERA);
                setContentVisible(hasPermission);
                if(hasPermission){
                    // A successful recheck stores true under this key, while the permanent-denial
                    // path in onRequestPermissionsResult stores false.
                    PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                    ActivityNavigator.takePhoto(WrongAgeActivity.this, cameraFile);
                }
                break;
            // photo taken, crop it next
            case 106:
                if (resultCode == RESULT_OK) {
                    // A cancelled capture leaves the screen as it was; only RESULT_OK moves on to
                    // cropping.
                    ActivityNavigator.startCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // If the output is not a file: URI, the File constructor throws and the catch
                    // logs it, so avatarFile keeps its previous value and the views below stay
                    // unchanged.
                    final Uri resultUri = UCrop.getOutput(data);
                    avatarFile = new File(new URI(resultUri.toString()));
                    mRlTakePhoto.setVisibility(View.GONE);
                    mProfileAvator.setVisibility(View.VISIBLE);
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(WrongAgeActivity.this)
                            .asBitmap()
                            .load(avatarFile);
                    // Both caches are off because cropFile keeps the same path across retakes, and
                    // a bitmap cached for that path would show the previous crop.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                            .skipMemoryCache(true);
                    request.apply(options)
                            .into(mProfileAvator);
                    // The take-photo text is swapped for the upload button, so upload becomes
                    // reachable only after a crop has succeeded.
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
        setContentView(R.layout.act_wrong_age);
        ButterKnife.bind(this);
        // Only LAYOUT_STABLE is set, which replaces any other system UI flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mTitleView.setOnNavigationListener(titleListener);

        // The dialog is created once and reused for every upload; onUploadClick shows it.
        progressDialog = LoadingDialogHelper.getInstance().createProgressDialog(this);

        presenter = new ProfileUploadPresenter(this, this);
        presenter.init();

        // getExternalFilesDir can return null when external storage is unavailable, and
        // createTempFile then falls back to the default temp directory.
        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            cropFile = File.createTempFile("destination", ".jpg", cacheDir);
            cameraFile = File.createTempFile("destination", ".jpg", cacheDir);
        } catch (IOException e) {
            logger.error("failed to create photo files", e);
            // Without both files the capture and crop steps have nowhere to write, so the activity
            // closes.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first and then dropped, and the dialog is dismissed only if it is
        // still showing.
        presenter.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        presenter = null;
        titleListener = null;
        super.onDestroy();
    }


    public void onPermissionCancelClicked(View v) {
        // Cancel hides the permission panel and returns to the content without asking for the
        // permission again.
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
                    // On a grant the content comes back and capture starts at once, so the user
                    // does not have to tap again.
                    setContentVisible(true);
                    ActivityNavigator.takePhoto(WrongAgeActivity.this, cameraFile);

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // When no rationale can be shown after a denial, the system will not prompt
                    // again, so the panel that leads to settings appears. A denial that still
                    // allows a rationale leaves the screen unchanged, so a later tap can ask
                    // again.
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
        // The presenter is started after the superclass and stopped before it, matching the
        // visible period of the activity.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * The three photo handlers behave the same way: they capture directly if the permission is
     * held, and otherwise ask for it with request code 3, which onRequestPermissionsResult
     * handles.
     */
    public void onTakephotoBtnClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.takePhoto(WrongAgeActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(WrongAgeActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    public void onTakephotoClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.takePhoto(WrongAgeActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(WrongAgeActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    public void onTakephotoImgClick() {
        if (PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            ActivityNavigator.takePhoto(WrongAgeActivity.this, cameraFile);
        } else {
            ActivityCompat.requestPermissions(WrongAgeActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    3);
        }
    }

    public void onUploadClick() {
        // Does nothing until a crop has set avatarFile, so a tap before that shows no dialog.
        if (null != avatarFile) {
            progressDialog.show();
            presenter.uploadPicture(avatarFile, "age");
        }
    }

    public void requestPermission() {
        // Opens the system settings; when they return, onActivityResult rechecks camera access
        // under request code 109.
        ActivityNavigator.openPermissionSettings(this);

    }

}
