/*
 * Runs an on-device TensorFlow Lite image classifier over bitmaps or image files and reports one
 * score per image through a callback. configure sets the enabled flag and starts a
 * ModelDownloadTask, whose success callback stores the model file and builds the classifier.
 * classify also builds the classifier lazily if none exists yet. Until a model file is known,
 * every classify call ends in onError. The download callback and classify callers share state
 * through this singleton's fields.
 */
package app.classifier

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.renmeto.videochat.app.data.PHunterConfig
import com.renmeto.videochat.app.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.tensorflow.lite.support.image.TensorImage
import java.io.File
import org.slf4j.LoggerFactory
import org.tensorflow.lite.task.core.BaseOptions
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

object ModelClassifier {
    /**
     * Only isEnabled reads this; classify does not check it.
     */
    private var enabled = false

    private var modelFile: File? = null

    private var downloader: ModelDownloadTask? = null

    private var classifier: ImageClassifier? = null

    /**
     * Chooses hardware acceleration in initClassifier: only the value 2 switches to the GPU, and
     * any other value keeps the library default.
     */
    private var delegate = 0

    /**
     * Goes into the classifier options: categories scoring below the threshold are dropped, at
     * most maxResults are returned, and inference uses numThreads threads.
     */
    private var scoreThreshold = 0.5f
    private var numThreads = 2
    private var maxResults = 3

    private val logger = LoggerFactory.getLogger(ModelClassifier::class.java)

    interface ClassifyCallback {
        fun onResult(score: Float, inferenceTime: Long)
        fun onError()
    }

    /**
     * A decoding failure yields a null bitmap, which classify turns into onError.
     */
    fun classifyFile(file: File, callback: ClassifyCallback?) {
        val bitmap = decodeBitmap(file)
        classify(bitmap, callback)
    }

    private fun decodeBitmap(file: File?): Bitmap? {
        file ?: return null
        try {
            val options = BitmapFactory.Options().apply {
                // TensorImage.fromBitmap expects ARGB_8888 bitmaps.
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            return BitmapFactory.decodeFile(file.path, options)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    private fun initClassifier() {
        // With no downloaded model there is nothing to load, so classify later reports onError.
        val modelFile = modelFile ?: run {
            logger.debug("model file is null")
            return
        }
        val optionsBuilder = ImageClassifier.ImageClassifierOptions.builder()
            .setScoreThreshold(scoreThreshold)
            .setMaxResults(maxResults)
        val baseOptionsBuilder = BaseOptions.builder().setNumThreads(numThreads)
        when (delegate) {
            2 -> {
                baseOptionsBuilder.useGpu()
            }
        }
        optionsBuilder.setBaseOptions(baseOptionsBuilder.build())
        try {
            val previous = classifier
            // The old classifier is closed only after the new one is built, so a failed build
            // keeps the previous classifier in use and only records the exception.
            classifier = ImageClassifier.createFromFileAndOptions(
                modelFile,
                optionsBuilder.build(),
            )
            previous?.close()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun classify(bitmap: Bitmap?, callback: ClassifyCallback?) {
        try {
            // The build is retried on each call while no classifier exists, so a known model file
            // that has not loaded yet is picked up here.
            if (classifier == null) {
                logger.debug("classify imageClassifier is null")
                initClassifier()
            }

            // Any missing input ends the call with onError, and the log records which of the three
            // was null.
            if (bitmap == null || classifier == null || modelFile == null) {
                logger.debug("classify image:{}, imageClassifier:{}, modelFile:{}",
                        bitmap == null,
                        classifier == null,
                        modelFile == null)
                callback?.onError()
                return
            }
            val startTime = SystemClock.uptimeMillis()

            val tensorImage = TensorImage.fromBitmap(bitmap)
            val results = classifier?.classify(tensorImage)
            // uptimeMillis excludes deep sleep, so inferenceTime is the duration of the classify
            // call in milliseconds.
            val inferenceTime = SystemClock.uptimeMillis() - startTime
            if (!CollectionUtils.isEmpty(results) &&
                results?.get(0) != null &&
                !results[0].categories.isNullOrEmpty()
            ) {
                // only the first category is evaluated
                results[0].categories.firstOrNull()?.let { category ->
                    logger.debug("category:{}, inferenceTime:{}", category, inferenceTime)
                    // Only the top category of the first result is used. Example: label "pass"
                    // with score 0.8 reports 0.2, so the value always leans toward "review". Any
                    // other label, or no category above the threshold, falls through to onError.
                    when (category.label) {
                        "review" -> { callback?.onResult(category.score, inferenceTime); return }
                        "pass" -> { callback?.onResult(1 - category.score, inferenceTime); return }
                        else -> {}
                    }
                }
            }
            callback?.onError()
        } catch (e : Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            callback?.onError()
        }
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun configure(config: PHunterConfig?) {
        // A null config disables the feature but still reaches start, which then returns without
        // downloading.
        enabled = config != null && config.enablePHunter()
        // cancel returns Unit, so the run block executes only when no downloader exists yet. On
        // later calls, the existing task's job is cancelled and the same task starts again with
        // the new config.
        downloader?.cancel() ?: run {
            downloader = ModelDownloadTask(object : ModelDownloadTask.DownloadListener2 {
                override fun onSuccess(file: File?) {
                    logger.debug("download model success:{}", file?.absoluteFile)
                    // The model is stored and built on whatever thread delivers the download
                    // callback.
                    modelFile = file
                    initClassifier()
                }

                override fun onError() {
                    logger.debug("download error")
                }
            })
        }
        downloader?.start(config)
    }
}
