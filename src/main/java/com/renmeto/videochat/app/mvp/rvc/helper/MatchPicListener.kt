/*
 * A callback interface that MatchPicCache invokes after it rebuilds its pictures list.
 */
package com.renmeto.videochat.app.mvp.rvc.helper

interface  MatchPicListener {
    fun onPicturesUpdated()
}
