package com.telriren.liveness.cw.st.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.st.widget.camera.SenseCamera;
import com.telriren.liveness.cw.st.widget.finder.FaceFinderView;
import com.telriren.sdk.liveness.STLiveness;

import java.io.IOException;

/**
 * Base of the detection screen: lays out getContentLayoutResID (a FaceFinderView "faceFinderView",
 * the hint text "hint", the back button "back"), runs the front camera into the finder while the
 * screen is in front, and hands every preview frame to the detector.
 */
public abstract class BaseLivenessActivity extends BaseActivity2 implements Camera.PreviewCallback {
    protected FaceFinderView mFaceFinderView;
    protected TextView mTxtHint;
    protected STLiveness mSTLiveness;
    private SenseCamera mCamera;

    protected abstract int getContentLayoutResID();

    /** The user left with the back button. */
    protected abstract void iconBack();

    /** Camera permission is granted: set the detector up. */
    protected abstract void initLivenessDetector();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutResID());
        initView();
    }

    protected void initView() {
        mFaceFinderView = findViewById(R.id.faceFinderView);
        mTxtHint = findViewById(R.id.hint);
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(v -> iconBack());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFaceFinderView == null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mCamera = new SenseCamera();
        mCamera.setPreviewCallback(this);
        try {
            mCamera.open();
            mFaceFinderView.startCamera(mCamera);
        } catch (IOException e) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mSTLiveness != null) {
            mSTLiveness.release();
            mSTLiveness = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mSTLiveness != null && mCamera != null) {
            mSTLiveness.input(data, mCamera.getPreviewWidth(), mCamera.getPreviewHeight(), mCamera.getRotation());
        }
    }

    protected void changeHint(String hint) {
        if (mTxtHint != null) {
            mTxtHint.setText(hint);
        }
    }

    protected void changeHint(int hintRes) {
        changeHint(getString(hintRes));
    }

    protected void changeHintColor(int color) {
        if (mTxtHint != null) {
            mTxtHint.setTextColor(color);
        }
    }

    protected void changeStage(String stage) {
        if (mFaceFinderView != null && mFaceFinderView.getStage() != null) {
            mFaceFinderView.getStage().setText(stage);
        }
    }

    protected void changeStageColor(int color) {
        if (mFaceFinderView != null && mFaceFinderView.getStage() != null) {
            mFaceFinderView.getStage().setTextColor(color);
        }
    }
}
