package com.renmeto.videochat.app.widget.dialog.commdialog

import oa.c_2

/**
 * DeploymentDialogQueue sorts messages by weight, lowest first. ShowDialogEvent carries type.
 */
data class BasicDeploymentDialogMessage(
        @c_2("id") val id:Long,
        @c_2("type") val type:Int,
        @c_2("weight") val weight:Int,
        @c_2("title_key") val title:String?,
        @c_2("pic_list") val picList: List<BannerBean>?,
        @c_2("pic_show") val picShow:Int,
        @c_2("desc_key") val descText:String?,
        @c_2("button_list") val btnList:List<BasicDeploymentBtnBean>?,
        @c_2("can_close") val canClose:Int,
        @c_2("expire_time") val expireTime:Long,
        @c_2("h5_url") val link:String?
)
