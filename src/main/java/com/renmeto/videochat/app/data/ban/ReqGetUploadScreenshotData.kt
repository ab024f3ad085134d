package com.renmeto.videochat.app.data.ban

import com.renmeto.videochat.app.data.request.BaseRequest

import oa.c_2

/**
 * Extension defaults to jpeg; gender option stays null unless the caller supplies one.
 */
data class ReqGetUploadScreenshotData(
    @c_2("extension") var extension:String = "jpeg",
    @c_2("gender_option") var genderOption:Int? = null) : BaseRequest()
