/*
 * Shows one gift in a dialog-style screen and sends the user to the store or a first-recharge
 * offer when the gift needs coins they lack. onCreate reads the target user id and source from the
 * intent, binds a GiftSendPresenter to them and starts it. onStart, onStop and onDestroy then
 * forward to that presenter. The public methods onGiftUpdated, onGiftAction and closeDialog are
 * the entry points for updating or closing the screen. Every lifecycle, touch and key override
 * also reports to the NBS instrumentation agent.
 */
package com.renmeto.videochat.app.mvp.gift

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent

import com.renmeto.videochat.app.AppConstants.StoreChannel
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.ActGiftDialogBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.gift.GiftDialogPresenter
import app.gift.GiftSendPresenter

@NBSInstrumented
class GiftDialogActivity : BaseTwoPInviteActivity() {

    private lateinit var mPresenter: GiftDialogPresenter
    private lateinit var binding: ActGiftDialogBinding
    private var isSuccessBack = false
    private var source: String = ""

    /**
     * The display view receives this activity and a callback that finishes it, so closing from
     * inside the view ends the whole screen.
     */
    private fun bindGift(gift: AppConfigInformation.Gift?) {
        binding.giftDisplayView.showGift(gift, this) {
            finish()
        }
    }

    /**
     * Rebinds the view with each gift it is given; the init flag does not change what is shown.
     */
    fun onGiftUpdated(gift: AppConfigInformation.Gift?, init: Boolean) {
        bindGift(gift)
    }

    fun onGiftAction(tip: StoreTip?, source: StoreChannel?) {
        // If a first-recharge offer is available, that dialog replaces the store; otherwise the
        // store opens directly.
        if (FirstRechargeHelper.getInstance().isAvailable()) {
            // Only StoreChannel.convoGift maps to "gift"; any other channel, including null, maps
            // to "get_coins".
            var firstSource = if (source == StoreChannel.convoGift) "gift" else "get_coins"
            var firstRechargeDialog = FirstRechargeHelper.getInstance().showDialog(
                firstSource, this,
                "gift_sent", "gift"
            )
            // showDialog may return null, in which case nothing is shown.
            firstRechargeDialog?.showDialog(supportFragmentManager)

        } else {
            // A null source falls back to StoreChannel.gift_send.
            var finalChannel = source ?: StoreChannel.gift_send
            // The store is opened with StoreTip.common, not in the foreground. It uses the same
            // "gift_sent" source and "gift" reason as the first-recharge branch.
            val params = StoreLauncher.Builder()
                .setStoreChannel(finalChannel)
                .setStoreTip(StoreTip.common)
                .setIsFg(false)
                .setBackendStoreSource("gift_sent")
                .setRechargeReason("gift")
                .build()
            params.openStore(this)
        }
    }

    /**
     * Always reports intimacy_details, whatever source the intent carried.
     */
    fun getSourceType(): StoreChannel {
        return StoreChannel.intimacy_details
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun closeDialog() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The binding must exist before the presenter is bound, since updates draw into
        // binding.giftDisplayView.
        binding = ActGiftDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = GiftSendPresenter()
        // Without the extra, targetUid is -1.
        val targetUid = intent.getLongExtra("targetUid", -1)
        isSuccessBack = intent.getBooleanExtra("isSuccessBack", false)
        source = intent.getStringExtra("source").toString()
        // The conversation is bound before presenter.onCreate, so the presenter already knows the
        // target and source when it starts.
        mPresenter.bindConversation(this, targetUid, source)
        mPresenter.onCreate()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // The presenter starts after the activity has started and stops after it has stopped.
        mPresenter.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        mPresenter.onStop()
    }
}
