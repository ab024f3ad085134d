// Stand-in for SVGAPlayer's file cache (com.opensource.svgaplayer, JitPack-only): animations kept as files named by
// the MD5 of their url.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    public enum Type {
        CACHE,
        FILE
    }

    private File cacheDir;

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
        cacheDir = new File(context.getCacheDir(), "svga");
        cacheDir.mkdirs();
    }

    public String buildCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String cacheKey) {
        return buildSvgaFile(cacheKey).exists();
    }

    public File buildSvgaFile(String cacheKey) {
        if (cacheDir == null) {
            throw new IllegalStateException("SVGACache.onCreate was not called");
        }
        return new File(cacheDir, cacheKey + ".svga");
    }
}
