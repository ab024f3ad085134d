/*
 * Full-screen image viewer that grows an image out of a caller-supplied screen rectangle, lets the
 * user drag it away, and shrinks it back into that rectangle before finishing. onCreate reads the
 * url and rectangle from the intent built by createIntent, starts the enter transition through
 * TransitionStartHelper, and links PhotoView2 drag events to the background color. Both exitPage
 * and a drag dismiss run TransitionEndHelper.startEndTransition with the same startRect and call
 * finish only in its callback.
 */
package com.renmeto.videochat.app.view.imageviewer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.databinding.ActImageViewerBinding
import config.ApiManager
import g5.ImageLoader

class ImageViewerActivity : BaseTwoPInviteActivity() {

    /**
     * Screen rectangle the image grows from and returns to; onCreate mirrors it for right-to-left
     * layouts.
     */
    private var startRect: Rect = Rect()

    private var imageUrl = ""

    private val binding by lazy { ActImageViewerBinding.inflate(layoutInflater) }

    override fun exitPage() {
        // Ignores exit requests while either the enter or the exit transition is running, so
        // repeated presses don't stack end transitions.
        if (TransitionStartHelper.isTransitionActive() || TransitionEndHelper.inTransition) {
            return
        }
        // Hides the overlay image so only photoView shrinks back, and clears the background for
        // the exit.
        binding.imageView.visibility = View.GONE
        binding.backgroundView.updateBackgroundColor(Color.TRANSPARENT)
        TransitionEndHelper.startEndTransition(this,startRect,binding.frameLayout,binding.photoView){
            //on end sharedAnimEnd
            finish()
            overridePendingTransition(R.anim.overlay_zoom_in, R.anim.overlay_zoom_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imageUrl = intent.getStringExtra("url") ?: ""
        // Missing extras fall back to an empty url and an empty Rect.
        startRect = intent.getParcelableExtra("start_rect") ?: Rect()
        setContentView(binding.root)
        setBackButtonVisible(false)
        // mirror the start rect horizontally for right-to-left layouts
        if (ResourceUtils.isLayoutRtl()) {
            val left = startRect.left
            val right = startRect.right
            // Example: screen width 1080, left 100 and right 400 give left 680 and right 980; both
            // old values are read first because each new value needs the other.
            startRect.left = ScreenUtils.getScreenWidth() - right
            startRect.right = ScreenUtils.getScreenWidth() - left
        }


        ImageLoader.getInstance().load(
            binding.photoView,
            imageUrl,
            ScreenUtils.getScreenWidth(),
            ScreenUtils.getScreenHeight())

        // Content is shown only after the enter transition ends.
        TransitionStartHelper.start(this, startRect, binding.frameLayout) {
            //on start sharedAnimEnd
            showContent()
        }

        binding.backgroundView.updateBackgroundColor(Color.BLACK)

        // Taps finish directly without the shrink transition; isClickDouble drops rapid repeat
        // taps.
        binding.imageView.setOnClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setOnClickListener
            }
            finish()
        }
        binding.photoView.setOnClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setOnClickListener
            }
            finish()
        }
        binding.photoView.listener = object :PhotoView2.DragListener {
            // Called when a drag passes the dismiss edge: shrinks back to startRect, then
            // finishes, while the background turns transparent at once.
            override fun onDismiss(view: PhotoView2) {
                //drag to dismiss callback
                TransitionEndHelper.startEndTransition(this@ImageViewerActivity,startRect,binding.frameLayout,binding.photoView){
                    //on end sharedAnimEnd, now exit page
                    finish()
                }
                binding.backgroundView.updateBackgroundColor(Color.TRANSPARENT)
            }

            override fun onRelease(view: PhotoView2, offset: Float) {
                binding.backgroundView.updateBackgroundColor(ApiManager.backgroundColor())
            }

            override fun onDrag(view: PhotoView2, offset: Float) {
                // offset is the 0 to 1 progress computed in PhotoView2.dragBy.
                binding.backgroundView.setDragProgress(offset, ApiManager.backgroundColor(), 0)
            }
        }
    }



    private fun showContent() {
        binding.imageView.visibility = View.VISIBLE
        binding.photoView.invalidate()
    }



    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {

        /**
         * Extra keys must match the ones onCreate reads.
         */
        fun createIntent(context: Context, url: String, rect: Rect): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("start_rect", rect)
            return intent
        }
    }

}
