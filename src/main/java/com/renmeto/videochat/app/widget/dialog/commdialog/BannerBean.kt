/*
 * Holds one image address read by Gson from the "url" key. Equality, hash and text form all depend
 * on that address alone.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import com.google.gson.annotations.SerializedName

class BannerBean {
    @SerializedName("url")
    var url: String = ""
        /**
         * Callers can read the address but not assign it, so only parsing fills it.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerBean) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "BannerBean(url=$url)"
    }
}
