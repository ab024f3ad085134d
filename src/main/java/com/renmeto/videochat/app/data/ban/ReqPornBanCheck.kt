/*
 * Request body for a porn ban check, carrying a list of screenshot strings under the "screenshot"
 * key.
 */
package com.renmeto.videochat.app.data.ban

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

data class ReqPornBanCheck(
    @SerializedName("screenshot") var screenshot: List<String>) : BaseRequest()
