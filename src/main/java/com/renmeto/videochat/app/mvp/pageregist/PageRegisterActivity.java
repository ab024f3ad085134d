/*
 * Runs a four-step sign-up wizard for name, age, gender and avatar in a pager that cannot be
 * swiped, where every page shares the one presenter and calls back into this activity to move on.
 * The avatar path goes from the picture dialog to the camera or a picked image, then to cropping,
 * then to presenter.uploadAvatar, and the presenter reports back through onUploadSucceeded or
 * onUploadFailed. Before each outside screen the activity opens itself, isSystemLifePause is set
 * so that onPause skips the ten-minute background timer; onResume clears the flag and cancels the
 * timer. Camera permission decides whether the wizard or the permission layout is shown.
 */
package com.renmeto.videochat.app.mvp.pageregist;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.mvp.pageregist.dialog.PageSelectPictureDialog;
import com.renmeto.videochat.app.mvp.pageregist.fragment.BaseRegisterFragment;
import com.renmeto.videochat.app.mvp.pageregist.fragment.RegisterAgeFragment;
import com.renmeto.videochat.app.mvp.pageregist.fragment.RegisterAvatarFragment;
import com.renmeto.videochat.app.mvp.pageregist.fragment.RegisterGenderFragment;
import com.renmeto.videochat.app.mvp.pageregist.fragment.RegisterNameFragment;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.AppNavigator;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.view.HorizontalViewPager;
import com.renmeto.videochat.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageRegisterActivity extends BaseMvpActivity implements PageRegisterView {

    private static final Logger LOGGER = LoggerFactory.getLogger(PageRegisterActivity.class);

    /**
     * Filled by the view binding in ButterKnife.bind and set back to null on unbind, which is why
     * the page navigation methods check mViewPager for null.
     */
    HorizontalViewPager mViewPager;
    LinearLayout mRegisterContent;
    RelativeLayout mRegisterPermission;
    TextView mTitleRight;
    View mTitleLeft;
    TextView mBarText;
    View mBottomBar;

    private PageSelectPictureDialog pictureDialog;

    /**
     * Both are temp files made in onCreate in the app's external pictures directory; photoFile is
     * the camera output and the crop source, cropFile is the crop destination. Both stay null if
     * creating them throws.
     */
    private File photoFile;
    private File cropFile;
    private Dialog progressDialog;
    private PageRegisterPresenter presenter;

    private RegisterNameFragment nameFragment;
    private RegisterAvatarFragment avatarFragment;
    private RegisterAgeFragment ageFragment;
    private RegisterGenderFragment genderFragment;
    private PageAdapter pagerAdapter;

    /**
     * Read from the intent extra "ACCESS_TOKEN"; given to the presenter and to the relaunch when
     * the background timer ends.
     */
    private String accessToken;
    /**
     * True from onSaveInstanceState until the next onResume, and reported through
     * isActivityStateSaved.
     */
    private boolean isStateSaved;
    /**
     * Set right before each camera, crop, settings or dialog launch started here, and read by
     * onPause.
     */
    private boolean isSystemLifePause;
    /**
     * Blocks startUpload while set; it becomes true when the cropped file goes to uploadAvatar and
     * false on success, on failure or when that call throws.
     */
    private boolean isUploading;

    /**
     * Built only once, so the dialog keeps the photoFile it sees on the first call; that call must
     * come after onCreate has created the file.
     */
    private PageSelectPictureDialog getPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new PageSelectPictureDialog();
            pictureDialog.setActivity(this);
            pictureDialog.setPhotoFile(photoFile);
        }
        return pictureDialog;
    }

    /**
     * Created on first use and reused for every show and dismiss.
     */
    private Dialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        }
        return progressDialog;
    }

    /**
     * Needs presenter, mViewPager and mTitleRight to exist, so it runs at the end of onCreate.
     * With an offscreen limit of 3 and four pages, every page stays alive; from page 0, pages 1 to
     * 3 are all within the limit. Swiping is off, so pages change only through goToNextPage and
     * goToPreviousPage.
     */
    private void initPages() {
        nameFragment = new RegisterNameFragment();
        nameFragment.setPresenter(presenter);
        nameFragment.setActivity(this);
        ageFragment = new RegisterAgeFragment();
        ageFragment.setPresenter(presenter);
        ageFragment.setActivity(this);
        genderFragment = new RegisterGenderFragment();
        genderFragment.setPresenter(presenter);
        genderFragment.setActivity(this);
        avatarFragment = new RegisterAvatarFragment();
        avatarFragment.setPresenter(presenter);
        avatarFragment.setActivity(this);
        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(pageChangeListener);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        mViewPager.setEnableSwipe(false);
        mTitleRight.setText("1/4");
        Handler handler = new Handler();
    }

    /**
     * Returns the four fragments built in initPages instead of creating new ones; the count is the
     * size of the four-slot list, which is 4.
     */
    private class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at four slots, so getItem can call set on indices 0 to 3; any higher index would
         * throw IndexOutOfBoundsException.
         */
        private List<BaseRegisterFragment> pageFragments = new ArrayList<>(Arrays.asList(null, null, null, null));

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            BaseRegisterFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = nameFragment;
                    break;
                case 1:
                    fragment = ageFragment;
                    break;
                case 2:
                    fragment = genderFragment;
                    break;
                // Handles position 3, the last page.
                default:
                    fragment = avatarFragment;
                    break;
            }
            pageFragments.set(position, fragment);
            return fragment;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Hides the back arrow on the first page and shows a one-based counter, so position 2
        // gives "3/4".
        @Override
        public void onPageSelected(int position) {
            if(position == 0){
                mTitleLeft.setVisibility(View.GONE);
            }else{
                mTitleLeft.setVisibility(View.VISIBLE);
            }
            mTitleRight.setText((position + 1) + "/4" );
        }
    };

    /**
     * Shows exactly one of the two layouts: true shows the wizard, false shows the
     * camera-permission prompt.
     */
    private void setRegisterVisible(boolean on) {
        mRegisterContent.setVisibility(on ? View.VISIBLE : View.GONE);
        mRegisterPermission.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing on the first page or after unbind. Because onBackPressed calls this, pressing
     * back on page 0 does nothing.
     */
    private synchronized void goToPreviousPage() {
        if (mViewPager == null) {
            return;
        }
        int index = mViewPager.getCurrentItem();
        if (index == 0) {
            return;
        }
        mViewPager.setCurrentItem(index - 1);
    }

    /**
     * The last index is getCount() - 1 = 3, so the avatar page never moves forward.
     * onNameConfirmed and the page fragments call this.
     */
    public synchronized void goToNextPage() {
        if (mViewPager == null) {
            return;
        }
        int index = mViewPager.getCurrentItem();
        if (index == pagerAdapter.getCount() - 1) {
            return;
        }
        mViewPager.setCurrentItem(index + 1);
    }

    /**
     * Returns early if the dialog is already showing, so the same dialog is never shown twice.
     */
    private void setLoadingVisible(boolean on) {
        Dialog progressDialog = getProgressDialog();
        if (on) {
            if (progressDialog.isShowing()) {
                return;
            }
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    // Started when the screen is left outside of a system flow; navigates away after ten minutes.
    private CountDownTimer backgroundTimer = new CountDownTimer(10 * 60000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Runs 10 * 60000 = 600000 ms after start() unless onResume or onDestroy cancels it first.
        @Override
        public void onFinish() {
            AppNavigator.relaunch(PageRegisterActivity.this, accessToken, 2);
        }
    };

    /**
     * The order matters: the binding must come before initPages, which uses the bound views, and
     * the presenter must exist before the fragments receive it. createTempFile adds a unique part
     * between "destination" and ".jpeg", so the two files never clash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_page_register);
        ButterKnife.bind(this);
        accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
        presenter = new PageRegisterPresenter(this, this, accessToken);
        presenter.init();
        File pictureDir1 = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpeg", pictureDir1);
            photoFile = File.createTempFile("destination", ".jpeg", pictureDir1);
        } catch (IOException e) {

        }
        initPages();
    }

    /**
     * Brings back the wizard layout without granting the permission.
     */
    public void onPermissionCancelClicked(View view) {
        setRegisterVisible(true);
    }

    /**
     * The flag is set first so leaving for the settings screen does not start the background
     * timer.
     */
    public void requestPermission() {
        isSystemLifePause = true;
        ActivityNavigator.openPermissionSettings(this);
    }

    /**
     * Drops rapid repeat taps on the back arrow.
     */
    public void onTitleLeftClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        goToPreviousPage();
    }

    @Override
    public void onNameInputChanged() {
        nameFragment.onNameInputChanged();
    }

    /**
     * Advances from page 0 to page 1 after the fragment handles the name, then logs the same event
     * to both analytics trackers.
     */
    @Override
    public void onNameConfirmed() {
        nameFragment.onNameConfirmed();
        goToNextPage();
        AnalyticsTracker2.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "name");
        DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE", "edit", "name");

    }

    /**
     * The flag is set before the dialog opens, so pauses in the picture flow do not start the
     * background timer.
     */
    public void showPictureDialog() {
        isSystemLifePause = true;
        getPictureDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * The loading dialog shown here is dismissed through hideLoading.
     */
    public void startUpload() {
        if (isUploading) {
            return;
        }
        setLoadingVisible(true);
        presenter.submit();
    }

    @Override
    public void onUploadSucceeded(String imageUrl) {
        isUploading = false;
        avatarFragment.onUploadSucceeded(imageUrl);
    }

    /**
     * Clears the upload flag so startUpload can run again, then tells the avatar page and shows
     * the snackbar.
     */
    @Override
    public void onUploadFailed() {
        isUploading = false;
        avatarFragment.onUploadFailed();
        showUploadError();
    }

    /**
     * The snackbar is attached to the window's content root.
     */
    public void showUploadError() {
        BaseBottomSnackBar bottomSnackBar = BaseBottomSnackBar.make(((ViewGroup) findViewById(android.R.id.content)));
        bottomSnackBar.setMessage(ResourceUtils.getString(R.string.upload_pic_fail));
        bottomSnackBar.setIcon(R.drawable.icon_error);
        bottomSnackBar.show();
    }

    @Override
    public boolean isActivityStateSaved() {
        return isStateSaved;
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * The permission-settings return is checked first, whatever resultCode is; if the camera is
     * now allowed, it stores the preference and opens the camera into photoFile. After that, any
     * result other than RESULT_OK clears the avatar page's uploading state and stops. The
     * remaining cases crop a picked image or a camera photo into cropFile, or upload the crop
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);

        if (requestCode == 108) {
            boolean hasCameraPermission = PermissionUtils.hasPermission(Manifest.permission.CAMERA);
            setRegisterVisible(hasCameraPermission);
            if (hasCameraPermission) {
                PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                getPictureDialog().dismissDialog();
                isSystemLifePause = true;
                ActivityNavigator.openCamera(this, photoFile);
            }
        }
        if (resultCode != RESULT_OK) {
            avatarFragment.setUploading(false);
            return;
        }
        Uri resultUri;
        switch (requestCode) {
            // The picked image arrives as a content URI in data and is cropped into cropFile.
            case 105:
                resultUri = data.getData();
                isSystemLifePause = true;
                ActivityNavigator.startCrop(this, resultUri, Uri.fromFile(cropFile));
                break;
            // The camera wrote into photoFile, so that file's URI is the crop source.
            case 106:
                isSystemLifePause = true;
                ActivityNavigator.startCrop(this, Uri.fromFile(photoFile), Uri.fromFile(cropFile));
                break;
            case 69:
                try {
                    // The crop result comes from UCrop.getOutput and is turned into a File through
                    // a java.net.URI before upload. Any exception is logged, clears the uploading
                    // state and shows the upload error.
                    Uri outputUri = UCrop.getOutput(data);
                    avatarFragment.setUploading(true);
                    isUploading = true;
                    // The File(URI) constructor accepts only absolute file-scheme URIs; anything
                    // else throws IllegalArgumentException, which the catch below handles.
                    presenter.uploadAvatar(new File(new URI(outputUri.toString())));
                } catch (Exception e) {
                    LOGGER.warn("failed to upload image", e);
                    isUploading = false;
                    avatarFragment.setUploading(false);
                    showUploadError();
                }
                break;
        }
    }

    /**
     * On a grant, it opens the camera straight away. On a denial where no rationale should be
     * shown, it shows the permission layout and stores false. A denial that still allows a
     * rationale changes nothing, and an empty grantResults counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PageSelectPictureDialog dialog = getPictureDialog();
                dialog.dismissDialog();
                setRegisterVisible(true);
                isSystemLifePause = true;
                ActivityNavigator.openCamera(this, photoFile);
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    PageSelectPictureDialog dialog = getPictureDialog();
                    dialog.dismissDialog();
                    isSystemLifePause = false;
                    setRegisterVisible(false);
                    PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                }
            }

        }
    }

    @Override
    protected void onPause() {
        LOGGER.debug("onPause mIsSystemLifePause:{}", isSystemLifePause);
        // The timer starts only for pauses this activity did not cause itself.
        if (!isSystemLifePause) {
            backgroundTimer.start();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOGGER.debug("onResume");
        // Reset on each return, so the next pause counts as the user leaving unless a launch sets
        // the flag again.
        isSystemLifePause = false;
        backgroundTimer.cancel();
        isStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super so the flag is already true while state is saved. outState is cleared
        // afterwards, so a recreated activity gets no saved state.
        isStateSaved = true;
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    @Override
    public void onBackPressed() {
        goToPreviousPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * The timer is cancelled and dropped so that a pending onFinish cannot relaunch after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        if (backgroundTimer != null) {
            backgroundTimer.cancel();
            backgroundTimer = null;
        }
        super.onDestroy();
    }
}
