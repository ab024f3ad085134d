/*
 * Contract for a media player. Its members cover setting a surface, a data source and mute;
 * preparing synchronously or asynchronously; reading media info; start, pause, stop, reset,
 * release and looping. Results come back through the nested prepared, error, completion and
 * video-event listeners.
 */
package media.player

import android.view.Surface
import media.info.MediaInfo
import java.io.IOException

interface PlayerControl {
    fun setSurface(surface: Surface)

    val dataSource: String

    /**
     * Can throw IOException when the path cannot be used as a source.
     */
    @Throws(IOException::class)
    fun setDataSource(path: String)

    // 单独设置静音
    fun setMute(mute: Boolean)

    fun setOnCompletionListener(listener: OnCompletionListener)

    /**
     * The blocking prepare and getMediaInfo can throw; prepareAsync declares no exception.
     */
    @Throws(Exception::class)
    fun prepare()
    fun prepareAsync()

    @Throws(Exception::class)
    fun getMediaInfo(): MediaInfo
    fun setOnErrorListener(onErrorListener: OnErrorListener)

    fun setOnPreparedListener(listener: OnPreparedListener)

    fun setOnVideoEventListener(listener: OnVideoEventListener)
    fun pause()
    fun release()

    fun reset()

    fun setLooping(looping: Boolean)

    fun start()

    fun stop()

    interface OnPreparedListener {
        fun onPrepared()
    }

    interface OnErrorListener {
        /**
         * Gets two integer codes plus a text message describing the failure.
         */
        fun onError(what: Int, extra: Int, message: String)
    }

    interface OnCompletionListener {
        fun onCompletion()
    }

    interface OnVideoEventListener {
        fun onInfo()
    }
}
