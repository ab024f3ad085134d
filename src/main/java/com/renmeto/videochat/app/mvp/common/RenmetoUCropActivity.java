/*
 * Extends uCrop's crop screen so that it draws edge to edge, with the status bar painted in the
 * crop theme color and showing light icons, and pads the crop layout by the system bar insets. A
 * status bar anchor view, when present, takes the top inset while the layout takes the other three
 * sides. Each lifecycle, touch and key override reports to the performance instrumentation around
 * the superclass call.
 */
package com.renmeto.videochat.app.mvp.common;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renmeto.videochat.R;
import com.yalantis.ucrop.UCropActivity;

/**
 * Instrumentation begin and end calls bracket each lifecycle method; onCreate must reach
 * activityCreateEndIns on every exit, which is why the early return below also calls it.
 */
@NBSInstrumented
public class RenmetoUCropActivity extends UCropActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        int color = ContextCompat.getColor(this, R.color.crop_theme);

        // Content now draws behind the system bars, so the insets listener below must add the
        // space back as padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().setStatusBarColor(color);
        // The call exists from Android 10 (Q); turning enforcement off stops the system from
        // adding a contrast scrim over the chosen color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setStatusBarContrastEnforced(false);
        }

        WindowInsetsControllerCompat controller =
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            // Passing false asks for light status bar icons.
            controller.setAppearanceLightStatusBars(false);
        }

        View statusBarAnchor = findViewById(R.id.status_bar_anchor);
        // If the inflated layout has no view with this id, the first child of the content frame is
        // used instead.
        View uCropLayout = findViewById(R.id.u_crop_layout);
        if (uCropLayout == null) {
            View content = findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                ViewGroup contentGroup = (ViewGroup) content;
                if (contentGroup.getChildCount() > 0) {
                    uCropLayout = contentGroup.getChildAt(0);
                }
            }
        }
        // Without a layout there is nothing to attach the insets listener to, so creation ends
        // here.
        if (uCropLayout == null) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        if (statusBarAnchor != null) {
            statusBarAnchor.setBackgroundColor(color);
        }

        final View topAnchor = statusBarAnchor;
        // With an anchor, the anchor takes the top inset as padding and the layout gets only left,
        // right and bottom; without one, the layout takes all four. Example: a 24px status bar and
        // a 48px navigation bar give the anchor a top padding of 24 and the layout a bottom
        // padding of 48.
        ViewCompat.setOnApplyWindowInsetsListener(uCropLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (topAnchor != null) {
                topAnchor.setPadding(
                    topAnchor.getPaddingLeft(),
                    systemBars.top,
                    topAnchor.getPaddingRight(),
                    topAnchor.getPaddingBottom()
                );
                v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            } else {
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            }
            // Consuming the insets keeps child views from applying them a second time.
            return WindowInsetsCompat.CONSUMED;
        });
        // Forces a dispatch so that the listener runs even if insets were already delivered before
        // it was set.
        ViewCompat.requestApplyInsets(uCropLayout);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop reports with a single call made before super rather than a begin/end pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
