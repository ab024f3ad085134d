/*
 * Copies an SVGA audio entry's key, frame range and timing, using 0 wherever the proto field is
 * null.
 */
package app.svga.audio

import com.opensource.svgaplayer.proto.AudioEntity

class AudioData(audioItem: AudioEntity) {

    private val audioKey = audioItem.audioKey
    val startFrame: Int = audioItem.startFrame ?: 0
    val endFrame: Int = audioItem.endFrame ?: 0
    private val startTime: Int = audioItem.startTime ?: 0
    private val totalTime: Int = audioItem.totalTime ?: 0
    /**
     * The constructor never sets these two values, so they stay null until assigned elsewhere.
     */
    var optionalStart: Int? = null
    var optionalEnd: Int? = null

}
