/*
 * Callback that receives camera preview data as FUCameraPreviewData.
 */
package app.effect

import com.faceunity.core.camera.FUCameraPreviewData

interface CameraCallback {
    fun onCamera(camera: FUCameraPreviewData)
}
