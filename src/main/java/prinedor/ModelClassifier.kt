/*
 * Runs on-device image classification with a TensorFlow Lite model that is fetched at run time.
 * configure records whether the feature is enabled and starts a ModelDownloader. When the download
 * reports success, the file is stored in modelFile, and initClassifier builds the ImageClassifier
 * from it and from the option fields. classify and classifyFile share that one classifier, build
 * it lazily if a model file is already known, and report a single score through ClassifyCallback.
 */
package prinedor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.renmeto.videochat.app.data.PHunterConfig
import com.renmeto.videochat.app.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.tensorflow.lite.support.image.TensorImage
import java.io.File
import org.slf4j.LoggerFactory
import org.tensorflow.lite.task.core.BaseOptions
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

@NBSInstrumented
object ModelClassifier {

    /**
     * Receives a score in 0..1 that grows as the top label leans toward "review", plus the
     * inference time in uptime milliseconds. onError covers a missing image, a missing model or
     * classifier, and any thrown exception.
     */
    interface ClassifyCallback {
        fun onResult(score: Float, time: Long)
        fun onError()
    }

    private val logger = LoggerFactory.getLogger(ModelClassifier::class.java)

    /**
     * Stays null until a model file has loaded successfully, and initClassifier replaces it as a
     * whole.
     */
    private var classifier: ImageClassifier? = null
    private var downloader: ModelDownloader? = null

    private var modelFile: File? = null
    private var enabled = false

    /**
     * The classifier drops categories that score below this value, so a classification can come
     * back with no categories.
     */
    private var threshold = 0.5f
    private var numThreads = 2
    private var maxResults = 3
    /**
     * Only the value 2 moves inference to the GPU. Any other value keeps it on the CPU with
     * numThreads threads.
     */
    private var delegate = 0

    /**
     * Returns null for a null file or when decoding throws, and reports the exception to
     * Crashlytics.
     */
    private fun decodeBitmap(file: File?): Bitmap? {
        if (file == null) return null
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            return NBSBitmapFactoryInstrumentation.decodeFile(file.path, options)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    private fun initClassifier() {
        val modelFile = this.modelFile ?: run {
            logger.debug("model file is null")
            return
        }
        val optionsBuilder = ImageClassifier.ImageClassifierOptions.builder()
            .setScoreThreshold(threshold)
            .setMaxResults(maxResults)
        val ltdOptionBuilder = BaseOptions.builder().setNumThreads(numThreads)
        if (delegate == 2) {
            ltdOptionBuilder.useGpu()
        }
        optionsBuilder.setBaseOptions(ltdOptionBuilder.build())
        try {
            // The new classifier is built before the old one is closed, so if creation throws, the
            // previous classifier stays in use.
            val previous = classifier
            classifier = ImageClassifier.createFromFileAndOptions(modelFile, optionsBuilder.build())
            previous?.close()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Callbacks run synchronously on the caller's thread. No callback is made at all when there
     * are no classifications, when the first head has no categories, or when the top label is
     * neither "review" nor "pass".
     */
    fun classify(image: Bitmap?, callback: ClassifyCallback?) {
        try {
            if (classifier == null) {
                logger.debug("classify imageClassifier is null")
                initClassifier()
            }
            if (image == null || classifier == null || modelFile == null) {
                logger.debug("classify image:{}, imageClassifier:{}, modelFile:{}", image == null, classifier == null, modelFile == null)
                callback?.onError()
                return
            }
            val startTime = SystemClock.uptimeMillis()
            val tfImage = TensorImage.fromBitmap(image)
            val categories = classifier?.classify(tfImage)
            val inferenceTime: Long = SystemClock.uptimeMillis() - startTime
            if (CollectionUtils.isEmpty(categories)) return
            // Only the first classification head is read.
            val classIndex = 0
            val cla = categories!![classIndex]
            if (cla == null || cla.categories == null) return
            if (cla.categories.isEmpty()) return
            // Only the top category is considered
            val category = cla.categories.first()
            logger.debug("category:{}, inferenceTime:{}", category, inferenceTime)
            // Both branches report the likelihood of "review". For example, a "pass" score of 0.8
            // is reported as 1 - 0.8 = 0.2.
            if ("review" == category.label) {
                callback?.onResult(category.score, inferenceTime)
            } else if ("pass" == category.label) {
                callback?.onResult(1 - category.score, inferenceTime)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            callback?.onError()
        }
    }

    /**
     * A file that cannot be decoded leads to onError through the null-image check in classify.
     */
    fun classifyFile(file: File, callback: ClassifyCallback?) {
        val bitmap = decodeBitmap(file)
        classify(bitmap, callback)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun configure(config: PHunterConfig?) {
        enabled = config != null && config.enablePHunter()
        // cancel() returns Unit, so the run block runs only when no downloader exists yet. Later
        // calls cancel the running job and reuse the same downloader with its callback.
        downloader?.cancel() ?: run {
            downloader = ModelDownloader(object : ModelDownloader.DownloadCallback {
                override fun onSuccess(file: File?) {
                    logger.debug("download model success:{}", file?.absoluteFile)
                    modelFile = file
                    initClassifier()
                }

                override fun onError() {
                    logger.debug("download error")
                }
            })
        }
        // Runs on every configure, even when enablePHunter is false; start itself returns early
        // when downloads are disabled.
        downloader?.start(config)
    }

}
