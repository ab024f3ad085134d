package app.effect

import com.faceunity.core.camera.a_2

interface CameraCallback {
    /**
     * Receives the camera instance whose type comes from com.faceunity.core.camera.
     */
    fun onCamera(camera: a_2)
}
