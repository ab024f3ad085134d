/*
 * Runs a timed verification screen. Once camera permission is held, onStart puts a
 * CameraSurfaceView into the bound CardView. Tapping the option bar starts a 5000 ms
 * CountDownTimer that fills a DonutProgress and a percent label while GenderVerifyPresenter's
 * startVerify runs. Through the GenderVerifyView callbacks, reset restores the idle layout and
 * shows an upload-failure snackbar, and onVerifySuccess swaps the option bar for the complete
 * button. Lifecycle start, stop and destroy go to the presenter, and pause and resume go to the
 * camera view.
 */
package com.renmeto.videochat.app.mvp.verify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CameraSurfaceView;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.slf4j.LoggerFactory;

/**
 * 性别认证界面
 */
public class GenderVerifyActivity extends BaseActivity implements GenderVerifyView, BaseActivity.PermissionCallback {
    static {
        LoggerFactory.getLogger(GenderVerifyActivity.class);
    }

    /**
     * These view fields are filled by GenderVerifyActivity_ViewBinding during ButterKnife.bind and
     * nulled by its unbind, which is why the timer callbacks check for null.
     */
    CustomTitleView mTitleView;
    DonutProgress mDonutProgress;
    CardView mUserVideo;

    View mCompleteText;
    TextView mProgressText;
    TextView mOptionBarText;

    View mOptionBar;
    View mOptionComplete;

    private GenderVerifyPresenter presenter;
    /**
     * Created lazily by startCameraPreview and reused afterwards; it stays null until that method
     * first runs.
     */
    private CameraSurfaceView cameraView;
    /**
     * Set only by onVerifySuccess and not cleared by reset; onBackPressed uses it to decide
     * whether to return RESULT_OK.
     */
    private boolean verified;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gender_verify);
        ButterKnife.bind(this);

        // The presenter must exist before onStart, which calls presenter.onStart.
        presenter = new GenderVerifyPresenterImpl(this, this);
        presenter.init();

        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            @Override public void onLeftClick() {
                GenderVerifyActivity.this.onBackPressed();
            }
        });

        setPermissionCallback(this);
        // The max matches the timer's 5000 ms length, so progress can be set directly in elapsed
        // milliseconds.
        mDonutProgress.setMax(5000);
    }

    @Override protected void onDestroy() {
        // verifyTimer is a field initializer, so it is never null here; cancelling keeps onTick
        // and onFinish from touching a destroyed activity.
        verifyTimer.cancel();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override protected void onPause() {
        if (cameraView != null) {
            cameraView.onPause();
        }
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();

        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        presenter.onStart();

        // Preview starts here only when the permission is already held; otherwise only the request
        // is made.
        if (!PermissionUtils.hasPermission(Manifest.permission.CAMERA)) {
            requestCameraPermission();
        } else {
            startCameraPreview();
        }
    }

    public void onStartVerifyClick(View optionBar) {
        // Fast repeated taps are dropped before any state changes.
        if (ClickUtils.isFastClick()) return;
        // The bar stays disabled and dimmed while an attempt runs; reset re-enables it at full
        // alpha.
        optionBar.setClickable(false);
        optionBar.setAlpha(0.5f);
        // Cancelling before starting makes a restart count down from the full 5000 ms.
        verifyTimer.cancel();
        verifyTimer.start();
        presenter.startVerify();
    }

    public void onCompleteClick() {
        // Routed through onBackPressed so that the RESULT_OK rule applies here too.
        if (ClickUtils.isFastClick()) return;
        onBackPressed();
    }

    /**
     * 认证时长
     */
    private CountDownTimer verifyTimer = new CountDownTimer(5000, 50) {
        @Override public void onTick(long millisLeft) {
            if (GenderVerifyActivity.this.mDonutProgress == null || ActivityNavigator.isDestroyed(GenderVerifyActivity.this)) return;
            // millisLeft is the time remaining in ms; e.g. millisLeft = 3750 gives progress 1250 and
            // percent 25.
            long progress = 5000 - millisLeft;
            mDonutProgress.setProgress(progress);
            // Integer division truncates, so progress 4999 shows 99%; 100% appears only from
            // onFinish.
            long percent = 100 * progress / 5000;
            mProgressText.setText(percent + "%");
        }

        @Override public void onFinish() {
            // onFinish may fire after the activity is destroyed or before a camera view exists,
            // and then it changes nothing.
            if (cameraView == null || ActivityNavigator.isDestroyed(GenderVerifyActivity.this)) return;
            // The camera view is paused when the countdown ends; reset resumes it.
            cameraView.onPause();
            mDonutProgress.setProgress(5000);
            mProgressText.setText("100%");

            // The card is tinted with the black_7f000000 color resource, and reset sets it back to
            // transparent.
            mUserVideo.setCardBackgroundColor(ResourceUtils.getColor(R.color.black_7f000000));
            mCompleteText.setVisibility(View.VISIBLE);
        }
    };

    @Override protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    private void showVideoView(View videoView) {
        if (videoView == null || mUserVideo == null) return;
        // Child 0 is compared so the same view is not added twice.
        View oldVideoView = mUserVideo.getChildAt(0);
        mUserVideo.setVisibility(View.VISIBLE);
        if (videoView == oldVideoView) return;
        // The view is detached from any earlier parent first, because addView throws for a child
        // that already has one.
        ViewUtils.removeFromParent(videoView);
        // Inserted at index 0 so it sits below the card's other children and fills the card.
        mUserVideo.addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the screen to its pre-verify state and shows the upload_pic_fail message; it leaves
     * verified unchanged.
     */
    @Override public void reset() {
        mDonutProgress.setProgress(0);
        if (cameraView != null) {
            cameraView.onResume();
        }
        mCompleteText.setVisibility(View.GONE);
        mUserVideo.setCardBackgroundColor(Color.TRANSPARENT);

        mProgressText.setText("0%");

        mOptionComplete.setVisibility(View.GONE);
        mOptionBar.setClickable(true);
        mOptionBar.setAlpha(1f);
        mOptionBar.setVisibility(View.VISIBLE);

        // Cancelling stops a countdown that is still running and would otherwise overwrite the 0%
        // just set.
        verifyTimer.cancel();

        BaseBottomSnackBar snackbar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
        snackbar.setMessage(ResourceUtils.getString(R.string.upload_pic_fail));
        snackbar.setIcon(R.drawable.icon_error);
        snackbar.show();
    }

    @Override public void onVerifyFailed() {

    }

    @Override public void onVerifySuccess() {
        verified = true;
        mOptionBar.setVisibility(View.GONE);
        mOptionComplete.setVisibility(View.VISIBLE);
    }

    @Override public void onCameraReady() {

    }

    @Override public void onCameraError() {

    }

    @Override public void onFaceDetected() {

    }

    @Override public void onUploadStarted() {

    }

    @Override public void onUploadFinished() {

    }

    @Override public void onPhotoTaken() {

    }

    @Override public void onPhotoUploaded() {

    }

    @Override public void startCameraPreview() {
        // The null check means repeated calls, such as those from each onStart, reuse the first
        // view.
        if (cameraView == null) {
            cameraView = new CameraSurfaceView(this);
            cameraView.enableCameraPreview(true);
            // Both flags set to false keep the surface behind the window, so views in the window
            // can draw above the preview.
            cameraView.setZOrderOnTop(false);
            cameraView.setZOrderMediaOverlay(false);
            showVideoView(cameraView);
        }
    }

    @Override public void exitPage() {
        finish();
    }

    @Override public void onStreamStarted() {

    }

    @Override public void onStreamStopped() {

    }

    @Override public void onBackPressed() {
        // RESULT_OK with an empty Intent is set only after onVerifySuccess; otherwise finish
        // leaves the default RESULT_CANCELED.
        if (verified) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }
}
