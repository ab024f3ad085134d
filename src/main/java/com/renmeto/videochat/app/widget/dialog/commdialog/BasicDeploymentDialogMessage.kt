/*
 * Gson-mapped description of one server-configured dialog, with each JSON key named in its
 * @SerializedName annotation. DeploymentDialogQueue sorts these by weight and posts the type in
 * its ShowDialogEvent.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import com.google.gson.annotations.SerializedName

data class BasicDeploymentDialogMessage(
        @SerializedName("id") val id:Long,
        @SerializedName("type") val type:Int,
        @SerializedName("weight") val weight:Int,
        @SerializedName("title_key") val title:String?,
        @SerializedName("pic_list") val picList: List<BannerBean>?,
        @SerializedName("pic_show") val picShow:Int,
        @SerializedName("desc_key") val descText:String?,
        @SerializedName("button_list") val btnList:List<BasicDeploymentBtnBean>?,
        @SerializedName("can_close") val canClose:Int,
        @SerializedName("expire_time") val expireTime:Long,
        @SerializedName("h5_url") val link:String?
)
