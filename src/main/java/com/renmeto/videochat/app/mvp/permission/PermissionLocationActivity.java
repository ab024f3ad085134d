/*
 * Shows a screen that asks for location permission over a demo video. onCreate makes the video
 * view square and places the card. onStart plays a video that is copied once from a raw resource
 * into private storage, and onStop pauses it. The allow button requests both location permissions.
 * The later button, and either location callback, go to the next screen and close this one.
 */
package com.renmeto.videochat.app.mvp.permission;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.VideoLoader;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.MyVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PermissionLocationActivity extends BaseActivity {
    MyVideoView mWebpImage;
    CardView mCardView;

    /**
     * Only the two location outcomes do anything. Both call finishPermissionFlow, which navigates
     * the same way for either value. Every other permission event is ignored here.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void onLocationPermissionDenied() {
            finishPermissionFlow(false);
        }

        @Override
        public void onLocationPermissionGranted() {
            finishPermissionFlow(true);
        }

        @Override
        public void onCallPhonePermissionGranted() {
        }

        @Override
        public void onCallPhonePermissionDenied() {
        }

        @Override
        public void onCameraPermissionGranted() {
        }

        @Override
        public void onCameraPermissionDenied() {
        }

        @Override
        public void onFineLocationPermissionDenied() {
        }

        @Override
        public void onWriteStoragePermissionGranted() {
        }

        @Override
        public void onWriteStoragePermissionDenied() {
        }

        @Override
        public void onUserFeedbackGranted() {
        }

        @Override
        public void onFineLocationPermissionGranted() {
        }

        @Override
        public void onReadStoragePermissionGranted() {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permission_location);
        ButterKnife.bind(this);
        setPermissionCallback(permissionCallback);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The video width is the screen width minus 24dp on each side. For example, a 1080px
        // screen at density 3 gives 1080 - 72*2 = 936px, used for both sides so the view is
        // square.
        int width = screenWidth - DensityUtils.dp2px(24.0F) * 2;
        ViewUtils.setSize(mWebpImage, width, width);
        // The card's top margin is one eighth of the screen height, for example 300px on a
        // 2400px-tall screen.
        int top = ScreenUtils.getScreenHeight() / 8;
        ViewUtils.setMargins(mCardView, 0, top, 0, 0);
    }

    public void onAllowClick() {
        // Taps that come too soon after the previous one are ignored, so a double tap does not
        // fire two permission requests.
        if (ClickUtils.isFastDoubleClick()) return;
        // Coarse and fine location are asked for in one request under code 7. The answer arrives
        // later through onRequestPermissionsResult, not from this call.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 7);
    }

    public void onLaterClick() {
        if (ClickUtils.isFastDoubleClick()) return;
        finishPermissionFlow(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen reloads the video that onStop
        // paused.
        loadLocationVideo();
    }

    @Override
    protected void onStop() {
        if (mWebpImage != null) {
            mWebpImage.pause();
        }
        super.onStop();
    }

    private void loadLocationVideo() {
            // The copy is made only when the file is absent; later loads reuse the file already in
            // private storage.
            File f = getFileStreamPath("location.mp4");
            if (!f.exists()) {
                f = copyRawToFile("location.mp4", R.raw.location);
            }
            VideoLoader.loadVideo(mWebpImage, f);
    }

    private void finishPermissionFlow(boolean granted) {
        ActivityNavigator.goNextFromLocationPermission(this);
        finish();
    }

    // Copies the raw resource into the app's private files directory
    private File copyRawToFile(String filename, int rawId) {
        try {
            FileOutputStream fos = openFileOutput(filename,Context.MODE_PRIVATE);
            InputStream inputStream = getResources().openRawResource(rawId);
            // The copy works in 1024-byte chunks and writes only the count each read returned,
            // because the last chunk is usually shorter.
            byte[] video = new byte[1024];
            int size;
            while ((size = inputStream.read(video)) != -1){
                fos.write(video,0,size);
            }
        } catch (Exception e) {
            // Copy errors are only printed; the existence check below decides whether the method
            // fails.
            e.printStackTrace();
        }
        File file = getFileStreamPath(filename);
        // A missing file raises an unchecked exception instead of returning null to
        // loadLocationVideo.
        if (!file.exists()) {
            throw new RuntimeException("video file has problem, are you sure you have " + filename + " in res/raw folder?");
        }
        return file;
    }

}
