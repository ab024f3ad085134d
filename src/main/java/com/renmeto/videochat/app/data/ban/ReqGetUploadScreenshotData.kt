/*
 * Request body for getting screenshot upload data: the file extension defaults to "jpeg", and the
 * gender option is optional and starts as null.
 */
package com.renmeto.videochat.app.data.ban

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

data class ReqGetUploadScreenshotData(
    @SerializedName("extension") var extension:String = "jpeg",
    @SerializedName("gender_option") var genderOption:Int? = null) : BaseRequest()
