/*
 * Holds camera and video-encoder settings and a device score, both backed by PreferenceStore. A
 * CameraConfig is stored as JSON under a prefixed key. Reads fall back to the built-in defaultRvc
 * whenever the stored value is missing, fails to parse or has a codeRate of zero or less, and
 * getRvcCodeRate and videoDimensions both derive from that config. The device score loads lazily,
 * with -1 meaning none is stored, and setDeviceScore relies on an earlier getDeviceScore call to
 * decide whether to start an app-info fetch. findPreviewSize picks the camera preview size closest
 * to a requested one.
 */
package com.renmeto.videochat.app.helper

import android.hardware.Camera
import callback.FetchCallback
import com.renmeto.videochat.app.data.response.CameraConfig
import com.renmeto.videochat.app.data.response.Resolution
import com.renmeto.videochat.app.util.JsonUtil
import com.renmeto.videochat.app.util.PreferenceStore
import io.agora.rtc2.video.VideoEncoderConfiguration
import org.slf4j.LoggerFactory
import kotlin.math.abs

object AgoraConfigHelper {
    private val logger = LoggerFactory.getLogger("AgoraConfigHelper")

    private const val KEY_DEVICE_SCORE = "CameraDeviceScore"

    /**
     * -1 means the score has not been loaded yet. getDeviceScore replaces it with the stored
     * value, which is also -1 when nothing was ever saved.
     */
    private var deviceScore: Int = -1
    /**
     * Written by getDeviceScore and read by setDeviceScore, so the refresh in setDeviceScore
     * depends on the most recent getDeviceScore result.
     */
    private var scoreUnknown = false

    private val defaultRvc = CameraConfig(15, Resolution(480, 640))

    /**
     * Set only by setRvcConfig after a save succeeds; until then every read goes back to
     * PreferenceStore.
     */
    private var cachedRvc: CameraConfig? = null

    private fun getRvcConfig(): CameraConfig {
        return cachedRvc ?: readConfig("rvc")
    }

    /**
     * Any of these cases returns defaultRvc: a missing or empty value, JSON that throws while
     * parsing, or a codeRate of zero or less. Callers therefore always get a config with a
     * positive codeRate.
     */
    private fun readConfig(key: String): CameraConfig {
        val itemKey = "AgoraConfigHelper_$key"
        return try {
            val value = PreferenceStore.getDefaultInstance().getString(itemKey)
            if (!value.isNullOrEmpty()) {
                val config = JsonUtil.fromJson(
                    value,
                    CameraConfig::class.java
                )
                if (config.codeRate <= 0) {
                    defaultRvc
                } else {
                    config
                }
            } else {
                defaultRvc
            }
        } catch (e: Exception) {
            defaultRvc
        }
    }

    /**
     * Returns whether a usable config was written. A null config, or one with codeRate <= 0,
     * overwrites the entry with an empty string, which readConfig maps back to defaultRvc.
     */
    private fun saveConfig(key: String, config: CameraConfig?): Boolean {
        val itemKey = "AgoraConfigHelper_$key"
        if (config != null && config.codeRate > 0) {
            PreferenceStore.getDefaultInstance().putString(itemKey, JsonUtil.toJson(config))
            return true
        } else {
            PreferenceStore.getDefaultInstance().putString(itemKey, "")
            return false
        }
    }

    fun setRvcConfig(rvcConfig: CameraConfig?) {
        logger.info("rvcConfig {}", rvcConfig.toString())
        // Only a config that was actually saved replaces the cache; a rejected one leaves
        // cachedRvc as it was.
        if (saveConfig("rvc", rvcConfig)) {
            cachedRvc = rvcConfig
        }

    }

    /**
     * Neither the cache nor readConfig ever holds a codeRate of zero or less, so this is the
     * stored rate or the 15 from defaultRvc.
     */
    fun getRvcCodeRate(): Int {
        return getRvcConfig()?.codeRate ?: 15
    }

    val videoDimensions: VideoEncoderConfiguration.VideoDimensions
        get() {
            logger.info("rvcConfig {}", "getDimensions:" + getRvcConfig())
            getRvcConfig()?.let {
                return VideoEncoderConfiguration.VideoDimensions(it.resolution.w, it.resolution.h)
            }
            return VideoEncoderConfiguration.VD_640x480
        }

    fun getDeviceScore(): Int {
        if (deviceScore == -1) {
            deviceScore = PreferenceStore.getDefaultInstance().getInt(KEY_DEVICE_SCORE, -1)
        }
        val score = deviceScore
        // no stored score yet; setDeviceScore then refreshes the app info
        scoreUnknown = score == -1
        logger.info("getDeviceScore {}", score)
        return deviceScore
    }

    fun setDeviceScore(score: Int) {
        deviceScore = score
        val sv = scoreUnknown
        if (sv) {
            AppInfoManager.getInstance().fetchAppInfo(FetchCallback.SimpleFetchCallback())
        }
        PreferenceStore.getDefaultInstance().putInt(KEY_DEVICE_SCORE, score)
    }

    /**
     * Returns {width, height}, chosen by the smallest sum of absolute width and height
     * differences. Example: a request of 640x480 with candidates 640x480 (diff 0) and 1280x720
     * (diff 880) returns 640x480.
     */
    fun findPreviewSize(width: Int, height: Int, parameters: Camera.Parameters): IntArray {
        var candidates = ArrayList<Camera.Size>()
        for (size in parameters.supportedPreviewSizes) {
            // Keeps only the sizes that are at least as large as the request in both dimensions.
            if (size.width >= width && size.height >= height) {
                candidates.add(size)
            }
        }
        // When no size is large enough, the camera's preferred video preview size wins outright if
        // it exists. Otherwise every supported size is compared, so 1920x1080 against 1280x720
        // (diff 1000) and 640x480 (diff 1880) returns 1280x720.
        if (candidates.isEmpty()) {
            val size = parameters.preferredPreviewSizeForVideo
            if (size != null) return intArrayOf(size.width, size.height)
            candidates = ArrayList(parameters.supportedPreviewSizes)
        }
        var result: Camera.Size? = null
        val it = candidates.iterator()
        if (it.hasNext()) {
            result = it.next()
            if (result != null && it.hasNext()) {
                var minDiff = abs(result!!.width - width) + abs(result!!.height - height)
                while (it.hasNext()) {
                    val size = it.next()
                    val diff = abs(size.width - width) + abs(size.height - height)
                    // The strict comparison keeps the earlier size when two sizes tie.
                    if (minDiff > diff) {
                        result = size
                        minDiff = diff
                    }
                }
            }
        }
        return intArrayOf(result!!.width, result.height)
    }
}
