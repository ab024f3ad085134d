package com.miravel.ak.imageloader;

/**
 * The image cache settings and loader AkSDK.initialize sets up.
 */
public final class ImageCacheManager {
    public static ImageCacheConfig cacheConfig;
    public static ImageResizer imageResizer;

    private ImageCacheManager() {
    }
}
