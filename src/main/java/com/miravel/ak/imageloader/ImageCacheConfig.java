package com.miravel.ak.imageloader;

import android.content.Context;

import java.io.File;

/**
 * Sizes and place of the ad kit's image caches.
 */
public class ImageCacheConfig {
    public final int memCacheSize;
    public final int diskCacheSize;
    public final File diskCacheDir;

    public ImageCacheConfig(Builder builder) {
        this.memCacheSize = builder.memCacheSize;
        this.diskCacheSize = builder.diskCacheSize;
        this.diskCacheDir = builder.diskCacheDir;
    }

    public static class Builder {
        public int memCacheSize = 5 * 1024 * 1024;
        public int diskCacheSize = 10 * 1024 * 1024;
        public File diskCacheDir;

        public Builder(Context context, String uniqueName) {
            diskCacheDir = new File(context.getCacheDir(), uniqueName);
        }
    }
}
