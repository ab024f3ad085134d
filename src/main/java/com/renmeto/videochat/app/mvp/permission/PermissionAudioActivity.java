/*
 * Shows an intro video and asks for the microphone permission, with an optional "later" button.
 * The base activity drives the permission flow through PermissionCallback. Here onRequest asks for
 * audio, onLaterShown reveals the later button, and onProceed moves on. When request code 109
 * returns with audio granted, the stored never-ask flag is cleared and the screen moves on. Moving
 * on opens the main screen if location is granted or its never-ask flag is set; otherwise it opens
 * the location permission screen. Either way this activity then finishes.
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

public class PermissionAudioActivity extends BaseActivity {

    MyVideoView mWebpImage;
    View mLaterView;
    CardView mCardView;


    /**
     * Of all the callbacks, only onRequest, onLaterShown and onProceed do anything.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onIdle() {
        }

        @Override
        public void onRequest() {
            requestAudioPermission();
        }

        @Override
        public void onSkipped() {

        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onGranted() {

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
            mLaterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLaterRevealed() {

        }

        @Override
        public void onProceed() {
            proceedAfterPermission(true);
        }

        @Override
        public void onResumed() {

        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permission_audio);
        ButterKnife.bind(this);
        setPermissionCallback(permissionCallback);

        // A stored never-ask flag shows the later button right away.
        boolean laterShown = PreferenceStore.getDefaultInstance().getBoolean("AUDIO_PERMISSION_NEVER_ASK");
        mLaterView.setVisibility(laterShown ? View.VISIBLE : View.GONE);

        // The video is a square of the screen width less 24dp on each side. For example, if
        // dpToPx(24) gives 72, a 1080 px wide screen gets a 936 px square. The card's top margin
        // is one eighth of the screen height, e.g. 240 on a 1920 px screen.
        int w = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(24.0F) * 2;
        ViewUtils.setSize(mWebpImage, w, w);
        ViewUtils.setMargins(mCardView, 0, ScreenUtils.getScreenHeight() / 8, 0, 0);
    }

    /**
     * isFastClick is a second guard on top of the binding's debounce against repeated taps.
     */
    public void onAllowClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        requestAudioPermission();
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
     * The video is loaded on every start and paused in onStop.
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
        // Only request code 109 is handled, and only when audio is now granted. In any other case
        // the screen stays as it is.
        if (requestCode == 109) {
            if (PermissionUtils.hasAudioPermission()) {
                PreferenceStore.getDefaultInstance().putBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
                proceedAfterPermission(true);
                mLaterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Main opens only when location is granted or marked never-ask; otherwise the location screen
     * opens. The activity finishes in both cases.
     */
    private void proceedAfterPermission(boolean delay) {
        boolean locationDenied = PreferenceStore.getDefaultInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK");
        if (PermissionUtils.hasLocationPermission() || locationDenied) {
            ActivityNavigator.openMain(PermissionAudioActivity.this);
        } else {
            ActivityNavigator.openActivity(this, PermissionLocationActivity.class);
        }

        finish();
    }

    /**
     * The raw video is copied into app-private storage on the first start; later starts reuse that
     * file.
     */
    private void playIntroVideo() {
        File videoFile = getFileStreamPath("audio.mp4");
        if (!videoFile.exists()) {
            videoFile = copyRawToFile("audio.mp4", R.raw.audio);
        }
        VideoLoader.load(mWebpImage, videoFile);
    }

    /**
     * Copies in 1024-byte chunks. Exceptions are printed and not rethrown, and the later existence
     * check throws RuntimeException only when no file was written.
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
