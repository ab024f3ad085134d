/*
 * Request body extending BaseRequest that sends a ticket type, which Gson writes as "ticket_type"
 * and which defaults to 0.
 */
package com.renmeto.videochat.app.data.backpack

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

class BackpackRequest : BaseRequest(){

    @SerializedName("ticket_type")
    var ticketType = 0


}
