// Stand-in for ByteDance AlphaPlayer's media player type (not served): what PlayerController.get is given.
package com.ss.ugc.android.alpha_player.player;

public interface IMediaPlayer {
}
