package prinedor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.renmeto.videochat.app.data.PHunterConfig
import com.renmeto.videochat.app.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import gg.e_2
import java.io.File
import org.slf4j.LoggerFactory
import org.tensorflow.lite.task.core.c_2
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

@NBSInstrumented
object ModelClassifier {

    interface ClassifyCallback {
        fun onResult(score: Float, time: Long)
        fun onError()
    }

    private val logger = LoggerFactory.getLogger(ModelClassifier::class.java)

    private var classifier: ImageClassifier? = null
    private var downloader: ModelDownloader? = null

    private var modelFile: File? = null
    private var enabled = false

    private var threshold = 0.5f
    private var numThreads = 2
    private var maxResults = 3
    private var delegate = 0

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
        val optionsBuilder = ImageClassifier.ImageClassifierOptions.a()
            .l(threshold)
            .k(maxResults)
        val ltdOptionBuilder = c_2.a().c(numThreads)
        if (delegate == 2) {
            ltdOptionBuilder.d()
        }
        optionsBuilder.j(ltdOptionBuilder.a())
        try {
            classifier = ImageClassifier.C0(modelFile, optionsBuilder.i())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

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
            val tfImage = e_2.b(image)
            val categories = classifier?.K(tfImage)
            val inferenceTime: Long = SystemClock.uptimeMillis() - startTime
            if (CollectionUtils.isEmpty(categories)) return
            val classIndex = 0
            val cla = categories!![classIndex]
            if (cla == null || cla.a() == null) return
            if (cla.a().isEmpty()) return
            // Only the top category is considered
            val category = cla.a().first()
            logger.debug("category:{}, inferenceTime:{}", category, inferenceTime)
            if ("review" == category.c()) {
                callback?.onResult(category.d(), inferenceTime)
            } else if ("pass" == category.c()) {
                callback?.onResult(1 - category.d(), inferenceTime)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            callback?.onError()
        }
    }

    fun classifyFile(file: File, callback: ClassifyCallback?) {
        val bitmap = decodeBitmap(file)
        classify(bitmap, callback)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun configure(config: PHunterConfig?) {
        enabled = config != null && config.enablePHunter()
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
        downloader?.start(config)
    }

}
