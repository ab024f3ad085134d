package com.miravel.ak.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * ImageWorker that decodes local image files, sampled down to at most maxSize pixels a side (0
 * keeps the full size).
 */
public class ImageResizer extends ImageWorker {
    public ImageCacheConfig cacheConfig;
    private final int maxSize;

    public ImageResizer(Context context, int maxSize) {
        super(context);
        this.maxSize = maxSize;
        if (ImageCacheManager.cacheConfig != null) {
            cache = new VolleyImageCache(ImageCacheManager.cacheConfig);
        }
    }

    @Override
    public Bitmap processBitmap(Object data) {
        String path = String.valueOf(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxSize || options.outHeight / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
