package com.renmeto.videochat.app.util.imageloader

import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Chat bubble backgrounds loaded from a url: a compiled nine-patch image stretches like one, any
 * other image is laid over the whole bubble.
 */
object NinePatchDrawableUtils {

    @JvmStatic
    fun loadBackground(view: View, url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(view).asBitmap().load(url).into(object : CustomViewTarget<View, Bitmap>(view) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                view.background = toDrawable(view, resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                view.background = placeholder
            }
        })
    }

    fun setNinePatchBackground(view: View, url: String?) = loadBackground(view, url)

    private fun toDrawable(view: View, bitmap: Bitmap): Drawable {
        val chunk = bitmap.ninePatchChunk
        return if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchDrawable(view.resources, bitmap, chunk, Rect(), null)
        } else {
            BitmapDrawable(view.resources, bitmap)
        }
    }
}
