/*
 * Supplies one carousel page per BannerBean to the banner library. Each page inflates
 * item_deployment_banner and loads its url with Glide, using center crop and full disk caching.
 * The list passed in goes to the BannerAdapter base, which decides which item and position reach
 * onBindView.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.youth.banner.adapter.BannerAdapter
import app.analytics.setVisibleOrGone

class ImageAdapter(private val banners: List<BannerBean>) : BannerAdapter<BannerBean, ImageAdapter.BannerViewHolder>(banners) {

    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CenterCrop())
        .dontAnimate()
        .placeholder(0)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_deployment_banner, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * A null holder is skipped. Otherwise the image is loaded and its view made visible, so a view
     * hidden in the layout shows once bound.
     */
    override fun onBindView(holder: BannerViewHolder?, data: BannerBean, position: Int, size: Int) {
        holder?.let {
            // 设置图片到 ImageView
            Glide.with(it.imageView)
                .load(data.url)
                .apply(requestOptions)
                .into(it.imageView)
            it.imageView.setVisibleOrGone(true)
        }

    }

    inner class BannerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so each bind uses the stored view without searching the page
         * again.
         */
        val imageView: ImageView = view.findViewById(R.id.image)
    }
}
