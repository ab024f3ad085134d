/*
 * Runs the camera preview through OpenGL and the face-unity render pipeline, and saves photos from
 * the raw preview frames. The camera delivers NV21 frames to a preview listener, which packs them
 * into a FURenderInputData under a shared lock; the render thread then takes that frame out
 * through d() under the same lock and draws the result in h(). An accelerometer listener feeds a
 * coarse device angle (0, 90, 180 or 270) into the pipeline. onPause captures a downscaled copy of
 * the last frame before releasing GL resources, and O() draws that bitmap after resume until the
 * first new preview frame arrives. Screenshot requests are flags that the next preview frame
 * consumes, and the rotated JPEG is written on a background thread.
 */
package com.core.faceu.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.EGLConfig
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.text.TextUtils
import app.effect.EffectRenderer
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.camera.PhotoCallback
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.faceunity.core.entity.FUCameraConfig
import com.faceunity.core.entity.FURenderFrameData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.glview.GLTextureView
import com.faceunity.core.media.photo.OnPhotoRecordingListener
import com.faceunity.core.media.photo.PhotoRecordHelper
import com.faceunity.core.listener.OnFUCameraListener
import com.faceunity.core.program.ProgramTextureOES
import com.faceunity.core.renderer.BaseFURenderer
import com.faceunity.core.utils.DecimalUtils
import com.faceunity.core.utils.GlUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Camera renderer for live preview with face-unity integration.
 */
class CameraRenderer(
    glView: GLTextureView?,
    cameraConfig: FUCameraConfig,
    externalFilter: EffectRenderer?
) : BaseFURenderer(glView, externalFilter) {
    // 相机配置
    private val cameraConfig: FUCameraConfig

    // 相机控制器
    private var cameraController: CameraController = CameraController.getInstance()

    // 传感器管理器
    private val sensorManager: SensorManager by lazy { fetchSensorManager() }
    /**
     * Null when the device has no accelerometer; it is passed to registerListener unchanged in
     * onResume.
     */
    private val accelerometer: Sensor? by lazy { fetchAccelerometer() }

    // 预览帧数据同步锁
    private val lock = Any()

    // 每次切换相机时取反
    private var flipped = true

    /**
     * Cleared in c0 when the surface is created and set by each preview frame; while false, O()
     * draws the cached bitmap instead of camera output.
     */
    @Volatile
    private var frameReady = false

    // 是否请求拍照
    @Volatile
    private var screenshotPending = false

    // 拍照回调
    private var captureListener: PhotoCallback? = null

    /**
     * Empty means the next saved photo gets a timestamped name; it is reset to empty after each
     * capture.
     */
    @Volatile
    private var photoName = ""


    // 切换相机后跳过几帧画面
    private var skipFrames = 0

    /**
     * Until a camera frame has arrived this draws pendingBitmap (if any) and returns false;
     * afterwards it returns true only when both effectFilter and B() are non-null.
     */
    override fun O(): Boolean {
        if (!frameReady) {
            drawBitmapFrame()
            return false
        }
        return effectFilter != null && B() != null
    }

    // 缓存 bitmap 绘制矩阵
    private var textureMatrix = K().copyOf()

    // 缓存画面 bitmap 纹理
    private var bitmapTexture = 0
    /**
     * Written from the bitmap callback of blurHelper and read in drawBitmapFrame; it stays set, so
     * the same bitmap is re-uploaded on each call made before a frame arrives.
     */
    private var pendingBitmap: Bitmap? = null

    // OES 纹理绘制器
    private var effectFilter: ProgramTextureOES? = null

    // 缓存最后一帧画面
    private val bitmapCallbackHolder: OnPhotoRecordingListener by lazy { createBitmapCallback() }
    /**
     * Built eagerly, so it forces bitmapCallbackHolder to be created during construction; the
     * bitmaps it produces end up in pendingBitmap.
     */
    private val blurHelper = PhotoRecordHelper(bitmapCallbackHolder)

    /**
     * 相机渲染器
     * @param glView
     * @param cameraConfig 相机默认参数配置
     * @param externalFilter 外部render处理模块
     */
    init {
        // The preview listener later writes the live values of b, e and d back into this same
        // config object.
        this.cameraConfig = cameraConfig
        T(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA)
        V(FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE)
        U(FUInputBufferEnum.FU_FORMAT_NV21_BUFFER)
        // 设置渲染参数
        glView?.setEGLContextClientVersion(2)
        // With RENDERMODE_WHEN_DIRTY nothing is drawn on a timer; frames are drawn only when a
        // redraw is requested, which happens at the end of each preview callback via t()?.n().
        glView?.setRenderer(this)
        // 按照帧率调用
        glView?.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)
    }

    private fun fetchSensorManager(): SensorManager {
        return CCApplication.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private fun fetchAccelerometer(): Sensor? {
        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    // 根据重力传感器计算设备方向
    private val orientationListener: SensorEventListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

        override fun onSensorChanged(event: SensorEvent?) {
            // The listener is registered only for the accelerometer, so the type check is a guard;
            // the event is assumed non-null.
            if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val x = event.values[0]
                val y = event.values[1]
                // Readings with neither axis above 3.0 (device lying nearly flat) leave the
                // previous orientation in place, e.g. x=1, y=2 changes nothing.
                if (abs(x) > 3.0f || abs(y) > 3.0f) {
                    var newOrientation: Int
                    // The dominant axis picks the angle: x=-8, y=2 gives |x|>|y| and x<0, so 180;
                    // x=1, y=9 gives 90.
                    newOrientation = if (abs(x) > abs(y)) {
                        if (x > 0.0f) 0 else 180
                    } else {
                        if (y > 0.0f) 90 else 270
                    }
                    S(newOrientation)
                }
            }
        }
    }

    /**
     * Acts only when the input buffer is YUV and input.d().i() is true: it stores a copy of L()
     * into the frame data and then sets the orientation data to a vertical flip.
     */
    override fun N(
        input: FURenderInputData,
        fuRenderFrameData: FURenderFrameData
    ) {
        // YUV 数据时，需要在绘制后进行垂直翻转
        val image = input.c()
        val isYuvFormat = image?.d() == FUInputBufferEnum.FU_FORMAT_YUV_BUFFER
        if (isYuvFormat && input.d().i()) {
            val matrix = L()
            val outputCopy = matrix.copyOf()
            fuRenderFrameData.c(outputCopy)
            input.d().r(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
            input.d().s(true)
        }
    }

    /**
     * Runs when the surface is created: it allocates the external OES texture that the camera
     * writes into, creates the OES drawer and opens the camera with that texture id from z().
     */
    override fun c0(config: EGLConfig?) {
        val oesTextureId = GlUtil.createTextureObject(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
        Y(oesTextureId)
        val filter = ProgramTextureOES()
        effectFilter = filter

        // Reset here so that after a surface re-creation O() keeps drawing the cached bitmap until
        // the reopened camera delivers its first frame.
        frameReady = false
        cameraController.openCamera(
            cameraConfig,
            z(),
            createPreviewCallback() // 相机预览帧数据回调
        )
    }

    /**
     * Latches the newest camera image into the OES texture; an exception from updateTexImage is
     * printed and that frame keeps the previous texture contents.
     */
    override fun d0() {
        val surfaceTexture = cameraController.surfaceTexture
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Shares lock with the preview listener, so the renderer never reads l() while a frame is
     * being built and stored through Q(frame).
     */
    override fun d(): FURenderInputData {
        synchronized(lock) {
            l().a()
            // After switchCamera sets skipFrames to 2, the next two calls clear the g and h parts
            // of the input and the third returns it intact.
            if (skipFrames > 0) {
                skipFrames--
                l().g(null)
                l().h(null)
            }
            return l()
        }
    }

    fun setFrameReady(ready: Boolean) {
        frameReady = ready
    }

    /**
     * Releases the OES drawer and the bitmap texture before the base class teardown; the onPause
     * block calls it after renderEffects has read the frame.
     */
    override fun f() {
        if (effectFilter != null) {
            effectFilter!!.release()
            effectFilter = null
        }
        deleteBitmapTexture()
        super.f()
    }

    /**
     * Draws through B() when s() is positive and C() holds, otherwise falls back to drawing the
     * raw OES texture when one exists.
     */
    override fun h() {
        if (s() > 0 && C()) {
            B()!!.drawFrame(s(), n(), k())
        } else if (z() > 0) {
            effectFilter!!.drawFrame(z(), x(), o())
        }
        if (q()) {
            GLES20.glViewport(G(), H(), F(), E())
            effectFilter!!.drawFrame(z(), x(), D())
            GLES20.glViewport(0, 0, J(), I())
        }
    }

    /**
     * Recomputes the matrix passed to R from the new surface size and the current preview size y()
     * and A().
     */
    override fun b0(width: Int, height: Int) {
        R(
            GlUtil.a(
                width,
                height,
                y(),
                A()
            )
        )
    }

    /**
     * 恢复
     */
    fun onResume() {
        // 恢复传感器
        sensorManager.registerListener(
            orientationListener,
            accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // 恢复渲染视图
        if (M()) {
            t()?.l()
        }
        // Called after the listener is registered and t()?.l() has run.
        P(false)
    }

    /**
     * 暂停
     */
    fun onPause() {
        // Camera stop and sensor unregistration happen before GL teardown, so no new preview frame
        // is built while the textures are being freed.
        P(true)
        // 解注册传感器
        sensorManager.unregisterListener(orientationListener)
        // 暂停相机
        cameraController.stopCamera()
        // 释放画面 GL 资源
        val releaseLatch = CountDownLatch(1)
        // The queued block captures the last frame before f() deletes the textures it reads from,
        // so the capture must come first.
        t()?.m {
            renderEffects()
            f()
            releaseLatch.countDown()
        }
        try {
            // Blocks onPause until the queued block counts down, but for at most 500 ms; on
            // timeout or interruption it continues to t()?.k() regardless.
            releaseLatch.await(500, TimeUnit.MILLISECONDS)
        } catch (ignored: InterruptedException) {
        }
        t()?.k()
    }

    /**
     * 切换相机
     */
    fun switchCamera() {
        // Set before the switch so the first frames after switching are cleared by d() rather than
        // drawn.
        skipFrames = 2
        flipped = !flipped
        cameraController.switchCamera()
    }

    // 以 1/4 尺寸截取当前画面
    private fun renderEffects() {
        // Returns without capturing when m() or its size is null, in which case pendingBitmap
        // keeps its previous value.
        val frame = m() ?: return
        val size = frame.a() ?: return
        // Both dimensions are divided by BLUR_DOWNSAMPLE with integer division, so a side of 1280
        // becomes 320 and a side of 1279 becomes 319.
        blurHelper.sendRecordingData(
            s(),
            n(),
            K(),
            size.c() / BLUR_DOWNSAMPLE,
            size.a() / BLUR_DOWNSAMPLE
        )
    }

    private fun createBitmapCallback(): OnPhotoRecordingListener {
        return OnPhotoRecordingListener { bitmap: Bitmap? -> setPendingBitmap(bitmap) }
    }

    private fun setPendingBitmap(bitmap: Bitmap?) {
        pendingBitmap = bitmap
    }

    /**
     * Zero means no texture is held; deleting resets to zero so a second call, or a later f(),
     * does nothing.
     */
    private fun deleteBitmapTexture() {
        if (bitmapTexture > 0) {
            GlUtil.deleteTextures(intArrayOf(bitmapTexture))
            bitmapTexture = 0
        }
    }

    /**
     * Each call deletes and re-creates the texture from pendingBitmap, and nothing is drawn when
     * there is no pending bitmap or the upload returns 0.
     */
    private fun drawBitmapFrame() {
        val bitmap = pendingBitmap
        if (bitmap != null) {
            deleteBitmapTexture()
            bitmapTexture = GlUtil.createImageTexture(bitmap)
            textureMatrix =
                GlUtil.a(J(), I(), bitmap.width, bitmap.height)
            Matrix.scaleM(textureMatrix, 0, 1f, -1f, 1f)
            if (bitmapTexture > 0) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                val bitmapFilter = B()
                bitmapFilter?.drawFrame(bitmapTexture, K(), textureMatrix)
            }
        }
    }

    // 拍照
    fun requestScreenshot(fileName: String) {
        // An empty name keeps whatever photoName already holds instead of overwriting it.
        if (!TextUtils.isEmpty(fileName)) {
            this.photoName = fileName
        }
        screenshotPending = true
    }

    // 处理YUV数据回调 of 相机画面
    private fun createPreviewCallback(): OnFUCameraListener {
        return object : OnFUCameraListener {
            /**
             * Runs for each preview frame; everything that changes the shared frame state happens
             * inside lock.
             */
            override fun a(previewData: com.faceunity.core.camera.FUCameraPreviewData) {
                synchronized(lock) {
                    // 更新预览尺寸
                    if (A() != previewData.e() || y() != previewData.d()) {
                        // When the preview size changes, both cached matrices are rebuilt: one for
                        // the current surface and one for a fixed 90 by 160 area.
                        Z(previewData.e())
                        X(previewData.d())
                        R(
                            GlUtil.a(
                                J(),
                                I(),
                                y(),
                                A()
                            )
                        )
                        a0(
                            GlUtil.a(
                                90f,
                                160f,
                                y(),
                                A()
                            )
                        )
                    }

                    // 画面回传的参数  关系到后续美颜处理逻辑
                    cameraConfig.b = previewData.b()
                    cameraConfig.e = previewData.d()
                    cameraConfig.d = previewData.e()
                    // A new input object is built per frame and handed over with Q(frame), so d()
                    // never sees a partly filled frame.
                    val frame = FURenderInputData(
                        A(),
                        y()
                    )
                    frame.g(
                        FURenderInputData.a_2(
                            u(),
                            previewData.a()
                        )
                    )
                    frame.h(
                        FURenderInputData.c_2(
                            v(),
                            z()
                        )
                    )

                    val orientationInfo = frame.d()
                    orientationInfo.m(r())
                    orientationInfo.o(previewData.c())
                    orientationInfo.l(p())
                    orientationInfo.k(previewData.b())
                    val position = orientationInfo.a()
                    // Front and back cameras get different matrices and transforms: the front uses
                    // a 90-degree rotation with a horizontal flip, the back a 270-degree rotation.
                    if (position == CameraFacingEnum.CAMERA_FRONT) {
                        W(DecimalUtils.copyArray(i()))
                        orientationInfo.p(FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL)
                        orientationInfo.n(FUTransformMatrixEnum.CCROT90_FLIPHORIZONTAL)
                    } else {
                        W(DecimalUtils.copyArray(j()))
                        orientationInfo.p(FUTransformMatrixEnum.CCROT270)
                        orientationInfo.n(FUTransformMatrixEnum.CCROT270)
                    }
                    Q(frame)

                    // Marks the first frame after c0, which stops O() from drawing the cached
                    // bitmap.
                    setFrameReady(true)

                    // 存储
                    if (screenshotPending) {
                        // Locks on the listener object, so when two frames race for a pending
                        // request only the first one still sees the flag set and saves a photo.
                        synchronized(this) {
                            val frameBytes = previewData.a()
                            if (screenshotPending && frameBytes != null) {
                                screenshotPending = false
                                // The bytes are copied before the background task starts, so the
                                // task works on its own array rather than the one this callback
                                // received.
                                val frameCopy = ByteArray(frameBytes.size)
                                System.arraycopy(frameBytes, 0, frameCopy, 0, frameBytes.size)

                                // A name of "abc" gives "abc.jpeg"; an empty name gives
                                // "screenshot_" plus the current milliseconds plus ".jpeg".
                                val photoFilename =
                                    if (TextUtils.isEmpty(photoName)) "screenshot_" + System.currentTimeMillis() + ".jpeg" else "$photoName.jpeg"
                                photoName = ""
                                // File writing and rotation run off the camera callback thread;
                                // any exception is swallowed, and the listener is called only when
                                // saveJpeg returns normally.
                                ThreadExecutor.execute {
                                    try {
                                        val baseDir =
                                            FileUtils.getSaveDir(CCApplication.getInstance())
                                        val photoFile = File(baseDir, photoFilename)
                                        val rotated =
                                            rotateNv21(
                                                frameCopy,
                                                previewData.e(),
                                                previewData.d()
                                            )
                                        // Width and height are passed swapped because rotateNv21
                                        // turns the frame a quarter turn, exchanging its
                                        // dimensions.
                                        saveJpeg(
                                            photoFile.absolutePath,
                                            rotated,
                                            previewData.d(),
                                            previewData.e()
                                        )
                                        getCaptureListener()?.onPhotoSaved(photoFile)
                                    } catch (ignored: Exception) {
                                    }
                                }
                            } else {
                                return
                            }
                        }
                    }
                }
                t()?.n()
            }
        }
    }

    /**
     * Rotates an NV21 frame a quarter turn by reading columns from right to left: each source
     * column becomes one output row, and the output is height wide and width tall.
     */
    private fun rotateNv21(inputBytes: ByteArray, width: Int, height: Int): ByteArray {
        // NV21 holds a full-size Y plane plus a half-size interleaved VU plane, so 640 by 480
        // needs 460800 bytes.
        val rotated = ByteArray(width * height * 3 / 2)
        var index = 0
        var writeIndex: Int
        // Y plane: for width 4 and height 2 the first output bytes are input[3] then input[7], the
        // rightmost column read top to bottom.
        for (col in width - 1 downTo 0) {
            writeIndex = col
            for (row in 0 until height) {
                rotated[index++] = inputBytes[writeIndex]
                writeIndex += width
            }
        }
        // The chroma plane starts at offset width*height and has height/2 rows, each made of width
        // bytes of VU pairs.
        val halfHeight = height / 2
        writeIndex = width * height
        var col = width - 1
        // Walks the chroma columns from right to left in steps of two, writing the pair at col-1
        // and col for each chroma row, so the V/U order is kept.
        while (col > 0) {
            val source = col - 1
            for (row in 0 until halfHeight) {
                val sourceOffset = row * width + width * height
                rotated[writeIndex++] = inputBytes[source + sourceOffset]
                rotated[writeIndex++] = inputBytes[sourceOffset + col]
            }
            col -= 2
        }
        return rotated
    }

    /**
     * Encodes the NV21 buffer as JPEG at quality 50 and writes it to path, replacing any existing
     * file contents.
     */
    fun saveJpeg(path: String, jpegBytes: ByteArray, width: Int, height: Int) {
        var fileOutputStream: FileOutputStream? = null
        val fileNew = File(path)
        try {
            // A failure to create the file is ignored here; opening the stream on the next step
            // also creates the file.
            fileNew.createNewFile()
        } catch (e: IOException) {
        }
        try {
            fileOutputStream = FileOutputStream(fileNew)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val image = YuvImage(jpegBytes, ImageFormat.NV21, width, height, null)
        var written = false
        try {
            // compressToJpeg returns false when encoding fails, and an exception here is printed
            // and also leaves written false.
            written = image.compressToJpeg(Rect(0, 0, width, height), 50, fileOutputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A failed flush also counts as a failed write, even if compression succeeded.
        try {
            fileOutputStream!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            written = false
        }
        try {
            fileOutputStream!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The exception surfaces in the caller's background task, so the capture listener is not
        // called for a failed save.
        if (!written) {
            throw IOException("JPEG could not be written to $path")
        }
    }

    fun getCaptureListener(): PhotoCallback? {
        return captureListener
    }

    /**
     * Read from the background save task, so a listener set or cleared while a save is running
     * affects that save's callback.
     */
    fun setCaptureListener(listener: PhotoCallback?) {
        captureListener = listener
    }

    companion object {
        /**
         * Divisor applied to both sides of the frame captured in renderEffects.
         */
        private const val BLUR_DOWNSAMPLE = 4

    }
}
