/*
 * Hosts a SwipeFragment in R.id.content_frame and forwards the activity's resume and pause to it
 * as onMainShown and onMainHidden. On create it sets a translucent window format and applies no
 * insets. It logs a page-show event only when an "entrance_type" extra is present. When the
 * activity is destroyed and MainActivity is not the base of a running task, it opens the welcome
 * screen. NBS instrumentation calls wrap the lifecycle and input callbacks, each placed before or
 * after the matching super call.
 */
package com.renmeto.videochat.app.mvp.swipe

import app.analytics.EventTracker
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper
import com.renmeto.videochat.app.util.ActivityNavigator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SwipeActivity : BaseAgoraActivity() {
  /**
   * Resolved once on first access, reusing a fragment restored into R.id.content_frame if there is
   * one, so attachFragment and every lifecycle forward below use the same fragment instance.
   */
  private val fragment: SwipeFragment by lazy {
    supportFragmentManager.findFragmentById(R.id.content_frame) as? SwipeFragment ?: SwipeFragment()
  }

  /**
   * Resolves activityClass to a component and compares it with the base activity of at most 10
   * running tasks, so a class that is only above another base activity does not count. Returns
   * false when the intent resolves to nothing.
   */
  private fun isActivityRunning(activityClass: Class<*>): Boolean {
    val intent = Intent(this, activityClass)
    val info = intent.resolveActivity(packageManager)
    if (info != null) {
      val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val taskInfo = activityManager.getRunningTasks(10)
      for (task in taskInfo) {
        if (task.baseActivity == info) {
          return true
        }
      }
    }
    return false
  }


  /**
   * Uses commitAllowingStateLoss, so a commit made after the state has been saved does not throw.
   */
  private fun attachFragment() {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.add(R.id.content_frame, getSwipeFragment())
    transaction.commitAllowingStateLoss()
  }

  fun getSwipeFragment(): SwipeFragment {
    return fragment
  }

  /** A card call waits while a video match holds the camera, as on the main screen. */
  fun isCallIntercepted(): Boolean {
    return MatchStageHelper.getInstance().isActive()
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    NBSGestureInstrument.dispatchTouchEvent(ev)
    return super.dispatchTouchEvent(ev)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    NBSAppInstrumentation.activityCreateBeginIns(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_swipe)
    window.setFormat(PixelFormat.TRANSLUCENT)
    // A fragment restored into content_frame is already added, so this guard keeps it from being
    // added a second time.
    if (!getSwipeFragment().isAdded) {
      attachFragment()
    }
    applyNoInsets()

    val stringExtra = intent.getStringExtra("entrance_type")
    stringExtra?.let { EventTracker.logEventWithParamAgain("SWIPE_CARD_PAGE_SHOW", "entrance_type", it) }
    NBSAppInstrumentation.activityCreateEndIns()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Closing the swipe page when no task is rooted at MainActivity would otherwise leave the user
    // with no main screen, so the welcome screen is opened instead.
    if (!isActivityRunning(MainActivity::class.java)) {
      ActivityNavigator.openWelcome()
    }

  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    NBSActionInstrumentation.onKeyDownAction(keyCode)
    return super.onKeyDown(keyCode, event)
  }

  override fun onPause() {
    super.onPause()
    // Lets the fragment pause its card work while the activity is hidden; onResume below sends the
    // matching onMainShown.
    getSwipeFragment().onMainHidden()
  }

  override fun onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this)
    super.onRestart()
    NBSAppInstrumentation.activityRestartEndIns()
  }

  override fun onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this)
    super.onResume()
    getSwipeFragment().onMainShown()
    NBSAppInstrumentation.activityResumeEndIns()
  }

  override fun onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this)
    super.onStart()
    NBSAppInstrumentation.activityStartEndIns()
  }

  override fun onStop() {
    NBSAppInstrumentation.activityStop(this)
    super.onStop()
  }
}
