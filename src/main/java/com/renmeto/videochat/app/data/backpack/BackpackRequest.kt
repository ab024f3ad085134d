package com.renmeto.videochat.app.data.backpack

import com.renmeto.videochat.app.data.request.BaseRequest

import oa.c_2

class BackpackRequest : BaseRequest(){

    /**
     * Stays 0 unless the caller sets a ticket type before the request is used.
     */
    @c_2("ticket_type")
    var ticketType = 0


}
