/*
 * Response wrapper whose list holds one GetUserBean per returned user; it is empty by default.
 */
package com.renmeto.videochat.app.data.userprofile

import com.google.gson.annotations.SerializedName

data class GetUserResp(@SerializedName("list")
                       var list: List<GetUserBean> = arrayListOf()
)
