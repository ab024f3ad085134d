package com.miravel.ak.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Two-level bitmap cache: an LruCache in memory and a DiskCache of PNG files.
 */
public class VolleyImageCache {
    public final ImageCacheConfig config;
    public LruCache<String, Bitmap> memoryCache;
    public DiskCache diskCache;
    public final Object diskCacheLock = new Object();
    public boolean diskCacheStarting = true;

    public VolleyImageCache(ImageCacheConfig config) {
        this.config = config;
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, config.memCacheSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void initDiskCache() {
        synchronized (diskCacheLock) {
            if (diskCache == null || diskCache.isClosed()) {
                diskCache = new DiskCache(config.diskCacheDir);
            }
            diskCacheStarting = false;
            diskCacheLock.notifyAll();
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return memoryCache != null ? memoryCache.get(key) : null;
    }

    public Bitmap getBitmapFromDiskCache(String key) {
        synchronized (diskCacheLock) {
            if (diskCache == null || diskCache.isClosed()) {
                return null;
            }
            File file = diskCache.fileFor(key);
            return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        }
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        if (memoryCache != null && memoryCache.get(key) == null) {
            memoryCache.put(key, bitmap);
        }
        synchronized (diskCacheLock) {
            if (diskCache == null || diskCache.isClosed()) {
                return;
            }
            File file = diskCache.fileFor(key);
            if (!file.exists()) {
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    file.delete();
                }
            }
        }
    }
}
