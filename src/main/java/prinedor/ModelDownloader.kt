/*
 * Fetches the model file for a configuration on a background coroutine and hands it to
 * DownloadCallback. start builds a per-version file path, and a preference flag keyed by
 * versionPrefix plus the version records that this version finished downloading. When the flag is
 * set and the file exists, the cached file is reported at once. Otherwise any existing file is
 * deleted and downloaded again from resourceUrl, and the flag is set only after that download
 * succeeds.
 */
package prinedor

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

class ModelDownloader(
    private val callback: DownloadCallback
) {

    interface DownloadCallback {
        fun onSuccess(file: File?)
        fun onError()
    }

    /**
     * Holds only the job from the latest start, and cancel acts on that job.
     */
    private var job: Job? = null

    // Preference key prefix marking a model version as fully downloaded
    private var versionPrefix = "PRINEDOR_MINOR_DOWNLOAD_VERSION"

    fun start(config: PHunterConfig?) {
        // For a cached file, onSuccess is called from a Dispatchers.IO thread, not the main
        // thread.
        job = GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // With no config, or with downloads disabled, neither callback method is called.
                if (config == null || !config.enableDownload()) {
                    return@withContext
                }
                val version = config.resourceVersion
                val fileName = "${version}_minor"
                val modelFile = getModelFile(fileName)
                val isDownloaded = PreferenceStore.getDefaultInstance().getBoolean(versionPrefix + version)
                if (isDownloaded && modelFile.exists()) {
                    callback.onSuccess(modelFile)
                } else {
                    // Drop a stale or partial file before downloading again
                    if (modelFile.exists()) {
                        FileUtils.deleteFile(modelFile)
                    }
                    ScreenshotUploader.downloadFile(
                        config.resourceUrl,
                        modelFile,
                        object : ScreenshotUploader.DownloadCallback {
                            override fun onSuccess() {
                                PreferenceStore.getDefaultInstance().putBoolean(versionPrefix + version, true)
                                callback.onSuccess(modelFile)
                            }

                            override fun onFailure() {
                                callback.onError()
                            }

                        }
                    )
                }
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }

    /**
     * For version 7 this gives a file named 7_minor.tflite in the resource directory.
     */
    private suspend fun getModelFile(fileName: String): File {
        return File(FileUtils.getResourceDir(), "$fileName.tflite")
    }

}
