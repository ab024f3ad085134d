/*
 * Routes an incoming launch to the right screen and then closes itself. It turns on the ads
 * manager's double-reward flag, then checks whether MainActivity is registered in the lifecycle
 * callbacks' activity map. If it is, the intent goes to ActivityDispatcher, and when its callback
 * reports completion the activity opens the main screen on a failed redirect and finishes.
 * Otherwise it starts the welcome screen with the intent's extras and finishes at once. The
 * remaining overrides only bracket the superclass calls with instrumentation hooks.
 */
package com.renmeto.videochat.app.mvp.dispatch

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppLifecycleCallbacks
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class NotificationDispatchActivity : BaseActivity() {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_notify_dispatcher)
        AdsManager.setDoubleRewardEnabled(true)
        // Only MainActivity's presence is tested, so a launch where other activities are open but
        // MainActivity is not takes the welcome path.
        val isAppOnForeground =
            AppLifecycleCallbacks.getActivityMap().containsKey(MainActivity::class.java)
        if (isAppOnForeground) {
            ActivityDispatcher.dispatchActivity(this, intent, object : ActivityDispatcher.DispatchCallback {
                override fun onLoading() {

                }

                // Finishing happens here for both outcomes, so this activity stays open until the
                // dispatcher reports back.
                override fun onComplete(redirectSuccess: Boolean) {
                    if (!redirectSuccess) {
                        ActivityNavigator.openMain(this@NotificationDispatchActivity)
                    }
                    finish()
                }
            })
        } else {
            // The extras are passed through so the original launch data is not lost on the welcome
            // path.
            ActivityNavigator.startWelcome(0, intent.extras)
            finish()
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
