/*
 * Request for user profiles by target uid. fields names the sections the server should return, and
 * the companion lists are preset field sets for the profile page, chat messages and conversation
 * intimacy.
 */
package com.renmeto.videochat.app.data.userprofile

import com.renmeto.videochat.app.data.request.BaseRequest

import com.google.gson.annotations.SerializedName

data class GetUserReq(
        @SerializedName("target_uids")
        var targetUIds: List<Long> = arrayListOf(),

        @SerializedName("fields")
        var fields: List<String> = listOf("pic_list", "video_list", "follow_count", "pc_unlock_info")
) : BaseRequest() {
    companion object {
        val USER_PROFILE = listOf("private_list","profile_more", "profile_hash_tag","video_list","follow_count","pic_list","pc_girl_speech_sounds","user_intimacy_relation")
        @JvmField
        val CHAT_MESSAGE = listOf("pic_list","user_intimacy_relation")
        val CONVERSATION_INTIMACY = listOf("user_intimacy_relation")
    }

}
