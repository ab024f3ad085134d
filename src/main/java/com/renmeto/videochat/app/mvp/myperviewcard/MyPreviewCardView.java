package com.renmeto.videochat.app.mvp.myperviewcard;

/**
 * The preview-card screen, as its presenter sees it.
 */
public interface MyPreviewCardView {
}
