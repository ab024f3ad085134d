package app.effect

import frame.CameraFrame
import frame.FrameExtra
import frame.FrameInfo

/**
 * Callbacks covering init, size changes, each frame, start and stop, and release.
 */
interface EffectRenderer {
    fun onInit(frame: CameraFrame?)
    fun onSizeChanged(width: Int, height: Int)
    fun onFrame(frameInfo: FrameInfo, extra: FrameExtra)
    fun onRelease()
    fun onStart()
    fun onStop()
}
