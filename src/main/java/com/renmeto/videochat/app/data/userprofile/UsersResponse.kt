package com.renmeto.videochat.app.data.userprofile

import com.renmeto.videochat.app.data.user.User
import com.google.gson.annotations.SerializedName

/**
 * Profiles of the users asked for by id.
 */
class UsersResponse {
    @SerializedName("users")
    var users: List<User>? = null
}
