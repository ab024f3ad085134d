package app.mivaria;

import java.io.File;

import core.AppContext;

/**
 * Where the reward videos are cached: reward_video under the app's cache directory.
 */
public final class CacheDirectory {
    private CacheDirectory() {
    }

    public static String getPath() {
        File dir = new File(AppContext.getContext().getCacheDir(), "reward_video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
