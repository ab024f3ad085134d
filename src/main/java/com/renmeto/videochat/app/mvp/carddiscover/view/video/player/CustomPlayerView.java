/*
 * Shows a video inside a FrameLayout by driving an ExoVideoPlayer through one render handle at a
 * time, built on either a TextureView or a SurfaceView. start() needs a non-empty source and
 * creates or reuses a handle. A handle's first start() only adds its render view; the player is
 * created and started once that view's surface is ready. Settings made while no player exists
 * (mute, looping, a pending seek, clip range or pause) are applied when the player is created or
 * when playback begins. Destroying the surface releases the handle, so the next start() builds a
 * fresh one, and player events pass through the handle and this view to the caller's listeners.
 */
package com.renmeto.videochat.app.mvp.carddiscover.view.video.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;

/**
 * Acts as both listeners: each player it creates reports state changes here, and render events
 * reach it through the active handle before going on to infoListener.
 */
public class CustomPlayerView extends VideoFrameLayout implements VideoPlayer.RenderListener, VideoPlayer.StateListener {

    /**
     * Read by start(); kept even when no handle exists, so a later start() can build one for it.
     */
    private String sourceUrl;
    /**
     * Copied into each new handle and player; setLooping also updates the live one.
     */
    private boolean looping = true;
    private CustomPlayerView.PlayerHandle playerHandle;
    private VideoPlayer.RenderListener infoListener;
    private VideoPlayer.StateListener stateListener;
    private CustomPlayerView.FocusChangeListener focusListener;

    /**
     * Set by pause() when no player exists yet. start() clears it, and the surface callbacks apply
     * it right after playback begins.
     */
    private boolean pausePending = false;
    /**
     * startPlayback applies this clip range only when the start is non-negative, then resets both
     * fields to -1 so it is applied once.
     */
    private long pendingStartPosition = -1;
    private long pendingStartDuration = -1;
    /**
     * Starts at 0, so the first startPlayback seeks to 0; after use it becomes -1 and is skipped.
     * seekTo stores a position here whenever the handle cannot seek yet.
     */
    private long pendingSeekPosition;
    private boolean useTextureView;
    private boolean autoPlay;
    private boolean muted = false;
    /**
     * When true, start() returns at once, so no handle is built and nothing plays.
     */
    boolean playbackBlocked = false;


    public CustomPlayerView(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setAutoReleaseCallback(CustomPlayerView.AutoReleaseCallback autoReleaseCallback) {
    }

    /**
     * Calling release() on the handle frees its player, and for the texture handle its Surface,
     * before the reference is dropped.
     */
    private void releasePlayerHandle() {
        if (playerHandle != null) {
            playerHandle.release();
            playerHandle = null;
        }
    }

    /**
     * Hides which kind of render view is in use. Each handle owns one player and one view, creates
     * the view on its first start(), and creates the player only when the view's surface is ready.
     */
    private interface PlayerHandle extends VideoPlayer.RenderListener {
        void setMute(boolean mute);

        VideoPlayer getPlayer();

        void stop();

        boolean pause();

        void start();

        boolean matchesSource(String source);

        boolean isReleased();

        boolean release();

        void setSource(String source);

        void setLooping(boolean isLooping);

        boolean seekTo(long position);

        void setZOrderMediaOverlay(boolean zOrderdMediaOverlay);
    }

    /**
     * State changes go to this view, but render events go to the given handle, so the texture
     * handle can reveal its view on the first frame before infoListener hears of it. Mute and
     * looping come from the view's current fields.
     */
    private VideoPlayer createPlayer(CustomPlayerView.PlayerHandle surface) {
        VideoPlayer player = new ExoVideoPlayer(getContext());
        player.setVolume(50.0F);
        player.setStateListener(CustomPlayerView.this);
        player.setRenderListener(surface);
        player.setLooping(looping);
        player.mute(muted);
        return player;
    }

    /**
     * Runs each time a handle begins playback. Example: seekTo(5000) before any player exists
     * stores 5000; here the player seeks to 5000 and the field becomes -1, so a later restart does
     * not seek again.
     */
    private void startPlayback(VideoPlayer player) {
        if(player == null){
            return;
        }
        if(pendingSeekPosition >= 0){
            player.seekTo(pendingSeekPosition);
            pendingSeekPosition = -1;
        }
        if(pendingStartPosition >=0){
            player.setClipRange(pendingStartPosition,pendingStartDuration);
            pendingStartPosition = -1;
            pendingStartDuration= -1;
        }
        player.start();
    }

    /**
     * Texture mode is set on every construction path, whatever attrs hold; a later
     * setUseTextureView affects only handles built after it.
     */
    private void initView(Context context, AttributeSet attrs) {
        setUseTextureView(true);
    }

    /**
     * set the player's mute status, default is false
     */
    public void setMute(boolean isMute) {
        // Stored so that players created later start with the same mute state.
        muted = isMute;
        if (playerHandle != null) {
            playerHandle.setMute(isMute);
        }
    }

    public void setInfoListener(VideoPlayer.RenderListener listener) {
        this.infoListener = listener;
    }

    public void setStateListener(VideoPlayer.StateListener listener) {
        this.stateListener = listener;
    }

    /**
     * When a FocusChangeListener is set, it takes over completely. Otherwise, gaining focus starts
     * playback if it is not playing, and losing focus pauses it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (focusListener != null) {
            focusListener.onFocusChanged(hasWindowFocus);
        } else {
            if (hasWindowFocus) {
                if (!isPlaying()) {
                    start();
                }
            }
            if (!hasWindowFocus) {
                if (isPlaying()) {
                    pause();
                }
            }
        }
    }

    public void setZOrderMediaOverlay(boolean onTop) {
        // This does nothing unless start() has run with a non-empty source and created a handle.
        // Only the SurfaceView handle acts on it, and only after its view exists.
        if (playerHandle != null) {
            playerHandle.setZOrderMediaOverlay(onTop);
        }
    }

    private void onSurfaceReleased() {

    }

    @Override
    public void onFirstFrame() {
        if (infoListener != null) {
            infoListener.onFirstFrame();
        }
    }

    @Override
    public void onStateChanged(VideoPlayer player, int playbackState) {
        if (stateListener != null) {
            stateListener.onStateChanged(player, playbackState);
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        Log.d("PlayerView", "Video size: (" + videoWidth + "," + videoHeight + ")");
        // Passes the size to the parent layout's setVideoSize before infoListener hears of it.
        setVideoSize(videoWidth, videoHeight);
        if (infoListener != null) {
            infoListener.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }


    /**
     * Both handles add their render view with these params, so the view fills the layout and is
     * centred.
     */
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Plays into a TextureView's SurfaceTexture. The view stays invisible (alpha 0) until the
     * first frame arrives, and stop() hides it again.
     */
    private class TextureViewHandle implements CustomPlayerView.PlayerHandle, TextureView.SurfaceTextureListener {
        private VideoPlayer player;
        private String source;
        private TextureView textureView;
        private Surface playerSurface;
        private boolean sourcePending = false;
        private boolean released = false;

        private void createTextureView() {
            //remove the original textureview from the parent view
            View v = findViewById(R.id.video_view_tag);
            if (v != null) {
                removeView(v);
            }
            textureView = new TextureView(getContext());
            textureView.setAlpha(0);
            textureView.setId(R.id.video_view_tag);
            textureView.setSurfaceTextureListener(TextureViewHandle.this);
            addView(textureView, createLayoutParams());
        }

        /**
         * The listener is cleared and the surface detached before release, so the player reports
         * nothing more to this view. The Surface wrapped around the SurfaceTexture belongs to this
         * handle and is released here. The TextureView itself stays in the layout until the next
         * createTextureView removes it by id.
         */
        private void releasePlayer() {
            if (player != null) {
                player.setStateListener(null);
                player.setSurface(null);
                player.release();
                player = null;
            }
            if (playerSurface != null) {
                playerSurface.release();
                playerSurface = null;
            }
            textureView = null;
        }

        @Override
        public void setMute(boolean isMute) {
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.mute(isMute);
            }
        }

        @Override
        public VideoPlayer getPlayer() {
            return player;
        }

        /**
         * The first call only adds the view; playback then starts from onSurfaceTextureAvailable.
         * Later calls restart the existing player, reloading it first if setSource changed the
         * source. If the view exists but its surface is not ready, there is no player yet and the
         * call does nothing; the surface callback reads the latest source.
         */
        @Override
        public void start() {
            if (textureView == null) {
                createTextureView();
            } else {
                VideoPlayer player = getPlayer();
                if (player != null) {
                    if (sourcePending) {
                        player.reset();
                        player.setSource(source);
                        sourcePending = false;
                    }
                    startPlayback(player);
                }
            }
        }

        @Override
        public void stop() {
            //hide the view before stopping the player.
            if (textureView != null) {
                textureView.setAlpha(0);
            }
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public boolean pause() {
            VideoPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            }
            return false;
        }

        public TextureViewHandle() {

        }

        /**
         * Builds the player on the first surface, wraps the SurfaceTexture in a Surface and starts
         * playback. A pause requested while no player existed is applied right after starting.
         * Once the handle is released, this does nothing.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d("PlayerView", "Surface Created :" + surface);

            if (!released) {
                VideoPlayer player = getPlayer();
                if (player == null) {
                    player = createPlayer(TextureViewHandle.this);
                    this.player = player;
                    this.player.setSource(source);
                    sourcePending = false;
                    this.player.setLooping(looping);
                    Surface s = new Surface(surface);
                    playerSurface = s;
                    this.player.setSurface(s);
                }
                startPlayback(player);

                if (pausePending) {
                    player.pause();
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        /**
         * Because the handle releases itself here, it is never reused: the next start() on the
         * view sees isReleased() and builds a new handle. Returning true lets the TextureView free
         * the SurfaceTexture itself.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.d("PlayerView", "Surface Destroyed :" + surface);
            release();
            onSurfaceReleased();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * The view becomes visible only now, so nothing shows before real video is drawn.
         */
        @Override
        public void onFirstFrame() {
            if (textureView != null) {
                textureView.setAlpha(1);
            }
            CustomPlayerView.this.onFirstFrame();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            CustomPlayerView.this.onVideoSizeChanged(width, height);
        }

        /**
         * start() compares this with the view's sourceUrl. Once setSource has updated the handle,
         * the two match and the handle is reused rather than rebuilt.
         */
        @Override
        public boolean matchesSource(String source) {
            return (source != null && source.equals(this.source));
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        /**
         * The flag is checked and set under a lock, so only the first call releases the player and
         * returns true. Later calls, whether from the view or the surface callback, return false.
         */
        @Override
        public boolean release() {
            synchronized (this) {
                if (released) {
                    return false;
                }
                released = true;
            }
            releasePlayer();
            return true;
        }

        @Override
        public void setLooping(boolean isLooping) {
            if (player != null) {
                player.setLooping(isLooping);
            }
        }

        /**
         * A different or empty source is marked pending, while the same non-empty source is
         * ignored. Example: with source "a", setSource("b") marks it pending, and the next start()
         * resets the player and loads "b".
         */
        @Override
        public void setSource(String source) {
            if (TextUtils.isEmpty(source) || !source.equals(this.source)) {
                this.source = source;
                this.sourcePending = true;
            }
        }

        /**
         * Returns false when there is no player or it has no source, so CustomPlayerView.seekTo
         * keeps the position for startPlayback.
         */
        @Override
        public boolean seekTo(long position) {
            if (player != null && player.getSource() != null) {
                player.seekTo(position);
                return true;
            }
            return false;
        }

        @Override
        public void setZOrderMediaOverlay(boolean zOrderdMediaOverlay) {

        }

    }


    /**
     * Plays into a SurfaceView's holder surface with a translucent format. It does not hide the
     * view through alpha and creates no Surface of its own.
     */
    private class SurfaceViewHandle implements CustomPlayerView.PlayerHandle, SurfaceHolder.Callback {
        private VideoPlayer player;
        private String source;
        private SurfaceView surfaceView;

        private boolean sourcePending = false;

        private boolean released = false;

        private void createSurfaceView() {
            //remove the original surfaceview from the parent view
            View v = findViewById(R.id.video_view_tag);
            if (v != null) {
                CustomPlayerView.this.removeView(v);
            }
            surfaceView = new SurfaceView(CustomPlayerView.this.getContext());
            surfaceView.setId(R.id.video_view_tag);
            surfaceView.getHolder().addCallback(SurfaceViewHandle.this);
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            addView(surfaceView, createLayoutParams());
        }

        /**
         * The holder supplies the Surface, so only the player is released here.
         */
        private void releasePlayer() {
            if (player != null) {
                player.setStateListener(null);
                player.setSurface(null);
                player.release();
                player = null;
            }
            surfaceView = null;
        }

        @Override
        public void setMute(boolean isMute) {
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.mute(isMute);
            }
        }

        @Override
        public VideoPlayer getPlayer() {
            return player;
        }

        @Override
        public void start() {
            if (surfaceView == null) {
                createSurfaceView();
            } else {
                VideoPlayer player = getPlayer();
                if (player != null) {
                    if (sourcePending) {
                        player.reset();
                        player.setSource(source);
                        sourcePending = false;
                    }
                    startPlayback(player);
                }
            }
        }

        @Override
        public void stop() {
            VideoPlayer player = getPlayer();
            if (player != null) {
                player.stop();
            }
        }

        @Override
        public boolean pause() {
            VideoPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            }
            return false;
        }

        public SurfaceViewHandle() {

        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        /**
         * Follows the same flow as the texture handle: build the player once, set source and
         * looping, attach the holder's surface, start, then apply any pending pause.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!released) {
                VideoPlayer player = getPlayer();
                if (player == null) {
                    player = createPlayer(SurfaceViewHandle.this);
                    player.setRenderListener(SurfaceViewHandle.this);
                    this.player = player;
                    this.player.setSource(source);
                    sourcePending = false;
                    this.player.setLooping(looping);
                    Surface s = holder.getSurface();
                    this.player.setSurface(s);
                }
                startPlayback(player);

                if (pausePending) {
                    player.pause();
                }
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing on destroy means the next start() must build a new handle and a new
            // SurfaceView.
            release();
            onSurfaceReleased();
        }

        @Override
        public void onFirstFrame() {
            CustomPlayerView.this.onFirstFrame();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            CustomPlayerView.this.onVideoSizeChanged(width, height);
        }

        @Override
        public boolean matchesSource(String source) {
            return (source != null && source.equals(this.source));
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public boolean release() {
            synchronized (this) {
                if (released) {
                    return false;
                }
                released = true;
            }
            releasePlayer();
            return true;
        }

        @Override
        public void setLooping(boolean isLooping) {
            if (player != null) {
                player.setLooping(isLooping);
            }
        }

        @Override
        public void setSource(String source) {
            if (TextUtils.isEmpty(source) || !source.equals(this.source)) {
                this.source = source;
                this.sourcePending = true;
            }
        }

        @Override
        public void setZOrderMediaOverlay(boolean zOrderdMediaOverlay) {
            // This has effect only while the SurfaceView exists, that is after this handle's first
            // start().
            if (surfaceView != null) {
                surfaceView.setZOrderMediaOverlay(zOrderdMediaOverlay);
            }
        }

        @Override
        public boolean seekTo(long position) {
            if (player != null && player.getSource() != null) {
                player.seekTo(position);
                return true;
            }
            return false;
        }

    }

    public void stop() {
        if(playerHandle != null) {
            playerHandle.stop();
        }
    }

    /**
     * Returns true only when a player existed and was playing.
     */
    public boolean pause() {
        if (playerHandle != null && playerHandle.getPlayer() != null) {
            return playerHandle.pause();
        } else {
            // With no handle or player there is nothing to pause. The request is kept and applied right
            // after playback begins when the surface appears, unless start() clears it first.
            pausePending = true;
            return false;
        }
    }

    /**
     * The handle is replaced when it is missing, released or tied to another source; otherwise it
     * is reused and restarted. Because pausePending is cleared first, a pause requested before
     * this start is dropped, and only one requested after it but before the surface is ready takes
     * effect.
     */
    public void start() {
        String source = sourceUrl;
        if(TextUtils.isEmpty(source) || playbackBlocked) {
            return;
        }
        pausePending = false;
        //if the player is invalid , create a new instance.
        if(playerHandle == null || playerHandle.isReleased() || !playerHandle.matchesSource(source)){
            releasePlayerHandle();
            if(useTextureView) {
                playerHandle = new TextureViewHandle();
            } else {
                playerHandle = new SurfaceViewHandle();
            }
            playerHandle.setLooping(looping);
            playerHandle.setSource(source);
        }
        playerHandle.start();
    }

    /**
     * Returns false when no handle exists or its surface has not yet produced a player.
     */
    public boolean isPlaying() {
        VideoPlayer player = null;
        if(playerHandle != null) {
            player = playerHandle.getPlayer();
        }
        return (player != null && player.isPlaying());
    }

    public boolean isPaused() {
        VideoPlayer player = null;
        if(playerHandle != null) {
            player = playerHandle.getPlayer();
        }
        return (player != null && player.isPaused());
    }


    /**
     * Applied at once when the player has a source; otherwise stored for the next startPlayback,
     * replacing any value stored earlier.
     */
    public void seekTo(long position) {
        if(playerHandle == null || !playerHandle.seekTo(position)){
            pendingSeekPosition = position;
        }
    }


    /**
     * set source for the player.
     */
    public void setSource(String source) {
        // Stored even when playback does not start, so a later start() uses it.
        sourceUrl = source;
        if (playerHandle != null) {
            playerHandle.setSource(source);
        }
        if (autoPlay) {
            start();
        }
    }

    /**
     * When set, each setSource starts playback at once.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * This player draws no playback controller, so there is nothing to show or hide.
     */
    public void setHideController(boolean hideController) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (playerHandle != null) {
            playerHandle.setLooping(looping);
        }
    }

    /**
     * Only the handle is released; the view stays usable, and the next start() builds a new
     * handle.
     */
    public void release() {
        releasePlayerHandle();
    }

    /**
     * Null until a handle exists and its surface has created the player.
     */
    public VideoPlayer getPlayer() {
        return playerHandle != null ? playerHandle.getPlayer() : null;
    }

    public interface AutoReleaseCallback {
    }

    /**
     * Setting a listener turns off the built-in start and pause on window focus changes.
     */
    public void setPlayerFocusChanged(CustomPlayerView.FocusChangeListener focusChangedListener) {
        focusListener = focusChangedListener;
    }

    /**
     * Read when start() builds a handle; an existing handle keeps its kind.
     */
    public void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;

    }

    public interface FocusChangeListener {
        void onFocusChanged(boolean active);
    }

}
