/*
 * Holds one user's profile as Gson reads it from a response entry: the user record, pictures,
 * videos, private pictures, profile fields, hashtags and a speech sound. Optional sections are
 * nullable, and the rest default to empty. The helpers read these lists to give the first video
 * URL, the public still pictures, and the uid.
 */
package com.renmeto.videochat.app.data.userprofile

import com.renmeto.videochat.app.data.follow.FollowCountBean
import com.renmeto.videochat.app.data.response.UserPictureCurt
import com.renmeto.videochat.app.data.user.CommUrlBean
import com.renmeto.videochat.app.data.user.User

import com.google.gson.annotations.SerializedName

data class GetUserBean(
        @SerializedName("user")
        var user: User? = null,

        @SerializedName("pic_list")
        var picList: MutableList<UserPictureCurt> = arrayListOf(),

        @SerializedName("follow_count")
        var followCount: FollowCountBean = FollowCountBean(),

        @SerializedName("video_list")
        var videoList: List<CommUrlBean> = arrayListOf(),
        @SerializedName("private_list")
        var privateList: List<UserPictureCurt>? = null,

        @SerializedName("profile_more")
        var profileBasic: List<ProfileBasic>? = null,

        @SerializedName("profile_hash_tag")
        var profileHashTag: List<String>? = null,
        @SerializedName("pc_girl_speech_sounds")
        var mSound: PcGirlSound? = null
) {

    //目前视频取list的第一条
    fun getFirstVideoUrl(): String {
        // Gives an empty string, not null, when there is no video.
        return if (videoList.isNotEmpty()) videoList[0].url else ""
    }

    fun getPicListForConv(): List<UserPictureCurt> {
        val list = mutableListOf<UserPictureCurt>()
        picList.forEach {
            // Drops private entries and video entries and keeps the order; for example, a public
            // photo, a private photo and a video yield only the public photo.
            if (!it.isPrivate() && !it.isVideo()) {
                list.add(it)
            }
        }
        return list
    }

    fun getUid(): Long {
        // Falls back to 0 when user is null.
        return user?.uid ?: 0
    }
}
