package com.renmeto.videochat.app.data.user

/**
 * A user record of some kind; type tells which kind.
 */
interface IUser {
    val type: Byte
}
