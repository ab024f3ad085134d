package com.miravel.ak.imageloader;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Threads the image loads run on.
 */
public final class AdExecutor {
    public static final Executor executor = Executors.newFixedThreadPool(2);

    private AdExecutor() {
    }
}
