/*
 * Fetches a versioned TensorFlow Lite model file on the IO dispatcher and reports the local file
 * to a DownloadListener2. start derives a file name and a preference key from
 * config.resourceVersion. A file already marked complete is reused; otherwise any leftover file is
 * deleted and the resource URL is downloaded again, and the key is marked only after success.
 * cancel stops the running job.
 */
package app.classifier

import com.renmeto.videochat.app.data.PHunterConfig
import com.renmeto.videochat.app.util.FileUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ScreenshotUploader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModelDownloadTask(private val callback: DownloadListener2) {

    private var job: Job? = null

    /**
     * Prefix for per-version completion flags. Example: resourceVersion 7 gives the key
     * PHUNTER_DOWNLOAD_VERSION7 and the file 7.tflite.
     */
    private var versionKey = "PHUNTER_DOWNLOAD_VERSION"

    private suspend fun buildModelFile(versionNumber: String): File =
        File(FileUtils.getModelDirectory(), "$versionNumber.tflite")

    fun cancel() {
        job?.cancel()
    }

    /**
     * Each call replaces job, so cancel reaches only the latest launch.
     */
    fun start(config: PHunterConfig?) {
        job = GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // A null config or disabled download ends silently, and neither listener method is
                // called.
                if (config == null || !config.enableDownload()) {
                    return@withContext
                }
                val versionKey = "${versionKey}${config.resourceVersion}"
                val modelFile = buildModelFile(config.resourceVersion.toString())
                // Both the flag and the file are required. A file without the flag was never
                // confirmed complete, so it is deleted before the download is retried.
                if (PreferenceStore.getDefaultInstance().getBoolean(versionKey) && modelFile.exists()) {
                    callback.onSuccess(modelFile)
                    return@withContext
                } else if (modelFile.exists()) {
                    FileUtils.deleteFile(modelFile)
                }
                // The flag is written only in onSuccess, so after a failed download the file is
                // deleted on the next start.
                ScreenshotUploader.downloadFile(
                    config.resourceUrl,
                    modelFile,
                    object : ScreenshotUploader.DownloadCallback {

                        override fun onSuccess() {
                            PreferenceStore.getDefaultInstance()
                                .putBoolean(versionKey, true)
                            callback.onSuccess(modelFile)
                        }

                        override fun onFailure() {
                            callback.onError()
                        }
                    })
            }
        }
    }

    interface DownloadListener2 {
        fun onSuccess(file: File?)

        fun onError()
    }
}
