/*
 * Computes the scale and translation that draw an image of a given size into a view for each
 * ImageView.ScaleType, and stores the results in fields read through the getters. computeMatrix
 * must run first. It resets the fields and fills them for the chosen type, except when a size is
 * zero; then the previous results remain. Offsets are computed from the scaled image size.
 */
package app.layout

import android.widget.ImageView

//view类型的ImageView中做缩放计算
class ScaleTypeCalculator {
    /**
     * Offset of the image's top-left corner inside the view; a negative value means the image
     * extends past the view on that side.
     */
    private var translateX = 0f
    private var translateY = 0f
    /**
     * True when the width ratio sets the scale; FIT_XY sets it to whether the width ratio is the
     * larger one.
     */
    private var isScaleByWidth = false
     //缩放宽
    private var scaleX = 1f
    //缩放长
    private var scaleY = 1f
    //缩放比例
    private var scale = 1f

    /**
     * Identity transform, which CENTER and the small-image case of CENTER_INSIDE keep for their
     * scale fields.
     */
    private fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        isScaleByWidth = false
    }

    //是否根据宽缩放
    fun isScaleByWidth(): Boolean {
        return isScaleByWidth
    }

    fun getScaleX(): Float {
        return scaleX
    }

    fun getScaleY(): Float {
        return scaleY
    }

    fun getTranslateX(): Float {
        return translateX
    }

    fun getTranslateY(): Float {
        return translateY
    }
    /**
     *   ScaleType.CENTER                           根据图片大小，正常显示（裁剪超出的部分尺寸大的，或补充空白小的，中心对齐）
     *   ScaleType.CENTER_CROP                      保持宽高比例缩放，使图片完全覆盖view区域，超出的部分裁剪
     *   ScaleType.CENTER_INSIDE                    保持宽高比例缩放图片，使图像完全地显示在view中（等比缩小整个图片）
     *   ScaleType.FIT_CENTER                       根据长的边缩放（等比缩小整个图片），居中布局
     *   ScaleType.FIT_END                          根据长的边缩放（等比缩小整个图片），结尾中心对齐，多余空间显示在左下方
     *   ScaleType.FIT_START                        根据长的边缩放（等比缩小整个图片），开始中心对齐，多余空间显示在右上方
     *   ScaleType.FIT_XY                           根据view的宽高，使image完全填充view并显示
     *   ScaleType.MATRIX
     *
     * @param viewWidth
     * @param viewHeight
     * @param imageWidth 图片宽
     * @param imageHeight
     */
    fun computeMatrix(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // Returning before reset keeps the last results and avoids dividing by a zero image size
        // below.
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) {
            //校验，长宽有一个值为0，则抛弃这次
            return
        }
        reset()
        //数值差两倍
        val diffX2 = viewWidth - imageWidth
        val diffY2 = viewHeight - imageHeight
        // Half of the size difference centers an unscaled image. Example: view 100x200 and image
        // 200x100 give diffX -50 and diffY 50.
        val diffX = diffX2 / 2
        val diffY = diffY2 / 2

        // The aspect ratios show which side fits first: in the example, imageRatio 2 exceeds
        // viewRatio 0.5, so the image is relatively wider.
        val imageRatio = imageWidth / imageHeight
        val viewRatio = viewWidth / viewHeight

        val scaleByHeight  = viewHeight / imageHeight
        val scaleByWidth   = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                translateX = diffX
                translateY = diffY
            }
            // Takes the larger scale so the image covers the view. In the example, scaleByHeight 2
            // makes the image 400x200, and translateX (100-400)/2 = -150 crops 150 px on each
            // side.
            ImageView.ScaleType.CENTER_CROP -> {
                //确定需要平移的位置，保证位置居中显示
                if (imageRatio > viewRatio) {
                    //根据高缩放一定裁剪的是img图片的width
                    scale = scaleByHeight
                    isScaleByWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    //根据缩放参照物一定要在缩放后统计参数，计算放大或缩小引起的偏差
                    translateX = (viewWidth - imageWidth * scaleByHeight) / 2
                } else {

                    scale = scaleByWidth
                    isScaleByWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = (viewHeight - imageHeight * scaleByWidth) / 2
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                // Images smaller than the view on both sides are only centered, never enlarged;
                // the other branches match FIT_CENTER.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    //比较长宽，均小于view的长宽时，位置根据中心位置居中
                    translateX = diffX
                    translateY = diffY
                } else if (imageRatio > viewRatio) {
                    scale = scaleByWidth
                    isScaleByWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = (viewHeight - imageHeight * scaleByWidth) / 2
                } else {
                    scale = scaleByHeight
                    isScaleByWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = (viewWidth - imageWidth * scaleByHeight) / 2
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                // Takes the scale that fits the whole image. In the example, scaleByWidth 0.5
                // gives a 100x50 image, and translateY (200-50)/2 = 75.
                if (imageRatio > viewRatio) {
                    scale = scaleByWidth
                    isScaleByWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = (viewHeight - imageHeight * scaleByWidth) / 2
                } else {
                    scale = scaleByHeight
                    isScaleByWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = (viewWidth - imageWidth * scaleByHeight) / 2
                }
            }
            ImageView.ScaleType.FIT_START -> {
                // Same scale as FIT_CENTER with no offset, so the image sits at the top-left
                // corner.
                if (imageRatio > viewRatio) {
                    scale = scaleByWidth
                    isScaleByWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                } else {
                    scale = scaleByHeight
                    isScaleByWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                }
            }
            ImageView.ScaleType.FIT_END -> {
                // All leftover space goes before the image, which pins it to the bottom or right
                // edge; the example gives translateY 150.
                if (imageRatio > viewRatio) {
                    scale = scaleByWidth
                    isScaleByWidth = true
                    scaleX = scaleByWidth
                    scaleY = scaleByWidth
                    translateY = viewHeight - imageHeight * scaleByWidth
                } else {
                    scale = scaleByHeight
                    isScaleByWidth = false
                    scaleX = scaleByHeight
                    scaleY = scaleByHeight
                    translateX = viewWidth - imageWidth * scaleByHeight
                }

            }
            ImageView.ScaleType.FIT_XY -> {
                // Each axis stretches on its own, so the aspect ratio is not kept. The example
                // gives scaleX 0.5 and scaleY 2, and scale reports the larger of the two.
                scale = Math.max(scaleByWidth, scaleByHeight)
                isScaleByWidth = scaleByWidth > scaleByHeight
                scaleX = scaleByWidth
                scaleY = scaleByHeight
            }
            //默认根据宽缩放
            else -> {
                // MATRIX and any other type scale by width with no offset.
                scale = scaleByWidth
                isScaleByWidth = true
                scaleX = scaleByWidth
                scaleY = scaleByWidth
            }
        }
    }
}
