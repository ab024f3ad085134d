/*
 * Response wrapper holding a mutable list of User, empty by default.
 */
package com.renmeto.videochat.app.data

import androidx.annotation.Keep
import com.renmeto.videochat.app.data.user.User

@Keep
data class BigRUserResp(
    var list: MutableList<User> = mutableListOf()
)
