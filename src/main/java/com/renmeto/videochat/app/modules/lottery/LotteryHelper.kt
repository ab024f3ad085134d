/*
 * Keeps the cached lottery configuration and answers lottery questions for the store and payment
 * code. After init registers the listeners, the first app-config event decides whether the feature
 * is on and starts a fetch. refreshConfig requests the config, LotteryConfigCallback passes it to
 * fetchProductPrices, which adds local store prices from BillingManager, stores the config, posts
 * a LotteryConfigChangeEvent and schedules the next refresh. The other methods read or change the
 * shared config and luckDrawEnabled state; release undoes init and clears the config.
 */
package com.renmeto.videochat.app.modules.lottery

import android.text.TextUtils
import callback.FetchCallback
import com.renmeto.videochat.app.AppConstants.StoreChannel
import com.renmeto.videochat.app.data.PayInfo
import com.renmeto.videochat.app.data.ProductDetailsWrapper
import com.renmeto.videochat.app.data.request.AddUserLuckDrawThresholdRequest
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.LotteryConfigResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.IMMessageManager
import com.renmeto.videochat.app.helper.billing.BillingManager
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import app.im.command.CommandDispatcher
import errors.ErrorUtil
import app.config.AppConfigFinishEvent
import app.config.TextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 抽奖管理类
 *
 */
object LotteryHelper {
    private val logger: Logger = LoggerFactory.getLogger(LotteryHelper::class.java)

    /**
     * Set only after billing details come back non-empty, and cleared by an empty result, a
     * lottery purchase or release. Readers and setSelectedProduct work on this same shared
     * instance.
     */
    @Volatile
    private var config: LotteryConfigResponse? = null

    /**
     * Three states: null means no app-config event has arrived yet. onAppConfigFinish acts only
     * while it is null, so the first event alone decides.
     */
    private var luckDrawEnabled: Boolean? = null

    private var selectedProductId: String = ""

    val configResponse: LotteryConfigResponse?
        get() = config

    /**
     * A match-reset command from IM refetches the config so the lottery state follows the server.
     */
    private val refreshListener = object : CommandDispatcher.MatchListenerAdapter() {
        override fun onMatchReset() {
            super.onMatchReset()
            logger.debug("lottery 收到刷新抽奖信息的commond消息")
            refreshConfig()
        }
    }

    /**
     * Kept as a field so fetchProductPrices can schedule it and release can cancel the same
     * Runnable.
     */
    private val refreshTask = Runnable {
        refreshConfig()
    }

    fun init() {
        logger.debug("lottery 抽奖相关初始化")
        // EventBus throws if the same subscriber registers twice, so the guard makes a repeated
        // init harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        IMMessageManager.getInstance().messageRegistry.addMatchListener(refreshListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppConfigFinish(event: AppConfigFinishEvent) {
        if (luckDrawEnabled == null) {
            logger.debug(
                "lottery 抽奖开关是否开启: {}",
                event.appConfigInformation.isLuckDrawGroup
            )
            // The feature needs the luck-draw group and no review mode. The analytics event
            // reports group membership alone, even during review.
            luckDrawEnabled =
                event.appConfigInformation.isLuckDrawGroup && !(event.appConfigInformation.isInReview)
            refreshConfig()
            AnalyticsTracker2.create("LUCKY_DRAW").addParam(
                "lucky_draw_user",
                if (event.appConfigInformation.isLuckDrawGroup) "1" else "0"
            ).report()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyProductSuccess(event: TextHolder) {
        logger.debug(
            "lottery LotteryHelper收到支付成功通知 支付商品id: {}",
            event.text
        )
        if (!TextUtils.isEmpty(event.text)) {
            resetAfterPurchase(event.text!!)
        }
    }

    /**
     * Does nothing unless the feature was enabled. The result arrives asynchronously through
     * LotteryConfigCallback.
     */
    fun refreshConfig() {
        if (luckDrawEnabled == true) {
            logger.debug("lottery 开始刷新抽奖配置信息")
            val request = BaseRequest()
            request.token = CurrentUserHelper.getInstance().currentUserToken
            ApiClient2.getApiService().getLuckDrawConfig(request).enqueue(
                LotteryConfigCallback()
            )
        }
    }

    /**
     * A failure only logs and leaves the current config in place. Any response, even one with no
     * body, goes to fetchProductPrices, where null data clears the config.
     */
    private class LotteryConfigCallback : Callback<HttpResponse<LotteryConfigResponse?>> {
        override fun onFailure(
            call: Call<HttpResponse<LotteryConfigResponse?>>,
            t: Throwable
        ) {
            logger.debug(
                "lottery 开始刷新抽奖配置信息失败: {}",
                ErrorUtil.describe(t)
            )
        }

        override fun onResponse(
            call: Call<HttpResponse<LotteryConfigResponse?>>,
            response: Response<HttpResponse<LotteryConfigResponse?>>
        ) {
            logger.debug(
                "lottery 获取抽奖配置信息成功：{}",
                JsonUtil.toJson(
                    response.body()?.data
                )
            )
            fetchProductPrices(response.body()?.data)
        }

    }

    /**
     * Collects every product id from the config and asks billing for their details. The config is
     * published only when details come back. A null config or product list clears the state and
     * posts an inactive event straight away.
     */
    private fun fetchProductPrices(response: LotteryConfigResponse?) {
        if (response != null && response.productItemList != null) {
            val idList: MutableList<String> = ArrayList()
            for (item in response.productItemList) {
                idList.add(item.productId)
            }
            logger.debug("lottery 开始查询抽奖商品的本地价格")
            BillingManager.getInstance()
                .queryProductDetails(false, object : FetchCallback<List<ProductDetailsWrapper>> {
                    override fun onFetched(productDetailsWrapperList: List<ProductDetailsWrapper>) {
                        // An empty details list clears the config. onError does nothing, so on a
                        // billing error the previous config stays.
                        if (!productDetailsWrapperList.isEmpty() && response != null) {
                            val wrapperMap =
                                HashMap<String, ProductDetailsWrapper>()
                            for (wrapper in productDetailsWrapperList) {
                                wrapperMap[wrapper.productId] = wrapper
                            }
                            for (item in response.productItemList) {
                                val wrapper = wrapperMap[item.productId]
                                // Items that billing did not return keep whatever storePrice they
                                // already had.
                                if (wrapper != null) {
                                    item.storePrice = wrapper.price
                                    item.productDetailsWrapper =
                                        wrapper
                                }
                                logger.debug(
                                    "lottery 查询抽奖信息的本地价格信息 details：{}",
                                    wrapper
                                )
                            }
                            // Stored before posting, so the isLotteryActive value sent in the
                            // event is computed from the new config.
                            config = response
                            EventBus.getDefault()
                                .post(
                                    LotteryConfigChangeEvent(
                                        isLotteryActive
                                    )
                                )
                            // Seconds left in the activity. With activityExpire 1000 and server
                            // time 900 this is 100, so a refresh runs 105000 ms later, five
                            // seconds after expiry. With 5 seconds or fewer left, nothing is
                            // scheduled.
                            val time =
                                (config?.activityExpire ?: 0L) - TimeUtils.getServerTimeSeconds()
                            if (time > 5) {
                                ThreadExecutor.postDelayed(
                                    refreshTask,
                                    (time + 5) * 1000
                                )
                            }
                            logger.debug("lottery 开始通知页面刷新抽奖配置信息")
                        } else {
                            config = null
                            EventBus.getDefault().post(LotteryConfigChangeEvent(false))
                        }
                    }

                    override fun onError(reason: String) {}
                }, *idList.toTypedArray())
        } else {
            config = null
            EventBus.getDefault().post(LotteryConfigChangeEvent(false))
        }
    }

    /**
     * extraMap and the backend params get separate maps, so only the backend JSON carries "from".
     * Existing source params are merged with the new JSON, not replaced.
     */
    fun attachLuckyDrawParams(payInfo: PayInfo) {
        payInfo.storeChannel = StoreChannel.lucky_draw
        val sourceParams: String? = payInfo.backendStoreSourceParams
        payInfo.extraMap = buildLotteryParams()
        val params = buildLotteryParams()
        params["from"] = StoreChannel.lucky_draw.tag
        if (TextUtils.isEmpty(sourceParams)) {
            payInfo.backendStoreSourceParams = JsonUtil.toJson(params)
        } else {
            payInfo.backendStoreSourceParams =
                JsonUtil.mergeJson(sourceParams, JsonUtil.toJson(params))
        }
    }

    /**
     * Returns an empty map while config is null. "times" is draws used: with allNum 3 and
     * surplusNum 1 it is "2". "price" comes from the first product only.
     */
    fun buildLotteryParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (config != null) {
            params["cumu_recharge_amount"] = config!!.totalAmount.toString()
            params["doorsill"] = config!!.thresholdAmount.toString()
            if (config!!.getProductItemList() != null && !config!!.getProductItemList()
                    .isEmpty()
            ) {
                params["price"] =
                    config!!.getProductItemList().get(0).dollarPrice.toString()
            }
            params["chance"] = config!!.totalChance.toString()
            params["times"] =
                (config!!.allNum - config!!.surplusNum).toString()
        }
        return params
    }

    /**
     * Returns the first item whose id matches, converted to a store item, or null for an empty id,
     * a missing config or no match.
     */
    fun findStoreItem(productId: String): GetStoreItemResponse? {
        if (TextUtils.isEmpty(productId)) {
            return null
        }
        // With no config the result is null.
        for (item in config?.getProductItemList() ?: return null) {
            if (TextUtils.equals(productId, item.productId)) {
                return item.convertToStoreItem()
            }
        }
        return null
    }

    /**
     * Offers the selected product only once the lottery is inactive. It is null while draws
     * remain, when no product is selected, when the item has sortNumber 1, or when under 5 seconds
     * remain. For example, selectProdExpire 1000 at server time 997 leaves 3 seconds, which gives
     * null.
     */
    fun getSelectedStoreItem(): GetStoreItemResponse? {
        if (isLotteryActive) return null
        val id = config?.selectProd ?: ""
        if (TextUtils.isEmpty(id)) {
            return null
        }
        var item: GetStoreItemResponse? = null
        // Reached only with a non-empty selectProd, which requires config to be non-null.
        for (responseItem in config!!.getProductItemList()) {
            if (TextUtils.equals(id, responseItem.productId)) {
                val time =
                    (config?.selectProdExpire
                        ?: 0L) - TimeUtils.getServerTimeSeconds()
                logger.debug(
                    "lottery 活动商品是否已过期 过期时间:{} 当前时间：{}",
                    (config?.selectProdExpire ?: 0L),
                    TimeUtils.getServerTimeSeconds()
                )
                if (responseItem.sortNumber == 1 || time < 5) {
                    item = null
                } else {
                    item = responseItem.convertToStoreItem()
                }
                if (item != null) {
                    item.setExpireTime(config?.selectProdExpire ?: 0L)
                }
                break
            }
        }
        return item
    }

    /**
     * 判断是否为加钻商品
     *
     * @param productId productId
     * @return 是否
     */
    fun isGemMaxProduct(productId: String): Boolean {
        // True only when a config item has the given id and is flagged isGemMax. With no config
        // the answer is false.
        if (config != null) {
            for (item in config!!.getProductItemList()) {
                if (TextUtils.equals(productId, item.productId) && item.isGemMax) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 用户当前转盘钻石门槛是否有用过
     *
     * @return true为用过
     */
    fun hasUsedChance(): Boolean {
        // True while active if any draw is spent. For example, surplusNum 2 out of allNum 3 gives
        // true.
        return isLotteryActive && (config?.surplusNum ?: 0) != (config?.allNum ?: 0)
    }

    /**
     * 显示入口
     *
     * @return 是否
     */
    val isLotteryActive: Boolean
        get() {
            // Active needs three things: the feature enabled, more than 5 seconds before
            // activityExpire, and at least one draw left. A null config gives 0 for both values
            // and so reads as inactive.
            val time =
                (config?.activityExpire
                    ?: 0L) - TimeUtils.getServerTimeSeconds()
            return java.lang.Boolean.TRUE == luckDrawEnabled && time > 5 &&
                    (config?.getSurplusNum() ?: 0) > 0
        }

    /**
     * Records a draw locally. It sets the selected product's expiry and takes one from surplusNum
     * on the cached config until the next fetch replaces it.
     */
    fun setSelectedProduct(selectedProductId: String, expireTime: Long) {
        this.selectedProductId = selectedProductId
        if (config != null) {
            config?.selectProdExpire = expireTime
            config?.setSurplusNum(config!!.getSurplusNum() - 1)
        }
    }

    /**
     * Only a purchase of a lottery product clears the config. With config null, isLotteryActive is
     * false, so the event always reports inactive. No refetch starts here.
     */
    fun resetAfterPurchase(productId: String) {
        if (config != null) {
            for (item in config!!.getProductItemList()) {
                if (TextUtils.equals(productId, item.productId)) {
                    logger.debug(
                        "lottery 抽奖商品购买成功， 重置抽奖信息"
                    )
                    config = null
                    EventBus.getDefault().post(LotteryConfigChangeEvent(isLotteryActive))
                    break
                }
            }
        }
    }

    /**
     * Undoes init and cancels any pending delayed refresh. luckDrawEnabled is kept, so a later
     * app-config event is still ignored.
     */
    fun release() {
        config = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        IMMessageManager.getInstance().messageRegistry.removeMatchListener(refreshListener)
        ThreadExecutor.removeCallbacks(refreshTask)
    }

    /**
     * 上报用户当前抽奖门槛
     *
     */
    fun uploadThreshold() {
        // The last reported totalChance is stored per user. A request is sent only when the
        // current value differs. With no config the value reported is "0".
        val existCount = PreferenceStore.getDefaultInstance().getUserString(
            CurrentUserHelper.getInstance().currentUid,
            "UPLOAD_LOTTERY_THRESHOLD_LEVEL"
        )
        val currentCount = ((config?.totalChance ?: 0).toString())
        if (!TextUtils.equals(existCount, currentCount)) {
            logger.debug(
                "lottery 现实抽奖转盘时上报用户当前的门槛 当前门槛为: {}",
                currentCount
            )
            val request = AddUserLuckDrawThresholdRequest()
            request.setToken(CurrentUserHelper.getInstance().currentUserToken)
            request.setTotalChance(currentCount)
            ApiClient2.getApiService().addUserLuckDrawThreshold(request)
                .enqueue(
                    ApiClient2.IgnoreResponseCallback()
                )
            // Saved right after enqueueing, whatever the request's result, so an unchanged value
            // is not sent again.
            PreferenceStore.getDefaultInstance().putUserString(
                CurrentUserHelper.getInstance().currentUid,
                "UPLOAD_LOTTERY_THRESHOLD_LEVEL",
                currentCount
            )
        }
    }
}
