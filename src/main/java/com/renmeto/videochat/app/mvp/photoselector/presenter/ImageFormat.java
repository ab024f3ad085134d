package com.renmeto.videochat.app.mvp.photoselector.presenter;

/**
 * Formats a picked or cropped image is stored in.
 */
public enum ImageFormat {
    JPEG,
    PNG
}
