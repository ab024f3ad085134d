/*
 * Shows an intro video and asks for the camera permission, with an optional "later" button. It
 * works like the audio screen, but onGranted moves on and onLaterRevealed reveals the later
 * button. When request code 109 returns with the camera permission held, the stored camera
 * never-ask flag is cleared. Moving on checks audio first, then location: missing audio opens the
 * audio screen, granted or never-ask location opens main, and otherwise the location screen opens.
 * The activity finishes after whichever screen it opens.
 */
package com.renmeto.videochat.app.mvp.permission;

import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.VideoLoader;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.MyVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PermissionCameraActivity extends BaseActivity {


    MyVideoView mWebpImage;
    CardView mCardView;
    View mLaterView;

    /**
     * Only onRequest, onGranted and onLaterRevealed do anything here; onProceed is empty, unlike
     * on the audio screen.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onIdle() {

        }

        @Override
        public void onRequest() {
            requestCameraPermission();
        }

        @Override
        public void onSkipped() {

        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onGranted() {
            proceedAfterPermission(true);
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onDismissed() {

        }

        @Override
        public void onLaterShown() {

        }

        @Override
        public void onLaterRevealed() {
            mLaterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProceed() {
        }

        @Override
        public void onResumed() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permission_camera);
        ButterKnife.bind(this);
        setPermissionCallback(permissionCallback);
        // A stored never-ask flag for the camera shows the later button right away.
        boolean laterShown = PreferenceStore.getDefaultInstance().getBoolean("CAMERA_PERMISSION_NEVER_ASK");
        mLaterView.setVisibility(laterShown ? View.VISIBLE : View.GONE);

        // The video is a square of the screen width less 24dp on each side, and the card sits one
        // eighth of the screen height from the top.
        int w = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(24.0F) * 2;
        ViewUtils.setSize(mWebpImage, w, w);
        ViewUtils.setMargins(mCardView, 0, ScreenUtils.getScreenHeight() / 8, 0, 0);
    }

    /**
     * isFastClick drops rapid repeated taps before the camera request.
     */
    public void onAllowClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        requestCameraPermission();
    }


    /**
     * Leaves through openNextPage without finishing this activity here.
     */
    public void onLaterClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openNextPage(this);
    }

    /**
     * The video is loaded on each start and paused in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        playIntroVideo();
    }

    @Override
    protected void onStop() {
        if (mWebpImage != null) {
            mWebpImage.pause();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 109 with the camera permission now held clears the flag, moves on and
        // hides the later button.
        if (requestCode == 109) {
            if (PermissionUtils.hasPermission("android.permission.CAMERA")) {
                PreferenceStore.getDefaultInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                proceedAfterPermission(true);
                mLaterView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Audio is checked before location. For example, if location is granted but audio is not, the
     * audio screen opens, not main.
     */
    private void proceedAfterPermission(boolean delay) {
        boolean locationDenied = PreferenceStore.getDefaultInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK");
        if (!PermissionUtils.hasAudioPermission()) {
            ActivityNavigator.openActivity(this, PermissionAudioActivity.class);
        } else if (PermissionUtils.hasLocationPermission() || locationDenied) {
            ActivityNavigator.openMain(PermissionCameraActivity.this);
        } else {
            ActivityNavigator.openActivity(this, PermissionLocationActivity.class);
        }

        finish();
    }

    /**
     * The raw video is copied into app-private storage once, then reused on later starts.
     */
    private void playIntroVideo() {
        File videoFile = getFileStreamPath("camera.mp4");
        if (!videoFile.exists()) {
            videoFile = copyRawToFile("camera.mp4", R.raw.camera);
        }
        VideoLoader.load(mWebpImage, videoFile);
    }

    /**
     * Copies in 1024-byte chunks and prints any exception. It throws RuntimeException only if no
     * file exists afterwards.
     */
    private File copyRawToFile(String outFileName, int rawId) {
        try {
            FileOutputStream fos = openFileOutput(outFileName, MODE_PRIVATE);
            InputStream inputStream = getResources().openRawResource(rawId);
            int available = 0;
            byte[] bytes = new byte[1024];
            while ((available = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, available);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = getFileStreamPath(outFileName);
        if (!file.exists()) {
            throw new RuntimeException("video file has problem, are you sure you have " + outFileName + " in res/raw folder?");
        }
        return file;
    }

}
