package com.renmeto.videochat.app.data.response

import oa.c_2

/**
 * Only isCancel carries no c_2 tag; tpId is tagged "id".
 */
data class AddFriendListResponse(
        @field:c_2("id") var tpId: String,
        @field:c_2("first_name") var firstName: String,
        @field:c_2("icon") var icon: String,
        @field:c_2("age") var age: String,
        @field:c_2("nation") var nation: String,
        var isCancel: Boolean,
): BaseResponse()
