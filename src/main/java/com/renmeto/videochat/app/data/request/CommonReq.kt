/*
 * Shared request body with three ids, m_id, target_uid and uid. Each defaults to 0, so any id left
 * unset is still sent as 0.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class CommonReq : BaseRequest() {
    @SerializedName("m_id")
    var mId: Long = 0

    @SerializedName("target_uid")
    var targetUid: Long = 0

    @SerializedName("uid")
    var uid: Long = 0

}
