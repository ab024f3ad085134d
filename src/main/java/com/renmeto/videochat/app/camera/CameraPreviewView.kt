package com.renmeto.videochat.app.camera

import android.content.Context
import com.renmeto.videochat.app.view.CameraSurfaceView

/**
 * The local camera preview a screen shows beside a card (the swipe cards): the app's camera view,
 * labelled with the screen that owns it.
 */
class CameraPreviewView(context: Context?) : CameraSurfaceView(context) {
    private var pageTag: String = ""

    fun setPageTag(tag: String) {
        pageTag = tag
    }
}
