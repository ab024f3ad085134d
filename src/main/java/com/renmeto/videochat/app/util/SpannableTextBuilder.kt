/*
 * Builds a styled SpannableString from fixed text through chained calls, each returning the same
 * builder. Every styling method finds the first occurrence of its target in the original text and
 * spans that range of the shared spannable, and targets not present are skipped silently. Span
 * positions stay valid because spans never change the underlying characters, and applyTo hands the
 * spannable to a TextView.
 */
package com.renmeto.videochat.app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import com.renmeto.videochat.R

/**
 * 链式构建 SpannableString：按目标文本设置颜色、字号、删除线，并把图标占位符替换为图片。
 */
class SpannableTextBuilder(private val text: String) {
    val spannable: SpannableString = SpannableString(text)

    /**
     * Each placeholder keeps its characters in the text, and the image span only draws over them.
     * Because [coin] ends with a bracket, it does not match inside [coinpic] or [coin_dis].
     */
    private val iconPlaceholders = mapOf(
        "[coin]" to R.mipmap.wheat,
        "[coinpic]" to R.mipmap.wheat,
        "[coin_dis]" to R.mipmap.wheat_dis,
        "[off]" to R.mipmap.green_voucher,
        "[pointspic]" to R.mipmap.exchange
    )

    fun applyTo(textView: TextView): SpannableTextBuilder {
        textView.text = spannable
        return this
    }

    /**
     * Only the first occurrence of each placeholder is replaced, so "[coin]5 [coin]" gets one
     * icon. The drawable is a square of iconWidthPx on each side, and a placeholder whose drawable
     * cannot be loaded is left as plain text.
     */
    fun replaceIconsWithDrawables(iconWidthPx: Int): SpannableTextBuilder {
        iconPlaceholders.forEach { (key, resId) ->
            val start = text.indexOf(key)
            if (start != -1) {
                val end = start + key.length
                val drawable = ResourceUtils.getDrawable(resId)?.apply {
                    setBounds(0, 0, iconWidthPx, iconWidthPx)
                } ?: return@forEach

                spannable.setSpan(
                    SpanUtils.BaselineImageSpan(drawable),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    fun strikeThrough(target: String): SpannableTextBuilder {
        // An empty target matches at 0 and yields a zero-length span, and later repeats of target
        // are not struck through.
        val start = text.indexOf(target)
        if (start == -1) return this
        val end = start + target.length
        spannable.setSpan(
            StrikethroughSpan(),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return this
    }

    fun sizeText(target: String, sizeSp: Int): SpannableTextBuilder {
        val start = text.indexOf(target)
        if (start == -1) return this
        val end = start + target.length
        // A size of zero or less leaves the text unchanged. The true flag makes AbsoluteSizeSpan
        // treat the value as density-independent pixels, not sp.
        if (sizeSp > 0) {
            spannable.setSpan(
                AbsoluteSizeSpan(sizeSp, true),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return this
    }

    /**
     * color is a packed ARGB int, as ForegroundColorSpan expects, not a resource id.
     */
    fun colorText(target: String, color: Int): SpannableTextBuilder {
        val start = text.indexOf(target)
        if (start == -1) return this
        val end = start + target.length
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return this
    }
}
