/*
 * Sends fire-and-forget reports to the backend. Each method builds a request, stamps it with the
 * current user's token, and enqueues it with a callback that ignores the response, so callers get
 * no result or error.
 */
package com.renmeto.videochat.app.util

import com.renmeto.videochat.app.data.request.PayFiledRequest
import com.renmeto.videochat.app.data.request.TalentStartV2Request
import com.renmeto.videochat.app.helper.CurrentUserHelper

/**
 * This class is used to report some perform data to server.
 */
object ServerReporter {

    fun reportPayFailed(
        resultCode: String,
        msg: String?
    ) {
        val request = PayFiledRequest(resultCode, msg)
        request.token = CurrentUserHelper.getInstance().getCurrentUserToken()
        ApiClient2.getApiService()
            .payFailed(request)
            .enqueue(ApiClient2.IgnoreResponseCallback())
    }

    fun reportTalentStart(source: String, talentId: Long?) {
        // A null talentId becomes the string "null" through Kotlin's nullable toString(), not an
        // empty value.
        val request = TalentStartV2Request(source, talentId.toString())
        request.token = CurrentUserHelper.getInstance().getCurrentUserToken()
        ApiClient2.getApiService()
            .talentStartV2(request)
            .enqueue(ApiClient2.IgnoreResponseCallback())
    }
}
