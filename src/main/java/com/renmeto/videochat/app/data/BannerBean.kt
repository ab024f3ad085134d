/*
 * Gson model for one banner: an id, a target link and an image URL, which defaults to a fixed
 * image.
 */
package com.renmeto.videochat.app.data

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("target_url")
    var link: String = "",
    @SerializedName("banner_url")
    var imageRes: String = "https://static.cdn.example/admin/production/images/upload_image/lYN2im7FElihLp7vZd8IPL8fKPmPe4Isq6jTfB8B.jpeg",
)
