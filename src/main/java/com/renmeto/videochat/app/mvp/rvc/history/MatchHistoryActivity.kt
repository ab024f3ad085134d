/*
 * Shows the match history screen by hosting a MatchHistoryFragment inside this activity's own
 * layout. onCreate sets the lazily built view binding as content, applies the default insets to
 * the content layout, puts the fragment into main_layout and connects the back icon to finish.
 * Most lifecycle overrides wrap the superclass call in instrumentation begin and end markers.
 * onPause and onResume also pause and resume the banner ad view. finish plays a slide-out-to-right
 * exit animation.
 */
package com.renmeto.videochat.app.mvp.rvc.history

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.databinding.ActMatchHistoryBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class MatchHistoryActivity : BaseTwoPInviteActivity() {
    /**
     * The binding is built on first access, which is setContentView in onCreate, so every later
     * getBinding call returns that same instance.
     */
    private val bindingLazy = lazy { inflateBinding(this) }

    private fun initView() {
        // Insets go on contentLayout rather than the root, so the fragment container inside it is
        // kept clear of the system bars.
        applyDefaultInsetsTo(getBinding().contentLayout)
        val fragment = MatchHistoryFragment()
        // replace removes any fragment already in main_layout, so a fragment restored by
        // super.onCreate is swapped for a new one rather than stacked under it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_layout, fragment)
            .commit()
    }

    private fun getBinding() = bindingLazy.value

    private fun setupBackButton() {
        // The back icon closes the screen through the overridden finish, so it gets the same
        // slide-out animation.
        getBinding().iconImage.setDebouncedClickListener { finishOnBackClick(it) }
    }

    private fun finishOnBackClick(view: View) {
        finish()
    }

    private fun inflateBinding(activity: MatchHistoryActivity) = ActMatchHistoryBinding.inflate(activity.layoutInflater)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // This must run after super.finish. The 0 means the screen underneath has no enter
        // animation, while this one slides out to the right.
        overridePendingTransition(0, com.renmeto.videochat.R.anim.core_anim_slide_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The content view has to be set before initView, because the fragment transaction targets
        // main_layout inside this binding.
        setContentView(getBinding().root)
        initView()
        setupBackButton()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The banner ad is paused while the screen is not in the foreground and resumed in
        // onResume.
        getBinding().adsBannerView.pause()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        getBinding().adsBannerView.resume()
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
