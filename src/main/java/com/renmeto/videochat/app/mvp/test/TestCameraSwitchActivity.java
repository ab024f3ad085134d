package com.renmeto.videochat.app.mvp.test;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.view.CameraSurfaceView;

/**
 * Test screen that TestCameraActivity's switch button opens: a second camera preview view, bound
 * from the layout.
 */
public class TestCameraSwitchActivity extends BaseMvpActivity {

    CameraSurfaceView mCameraSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_camera_switch);
        ButterKnife.bind(this);
    }
}
