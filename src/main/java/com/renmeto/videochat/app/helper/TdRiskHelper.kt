/*
 * Wraps the TDRisk SDK for two jobs: getting a device blackbox that is kept as the device id,
 * persisted and uploaded as a client value; and running a liveness check whose outcome is posted
 * to the server and passed back through a ResultCallback. init configures the SDK once, and each
 * public entry point except syncDeviceId calls it first. Liveness reuses a cached license while
 * its expiry lies ahead, otherwise fetches one, then opens the SDK screen. showLoading is turned
 * on around each network wait and off when that wait ends.
 */
package com.renmeto.videochat.app.helper

import android.app.Application
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.request.ClientValueReq
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.telriren.mobrisk.TDRisk
import com.telriren.mobrisk.TDRiskLivenessCallback
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

/**
 * TelriRen 设备风控sdk相关
 */
object TdRiskHelper {
    private val LOG = LoggerFactory.getLogger("TDRiskHelper")
    /**
     * Starts from the value persisted under TD_DEVICE_ID, or empty when none was stored; only
     * storeDeviceId changes it, which keeps preferences and memory in step.
     */
    @Volatile
    var deviceId: String? = PreferenceStore.getDefaultInstance().getStringWithDefault("TD_DEVICE_ID", "")
        private set
    private var initialized = false

    private fun onErrorCode(errorCode: Int, errorMsg: String?) {
        LOG.debug("errorCode:$errorCode,errorMsg:$errorMsg")
    }

    private fun storeDeviceId(newDeviceId: String) {
        // An empty id or one equal to the current id returns early, so preferences are written
        // only on a real change; with deviceId "a", storing "a" again only logs a warning.
        if (newDeviceId == deviceId || newDeviceId.isEmpty()) {
            LOG.warn("duplicate update: new = $newDeviceId, now = $deviceId")
            return
        }
        PreferenceStore.getDefaultInstance().putString("TD_DEVICE_ID", newDeviceId)
        deviceId = newDeviceId
    }

    /**
     * Sends the id as the td_id client value with the user token; a null or empty id sends
     * nothing.
     */
    private fun uploadDeviceId(deviceId: String?) {
        if (!deviceId.isNullOrEmpty()) {
            val clientValueReq = ClientValueReq()
            clientValueReq.key = ClientValueReq.ValueType.td_id
            clientValueReq.value = deviceId
            clientValueReq.token = CurrentUserHelper.getInstance().currentUserToken
            ApiClient2.getApiService().setClientValue(clientValueReq).enqueue(ClientValueCallback())
        }
    }

    // 防止重复获取blackbox，上报回调结束后复位
    val fetching = AtomicBoolean(false)

    /**
     * Handles the td_id upload: both outcomes clear fetching, and only a successful response
     * records the adjusted current time under TD_RISK_HELPER_TIME.
     */
    private class ClientValueCallback : Callback<HttpResponse<BaseResponse>> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
            fetching.set(false)
            LOG.debug("setClientValue error")
        }

        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            fetching.set(false)
            if (ResponseUtils.isSuccessful(response)) {
                PreferenceStore.getDefaultInstance().putLong(
                        "TD_RISK_HELPER_TIME",
                        TimeUtils.getAdjustedMillis()
                )
                LOG.debug("setClientValue success")
            } else {
                LOG.debug("setClientValue fail")
            }
        }
    }

    /**
     * While fetching is true, further calls return at once; onBlackBoxFetched clears the flag even
     * for a null result. Unlike syncDeviceId and requestBlackBox, this path stores the id but does
     * not upload it.
     */
    private fun startBlackBoxFetch() {
        if (fetching.get()) {
            return
        }
        fetching.set(true)
        TDRisk.getBlackBox { info: String? -> onBlackBoxFetched(info) }
    }

    private fun onBlackBoxFetched(info: String?) {
        fetching.set(false)
        LOG.debug("init & get success, blackbox =$info")
        if (info != null) {
            storeDeviceId(info)
        }
    }

    /**
     * 将已有的deviceId同步到服务端，没有时先获取blackbox，这里没有失败重试机制
     */
    fun syncDeviceId(){
        if (deviceId.isNullOrBlank()) {
            TDRisk.getBlackBox { info: String? ->
                if (info != null) {
                    storeDeviceId(info)
                    uploadDeviceId(info)
                }
            }
        } else {
            uploadDeviceId(deviceId)
        }
    }

    /**
     * Same fetch, store and upload sequence as the missing-id branch of syncDeviceId, but it
     * always asks the SDK for a new blackbox and ignores the fetching flag.
     */
    private fun requestBlackBox() {
        TDRisk.getBlackBox { info: String? ->
            if (info != null) {
                storeDeviceId(info)
                uploadDeviceId(info)
            }
        }
    }

    // 活体license缓存：过期时间戳与license
    var livenessCache: Pair<Long, String> = Pair(0L, "")

    /**
     * Reuses the cached license only when its expiry is after TimeUtils.getAdjustedMillis() and it
     * is non-empty: expiry 5000 at time 4000 is reused, and expiry 0 always leads to a fetch.
     * Otherwise it shows loading and requests a license, continuing in LivenessLicenseCallback.
     */
    fun startLiveness(iCallback: ResultCallback<Boolean>, showLoading: (Boolean) -> Unit) {
        val app = CCApplication.getInstance()
        init(app)
        if (livenessCache.first > TimeUtils.getAdjustedMillis() && livenessCache.second.isNotEmpty()) {
            showLiveness(livenessCache.second, iCallback, showLoading)
        } else {
            showLoading(true)
            val apiService = ApiClient2.getApiService()
            val request = BaseRequest()
            request.token = CurrentUserHelper.getInstance().currentUserToken
            apiService.getLivenessLicense(request).enqueue(LivenessLicenseCallback(showLoading, iCallback))
        }
    }
    private fun showLiveness(licence: String?, iCallback: ResultCallback<Boolean>, showLoading: (Boolean) -> Unit) {
        TDRisk.showLiveness(licence, TdRiskHelper.LivenessCallback(showLoading, iCallback))
    }
    /**
     * A network failure reports the throwable and hides loading. A successful response caches the
     * expiry and the license, with null cached as empty, then opens liveness; any other response
     * reports an IllegalStateException.
     */
    private class LivenessLicenseCallback(val showLoading: (Boolean) -> Unit, val iCallback: ResultCallback<Boolean>): Callback<HttpResponse<KycLicenseResponse>> {
        override fun onFailure(call: Call<HttpResponse<KycLicenseResponse>>, t: Throwable) {
            LOG.debug("onFailure", t)
            iCallback.onError(t)
            showLoading(false)
        }

        override fun onResponse(call: Call<HttpResponse<KycLicenseResponse>>, response: Response<HttpResponse<KycLicenseResponse>>) {
            showLoading(false)
            if (ResponseUtils.isSuccessful(response)) {
                val data = response.body()!!.data
                livenessCache = Pair(data.expiryTimestamp, data.license ?: "")
                showLiveness(livenessCache.second, iCallback, showLoading)
            } else {
                iCallback.onError(IllegalStateException("token request failed"))
            }
        }
    }
    /**
     * Turns the SDK outcome into an analytics event, a server report and a caller result.
     */
    private class LivenessCallback (private val showLoading: (Boolean) -> Unit, private val iCallback: ResultCallback<Boolean>): TDRiskLivenessCallback {
        override fun onError(errorCode: String, errorMsg: String, sequenceId: String) {
            showLoading(false)
            // One specific error code is tagged as timeout and every other code as fail, with the
            // SDK message and code attached.
            AnalyticsTracker2.create("KYC_RESPONSE")
                    .addParam("show_scene", "match")
                    .addParam("kyc_result", if (errorCode == "20703") "timeout" else "fail")
                    .addParam("kyc_failed_desc", errorMsg)
                    .addParam("kyc_failed_code", errorCode)
                    .report()
            LOG.debug("验证失败!, 错误码:$errorCode, 错误内容:$errorMsg, seqid:$sequenceId")
            // Dropping the cached license makes the next startLiveness fetch a fresh one.
            livenessCache = Pair(0L, "")
            // KycFailureCallback reports an error to the caller whatever the server answers, so an
            // SDK failure always ends as a failure.
            ApiClient2.getApiService().postKYCResult(KycResultRequest.createForError(errorCode))
                .enqueue(KycFailureCallback(iCallback))
        }

        override fun onSuccess(result: String) {
            LOG.debug("验证完成: $result")
            AnalyticsTracker2.create("KYC_RESPONSE")
                    .addParam("show_scene", "match")
                    .addParam("kyc_result", "success")
                    .report()
            // The SDK JSON is parsed only to take the liveness id, which is posted as a status-1
            // result; loading stays on until KycSuccessCallback hears back.
            val sdkResult = JsonUtil.fromJson(result, KycSdkResult::class.java)
            showLoading(true)
            ApiClient2.getApiService().postKYCResult(KycResultRequest.createForLiveness(sdkResult.livenessId))
                .enqueue(KycSuccessCallback(showLoading, iCallback))
        }

        /**
         * Result 1 in the response data gives onResult(true); any other value, an unsuccessful
         * response or a network failure gives onError, and loading is hidden in every case.
         */
        private class KycSuccessCallback(private val showLoading: (Boolean) -> Unit, private val iCallback: ResultCallback<Boolean>): Callback<HttpResponse<KycCheckResponse>> {
            override fun onFailure(call: Call<HttpResponse<KycCheckResponse>>, t: Throwable) {
                showLoading(false)
                iCallback.onError(t)
            }

            override fun onResponse(call: Call<HttpResponse<KycCheckResponse>>, response: Response<HttpResponse<KycCheckResponse>>) {
                showLoading(false)
                if (ResponseUtils.isSuccessful(response)) {
                    if (response.body()!!.data.result == 1) {
                        iCallback.onResult(true)
                    } else {
                        iCallback.onError(NullPointerException("服务端判定失败"))
                    }
                } else {
                    iCallback.onError(NullPointerException("服务端返回错误码"))
                }
            }

        }
        /**
         * Both outcomes pass a bare Throwable to onError, since the SDK had already failed before
         * the upload.
         */
        private class KycFailureCallback (private val iCallback: ResultCallback<Boolean>) : Callback<HttpResponse<KycCheckResponse>> {

            override fun onFailure(call: Call<HttpResponse<KycCheckResponse>>, t: Throwable) {
                iCallback.onError(Throwable())
            }

            override fun onResponse(call: Call<HttpResponse<KycCheckResponse>>, response: Response<HttpResponse<KycCheckResponse>>) {
                iCallback.onError(Throwable())
            }
        }
    }

    /**
     * Builds the SDK options, registers the error listener and initializes the SDK, then sets
     * initialized so that later calls return at once.
     */
    fun init(context: Application) {
        if (initialized) {
            return
        }
        val options = TDRisk.Builder()
            .partner("YOUR_TD_PARTNER_CODE")
            .waitTime(2000)
            .appKey("YOUR_TD_APP_KEY")
            .country(TDRisk.COUNTRY_US)
        TDRisk.setOnErrorCodeListener { errorCode: Int, errorMsg: String? -> onErrorCode(errorCode, errorMsg) }
        TDRisk.initWithOptions(context, options)
        initialized = true
    }

    fun initWithBlackBox(context: Application) {
        init(context)
        startBlackBoxFetch()
    }

    fun initAndLoadBlackBox() {
        val app = CCApplication.getInstance()
        init(app)
        requestBlackBox()
    }
}
