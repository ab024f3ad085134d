/*
 * Gson data class for a speech sound clip, holding its duration and URL under the annotated JSON
 * keys.
 */
package com.renmeto.videochat.app.data.userprofile

import com.google.gson.annotations.SerializedName

data class PcGirlSound(
                       @SerializedName("pc_girl_speech_sounds_duration")
                       val duration: Int,
                       @SerializedName("pc_girl_speech_sounds_url")
                       val url: String)
