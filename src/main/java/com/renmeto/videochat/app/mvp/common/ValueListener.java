package com.renmeto.videochat.app.mvp.common;

/**
 * Callback that delivers one result of type T.
 */
public interface ValueListener<T> {
    void onResult2(T data);
}
