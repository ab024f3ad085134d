/*
 * Recent-list request body whose pageToken is sent under the cursor key and defaults to null.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class GetRecentListRequest  : BaseRequest() {
    @SerializedName("cursor")
    var pageToken:String? = null
}
