/*
 * Request parameters for fetching the list: an item count that defaults to 12, card filters,
 * refresh and tab_type strings, and an Int is_show value.
 */
package com.renmeto.videochat.app.data.velrivex

import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.request.CardFilterRequest

data class FetchVelriVexListReq(
    var number: Int = 12,
    var filters: CardFilterRequest = CardFilterRequest(),
    var refresh: String = "",
    var tab_type: String = "",
    var is_show: Int = 0
) : BaseRequest()
