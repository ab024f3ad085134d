/*
 * Callbacks for an effect renderer: init with optional input, size changes, per-frame output plus
 * frame data, release, start and stop.
 */
package app.effect

import com.faceunity.core.entity.FURenderFrameData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.entity.FURenderOutputData

interface EffectRenderer {
    fun onInit(frame: FURenderInputData?)
    fun onSizeChanged(width: Int, height: Int)
    fun onFrame(frameInfo: FURenderOutputData, extra: FURenderFrameData)
    fun onRelease()
    fun onStart()
    fun onStop()
}
