package com.renmeto.videochat.app.mvp.common;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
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

public abstract class BaseActivity extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger(BaseActivity.class);
    protected FirebaseAnalytics analytics;
    protected Dialog dialog;


    /**
     * Requests the permission if it is not granted yet; returns whether it was already granted.
     */
    protected boolean requestPermissionIfNeeded(String permission, int requestCode) {
        if (!PermissionUtils.hasPermission(permission)) {
            // The outcome arrives later in onRequestPermissionsResult with this requestCode.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    public void dismissDialog() {
        // Dismiss the dialog on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This posted call runs on the main looper, so it takes the else branch and
                    // cannot loop.
                    dismissDialog();  // Call again on the main thread
                }
            });
        } else {
            if (dialog != null) {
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
        boolean available = googleApiAvailability.isGooglePlayServicesAvailable(CCApplication.getInstance()) == ConnectionResult.SUCCESS;
        if (!available && makeAvailable) {
            // This may prompt the user to fix Play Services. The returned value still reflects the
            // state before the prompt.
            googleApiAvailability.makeGooglePlayServicesAvailable(this);
        }
        return available;
    }

    public void exitPage() {
        finish();
    }

    public void addTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The margin is added to the current top margin, so repeated calls accumulate. For
            // example, 10 plus 24 gives 34.
            params.setMargins(params.leftMargin, params.topMargin + topMargin, params.rightMargin, params.bottomMargin);
            view.requestLayout(); // 请求重新布局
        }

    }

    protected void applyInsetAction(WindowInsetsHelper.InsetsConfig insetsConfig, View marginView) {
        WindowInsetsHelper.applyToActivity(this, insetsConfig.withMarginView(marginView));
    }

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
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            WindowInsetsHelper.setStatusBarInsets(statusBarInsets);
            v.setPadding(
                    statusBarInsets.left,
                    0,
                    statusBarInsets.right,
                    statusBarInsets.bottom
            );
            logger.debug("setWindowInsets = {}", statusBarInsets);
            // Left, right and bottom insets are consumed, but the top is passed on. With top
            // padding 0, content draws under the status bar.
            return insets.inset(statusBarInsets.left, 0, statusBarInsets.right, statusBarInsets.bottom);
        });

    }


    public void showDialog() {
        // Ensure the dialog is shown on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This posted call runs on the main looper, so it takes the else branch and
                    // cannot loop.
                    showDialog();  // Call again on the main thread
                }
            });
        } else {
            // Only a dialog that is already showing stops this call. A dialog that exists but is
            // not showing is replaced by a new one.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
            try {
                // A failed show is swallowed, but the field still holds the new dialog, so a later
                // dismissDialog still reaches it.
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
            // FLAG_SECURE is set before super.onCreate so the window is secure before any content
            // is attached. Debug builds skip it so screenshots stay possible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 防止截屏和应用切换时内容被显示
        }
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        // Edge-to-edge and light status-bar icons apply only on API 35 and above. The navigation
        // bar contrast scrim is turned off.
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
                exitPage();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed here so its window does not outlive the activity.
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
        // This stays true from onSaveInstanceState until the next onResume clears it.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }


    private boolean stateSaved;


}
