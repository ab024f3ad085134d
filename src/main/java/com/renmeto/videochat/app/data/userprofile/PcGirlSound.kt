package com.renmeto.videochat.app.data.userprofile

import json.JsonField

/**
 * Neither field is nullable or has a default, so both are required.
 */
data class PcGirlSound(
                       @JsonField("pc_girl_speech_sounds_duration")
                       val duration: Int,
                       @JsonField("pc_girl_speech_sounds_url")
                       val url: String)
