package com.renmeto.videochat.app.helper

import callback.ResultCallback
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.request.SetAutoAcceptRequest
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.SetAutoAcceptResponse
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Auto-accept of matches: the server setting, and the counts behind the guide that offers it
 * (matches the user requested, and matches the peer let expire after the user accepted). Each
 * count raises the guide once it reaches its limit from the app info, then starts over.
 */
object AutoAcceptHelper {

    private var skipLimit = 0
    private var requestLimit = 0
    private var noResponseCount = 0
    private var requestCount = 0

    fun setSkipLimit(limit: Int) {
        skipLimit = limit
    }

    fun setRequestLimit(limit: Int) {
        requestLimit = limit
    }

    fun recordNoResponse() {
        noResponseCount++
    }

    fun recordMatchRequest() {
        requestCount++
    }

    fun shouldShowAutoAcceptGuide(): Boolean = skipLimit > 0 || requestLimit > 0

    fun isSkipLimitReached(): Boolean {
        if (skipLimit <= 0 || noResponseCount < skipLimit) return false
        noResponseCount = 0
        return true
    }

    fun isRequestLimitReached(): Boolean {
        if (requestLimit <= 0 || requestCount < requestLimit) return false
        requestCount = 0
        return true
    }

    /**
     * Saves the setting on the server, then in the app config, which the callback gets back.
     */
    fun setAutoAccept(enabled: Boolean, config: AppConfigInformation, callback: ResultCallback<AppConfigInformation>) {
        val req = SetAutoAcceptRequest()
        req.token = CurrentUserHelper.getInstance().currentUserToken
        req.setAutoAccept(enabled)
        ApiClient2.getApiService().setAutoAccept(req).enqueue(object : Callback<HttpResponse<SetAutoAcceptResponse>> {
            override fun onResponse(
                call: Call<HttpResponse<SetAutoAcceptResponse>>,
                response: Response<HttpResponse<SetAutoAcceptResponse>>
            ) {
                if (!ResponseUtils.isResultOk(response)) {
                    callback.onError("set auto accept failed")
                    return
                }
                config.setAutoAccept(enabled)
                AppInformationHelper.getInstance().setAppConfigInformation(config, callback)
            }

            override fun onFailure(call: Call<HttpResponse<SetAutoAcceptResponse>>, t: Throwable) {
                callback.onError(t.message)
            }
        })
    }
}
