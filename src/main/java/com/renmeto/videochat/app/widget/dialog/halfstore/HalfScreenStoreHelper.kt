/*
 * Shows one half-screen store dialog on the current activity and turns a chosen item into a
 * billing purchase. showStore saves the activity and builds a dialog only when none is held. The
 * dialog's callback sends a selected item to purchase, and on close it clears the held dialog so
 * the next showStore builds a new one. purchase fills the pay info with store-source details and
 * passes it to the billing manager, which hides the loading dialog and, when a purchase finishes,
 * also closes the store.
 */
package com.renmeto.videochat.app.widget.dialog.halfstore

import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.BackendStoreParamsBean
import com.renmeto.videochat.app.data.PurchaseResult
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.modules.lottery.LotteryHelper
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import callback.ResultCallback
import com.google.gson.Gson

class HalfScreenStoreHelper {

    companion object

    private var dialog: HalfScreenStoreDialog? = null
    private var activity: BaseActivity? = null

    fun showStore(channel: AppConstants.StoreChannel) {
        val activity = ActivityNavigator.getCurrentActivity() ?: return
        // Activities that are finishing, or that are not a BaseActivity, are skipped, because
        // purchase later needs the BaseActivity's loading dialog.
        if (activity.isFinishing || activity !is BaseActivity) return
        this.activity = activity
        // While a dialog is held, further calls change nothing, including the channel that its
        // purchases use.
        if (dialog == null) {
            dialog = HalfScreenStoreDialog()
                .setCountdownMillis(-1)
                .setSource(channel.tag)
                .setRoomType("")
                .setType(0)
                .setPcGirlAvatar("")
                .setCallback(object : HalfScreenStoreDialog.StoreCallback {
                    override fun onRetainShown(source: Int) {
                    }

                    override fun onItemSelected(item: GetStoreItemResponse) {
                        purchase(item, channel)
                    }

                    override fun onClosed() {
                        dialog = null
                    }
                })
            dialog?.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * The backend source params travel as a JSON string built from the channel tag, a fixed reason
     * and a store type. Lottery products also get lucky-draw params attached.
     */
    private fun purchase(item: GetStoreItemResponse?, channel: AppConstants.StoreChannel) {
        if (activity == null || activity?.isFinishing == true) return
        activity?.showDialog()
        item?.let {
            val payInfo = it.convertPayInfo("match_product")
            payInfo.storeChannel = channel
            payInfo.dollarPrice = it.dollarPrice
            val backendBean = BackendStoreParamsBean()
            backendBean.from = channel.tag
            backendBean.recharge_reason = "pc"
            backendBean.store_type = "half_screen_store"
            payInfo.backendStoreSourceParams = Gson().toJson(backendBean)
            if (it.isLotteryProduct) LotteryHelper.attachLuckyDrawParams(payInfo)
            payInfo.storeType = "half_store"
            payInfo.itemCategory = it.itemCategory
            BillingManager.getInstance().purchase(activity, payInfo, object : ResultCallback<PurchaseResult> {
                override fun onFinished(result: PurchaseResult?) {
                    activity?.dismissDialog()
                    dialog?.dismissSafely()
                }

                // On error only the loading dialog is hidden, so the store stays open for another
                // choice.
                override fun onError(reason: String) {
                    activity?.dismissDialog()
                }
            })
        }
    }

}
