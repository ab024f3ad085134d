/*
 * Shows a camera preview from a CameraSurfaceView that ButterKnife binds from act_test_camera.
 * Pause and resume are passed on to that view. A Firebase App Indexing view action runs between
 * onStart and onStop, and tapping the switch control opens TestCameraSwitchActivity.
 */
package com.renmeto.videochat.app.mvp.test;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.view.CameraSurfaceView;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;

import org.slf4j.LoggerFactory;

public class TestCameraActivity extends BaseMvpActivity {
    static {
        LoggerFactory.getLogger(TestCameraActivity.class);
    }

    /**
     * Assigned by TestCameraActivity_ViewBinding during ButterKnife.bind, and set back to null by
     * its unbind.
     */
    CameraSurfaceView mCameraSurfaceView;

    /**
     * Builds the view action reported to Firebase App Indexing.
     */
    public Action getAppIndexAction() {
        return Actions.newView("TestCamera", "http://[ENTER-YOUR-URL-HERE]");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_camera);
        ButterKnife.bind(this);

        // Needs the bind above to have run first; before that the field is still null.
        mCameraSurfaceView.enableCameraPreview(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The null check stops pause from failing when the field was never bound or was cleared by
        // unbind.
        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mCameraSurfaceView != null) {
            mCameraSurfaceView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Started on each onStart; onStop ends an action built with the same arguments.
        FirebaseUserActions.getInstance().start(getAppIndexAction());
    }

    @Override
    public void onStop() {
        // Ending the action before super.onStop mirrors onStart, which starts it after
        // super.onStart.
        FirebaseUserActions.getInstance().end(getAppIndexAction());

        super.onStop();
    }

    /**
     * Called by the debounced listener that TestCameraActivity_ViewBinding sets on the
     * switch_camera view.
     */
    public void onSwitchClicked() {
        startActivity(new Intent(this, TestCameraSwitchActivity.class));
    }
}
