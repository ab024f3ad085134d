/*
 * Keeps one shared record of whether the current user, who has never paid, has a first-recharge
 * offer, and drives its countdown, preview video, dialog and purchase. init stores the video cache
 * directory and calls fetchStoreAndShow. That call hides the offer for a paying user, and
 * otherwise fetches the store list and hands it to handleStoreList. handleStoreList picks an item,
 * sets storeItem, source and hasOffer, may start a countdown and a video download, then calls
 * onReady on the listeners. A purchase from the dialog's buy button updates the user's money and
 * calls hide(true). ticking and hasOffer together decide isAvailable.
 */
package com.renmeto.videochat.app.widget.firstrecharge

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.BackendStoreParamsBean
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.PayInfo
import com.renmeto.videochat.app.data.PurchaseResult
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.data.response.GetStoreListResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.helper.billing.StoreProductRepository
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadListener2
import com.renmeto.videochat.app.mvp.carddiscover.download.DownloadManager
import com.renmeto.videochat.app.mvp.login.dialog.FirstRechargeDialog
import com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.TimeUtils
import callback.FetchCallback
import callback.ResultCallback
import callback.UserCallbacks
import app.config.MoneyUpdateEvent
import app.config.PurchaseErrorHandler
import app.analytics.TrackingMappers
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * 首充活动的帮助类
 */
class FirstRechargeHelper private constructor() {

    private val logger: Logger = LoggerFactory.getLogger(FirstRechargeHelper::class.java)

    /**
     * Only one timer runs at a time, because startCount cancels the old one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Absolute deadline in epoch milliseconds, written only by computeExpireTime.
     */
    private var expireTime: Long = 0

    // 当前是否可点购买 倒计时 或者 一次性
    private var hasOffer = false
    /**
     * True while a countdown tick reports at least 999 ms left, so the last sub-second tick clears
     * it before onFinish.
     */
    private var ticking = false

    /**
     * The most recently built dialog; each showDialog call dismisses it before creating a new one.
     */
    private var dialog: FirstRechargeDialog? = null

    /**
     * add does not check for duplicates, so a listener added twice is notified twice; notification
     * follows insertion order.
     */
    private var listeners = mutableListOf<FirstRechargeListener>()


    /**
     * Stays empty until init runs, so downloads started before init resolve against an empty
     * directory path.
     */
    private var videoDir = ""

    /**
     * Holds the URL of the last successful download, not a file name, and is compared against
     * incoming URLs to skip repeats.
     */
    private var lastVideoName = ""

    private var localVideoPath = ""


    /**
     * 当前礼包
     */
    var storeItem: GetStoreItemResponse? = null
        private set

    /**
     * 首充活动来源
     */
    var source = ""
        /**
         * Set to "first_time" for the limited item and to "first" for the unlimited one, and
         * cleared to "" by every hide call.
         */
        private set


    companion object {

        private val instance: FirstRechargeHelper = SingletonHolder.get()

        fun getInstance(): FirstRechargeHelper {
            return instance
        }
    }


    /**
     * A Kotlin object is created on first access, so the single helper is built when the companion
     * reads it.
     */
    private object SingletonHolder {

        private val instance = FirstRechargeHelper()

        fun get(): FirstRechargeHelper {
            return instance
        }
    }

    /**
     * Returns early for a null or empty URL, for the URL of the last success, or when a file named
     * by the raw URL already exists in videoDir; the task itself saves under
     * previewVideoFileName(url).
     */
    private fun downloadVideo(url: String?) {
        if (url.isNullOrEmpty()){
            return
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (url == lastVideoName){
            return
        }
        if (File(videoDir, url).exists()) {
            return
        }
        val downloadManager = DownloadManager.getInstance()
        downloadManager.addTask(
            url,
            videoDir,
            TrackingMappers.previewVideoFileName(url),
            10,
            object : DownloadListener2 {
                override fun onSuccess(path: String) {
                    lastVideoName = url
                    localVideoPath = path
                }

                // Failures and timeouts leave lastVideoName unchanged, so a later call with the
                // same URL tries again.
                override fun onFailed(message: String) {

                }

                override fun onTimeout(message: String) {

                }
            })
        downloadManager.startTasks(url)
    }

    /**
     * @param fromOutside 外部调用
     */
    private fun hide(fromOutside: Boolean) {
        // With fromOutside false (the timer finishing), hasOffer survives, so isAvailable can stay
        // true after the countdown. If a listener throws, the timer is never cancelled, because
        // the catch block only logs at debug level.
        try {
            ticking = false
            if (fromOutside) {
                hasOffer = false
            }
            source = ""
            listeners.forEach {
                it.onVisibilityChanged(fromOutside)
            }
            countDownTimer?.cancel()
        } catch (e: Exception) {
            logger.debug("hideFirstRecharge error:{}", e.message)
        }
    }

    // 获取有效期
    private fun computeExpireTime(duration: Long): Long {

        // A per-uid first-show timestamp, where 0 means none has been saved; the first call saves
        // the current time, so the window counts from the first display and not from each fetch.
        var showPopFirstRecharge =
            PreferenceStore.getDefaultInstance()
                .getLong("SHOW_POP_FIRST_RECHARGE" + CurrentUserHelper.getInstance().currentUid)

        if (showPopFirstRecharge == 0L) {
            // 保存当前时间戳
            showPopFirstRecharge = TimeUtils.getNowMillis()
            PreferenceStore.getDefaultInstance().putLong(
                "SHOW_POP_FIRST_RECHARGE" + CurrentUserHelper.getInstance().currentUid,
                showPopFirstRecharge
            )
        }

        expireTime = showPopFirstRecharge + duration

        // With a stored 1,000,000, a duration of 600,000 and now at 1,200,000, this returns
        // 400,000; past the deadline the result is negative.
        return expireTime - TimeUtils.getNowMillis()
    }

    /**
     * duration is in milliseconds with one tick per second; on finish it refetches the store and
     * calls hide(false), which keeps hasOffer.
     */
    fun startCount(duration: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                fetchStoreAndShow()
                hide(false)
            }

            override fun onTick(millisUntilFinished: Long) {
                ticking = millisUntilFinished >= 999L
                // 将剩余时间通知给所有监听器
                try {
                    // One throwing listener stops the remaining listeners from getting this tick,
                    // because the exception is swallowed outside the loop.
                    listeners.forEach {
                        it.onTick(millisUntilFinished)
                    }
                } catch (e: Exception) {

                }

            }
        }
        countDownTimer?.start()
    }

    fun addListener(firstRechargeListener: FirstRechargeListener?) {
        if (firstRechargeListener != null) {
            listeners.add(firstRechargeListener)
        }
    }

    fun removeListener(firstRechargeListener: FirstRechargeListener?) {
        if (firstRechargeListener != null) {
            try {
                // Removes only the first matching entry, so a listener added twice stays
                // registered once.
                listeners.remove(firstRechargeListener)
            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * 发起购买，成功后更新用户余额并隐藏首充
     */
    fun purchase(product: PayInfo, activity: Activity?) {
        BillingManager.getInstance().purchase(activity, product, object : ResultCallback<PurchaseResult> {
            override fun onFinished(result: PurchaseResult?) {
                // A null result is ignored. Otherwise the saved user takes the returned money, an
                // event marked fromPurchase is posted, the screenshot counter is set to 3, the
                // offer is hidden, and auto-send is turned off.
                if (result != null) {
                    CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
                        override fun onUserLoaded(oldUser: OldUser) {
                            oldUser.money = result.money
                            CurrentUserHelper.getInstance().set(oldUser, ResultCallback.UserSaveCallback())
                            val event = MoneyUpdateEvent()
                            event.setMoney(result.money)
                            event.setFromPurchase(true)
                            EventBus.getDefault().post(event)
                            PreferenceStore.getDefaultInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3)
                            hide(true)
                            FakePcUtils.setAutoSendEnabled(false)
                        }
                    })
                }
            }

            override fun onError(reason: String) {
                PurchaseErrorHandler.handle(reason)
            }
        })
    }

    fun isDialogShowing(): Boolean {
        // False when no dialog has been created yet.
        return dialog?.isShowRequested == true
    }

    /**
     * 显示首充弹窗
     * @param from 埋点
     */
    fun showDialog(
        from: String,
        activity: Activity?,
        backendStoreSource: String,
        backendReason: String
    ): FirstRechargeDialog? {
        // The product is set only when storeItem is non-null, so a dialog opened before a
        // successful fetch has no product.
        dialog?.dismissSafely()
        dialog = FirstRechargeDialog()
        storeItem?.let {
            dialog?.setProduct(it)
        }
        dialog?.setFrom(from)
        // The backend params are sent as a JSON string carrying the reason, a fixed store_type and
        // the source passed in.
        dialog?.setBuyListener { item ->
            val purchaseInfo = item.convertPayInfo("match_product")
            val firstRechargeBean = BackendStoreParamsBean()
            firstRechargeBean.recharge_reason = backendReason
            firstRechargeBean.store_type = "first_recharge_popup"
            firstRechargeBean.from = backendStoreSource
            logger.debug(
                "StartStoreActivityUtils params : {}",
                Gson().toJson(firstRechargeBean)
            )
            purchaseInfo.backendStoreSourceParams = Gson().toJson(firstRechargeBean)
            purchaseInfo.storeChannel = AppConstants.StoreChannel.first_recharge_popup
            purchaseInfo.storeType = "first_pay"
            purchase(purchaseInfo, activity)
        }
        return dialog
    }

    /**
     * 显示首充弹窗
     * @param from 埋点
     */
    fun showDialogWithConv(
        from: String,
        activity: Activity?,
        backendStoreSource: String,
        backendReason: String,
        p2pId: String?
    ): FirstRechargeDialog? {
        dialog?.dismissSafely()
        dialog = FirstRechargeDialog()
        storeItem?.let {
            dialog?.setProduct(it)
        }
        dialog?.setFrom(from)
        dialog?.setBuyListener { item ->
            val purchaseInfo = item.convertPayInfo("match_product")
            val firstRechargeBean = BackendStoreParamsBean()
            firstRechargeBean.recharge_reason = backendReason
            firstRechargeBean.store_type = "first_recharge_popup"
            firstRechargeBean.from = backendStoreSource
            logger.debug(
                "StartStoreActivityUtils params : {}",
                Gson().toJson(firstRechargeBean)
            )
            purchaseInfo.backendStoreSourceParams = Gson().toJson(firstRechargeBean)
            purchaseInfo.storeChannel = AppConstants.StoreChannel.first_recharge_popup
            // Differs from showDialog only by this line; p2pId may be null.
            purchaseInfo.convId = p2pId
            purchaseInfo.storeType = "first_pay"
            purchase(purchaseInfo, activity)
        }
        return dialog
    }

    /**
     * 启动
     */
    fun init() {
        videoDir = FileUtils.getVideoCacheDir(CCApplication.getInstance()).absolutePath
        // Must run before any download, since it sets videoDir.
        fetchStoreAndShow()
    }

    /**
     * 当前首充是否可以展示
     */
    fun isAvailable(): Boolean {
        // True during a countdown or once an offer was found, until hide(true) clears hasOffer.
        return this.ticking || hasOffer
    }

    /**
     * 刷新商品信息并显示
     * @param onFailed 没有可展示的商品时调用
     */
    fun fetchStoreAndShow(onFailed: (() -> Unit)? = null) {

        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(currentUser: OldUser?) {
                // 1、用户付费过，隐藏首充入口
                if (currentUser != null && currentUser.hasPaid()) {
                    hide(true)
                    return
                }
                // 2、用户未付费过，获取首充商品
                StoreProductRepository.getInstance()
                    .fetchStoreList(object : FetchCallback<GetStoreListResponse?> {
                        override fun onFetched(response: GetStoreListResponse?) {
                            handleStoreList(response, onFailed)
                        }

                        // A fetch error hides the offer but does not call onFailed; only
                        // handleStoreList calls it.
                        override fun onError(reason: String) {
                            hide(true)
                        }

                    })
            }

        })

    }

    fun handleStoreList(response: GetStoreListResponse?, onFailed: (() -> Unit)?) {
        if (response != null) {
            val storeList = response.storeList
            // 如果是限时的则显示限时的，否则获取一次性
            var limitStore = storeList.firstOrNull { it.isLimitOneLife }
            if (limitStore != null) {
                var remainTime = computeExpireTime(limitStore.duration)
                // An expired window skips the countdown but still sets hasOffer, so the offer
                // stays available without a timer.
                if (remainTime >= 0) {
                    // 还没结束，显示
                    startCount(remainTime)
                }
                this.source = "first_time"
                this.hasOffer = true
                this.storeItem = limitStore
                limitStore.video?.let {
                    if (it.isNotEmpty()) {
                        downloadVideo(limitStore.video)
                    }

                }

                listeners.forEach {
                    it.onReady()
                }
                return
            }
            // The unlimited offer gets no countdown and no computeExpireTime call.
            var noLimitStore = storeList.firstOrNull { it.isNoLimitOneLife }

            if (noLimitStore != null) {
                this.source = "first"
                this.hasOffer = true
                this.storeItem = noLimitStore
                noLimitStore.video?.let {
                    if (it.isNotEmpty()) {
                        downloadVideo(noLimitStore.video)
                    }

                }
                listeners.forEach {
                    it.onReady()
                }
                return
            }
        }
        // Reached for a null response or for a list with neither kind of item; onFailed runs
        // before hide(true).
        onFailed?.invoke()
        hide(true)
    }

}
