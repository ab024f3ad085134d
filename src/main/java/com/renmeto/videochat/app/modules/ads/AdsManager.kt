package com.renmeto.videochat.app.modules.ads

import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.renmeto.videochat.app.data.parameter.AdsNoticeReward
import com.renmeto.videochat.app.data.parameter.AdsRewardParameter
import com.renmeto.videochat.app.data.request.AdsViewEventRequest
import com.renmeto.videochat.app.data.response.AdsExitPage2Response
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.CommonStatusResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ToastUtils
import callback.FetchCallback
import app.im.command.CommandDispatcher
import app.config2.AdInfo
import app.config2.AdPlacement
import app.config2.AdSixFourConfig
import app.config2.AdSixThreeConfig
import app.config2.AdsAllConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.reflect.TypeToken

object AdsManager {

    /**
     * 广告事件上报回调
     */
    class AdsViewEventCallback(private val request: AdsViewEventRequest) : Callback<HttpResponse<BaseResponse>> {
        /**
         * Reporting is best effort, and a failed report is not retried or logged.
         */
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                log("anythink_holla \u5e7f\u544a\u4e8b\u4ef6\u4e0a\u62a5\uff0c\u4e8b\u4ef6\u7c7b\u578b: " + request.type)
            }
        }
    }

    /**
     * 开始看广告事件上报回调
     */
    class AdsWatchStartEventCallback(private val request: AdsViewEventRequest) : Callback<HttpResponse<BaseResponse>> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                log("anythink_holla \u5e7f\u544a\u4e8b\u4ef6\u4e0a\u62a5\uff0c\u5f00\u59cb\u770b\u5e7f\u544a\uff0c\u7c7b\u578b: " + request.type)
            }
        }
    }

    /**
     * 开始看广告上报服务端回调
     */
    class AdsWatchStartReportCallback(private val request: AdsViewEventRequest) : Callback<HttpResponse<BaseResponse>> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                log("anythink_holla \u5f00\u59cb\u770b\u5e7f\u544a\uff0c \u4e0a\u62a5\u670d\u52a1\u7aef \u5e7f\u544a\u7c7b\u578b: " + request.type)
            }
        }
    }

    /**
     * 广告配置拉取回调，把各部分配置分发下去
     */
    class AdsAllConfigFetchCallback : FetchCallback<AdsAllConfig> {
        /**
         * A null config passes null to every setter, one part after another, ending with the
         * placements.
         */
        override fun onFetched(config: AdsAllConfig?) {
            setSixThreeConfig(config?.sixThreeConfig)
            setNoticeConfig(config?.noticeConfig)
            setFreeConfig(config?.freeConfig)
            setSixFourConfig(config?.sixFourConfig)
            updatePlacements(config?.placements)
        }

        override fun onError(message: String?) {
            log("anythink_holla \u5e7f\u544a\u914d\u7f6e\u89e3\u6790\u5931\u8d25\uff1a" + message)
        }
    }

    class RewardVideoAutoLoadListener : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
            log(
                "anythink_holla \u6fc0\u52b1\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u5931\u8d25 \u5e7f\u544a\u4f4did \uff1a" +
                    (placementId ?: "") + "  \u9519\u8bef\u4fe1\u606f\uff1a" + (error?.toString() ?: "")
            )
            // The same event is reported on both load failure and load success, so it counts
            // requests whatever the outcome.
            AnalyticsHub.create("AD_REQUEST").report()
        }

        override fun onRewardVideoAutoLoaded(placementId: String?) {
            log("anythink_holla \u6fc0\u52b1\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u6210\u529f\uff0c \u5e7f\u544a\u4f4did \uff1a" + (placementId ?: ""))
            // The loaded handler runs before the analytics report.
            onRewardVideoLoaded(placementId)
            AnalyticsHub.create("AD_REQUEST").report()
        }
    }

    class InterstitialAutoLoadListener : ATInterstitialAutoLoadListener {
        override fun onInterstitialAutoLoadFail(placementId: String?, error: AdError?) {
            log(
                "anythink_holla \u63d2\u5c4f\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u5931\u8d25 \u5e7f\u544a\u4f4did\uff1a" +
                    (placementId ?: "") + "  \u9519\u8bef\u4fe1\u606f\uff1a" + (error?.toString() ?: "")
            )
        }

        override fun onInterstitialAutoLoaded(placementId: String?) {
            // Interstitial loads report no analytics event, unlike reward video loads.
            onInterstitialLoaded(placementId)
            log("anythink_holla \u63d2\u5c4f\u5e7f\u544a\u89c6\u9891\u81ea\u52a8\u52a0\u8f7d\u6210\u529f \u5e7f\u544a\u4f4did\uff1a" + (placementId ?: ""))
        }
    }

    /**
     * 广告相关的消息通知，统一切到 ThreadExecutor 处理
     */
    class AdsCommandListener : CommandDispatcher.SimpleListener() {
        override fun onAdsRewardParameter(parameter: AdsRewardParameter?) {
            super.onAdsRewardParameter(parameter)
            // Handling is moved off the dispatcher's callback onto ThreadExecutor, so the shared
            // fields are written from posted blocks.
            ThreadExecutor.post {
                val json = JsonUtil.toJson(parameter)
                logWithArgs(
                    "anythink_holla \u6536\u5230\u6fc0\u52b1\u89c6\u9891\u5206\u7ec4B,C, \u79ef\u5206\u5956\u52b1\u901a\u77e5 {} \u662f\u5426\u662f\u770b\u5b8c\u53cc\u500d\u5956\u52b1\uff1a{}",
                    json, isRewardPacketPlus
                )
                // The && binds tighter than ||. The notice is dropped when the type is neither
                // FREE nor EXIT_FREE_DIALOG, or when reward video is disabled.
                if (currentBusinessType != AdPlacement.AccountType.FREE && currentBusinessType != AdPlacement.AccountType.EXIT_FREE_DIALOG || !isRewardVideoEnabled()) {
                    return@post
                }
                // The parameter is assigned before the handler is called, and it is not assigned
                // at all when the filter above rejects it.
                rewardParameter = parameter
                handleRewardParameter()
            }
        }

        override fun onFreeMatchNotice(notice: Int) {
            super.onFreeMatchNotice(notice)
            ThreadExecutor.post {
                // The flag is set separately from the value, so a notice of 0 still counts as
                // received.
                freeMatchNoticeReceived = true
                freeMatchNotice = notice
                log("anythink_holla \u6536\u5230free match \u5e7f\u544a\u6d88\u606f\u901a\u77e5")
                handleFreeMatchNotice(notice)
            }
        }

        override fun onAdsNoticeReward(reward: AdsNoticeReward?) {
            super.onAdsNoticeReward(reward)
            ThreadExecutor.post {
                val json = JsonUtil.toJson(reward)
                logWithArg("anythink_holla \u6536\u5230\u6fc0\u52b1\u89c6\u9891\u901a\u77e5\u7c7b\u578b, \u79ef\u5206\u5956\u52b1\u901a\u77e5 {}", json)
                // Rewards that arrive outside the NOTICE type are ignored, and noticeReward keeps
                // its previous value.
                if (currentBusinessType != AdPlacement.AccountType.NOTICE) {
                    return@post
                }
                noticeReward = reward
                handleNoticeReward()
            }
        }
    }

    /**
     * 通用状态接口回调，status 为 true 时回调成功，否则按需提示后回调失败
     */
    class CommonStatusCallback(
        private val callback: (Boolean) -> Unit,
        private val showToast: Boolean
    ) : Callback<HttpResponse<CommonStatusResponse>> {
        override fun onFailure(call: Call<HttpResponse<CommonStatusResponse>>, t: Throwable) {
            if (showToast) {
                ToastUtils.show(2131951687)
            }
            // The callback is always invoked, so callers get exactly one result per request.
            callback(false)
        }

        override fun onResponse(
            call: Call<HttpResponse<CommonStatusResponse>>,
            response: Response<HttpResponse<CommonStatusResponse>>
        ) {
            if (ResponseUtils.isSuccess(response)) {
                // Comparing with == true makes a missing body, missing data or null status count
                // as failure.
                if (response.body()?.data?.status == true) {
                    callback(true)
                    return
                }
            }
            // Every non-success path ends in callback(false), and the toast is shown only when
            // showToast is set.
            if (showToast) {
                ToastUtils.show(2131951687)
            }
            callback(false)
        }
    }

    class AdPlacementListType : TypeToken<List<AdPlacement>>()

    class SixThreeConfigFetchCallback : FetchCallback<AdSixThreeConfig> {
        override fun onFetched(config: AdSixThreeConfig?) {
            setSixThreeConfig(config)
        }

        override fun onError(message: String?) {
        }
    }

    class AdInfoFetchCallback(private val callback: ((Boolean) -> Unit)?) : FetchCallback<AdInfo> {
        override fun onFetched(info: AdInfo?) {
            applyAdInfo(info, callback)
        }

        override fun onError(message: String?) {
            // A null callback makes the error a no-op.
            callback?.invoke(false)
        }
    }

    /**
     * 6.2.1 关键页面退出或进入房间的预先请求，超过 5 秒的结果不再使用
     */
    class ExitPage2Callback(
        private val startTime: Long,
        private val isEnterRoom: Boolean
    ) : Callback<HttpResponse<AdsExitPage2Response>> {
        override fun onFailure(call: Call<HttpResponse<AdsExitPage2Response>>, t: Throwable) {
            log("anythink_holla 6.2.1 \u5173\u952e\u9875\u9762\u9000\u51fa\u6216\u8fdb\u5165\u623f\u95f4\u9884\u5148\u8bf7\u6c42\u9519\u8bef\uff1a" + t)
        }

        override fun onResponse(
            call: Call<HttpResponse<AdsExitPage2Response>>,
            response: Response<HttpResponse<AdsExitPage2Response>>
        ) {
            val cost = TimeUtils.now() - startTime
            log("anythink_holla 6.2.1 \u5173\u952e\u9875\u9762\u9000\u51fa\u6216\u8fdb\u5165\u623f\u95f4\u9884\u5148\u8bf7\u6c42\u6570\u636e \u8bf7\u6c42\u8017\u65f6\uff1a" + cost)
            // Cost is measured from the caller's startTime. For example, a start of 10000 and a
            // now of 15200 give 5200, so that response is logged and dropped. Late or failed
            // responses leave the earlier cached response as it was.
            if (ResponseUtils.isSuccess(response) && cost <= 5000L) {
                if (isEnterRoom) {
                    // The cache is overwritten even when the body or data is null, which replaces
                    // any earlier response with null.
                    enterRoomExitResponse = response.body()?.data
                } else {
                    keyPageExitResponse = response.body()?.data
                }
                if (isEnterRoom) {
                    log("anythink_holla 6.2.1 \u8fdb\u5165\u623f\u95f4\u9884\u5148\u8bf7\u6c42\u6570\u636e \u5f39\u7a97\u7c7b\u578b\uff1a" + enterRoomExitResponse?.type)
                    return
                }
                log("anythink_holla 6.2.1 \u5173\u952e\u9875\u9762\u9000\u51fa\u9884\u5148\u8bf7\u6c42\u6570\u636e \u5f39\u7a97\u7c7b\u578b\uff1a" + keyPageExitResponse?.type)
            }
        }
    }

    /**
     * 保存配置后再转给调用方的回调
     */
    class SixThreeConfigForwardCallback(private val callback: FetchCallback<AdSixThreeConfig>) : FetchCallback<AdSixThreeConfig> {
        override fun onFetched(config: AdSixThreeConfig?) {
            // The config is saved before it is forwarded, so the caller sees it already stored.
            // Errors are not passed on to the caller.
            setSixThreeConfig(config)
            callback.onFetched(config)
        }

        override fun onError(message: String?) {
        }
    }

    class SixFourConfigFetchCallback : FetchCallback<AdSixFourConfig> {
        override fun onFetched(config: AdSixFourConfig?) {
            setSixFourConfig(config)
        }

        override fun onError(message: String?) {
        }
    }
}
