/*
 * Holds a server-sent config version that only Gson's reflection can set.
 */
package com.renmeto.videochat.app.data

import com.google.gson.annotations.SerializedName

class BeautyConfigVersion {
    @SerializedName("version")
    var version: Long = 0
        private set
}
