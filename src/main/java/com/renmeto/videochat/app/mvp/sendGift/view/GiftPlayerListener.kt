package com.renmeto.videochat.app.mvp.sendGift.view

import android.content.Context
import com.ss.ugc.android.alpha_player.player.IMediaPlayer

/**
 * The media player VideoGiftView hands to the AlphaPlayer controller.
 */
class GiftPlayerListener(val context: Context) : IMediaPlayer
