package com.renmeto.videochat.app.data.ban

import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse

import oa.c_2

/**
 * The upload request stays null unless one is provided, so callers must check before use.
 */
data class RespGetUploadScreenshotData(
    @c_2("upload_request") var uploadRequest: GetProfilePicturesResponse.UploadRequest? = null)
