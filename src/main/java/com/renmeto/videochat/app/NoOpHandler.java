package com.renmeto.videochat.app;

import o8.Handler;

/**
 * An implementation that does nothing
 */
public final class NoOpHandler implements Handler {

}
