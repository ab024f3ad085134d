package com.renmeto.videochat.app.util.renderer.filter;

import android.graphics.Bitmap;

/**
 * An effect the remote renderer lays over each frame of the remote video.
 */
public interface ImageFilter {

    /** The frame with the effect; may be the same bitmap changed in place. */
    Bitmap apply(Bitmap frame);
}
