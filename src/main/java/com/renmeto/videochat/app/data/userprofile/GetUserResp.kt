package com.renmeto.videochat.app.data.userprofile

import oa.c_2

/**
 * A response without list keeps an empty list, not null.
 */
data class GetUserResp(@c_2("list")
                       var list: List<GetUserBean> = arrayListOf()
)
