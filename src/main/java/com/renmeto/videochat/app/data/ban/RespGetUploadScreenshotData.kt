/*
 * Response holding an upload request of the type defined in GetProfilePicturesResponse; it stays
 * null when the JSON has no "upload_request".
 */
package com.renmeto.videochat.app.data.ban

import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse

import com.google.gson.annotations.SerializedName

data class RespGetUploadScreenshotData(
    @SerializedName("upload_request") var uploadRequest: GetProfilePicturesResponse.UploadRequest? = null)
