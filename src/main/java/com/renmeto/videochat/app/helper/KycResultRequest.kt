/*
 * Request body that reports a liveness outcome to the server, stamped with the current user token
 * at construction. The factories set status 1 with a liveness id for success and status 0 with an
 * error code for failure.
 */
package com.renmeto.videochat.app.helper

import com.renmeto.videochat.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

data class KycResultRequest(
    @SerializedName("status") private val status: Int = 0,
    @SerializedName("liveness_id") private val livenessId: String? = null,
    @SerializedName("code") private val code: String? = null,
) : BaseRequest() {

    init {
        token = CurrentUserHelper.getInstance().currentUserToken
    }

    override fun toString(): String {
        return "KYCResult(status=$status, livenessId=$livenessId, code=$code)"
    }

    companion object {

        fun createForLiveness(id: String) : KycResultRequest {
            // createForLiveness("abc") gives status=1, livenessId=abc and code=null.
            return KycResultRequest(1, livenessId = id)
        }

        fun createForError(errorCode: String) : KycResultRequest {
            return KycResultRequest(0, code = errorCode)
        }
    }

}
