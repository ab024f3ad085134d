package com.renmeto.videochat.app.data

import json.JsonField

/**
 * imageRes starts as a fixed banner image URL unless banner_url provides one.
 */
data class BannerBean(
    @JsonField("id")
    var id: Int = 0,
    @JsonField("target_url")
    var link: String = "",
    @JsonField("banner_url")
    var imageRes: String = "https://static.cdn.example/admin/production/images/upload_image/lYN2im7FElihLp7vZd8IPL8fKPmPe4Isq6jTfB8B.jpeg",
)
