/*
 * Sends numbered client events to the server without acting on the reply. Each trigger builds a
 * request with the current user token and the event id, adds an order id when one is given, and
 * enqueues it with a callback that ignores the response.
 */
package com.renmeto.videochat.app.helper

import android.text.TextUtils
import com.renmeto.videochat.app.data.request.TriggerClientEventRequest
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.util.ApiClient2

object ClientEventHelper {
    val eventIdOne = 1;
    @JvmField
    var eventIdTwo = 2;
    @JvmField
    var eventIdThree = 3;

    fun triggerEvent(eventId: Int) {
        triggerEventWithOrderId(eventId, "")
    }

    fun triggerEventWithOrderId(eventId: Int, orderId: String?) {
        val triggerClientEventRequest =  TriggerClientEventRequest()
        triggerClientEventRequest.token = CurrentUserHelper.getInstance().currentUserToken
        triggerClientEventRequest.eventId = eventId
        // Null and empty order ids both skip this step, so the !! only runs on a non-empty value;
        // triggerEvent(3) sends only the token and event id 3.
        if (!TextUtils.isEmpty(orderId)) {
            triggerClientEventRequest.setOrdId(orderId!!)
        }
        ApiClient2.getApiService().triggerClientEvent(triggerClientEventRequest).enqueue(ClientEventCallback())
    }

    class ClientEventCallback: ApiClient2.IgnoreResponseCallback<HttpResponse<BaseResponse>>()

}
