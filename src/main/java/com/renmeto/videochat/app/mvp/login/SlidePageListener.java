package com.renmeto.videochat.app.mvp.login;

/**
 * Told when a page of the login slide pager is shown.
 */
public interface SlidePageListener {
    void onPageSelected();
}
