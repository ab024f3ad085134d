/*
 * Lets a newly registering user pick, crop and upload an avatar photo, then submits the profile
 * and moves on to a permission screen or the main page. Name, age and gender arrive as intent
 * extras and go to the presenter. A picture flows from the picture dialog, through camera
 * permission handling and a crop step, into presenter.uploadAvatar, whose outcome returns through
 * showAvatar or showAvatarError. The avatarReady and uploadingAvatar flags gate the confirm
 * button. mIsSystemLifePause decides whether leaving the screen starts a ten-minute timer that
 * relaunches the app with the access token.
 */
package com.renmeto.videochat.app.mvp.register;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.event.SignupProfileEvent;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionAudioActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionCameraActivity;
import com.renmeto.videochat.app.mvp.permission.PermissionLocationActivity;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppNavigator;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.PictureSelectDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.yalantis.ucrop.UCrop;

import g5.ImageLoader;
import media.image.loader.request.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterAvatarActivity extends BaseMvpActivity implements RegisterView, RadioGroup.OnCheckedChangeListener, CustomTitleView.NavigationListener {
    private static final Logger LOG = LoggerFactory.getLogger(RegisterAvatarActivity.class);

    /**
     * Assigned by the view binding when ButterKnife.bind runs in onCreate, and set back to null by
     * its unbind.
     */
    CustomTitleView titleView;
    CircleImageView mAvatar;
    RelativeLayout mLoadingView;
    TextView mConfirmBtn;
    TextView tvOrangeTips;
    TextView tvUploadFailedTips;

    private RegisterDialog registerDialog;
    private PictureSelectDialog pictureDialog;

    private Dialog loadingDialog;
    private RegisterPresenter presenter;
    private String accessToken;
    private String loginType;

    private String name;
    private String age;
    private String gender;

    private File cropFile;
    private File photoFile;

    /**
     * uploadingAvatar is true from the start of a crop upload until showAvatar or showAvatarError;
     * avatarReady becomes true only in showAvatar and is what onConfirmClicked requires before
     * submitting.
     */
    private boolean uploadingAvatar;
    private boolean avatarReady;
    /**
     * True between onSaveInstanceState and the next onResume, and reported through
     * isActivityStateSaved.
     */
    private boolean stateSaved;

    // Set when the page is left for a system screen, so onPause does not start the timeout
    private boolean mIsSystemLifePause;

    /**
     * 10 * 60 * 1000 ms is 600000 ms, or ten minutes, with an empty 500 ms tick; onPause starts it
     * and onResume cancels it, so onFinish runs only after ten unbroken minutes away.
     */
    private CountDownTimer countdownTimer = new CountDownTimer(10 * 60 * 1000, 500) {
        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            AppNavigator.relaunch(RegisterAvatarActivity.this, accessToken, 2);
        }
    };

    private RegisterDialog getRegisterDialog() {
        if (registerDialog == null) {
            registerDialog = new RegisterDialog();
            registerDialog.setActivity(this);
        }
        return registerDialog;
    }

    /**
     * Created lazily; photoFile is handed over only at creation, so the first call must come after
     * onCreate has made the temp files.
     */
    private PictureSelectDialog getPictureSelectDialog() {
        if (pictureDialog == null) {
            pictureDialog = new PictureSelectDialog();
            pictureDialog.setActivity(this);

            pictureDialog.setPhotoFile(photoFile);
        }
        return pictureDialog;
    }

    /**
     * One shared instance: shown by onConfirmClicked and dismissed by onProfileSaved,
     * onLoadFinished and onDestroy.
     */
    private Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        }
        return loadingDialog;
    }

    private void hideTips() {
        tvOrangeTips.setVisibility(View.GONE);
        tvUploadFailedTips.setVisibility(View.GONE);
    }

    private void showOrangeTips() {
        tvOrangeTips.setVisibility(View.VISIBLE);
        tvUploadFailedTips.setVisibility(View.GONE);
    }

    private void showUploadFailedTips() {
        tvOrangeTips.setVisibility(View.GONE);
        tvUploadFailedTips.setVisibility(View.VISIBLE);
    }

    /**
     * Inverts the flag, so passing true hides the system UI.
     */
    private void setFullScreen(boolean fullScreen) {
        ScreenUtils.setSystemUiVisible(this, !fullScreen);
    }

    @Override
    public boolean isActivityStateSaved() {
        return stateSaved;
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmitStart() {

    }

    @Override
    public void onProfileSaved() {
        // Flagged first so that leaving for the next screen does not start the relaunch timer in
        // onPause.
        mIsSystemLifePause = true;
        getLoadingDialog().dismiss();
        // Checks run in the order camera, audio, location, and the first missing one picks the
        // screen; if none is missing, the else branch also opens the main page.
        if (PermissionUtils.hasAllPermissions()) {
            ActivityNavigator.toMainPage(this);
        } else if (!PermissionUtils.hasCameraPermission()) {
            ActivityNavigator.startActivity(this, PermissionCameraActivity.class);
        } else if (!PermissionUtils.hasAudioPermission()) {
            ActivityNavigator.startActivity(this, PermissionAudioActivity.class);
        } else if (!PermissionUtils.hasLocationPermission()){
            ActivityNavigator.startActivity(this, PermissionLocationActivity.class);
        } else {
            ActivityNavigator.toMainPage(this);
        }
        AppConfigHelper.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "page2");
        DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "page2");
        // The page finishes after navigating, then posts SignupProfileEvent.
        finish();
        EventBus.getDefault().post(new SignupProfileEvent());
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onLoadFinished() {
        onLoadingChanged(true);
        getLoadingDialog().dismiss();
    }

    /**
     * Success path of uploadAvatar: clears the tips, marks the avatar ready, loads the given
     * avatarOss into the avatar view and selects the confirm button.
     */
    @Override
    public void showAvatar(String avatarOss) {
        hideTips();
        avatarReady = true;
        uploadingAvatar = false;
        ImageOptions options = new ImageOptions().build();
        ImageLoader.with(this).load(avatarOss).apply(options).into(mAvatar);
        setLoadingVisible(false);
        mAvatar.setClickable(true);
        mConfirmBtn.setSelected(true);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void showRegisterDialog() {
        getRegisterDialog().show(getSupportFragmentManager());
    }

    /**
     * The 108 branch runs regardless of resultCode, because granted is read from PermissionUtils,
     * not from the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}",requestCode,resultCode,data);
        // When granted, closes the picker, stores true under CAMERA_PERMISSION_NEVER_ASK and opens
        // the camera straight into photoFile.
        if (requestCode == 108) {
            boolean granted = PermissionUtils.hasPermission("android.permission.CAMERA");
            setFullScreen(granted);
            if (granted) {
                PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                getPictureSelectDialog().close();
                mIsSystemLifePause = true;
                ActivityNavigator.takePhoto(this, photoFile);
            }
        }

        // Any non-OK result, such as a cancelled camera or crop, hides the loading overlay and
        // ends here.
        if (resultCode != RESULT_OK) {
            setLoadingVisible(false);
            return;
        }

        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                try {
                    // A crop output that is not a file: URI makes the File constructor throw, and
                    // the exception is caught and only logged.
                    final Uri imageUri = UCrop.getOutput(data);
                    setLoadingVisible(true);
                    uploadingAvatar = true;
                    presenter.uploadAvatar(new File(new URI(imageUri.toString())));
                } catch (Exception e) {
                    LOG.warn("failed to upload image", e);
                }
                break;
            // Crops the URI carried in the returned intent into cropFile, and its OK result comes
            // back as UCrop.REQUEST_CROP.
            case 105:
                mIsSystemLifePause = true;
                ActivityNavigator.cropImage(this, data.getData(), Uri.fromFile(cropFile));
                break;
            // Crops the camera shot previously written to photoFile into the same cropFile.
            case 106:
                mIsSystemLifePause = true;
                ActivityNavigator.cropImage(this, Uri.fromFile(photoFile), Uri.fromFile(cropFile));
                break;
            default:
        }
    }

    /**
     * Back presses are swallowed, so the user cannot leave this page that way.
     */
    @Override
    public void onBackPressed() {
        // disable
        LOG.debug("disable back pressed");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Opens a GenderSelectDialog, then maps the male button to "M" and any other checked id to
        // "F".
        GenderSelectDialog genderSelect = new GenderSelectDialog();
        genderSelect.show(getSupportFragmentManager());
        if (checkedId == R.id.rb_register_male) {
            presenter.setGender("M");
        } else {
            presenter.setGender("F");
        }
    }

    public void onPhotoChooseClicked(View view) {
        // Set before the picture dialog opens, so a pause while it is in use does not start the
        // timer.
        mIsSystemLifePause = true;
        getPictureSelectDialog().show(getSupportFragmentManager());
    }

    /**
     * Example: after one successful upload, a second upload is running, so avatarReady and
     * uploadingAvatar are both true and the tap does nothing; without any successful upload, the
     * orange tip is shown instead.
     */
    public void onConfirmClicked(View view) {
        LOG.debug("onConfirmClicked isUploadingAvatar={}", uploadingAvatar);
        if (!avatarReady) {
            showOrangeTips();
            return;
        }

        if (uploadingAvatar) {
            return;
        }

        getLoadingDialog().show();
        presenter.submit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_avatar);
        ButterKnife.bind(this);

        // Read before the presenter is built, because its constructor takes the token and login
        // type; missing extras leave both null.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
                loginType = getIntent().getExtras().getString("LOGIN_TYPE");
            }
        }

        // setup presenter
        presenter = new RegisterPresenter(this, this, accessToken, loginType);
        presenter.init();

        // Must follow presenter creation, since it forwards name, age and gender to the presenter.
        applyIntentExtras(getIntent());

        titleView.setOnNavigationListener(this);

        // photoFile receives camera shots and cropFile receives crop output, both as temp JPEGs in
        // the app's external pictures directory; an IOException is ignored, leaving any file not
        // yet created null.
        File sdCard = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpeg", sdCard);
            photoFile = File.createTempFile("destination", ".jpeg", sdCard);
        } catch (IOException e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        presenter.onDestroy();
        presenter = null;
        // Cancelling here stops a pending onFinish from relaunching after the page is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause mIsSystemLifePause:{}", mIsSystemLifePause);
        // The timer starts only when the pause was not flagged as one this page caused itself
        // (camera, crop, permission request, next screen).
        if (!mIsSystemLifePause) {
            countdownTimer.start();
        }
        super.onPause();
    }

    public void onPermissionCancelClicked(View view) {
        // Same call as after a granted camera request, which hides the system UI.
        setFullScreen(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 3 is the camera request issued through ActivityNavigator.requestCameraPermission.
        if (requestCode == 3) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPictureSelectDialog().close(); // 关闭选择框
                setFullScreen(true); // 隐藏底部权限提示
                mIsSystemLifePause = true;
                ActivityNavigator.takePhoto(this, photoFile);
            } else {
                // On a denial with "don't ask again", this closes the picker, shows the system UI,
                // clears the pause flag and stores false under CAMERA_PERMISSION_NEVER_ASK; a
                // denial that can still show a rationale changes nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    // 已经点了“不再询问”，不在提示权限申请
                    getPictureSelectDialog().close();
                    mIsSystemLifePause = false;
                    setFullScreen(false);
                    PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOG.debug("onResume");
        // Clears the flag and cancels a running timer, so coming back within ten minutes keeps the
        // page alive.
        mIsSystemLifePause = false;
        countdownTimer.cancel();
        stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's onStart and onStop follow the activity's own start and stop.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Bound to the permission request view; the answer returns through onRequestPermissionsResult.
     */
    public void requestPermission() {
        mIsSystemLifePause = true;
        ActivityNavigator.requestCameraPermission(this);
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Failure path of uploadAvatar: the avatar no longer counts as ready, so confirm shows the
     * orange tip until a later upload succeeds.
     */
    @Override
    public void showAvatarError() {
        avatarReady = false;
        uploadingAvatar = false;
        setLoadingVisible(false);
        mAvatar.setClickable(true);
        showUploadFailedTips();
        mConfirmBtn.setSelected(false);
    }

    private void applyIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                name = extras.getString("name");
                age = extras.getString("age");
                gender = extras.getString("gender");
                presenter.setName(name);
                // Age is passed only when non-empty and is parsed with Integer.parseInt, so "25"
                // becomes 25; name and gender are passed even when null.
                if (age != null && age.length() > 0) {
                    presenter.setAge(Integer.parseInt(age));
                }
                presenter.setGender(gender);
                LOG.debug("name = " + name + ",age = " + age + ", gender = " + gender);
            }
        }
    }
}
