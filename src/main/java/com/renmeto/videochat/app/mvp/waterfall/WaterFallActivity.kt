/*
 * Hosts one WaterFallMainFragment in a translucent window and passes it the launching intent's
 * "type" int. The lazy mainFragment reuses the fragment the fragment manager restored, or else
 * creates a new one. Resume and pause tell the fragment whether it is shown, and show or tear down
 * the ads banner. When the activity is destroyed and MainActivity is not the base of a running
 * task, the welcome screen is opened. Several lifecycle overrides wrap their super calls in NBS
 * instrumentation hooks.
 */
package com.renmeto.videochat.app.mvp.waterfall

import app.analytics.EventTracker
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.renmeto.videochat.R
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class WaterFallActivity : BaseAgoraActivity() {
    /**
     * Stays null until onCreate looks it up, so the ?. calls in onResume and onPause do nothing
     * for the banner if the lookup found no view.
     */
    private var adsBannerView: AdsBannerView? = null
    /**
     * Set from the intent's "type" extra, and 0 when the extra or the intent is missing; it
     * reaches the fragment only through addMainFragment's arguments.
     */
    private var pageType = 0

    // Checks whether the given activity is the base of one of the running tasks
    private fun isActivityRunning(activityClass: Class<*>): Boolean {
        val activityIntent = Intent(this, activityClass)
        val info = activityIntent.resolveActivity(packageManager)
        if (info != null) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only up to ten tasks are examined, matching the resolved ComponentName against each
            // task's base activity.
            for (task in am.getRunningTasks(10)) {
                if (task.baseActivity == info) {
                    return true
                }
            }
        }
        return false
    }

    private fun addMainFragment() {
        val args = Bundle().apply {
            putInt("type", pageType)
        }

        // Arguments go on the same lazy instance before the transaction adds it, so the fragment
        // can read "type" once it is attached.
        mainFragment.value.arguments = args

        supportFragmentManager.beginTransaction().apply {
            add(R.id.root, mainFragment.value)
            commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waterfall)
        pageType = intent?.getIntExtra("type", 0) ?: 0
        window.setFormat(PixelFormat.TRANSLUCENT)
        // After recreation the fragment manager restores the fragment into R.id.root, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            addMainFragment()
        }
        applyNoInsets()
        // Logged only when the launching intent carries an entrance_type string.
        intent.getStringExtra("entrance_type")?.apply {
            EventTracker.logEventWithParamAgain("SWIPE_CARD_PAGE_SHOW",
                    "entrance_type", this)
        }
        adsBannerView = findViewById(R.id.ads_banner)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // onMainShown() is called on every resume, matching onMainHidden() on every pause.
        mainFragment.value.onMainShown()
        adsBannerView?.show()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        mainFragment.value.onMainHidden()
        // The banner is destroyed on every pause and shown again by onResume.
        adsBannerView?.destroyBanner()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Opens the welcome screen when closing this activity would leave no MainActivity task
        // behind.
        if (!isActivityRunning(MainActivity::class.java)) {
            ActivityNavigator.openWelcome()
        }
    }

    /**
     * Lazy, so one fragment instance serves the activity, taken from the restored state when
     * present, else created on first access in addMainFragment().
     */
    private val mainFragment = lazy {
        supportFragmentManager.findFragmentById(R.id.root) as? WaterFallMainFragment
            ?: WaterFallMainFragment()
    }

    fun getMainFragment() = mainFragment.value

    companion object {}


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }
}
