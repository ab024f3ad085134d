/*
 * Settings screen with two switches: in-app message notifications and online status. Both read
 * their initial state from InAppNotificationHelper, and each toggle is written straight back to
 * it. Each switch's track color follows its on or off state. Toggling the message switch also
 * sends an analytics event, but the online switch does not. The remaining overrides surround the
 * superclass calls with instrumentation hooks.
 */
package com.renmeto.videochat.app.mvp.setting

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.mvp.rvc.helper.InAppNotificationHelper
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.view.CustomTitleView
import com.renmeto.videochat.databinding.ActMsgNotificationBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class MsgNotificationActivity : BaseTwoPInviteActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws.
     */
    private lateinit var binding: ActMsgNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        binding = ActMsgNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Insets are applied to the title view only, which suits a transparent top bar.
        applyTransparentInsetsTo(binding.customTitleView)
        //初始化开关
        binding.firstSwitch.setChecked(InAppNotificationHelper.getInstance().notificationSwitch)
        binding.secondSwitch.setChecked(InAppNotificationHelper.getInstance().onlineSwitch)
        // Colors come from the same stored values as the checked states, so the screen opens
        // already consistent.
        updateMsgNotificationColor(InAppNotificationHelper.getInstance().notificationSwitch)
        updateSecondaryColor(InAppNotificationHelper.getInstance().onlineSwitch)
        binding.customTitleView.setOnNavigationListener(object : CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            override fun onLeftClick() {
                finish()
            }
        })
        // Listeners are attached only after the initial setChecked calls, so opening the screen
        // neither reports analytics nor rewrites the stored values. The event carries "on" or
        // "off" as its result.
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker2.create("MSG_NOTIFICATION_SWITCH")
                .addParam("result", if (isChecked) "on" else "off")
                .report()
            updateMsgNotificationColor(isChecked)
            InAppNotificationHelper.getInstance().setNotificationSwitch(isChecked)
        }
        // Unlike the first switch, this toggle only recolors the switch and saves the value.
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateSecondaryColor(isChecked)
            InAppNotificationHelper.getInstance().setOnlineSwitch(isChecked)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * 消息通知 打开时的样式
     */
    private fun updateMsgNotificationColor(isChecked: Boolean) {
        // The track uses poch_second when the switch is on and c_888888 when it is off.
        binding.firstSwitch.setBackColorRes(
            if (isChecked) R.color.poch_second else R.color.c_888888
        )
    }

    /**
     * 在线状态 打开时的样式
     */
    private fun updateSecondaryColor(isChecked: Boolean) {
        // Same color rule as the message switch, applied to the online-status switch.
        binding.secondSwitch.setBackColorRes(
            if (isChecked) R.color.poch_second else R.color.c_888888
        )
    }

    /**
     * Records the touch for instrumentation, then returns whatever the superclass dispatch
     * returns.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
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
