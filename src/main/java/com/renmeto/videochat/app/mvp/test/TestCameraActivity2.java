/*
 * Builds a camera preview in code: it asks for camera permission, adds a new CameraSurfaceView to
 * the bound FrameLayout, and creates a TestCameraPresenter. The shared CameraManager singleton is
 * driven directly, closing the camera on pause and restarting preview on resume, with the
 * presenter disabled and enabled alongside. The two ImageViews bound by
 * TestCameraActivity2_ViewBinding route clicks to camera switching and photo taking.
 */
package com.renmeto.videochat.app.mvp.test;

import android.Manifest;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.camera.CameraManager;
import com.renmeto.videochat.app.view.CameraSurfaceView;

import org.slf4j.LoggerFactory;

public class TestCameraActivity2 extends AppCompatActivity {

    static {
        LoggerFactory.getLogger(TestCameraActivity2.class);
    }

    TestCameraPresenter presenter;
    private CameraSurfaceView cameraSurfaceView;
    FrameLayout mFrameLayout;
    ImageView ivSwitchCamera;
    ImageView ivTakTestCameraActivity2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_camera3);
        ButterKnife.bind(this);

        // The request is asynchronous, so the view and presenter below are created whether or not
        // the permission has been granted yet.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0x03);
        cameraSurfaceView = new CameraSurfaceView(this);
        cameraSurfaceView.enableCameraPreview(true);
        // mFrameLayout is non-null here only because ButterKnife.bind ran above.
        mFrameLayout.addView(cameraSurfaceView);
        presenter = new TestCameraPresenter(this);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the camera through the CameraManager singleton before the presenter is disabled;
        // onResume restarts preview.
        CameraManager.getInstance().closeCamera(true, false);
        presenter.disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, pairing with the close in onPause, and targets the texture of the
        // view made in onCreate.
        CameraManager.getInstance().startPreview(cameraSurfaceView.getSurfaceTexture());
        presenter.enable();
    }

    public void onSwitchCameraClick() {
        CameraManager.getInstance().switchCamera();
    }

    public void onTakePhotoClick() {
        CameraManager.getInstance().takePhoto();
    }
}
