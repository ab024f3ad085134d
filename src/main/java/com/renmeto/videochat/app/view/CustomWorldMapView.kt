/*
 * Draws a world map parsed once from an SVG raw resource and shared by every instance through the
 * companion's path cache and bounds. The map is fitted into the view, then either zoomed onto a
 * selected country or scrolled sideways in an endless loop. Parsing runs on an IO coroutine; views
 * created meanwhile wait in waitingViews and are refitted on the main thread when it ends.
 * setCountry posts to the main thread, and the stored selection is applied again after parsing
 * ends and on each size change. onDraw renders through mapMatrix, or two side-by-side copies while
 * scrolling, then fades out the bottom 40% inside a layer.
 */
package com.renmeto.videochat.app.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.PathParser
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.AppInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.w3c.dom.Element

class CustomWorldMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Shared by all instances so the SVG is parsed only once per process; pathCache maps each SVG
     * path id to its path in SVG coordinates.
     */
    companion object {
        @Volatile
        private var svgLoaded = false

        /**
         * True only while the background parse runs; the exception handler clears it on failure,
         * so a later loadSvg can start again.
         */
        @Volatile
        private var svgParsing = false
        private val pathCache = ConcurrentHashMap<String, Path>()
        /**
         * Set from the width and height attributes of the svg element, with its origin at 0,0; it
         * stays empty until parsing ends.
         */
        @Volatile
        private var mapBounds = RectF()

        // Views waiting for the shared parse to finish; touched on the main thread.
        private val waitingViews =
            Collections.newSetFromMap(ConcurrentHashMap<CustomWorldMapView, Boolean>())
    }

    /**
     * Horizontal shift in screen pixels, kept within [0, scaled map width) by updateScroll.
     */
    private var scrollOffset: Float = 0f
    private var scrollSpeed: Float = 800f // px/s
    private var scrollAnimator: ValueAnimator? = null
    /**
     * Makes onDraw use drawScrolling; only reset clears it, so a paused scroll keeps drawing at
     * its last offset.
     */
    private var scrolling = false
    private var scrollPaused = false

    /**
     * Upper-case SVG path id; the matching path is drawn with highlightPaint.
     */
    @Volatile
    private var selectedCountry: String? = null

    /**
     * Set when a zoom to a country starts and blocks further applyCountry calls until reset, a
     * size change or detaching clears it.
     */
    @Volatile
    private var countryLoading = false

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#46484f")
    }

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#6d7481")
    }

    private val fadePaint = Paint()
    private var fadeMask = true

    /**
     * Current map-to-view transform, replaced by updateBaseMatrix and by the country zoom.
     */
    private val mapMatrix = Matrix()

    // 基础缩放和平移矩阵
    private val baseMatrix = Matrix()

    init {
        loadSvg()
    }

    /**
     * Fits the map into 90% of the view along its tighter axis and centres it. For a 1000x500 view
     * and a 2000x1000 map the scale is min(0.5, 0.5) * 0.9 = 0.45, the map covers 900x450, and dx
     * = 50, dy = 25. Nothing happens before parsing has set the bounds.
     */
    private fun updateBaseMatrix() {
        if (mapBounds.isEmpty) return

        val viewW = width.toFloat()
        val viewH = height.toFloat()
        val mapW = mapBounds.width()
        val mapH = mapBounds.height()
        val scale = min(viewW / mapW, viewH / mapH) * 0.9f

        val dx = (viewW - mapW * scale) / 2 - mapBounds.left * scale
        val dy = (viewH - mapH * scale) / 2 - mapBounds.top * scale

        mapMatrix.reset()
        mapMatrix.postScale(scale, scale)
        mapMatrix.postTranslate(dx, dy)
        baseMatrix.set(mapMatrix)

        invalidate()
    }

    /**
     * Scales so the country's bounds fill a share of the view that grows with its width in SVG
     * units. A path 40 wide and 30 high in a 1000x500 view gets factor 0.3 and scale min(25, 16.7)
     * * 0.3 = 5, then is translated so its centre lands at the view centre.
     */
    private fun animateToCountry(selectedCountry: String) {
        Log.d("CustomWorldMapView", "animateToCountry: $selectedCountry")
        val path = pathCache[selectedCountry] ?: return
        val bounding = RectF()
        path.computeBounds(bounding, true)

        val viewW = width.toFloat()
        val viewH = height.toFloat()

        val dynamicFactor = when {
            bounding.width() < 10f -> 0.1f
            bounding.width() < 20f -> 0.2f
            bounding.width() < 50f -> 0.3f
            bounding.width() < 100f -> 0.4f
            bounding.width() < 150f -> 0.5f
            else -> 0.6f
        }

        val scale = min(viewW / bounding.width(), viewH / bounding.height()) * dynamicFactor
        Log.d(
            "CustomWorldMapView",
            "animateToCountry cb: ${bounding.width()} targetScale: $scale"
        )

        // For US the centre point is moved 60 right and 50 down in map units before centring.
        val offsetX = if (selectedCountry == "US") 60f else 0f
        val offsetY = if (selectedCountry == "US") 50f else 0f
        val cx = bounding.centerX() + offsetX
        val cy = bounding.centerY() + offsetY
        val dxCal = viewW / 2 - cx * scale
        val dyCal = viewH / 2 - cy * scale

        val targetMatrix = Matrix()
        targetMatrix.postScale(scale, scale)
        targetMatrix.postTranslate(dxCal, dyCal)

        // Starting from the current matrix lets the zoom begin wherever the map is now, including
        // an earlier zoom.
        val startValues = FloatArray(9)
        mapMatrix.getValues(startValues)

        val endValues = FloatArray(9)
        targetMatrix.getValues(endValues)

        if (AppInfo.isDeluxeDevice()) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800
                addUpdateListener { animation ->
                    applyAnimationFrame(startValues, endValues, animation)
                }
                start()
            }
        } else {
            mapMatrix.setValues(endValues)
            invalidate()
        }
        Log.d("CustomWorldMapView", "animateToCountry end: $selectedCountry")
    }

    /**
     * Interpolates each of the nine matrix entries linearly, so scale and translation move
     * together; at fraction 0.5 each entry is halfway between start and end.
     */
    private fun applyAnimationFrame(
        startValues: FloatArray, endValues: FloatArray, animation: ValueAnimator
    ) {
        val fraction = animation.animatedFraction
        val newValues = FloatArray(9) { i ->
            startValues[i] + (endValues[i] - startValues[i]) * fraction
        }
        mapMatrix.setValues(newValues)
        invalidate()
    }

    /**
     * The gradient runs from opaque at 60% of the height to transparent at the bottom. With DST_IN
     * the existing pixels keep only the gradient's alpha, and since the rectangle covers only the
     * bottom band, everything above it is left untouched.
     */
    private fun drawFade(canvas: Canvas) {
        val shader = LinearGradient(
            0f, height * 0.6f, 0f, height.toFloat(), Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        fadePaint.shader = shader
        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(0f, height * 0.6f, width.toFloat(), height.toFloat(), fadePaint)
        fadePaint.xfermode = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        try {
            // The offscreen layer confines DST_IN to the map's own pixels rather than to what lies
            // behind the view.
            val count =
                if (fadeMask) canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null) else 0
            // Nothing is drawn until the shared parse has finished.
            if (!svgParsing && svgLoaded) {
                if (scrolling) drawScrolling(canvas) else drawPaths(canvas, mapMatrix)
            }

            // 底部透明渐变：用 DST_IN 让内容淡出
            if (fadeMask) {
                drawFade(canvas)
                canvas.restoreToCount(count)
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The old zoom target depended on the old size, so countryLoading is cleared to let the stored
     * selection be zoomed to again with the new dimensions.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBaseMatrix()
        val selectedCountry = selectedCountry
        if (!TextUtils.isEmpty(selectedCountry)) {
            countryLoading = false
            setCountry(selectedCountry!!)
        }
    }

    /**
     * Draws a second copy one scaled map width to the right of the first, so as the first slides
     * left the second follows behind it. The scale is read from MSCALE_X, which holds because
     * mapMatrix is built only from scaling and translation.
     */
    private fun drawScrolling(canvas: Canvas) {
        val values = FloatArray(9)
        mapMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        val mapW = mapBounds.width() * scale

        val matrix1 = Matrix(mapMatrix)
        matrix1.postTranslate(-scrollOffset, 0f)
        drawPaths(canvas, matrix1)

        val matrix2 = Matrix(mapMatrix)
        matrix2.postTranslate(-scrollOffset + mapW, 0f)
        drawPaths(canvas, matrix2)
    }

    /**
     * Each cached path is copied before transforming so the shared cache stays in SVG coordinates;
     * this allocates on every frame.
     */
    private fun drawPaths(canvas: Canvas, matrix: Matrix) {
        for ((key, path) in pathCache) {
            val transformed = Path(path)
            transformed.transform(matrix)
            val paint = if (key == selectedCountry) highlightPaint else fillPaint
            canvas.drawPath(transformed, paint)
        }
    }

    fun setCountry(countryId: String) {
        post { applyCountry(countryId) }
    }

    /**
     * The selection is stored before the early returns so parsing, a size change or reattaching
     * can apply it later. TW is mapped to CN because parsing merges TW into the CN path. An id
     * with no cached path stays selected but triggers no zoom.
     */
    private fun applyCountry(countryId: String) {
        try {
            if (TextUtils.isEmpty(countryId)) return
            selectedCountry = countryId.uppercase(Locale.ROOT)
            if (selectedCountry == "TW") {
                selectedCountry = "CN"
            }
            if (svgParsing || !svgLoaded || countryLoading) return
            if (pathCache.containsKey(selectedCountry)) {
                countryLoading = true
                animateToCountry(selectedCountry!!)
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Records the failure and clears svgParsing; svgLoaded stays false, so no map is drawn.
     */
    private class MapExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            svgParsing = false
        }
    }


    /**
     * Only the first view to find no parse in progress launches it; every view that is not yet
     * loaded is added to waitingViews.
     */
    private fun loadSvg() {
        if (svgLoaded) {
            if (!countryLoading) {
                setCountry(selectedCountry ?: "")
            }
        } else {
            waitingViews.add(this)
            if (!svgParsing) {
                svgParsing = true
                GlobalScope.launch(Dispatchers.IO + MapExceptionHandler()) {
                    val inputStream = context.resources.openRawResource(R.raw.world_map)
                    val dbf = DocumentBuilderFactory.newInstance()
                    val db = dbf.newDocumentBuilder()
                    val doc = inputStream.use { db.parse(it) }

                    // Each svg element overwrites the bounds, so the last one wins. A width or
                    // height that is not a plain number makes toFloat throw, which the exception
                    // handler records.
                    val svgNodes = doc.getElementsByTagName("svg")
                    for (i in 0 until svgNodes.length) {
                        val svgElem = svgNodes.item(i) as Element
                        val width = svgElem.getAttribute("width").toFloat()
                        val height = svgElem.getAttribute("height").toFloat()
                        mapBounds.set(0f, 0f, width, height)
                    }

                    // Path ids become cache keys; a repeated id replaces the earlier path.
                    val nodes = doc.getElementsByTagName("path")
                    for (i in 0 until nodes.length) {
                        val node = nodes.item(i) as Element
                        val id = node.getAttribute("id")
                        val d = node.getAttribute("d")
                        val p = PathParser.createPathFromPathData(d)
                        pathCache[id] = p
                    }

                    // Stores the union of the CN and TW shapes under CN and removes TW, so both
                    // are highlighted together.
                    val cn = pathCache["CN"]
                    val tw = pathCache["TW"]
                    if (cn != null || tw != null) {
                        val cnTw = Path()
                        cnTw.op(cn!!, tw!!, Path.Op.UNION)
                        pathCache.remove("TW")
                        pathCache["CN"] = cnTw
                    }
                    // The flags are set before switching to the main thread so setCountry on the
                    // waiting views sees the map as loaded.
                    svgParsing = false
                    svgLoaded = true
                    withContext(Dispatchers.Main) {
                        for (view in waitingViews) {
                            waitingViews.remove(view)
                            view.updateBaseMatrix()
                            if (!view.countryLoading) {
                                view.setCountry(view.selectedCountry ?: "")
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Only the animator stops; scrolling stays true, so the map is still drawn at its current
     * offset.
     */
    fun pauseInfiniteScroll() {
        scrollAnimator?.cancel()
        scrollAnimator = null
        scrollPaused = true
        Log.d("CustomWorldMapView", "pauseInfiniteScroll")
    }

    fun setFadeMask(blocked: Boolean) {
        fadeMask = blocked
    }

    /**
     * Ignored before the map is loaded or while a scroll is running unpaused; after a pause it
     * continues from the current scrollOffset.
     */
    fun startInfiniteScroll() {
        if (!svgLoaded) return
        if (scrolling && scrollPaused == false) return
        Log.d("CustomWorldMapView", "pauseInfiniteScroll")
        scrolling = true
        scrollPaused = false
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Long.MAX_VALUE makes the animator effectively endless; it serves only as a per-frame
            // tick, and its animated fraction is unused.
            duration = Long.MAX_VALUE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                updateScroll(animation)
            }
            start()
        }
    }

    /**
     * Adds a fixed 800 * 0.016 = 12.8 px on each update, regardless of the time between frames.
     * The double modulo wraps into [0, mapW): with mapW = 900 an offset of 905 becomes 5.
     */
    private fun updateScroll(animation: ValueAnimator) {
        scrollOffset += scrollSpeed * 0.016f
        val values = FloatArray(9)
        mapMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        val mapW = mapBounds.width() * scale
        scrollOffset = (scrollOffset % mapW + mapW) % mapW
        invalidate()
    }

    /**
     * Returns to static drawing at offset 0; mapMatrix is not touched, so any zoom remains.
     */
    fun reset() {
        countryLoading = false
        scrolling = false
        scrollPaused = false
        scrollAnimator?.cancel()
        scrollAnimator = null
        scrollOffset = 0f
        invalidate()
    }

    /**
     * Clearing countryLoading lets the stored country be zoomed to again after the view is
     * reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countryLoading = false
    }

}
