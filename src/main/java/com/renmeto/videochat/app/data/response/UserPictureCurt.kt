/*
 * Holds one picture or video entry read by Gson and made Parcelable. Helper methods derive the
 * display URL and the lock, private and video flags from the raw fields. writeToParcel and CREATOR
 * must use the same field order: fullSize, thumbnail, type, unlock flag, mediaId.
 */
package com.renmeto.videochat.app.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.analytics.MapUtils.orDefault

data class UserPictureCurt(
    @SerializedName("fullsize")
    // 大图url
    var fullSize: String? = "",
    @SerializedName("thumbnail")
    // 缩略图url
    var thumbnail: String? = "",
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("unlock_type")
    // 是否解锁:true=解锁，false=未解锁
    var unlockType: Boolean = true,
    @SerializedName("media_id")
    var mediaId: String = "",
) : Parcelable {

    /**
     * 缩略图优先
     */
    fun getPicUrl(): String {
        // Uses thumbnail when it is non-empty, otherwise fullSize through orDefault, so the !!
        // only runs on a non-null thumbnail.
        return if (thumbnail.isNullOrEmpty()) fullSize.orDefault() else thumbnail!!
    }

    /**
     * 未解锁（只对隐私相册有用）
     */
    fun isLocked(): Boolean {
        return !unlockType
    }

    /**
     * 是否为隐私相册
     */
    fun isPrivate(): Boolean {
        return mediaId.isNotEmpty()
    }

    /**
     * 是否为视频
     */
    fun isVideo(): Boolean {
        return 2 == type
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fullSize)
        writeString(thumbnail)
        writeInt(type)
        // The Boolean is stored as int 1 or 0, and CREATOR reads any nonzero value as true.
        writeInt((if (unlockType) 1 else 0))
        writeString(mediaId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPictureCurt> = object : Parcelable.Creator<UserPictureCurt> {
            override fun createFromParcel(source: Parcel): UserPictureCurt = UserPictureCurt(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<UserPictureCurt?> = arrayOfNulls(size)
        }
    }
}
