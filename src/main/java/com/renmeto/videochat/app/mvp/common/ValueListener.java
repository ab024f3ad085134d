package com.renmeto.videochat.app.mvp.common;

/**
 * A screen contract that can be handed its presenter. Views that get their presenter another way
 * (created in place or passed to their constructor) keep this no-op.
 */
public interface ValueListener<T> {
    default void setPresenter(T presenter) {
    }
}
