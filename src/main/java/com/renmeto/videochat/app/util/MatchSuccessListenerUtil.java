package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.CCApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps downloaded match videos in the app's video cache under their cache key, so the next match
 * with the same video plays from disk.
 */
public final class MatchSuccessListenerUtil {

    private static final Logger logger = LoggerFactory.getLogger(MatchSuccessListenerUtil.class);

    private MatchSuccessListenerUtil() {
    }

    public static void saveVideoCache(File file, String cacheKey, String url) {
        File target = new File(FileUtils.getVideoCacheDir(CCApplication.getInstance()), cacheKey);
        try {
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.warn("caching {} failed", url, e);
        }
    }
}
