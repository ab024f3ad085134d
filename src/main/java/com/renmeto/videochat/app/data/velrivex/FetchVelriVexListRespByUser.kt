package com.renmeto.videochat.app.data.velrivex

import com.renmeto.videochat.app.data.user.User

/**
 * Same shape as FetchVelriVexListResp, but it holds User items and has no show_index.
 */
data class FetchVelriVexListRespByUser(var list: List<User> = ArrayList(),
                                            var language: Language4VelriVex? = null,
                                            var onlineNum: Int = 0
)
