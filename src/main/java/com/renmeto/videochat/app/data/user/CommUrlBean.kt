/*
 * Parcelable media entry with a URL and read, video and lock flags; only url carries a Gson name,
 * and a non-empty mid marks it private.
 */
package com.renmeto.videochat.app.data.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CommUrlBean(
        @SerializedName("url")
        var url: String = "",
        var isRead: Boolean = false,//视频读没读
        var isVideo: Boolean = false,//是否为视频
        var isLocked: Boolean = false,//是否为锁定私密照
        var mid: String = ""//私密照片的id，不为空时为私密
) : Parcelable {
    /**
     * Privacy depends on mid alone, not on isLocked.
     */
    fun isPrivate(): Boolean {
        return mid.isNotEmpty()
    }
}
