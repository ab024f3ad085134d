package com.renmeto.videochat.app.mvp.discover.view;

/**
 * A view helper that holds animations or timers and must release them when its screen goes away.
 */
public interface DestroyableView {
    default void destroy() {
    }
}
