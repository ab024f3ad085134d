/*
 * Server-sent settings for a percentage-gated feature. A checkPercent above zero switches it on,
 * and downloading also needs a non-empty resourceUrl. enablePHunter compares checkPercent with a
 * roll from RandomUtil.
 */
package com.renmeto.videochat.app.data

import android.text.TextUtils
import com.renmeto.videochat.app.util.RandomUtil
import com.google.gson.annotations.SerializedName

class PHunterConfig {
    @SerializedName("check_percent")
    var checkPercent = 0
    @SerializedName("resource_version")
    var resourceVersion = 0
    @SerializedName("resource_url")
    var resourceUrl = ""

    private fun openPHunter(): Boolean {
        return checkPercent > 0
    }

    fun enableDownload(): Boolean {
        return openPHunter() && !TextUtils.isEmpty(resourceUrl)
    }

    // Sampled: enabled when the random roll is within checkPercent
    fun enablePHunter(): Boolean {
        // Because the test is >=, a roll equal to checkPercent still enables it.
        return openPHunter() && checkPercent >= RandomUtil.randomInt(100)
    }
}
