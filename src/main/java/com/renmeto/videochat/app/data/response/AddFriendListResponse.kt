package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only isCancel carries no @SerializedName tag; tpId is tagged "id".
 */
data class AddFriendListResponse(
        @field:SerializedName("id") var tpId: String,
        @field:SerializedName("first_name") var firstName: String,
        @field:SerializedName("icon") var icon: String,
        @field:SerializedName("age") var age: String,
        @field:SerializedName("nation") var nation: String,
        var isCancel: Boolean,
): BaseResponse()
