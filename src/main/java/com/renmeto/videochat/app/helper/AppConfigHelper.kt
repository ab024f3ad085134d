/*
 * Fetches app info from the server and keeps the image-send fee for messages, taken from the
 * response's control map, in memory. refreshAppConfig sends the asynchronous getAppInfo request.
 * On a successful response it passes the control map to applyControl, then reports the outcome
 * through an optional callback. getImSendPicFeeBean returns whatever the last applied control set,
 * or null before one has been applied.
 */
package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.data.request.AppInfoRequest
import com.renmeto.videochat.app.data.response.GetAppInfoResp
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.ImSendPicFeeBean
import com.renmeto.videochat.app.data.response.SwitchParams
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

object AppConfigHelper {
    val logger: Logger = LoggerFactory.getLogger("AppConfigHelper")

    /**
     * Replaced only when a response contains IM_SEND_PIC_FEE; a response without that key keeps
     * the previous value.
     */
    private var imSendPicFeeBean: ImSendPicFeeBean? = null

    fun getImSendPicFeeBean(): ImSendPicFeeBean? {
        return imSendPicFeeBean
    }

    private fun applyControl(control: HashMap<String, SwitchParams>) {
        control["IM_SEND_PIC_FEE"]?.let {
            imSendPicFeeBean = ImSendPicFeeBean().apply {
                // Only the integer reading of confVal is kept, as conf_val.
                conf_val = it.confVal.asInt
            }
        }
        logger.debug("IM_SEND_PIC_FEE:$imSendPicFeeBean")
    }

    fun refreshAppConfig(callback: ((Boolean) -> Unit)?) {
        logger.info("-------------------------------------------")
        logger.error("refreshAppConfig")
        // The start time for the elapsed-milliseconds log in onResponse.
        val start = System.currentTimeMillis()
        ApiClient2.getApiService().getAppInfo(AppInfoRequest())
            .enqueue(object : Callback<HttpResponse<GetAppInfoResp>> {
                override fun onResponse(
                    call: Call<HttpResponse<GetAppInfoResp>>,
                    response: Response<HttpResponse<GetAppInfoResp>>
                ) {
                    logger.info("------------------ ${System.currentTimeMillis() - start}-------------------------")
                    when {
                        ResponseUtils.isSuccessful(response) -> {
                            // A successful response with no data or no control map still reports
                            // true and leaves the stored fee unchanged.
                            response.body()?.data?.control?.let { applyControl(it) }
                            callback?.invoke(true)
                        }
                        else -> { callback?.invoke(false) }
                    }
                }

                // A network or conversion failure reports false, the same as an unsuccessful
                // response.
                override fun onFailure(call: Call<HttpResponse<GetAppInfoResp>>, t: Throwable) {
                    callback?.invoke(false)
                }
            })
    }
}
