/*
 * Supplies a common base for the app's screens. In onCreate it blocks screenshots outside debug
 * builds, turns on edge-to-edge drawing on API 35 and later, and routes back presses through
 * interceptBackPressed, then exitPage. Runtime permission results arrive in
 * onRequestPermissionsResult and are passed to the single PermissionCallback a screen registers;
 * camera and microphone results also drive a proceed-or-later step. A loading dialog kept in the
 * shared dialog field is shown and dismissed only on the main thread and is dropped in onDestroy.
 * Other helpers set window insets through WindowInsetsHelper presets, add top margins, show timed
 * top bars and check Google Play Services.
 */
package com.renmeto.videochat.app.mvp.common;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

import d2.DebugConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses override interceptBackPressed and handleNoMoreCards as hooks; the other members are
 * usable as they are.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger(BaseActivity.class);
    /**
     * Set in onCreate, so it reads as null until this class's onCreate has run.
     */
    protected FirebaseAnalytics analytics;
    /**
     * The loading dialog the screen currently holds; showDialog sets it, while dismissDialog and
     * onDestroy reset it to null.
     */
    protected Dialog dialog;


    /**
     * Requests the permission if it is not granted yet; returns whether it was already granted.
     */
    protected boolean requestPermissionIfNeeded(String permission, int requestCode) {
        // When the permission is not held, the system prompt starts and the answer comes later
        // through onRequestPermissionsResult with the same requestCode. False here means only "not
        // held yet", not "refused".
        if (!PermissionUtils.hasPermission(permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * What a screen hears of the permissions it asks for through {@link #requestCameraPermission()},
     * {@link #requestAudioPermission()} or a request of its own; it overrides the steps it acts on.
     */
    public interface PermissionCallback {
        default void onIdle() {}
        default void onRequest() {}
        default void onSkipped() {}
        /** The camera or microphone was refused. */
        default void onDenied() {}
        /** The camera or microphone was granted. */
        default void onGranted() {}
        default void onCancelled() {}
        default void onFinished() {}
        default void onDismissed() {}
        /** The camera or microphone was refused for good: the screen offers "later". */
        default void onLaterShown() {}
        default void onLaterRevealed() {}
        /** The camera or microphone was granted: the screen goes on. */
        default void onProceed() {}
        default void onResumed() {}
        default void onCameraPermissionGranted() {}
        default void onCameraPermissionDenied() {}
        default void onMicPermissionGranted() {}
        default void onMicPermissionDenied() {}
        default void onLocationPermissionGranted() {}
        default void onLocationPermissionDenied() {}
        default void onFineLocationPermissionGranted() {}
        default void onFineLocationPermissionDenied() {}
        default void onCallPhonePermissionGranted() {}
        default void onCallPhonePermissionDenied() {}
        default void onWriteStoragePermissionGranted() {}
        default void onWriteStoragePermissionDenied() {}
        default void onReadStoragePermissionGranted() {}
        default void onStoragePermissionGranted() {}
        default void onStoragePermissionDenied() {}
        default void onUserFeedbackGranted() {}
        default void onAllPermissionsGranted() {}
        default void onPermissionDenied(int requestCode) {}
        default void onPermissionResult(int requestCode) {}
        default void onPermissionsDenied() {}
        default void onPermissionsNeverAskAgain() {}
        default void onPermissionChecked(boolean granted) {}
        default void onPermissionSettingsOpened() {}
        default void onPermissionRequestStart() {}
        default void onPermissionRequestEnd() {}
    }

    /**
     * Holds one listener at a time; setPermissionCallback replaces it, and while it is null every
     * permission result is dropped after the framework call.
     */
    private PermissionCallback permissionCallback;

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /** Asks for the camera (request code 3); returns whether it was granted already. */
    public boolean requestCameraPermission() {
        return requestPermissionIfNeeded(Manifest.permission.CAMERA, 3);
    }

    /** Asks for the microphone (request code 2); returns whether it was granted already. */
    public boolean requestAudioPermission() {
        return requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Read once into a local so the whole loop reports to the same listener, even if a
        // callback sets another one meanwhile.
        PermissionCallback callback = permissionCallback;
        if (callback == null) {
            return;
        }
        // Walks only as far as the shorter array; an interrupted request delivers empty arrays, so
        // nothing is reported.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            String permission = permissions[i];
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // The camera and microphone cases end in break and so reach the shared steps below;
            // every other case ends in continue and skips them. Example: permissions [CAMERA] with
            // grantResults [DENIED] calls onCameraPermissionDenied, then onDenied, then
            // onLaterShown and onLaterRevealed if no rationale would be shown.
            switch (permission) {
                case Manifest.permission.CAMERA:
                    if (granted) callback.onCameraPermissionGranted(); else callback.onCameraPermissionDenied();
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    if (granted) callback.onMicPermissionGranted(); else callback.onMicPermissionDenied();
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (granted) callback.onLocationPermissionGranted(); else callback.onLocationPermissionDenied();
                    continue;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    if (granted) callback.onFineLocationPermissionGranted(); else callback.onFineLocationPermissionDenied();
                    continue;
                case Manifest.permission.CALL_PHONE:
                    if (granted) callback.onCallPhonePermissionGranted(); else callback.onCallPhonePermissionDenied();
                    continue;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (granted) callback.onWriteStoragePermissionGranted(); else callback.onWriteStoragePermissionDenied();
                    continue;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    if (granted) callback.onReadStoragePermissionGranted(); else callback.onStoragePermissionDenied();
                    continue;
                default:
                    continue;
            }
            // The camera and the microphone each have a screen of their own that goes on or offers "later".
            if (granted) {
                callback.onGranted();
                callback.onProceed();
            } else {
                callback.onDenied();
                // This is false, for instance, once the user has refused for good. A first refusal
                // usually still allows a rationale and stops after onDenied.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    callback.onLaterShown();
                    callback.onLaterRevealed();
                }
            }
        }
    }

    public boolean isActivityDestroyed() {
        return isDestroyed();
    }

    /** True while the screen is neither finishing nor destroyed. */
    public boolean isReady() {
        return !isFinishing() && !isDestroyed();
    }

    /** True while the screen is resumed. */
    public boolean isForeground() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /** True when the screen keeps a back press for itself; a plain screen keeps none. */
    protected boolean interceptBackPressed() {
        return false;
    }

    public void showLoading() {
        showDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    /** Shows a bar over the top of the screen and takes it away after delayMillis. */
    public void showNotificationBar(View bar, int delayMillis) {
        ViewGroup content = findViewById(android.R.id.content);
        // Does nothing without a content view or when the bar is already attached, so a bar still
        // on screen is never added twice or given a second removal timer.
        if (content == null || bar.getParent() != null) {
            return;
        }
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Removal is posted on the content view, so it runs on the main thread after delayMillis;
        // for example, 3000 takes the bar away three seconds later.
        content.postDelayed(() -> content.removeView(bar), delayMillis);
    }

    public void showTopBar(View bar, int delayMillis) {
        showNotificationBar(bar, delayMillis);
    }

    /** A screen that hosts swipe cards hears here that the cards ran out; it has nothing to do by default. */
    public void handleNoMoreCards() {
    }

    public void dismissDialog() {
        // Dismiss the dialog on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();  // Call again on the main thread
                }
            });
        } else {
            if (dialog != null) {
                // Clearing the reference lets the next showDialog build a fresh dialog.
                dialog.dismiss();
                dialog = null;  // Set the dialog to null after dismiss
            }
        }
    }

    /**
     * Check for the existence of Google Play Services.
     */
    protected boolean checkGooglePlayServices(boolean makeAvailable) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Availability is checked against the application instance; only the repair prompt needs
        // this activity.
        boolean available = googleApiAvailability.isGooglePlayServicesAvailable(CCApplication.getInstance()) == ConnectionResult.SUCCESS;
        if (!available && makeAvailable) {
            googleApiAvailability.makeGooglePlayServicesAvailable(this);
        }
        // Returns the result of the first check, so it stays false even after the repair prompt
        // has started; a caller wanting the new state has to call again.
        return available;
    }

    public void exitPage() {
        finish();
    }

    public void addTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Adds to the current top margin rather than replacing it: 8 plus 24 gives 32, and a
            // second call gives 56. A view whose params carry no margins is left unchanged.
            params.setMargins(params.leftMargin, params.topMargin + topMargin, params.rightMargin, params.bottomMargin);
            view.requestLayout(); // 请求重新布局
        }

    }

    protected void applyInsetAction(WindowInsetsHelper.InsetsConfig insetsConfig, View marginView) {
        // The given config gets marginView attached before WindowInsetsHelper applies it to this
        // activity.
        WindowInsetsHelper.applyToActivity(this, insetsConfig.withMarginView(marginView));
    }

    /**
     * Each apply method here only picks a WindowInsetsHelper preset and adjusts it; the helper
     * does the work on the window.
     */
    protected void applyDefaultInsets() {
        WindowInsetsHelper.applyToActivity(this, WindowInsetsHelper.Presets.primaryStyle.withDarkStatusIcons(false));
    }
    protected void applyFullscreenInsets() {
        WindowInsetsHelper.applyToActivity(this, WindowInsetsHelper.Presets.lightStyle);
    }

    protected void applyDefaultInsetsTo(View tagView) {
        applyInsetAction(WindowInsetsHelper.Presets.lightStyle, tagView);
    }

    protected void applyTransparentInsetsTo(View statusBarView) {
         WindowInsetsHelper.applyToActivity(this, WindowInsetsHelper.Presets.primaryStyle.withFitsSystemWindows(false).withMarginView(statusBarView));
    }

    protected void applyNoInsets() {
        WindowInsetsHelper.applyToActivity(this, WindowInsetsHelper.Presets.transparentStyle);
    }

    protected void applyNoInsetsTo(View statusBarView) {
        WindowInsetsHelper.applyToActivity(this, WindowInsetsHelper.Presets.transparentStyle.withMarginView(statusBarView));
    }

    protected void applySystemBarPadding(View view) {
        // Pads the view by the left, right and bottom system-bar insets but not the top, and
        // consumes those three sides. For example, insets (0, 63, 0, 48) give a bottom padding of
        // 48 and pass children a top of 63 with a bottom of 0.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The system-bar insets are also handed to WindowInsetsHelper for its own later use.
            WindowInsetsHelper.setStatusBarInsets(statusBarInsets);
            v.setPadding(
                    statusBarInsets.left,
                    0,
                    statusBarInsets.right,
                    statusBarInsets.bottom
            );
            logger.debug("setWindowInsets = {}", statusBarInsets);
            return insets.inset(statusBarInsets.left, 0, statusBarInsets.right, statusBarInsets.bottom);
        });

    }


    public void showDialog() {
        // Ensure the dialog is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog();  // Call again on the main thread
                }
            });
        } else {
            // A dialog already on screen is kept; one that exists but is not showing is replaced
            // by a new one.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
            // The field keeps the new dialog even if show throws, so a later dismissDialog still
            // clears it.
            try {
                dialog.show();  // Show the dialog on the main thread
            } catch (Exception e) {
                // Failures to show the dialog are ignored
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 禁止截图
        if (!DebugConfig.isDebug) {
            // Added before super.onCreate, so the window is flagged before any subclass sets its
            // content.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 防止截屏和应用切换时内容被显示
        }
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        // From API 35 the window draws behind the system bars, with no contrast scrim on the
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdge.enable(this);
            logger.debug("EdgeToEdge = enable");
            Window window = getWindow();
            window.setNavigationBarContrastEnforced(false);
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            if (controller != null) {
                controller.setAppearanceLightStatusBars(false); // 状态栏图标为亮色
            }
        }
        // 注册 OnBackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Registered with this activity as lifecycle owner. A screen returning true from
                // interceptBackPressed keeps the press; otherwise exitPage finishes the activity.
                if (!interceptBackPressed()) {
                    exitPage();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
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


    }


    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean stateSaved;


}
