/*
 * Request body naming one backpack ticket by id; ticketId defaults to 0 until set.
 */
package com.renmeto.videochat.app.data.request

import com.google.gson.annotations.SerializedName

class BackpackPrivilegeRequest : BaseRequest() {
    @SerializedName("ticket_id")
    var ticketId: Long = 0


}
