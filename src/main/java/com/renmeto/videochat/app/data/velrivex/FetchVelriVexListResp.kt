/*
 * List response holding UserInfo entries in a mutable list, optional status labels, an online
 * count and show_index, all with empty, null or zero defaults.
 */
package com.renmeto.videochat.app.data.velrivex

import com.renmeto.videochat.app.data.user.UserInfo

data class FetchVelriVexListResp(var list: MutableList<UserInfo> = ArrayList(),
                                      var language: Language4VelriVex? = null,
                                      var onlineNum: Int = 0,
                                      var show_index: Int = 0)
