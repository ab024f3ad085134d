/*
 * Gson request body carrying the target user ids and the field names to fetch, under the keys
 * target_uids and fields; both default to empty lists.
 */
package com.renmeto.videochat.app.data.sayhi

import com.renmeto.videochat.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

data class ReqListCheckPCGStatus(

    @SerializedName("target_uids")
    var targetUids: List<Long> = ArrayList()

    , @SerializedName("fields")
    var fields: List<String> = ArrayList()
) : BaseRequest() {
}
