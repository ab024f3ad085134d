/*
 * Shows a blank dispatch screen that opens AdsRewardActivity either at once or after a consent
 * step, then closes itself. In onCreate it asks AdsManager.checkGdprConsent, and if the callback
 * reports that consent UI is shown, it sets a flag instead of launching. onResume launches only
 * after the activity has been paused and resumed with that flag set. A listener registered with
 * AdsManager finishes the screen when ads close and is removed in onDestroy.
 */
package com.renmeto.videochat.app.modules.ads.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.R
import com.renmeto.videochat.databinding.ActAdsNoticeDispatchBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class AdsNoticeDispatchActivity : BaseTwoPInviteActivity() {
    companion object Launcher {
        fun start(context: Activity) {
            // overridePendingTransition is called right after startActivity so the fade applies to
            // this launch.
            context.startActivity(Intent(context, AdsNoticeDispatchActivity::class.java))
            context.overridePendingTransition(R.anim.main_fade_in, R.anim.main_fade_out)
        }
    }

    private val binding: ActAdsNoticeDispatchBinding by lazy {
        ActAdsNoticeDispatchBinding.inflate(layoutInflater)
    }
    /**
     * Read together with isPaused in onResume, so the launch waits until the user has left for the
     * consent screen and come back.
     */
    private var shouldDelayLaunchAds = false
    private val listener = object : AdsManager.AdsListenerAdapter() {

        override fun onAdsClosed() {
            finish()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AdsManager.updateFreeMatchEventType(false, "")

        AdsManager.checkGdprConsent(this) { showConsent ->
            if (!isFinishing) {
                if (showConsent) {
                    // Launch once the user returns from the consent screen
                    shouldDelayLaunchAds = true
                } else {
                    launchAds()
                }
            }
        }
        AdsManager.addAdsListener(listener)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun launchAds() {
        AdsRewardActivity.launch(this)
        // Finishing right after the launch removes this screen from the back stack, so Back from
        // the reward screen does not land here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops AdsManager from calling finish on this destroyed activity.
        AdsManager.removeAdsListener(listener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    private var isPaused = false
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // onResume also runs on first display, when isPaused is still false, so both flags are
        // needed. Resetting them makes the delayed launch fire once.
        if (isPaused && shouldDelayLaunchAds) {
            shouldDelayLaunchAds = false
            isPaused = false
            launchAds()
        }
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
