/*
 * Shows a WebViewActivity without its loading indicator and leaves with a slide transition. Every
 * lifecycle, touch and key event still goes to the superclass, wrapped in NBS instrumentation
 * calls.
 */
package com.renmeto.videochat.app.mvp.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renmeto.videochat.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

public class OtherWebViewActivity extends WebViewActivity {

  @Override
  protected boolean shouldShowLoading() {
    return false;
  }

  @Override
  public void exitPage() {
    finish();
    // This call must come right after finish so the exit uses these animations instead of the
    // default one.
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The gesture is recorded before the superclass dispatches it, and the result returned is the
    // superclass's.
    NBSGestureInstrument.dispatchTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Each begin and end pair brackets the super call, so the instrumentation measures only the
    // superclass's work.
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override public void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override public void onStop() {
    // Unlike the other hooks, onStop reports once before super and has no closing end call.
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
  }
}
