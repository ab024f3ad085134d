package com.renmeto.videochat.app.mvp.facebookregister;

/**
 * Lets the page that shows FacebookPhotoSelectDialog keep it open on back: true keeps it.
 */
public interface BackPressInterceptor {

    boolean intercept();
}
