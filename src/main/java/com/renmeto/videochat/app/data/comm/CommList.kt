package com.renmeto.videochat.app.data.comm

import com.google.gson.annotations.SerializedName

/**
 * A page of items returned by the list endpoints.
 */
class CommList<T> {
    @SerializedName("list")
    var list: List<T>? = null
}
