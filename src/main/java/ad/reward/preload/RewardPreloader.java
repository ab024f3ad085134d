/*
 * Holds one reward ad's preload state: the listener to notify, the ad, a token from the digest of
 * the ad's video url, and the cache directory the video goes into. Construction also starts a
 * background cleanup of the cache directory, guarded by static state shared by all instances. Only
 * one cleanup runs at a time, and after one has finished for today, later instances skip it until
 * the day changes. The cleanup removes files, and directories that end up empty, modified before
 * the start of yesterday. It skips any name containing the current ad's token. PreloadTask and
 * DownloadResultHandler report results back through listener and notifyFailure.
 */
package ad.reward.preload;

import android.text.TextUtils;

import app.mivaria.BidParser;
import app.mivaria.CacheDirectory;
import app.mivaria.FileDeleter;
import app.mivaria.UrlDigest;
import com.miravel.ak.log.AkLogger;
import executor.TaskExecutor;
import admodel.AdInfo;
import task.AsyncTask2;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 激励视频文件预下载类
 */
public class RewardPreloader {

    public interface PreloadListener {
        void onSuccess();

        void onFailure(int code, String message);
    }

    public final PreloadListener listener;
    public final AdInfo adItem;

    public RewardPreloader(AdInfo ad, PreloadListener listener) {
        this.listener = listener;
        adItem = ad;
        // The token must be set before cleanOverTime runs, because the cleanup reads it to spare
        // the current ad's files.
        token = resolveToken(ad);
        cacheDir = new CacheDir();
        cleanOverTime();
    }
    
    public final String token;

    public class CacheDir {
        public String path;

        public String getDirectoryPath() {
            // Resolves the directory path on the first call and keeps it in path. The trailing
            // separator lets callers append a file name directly.
            return new StringBuilder().append(TextUtils.isEmpty(path) ? (path = CacheDirectory.getPath()) : path).append(File.separator).toString();
        }
    }

    public final CacheDir cacheDir;

    /**
     * Returns null for a null ad, an empty video url, or any error while reading the url.
     */
    public final String resolveToken(AdInfo ad) {
        String token = null;
        try {
        	if (ad == null) {
        		return null;
        	}
            String url = BidParser.getLinearMediaUrl(ad);
            token = TextUtils.isEmpty(url) ? null : UrlDigest.digest(url);
        } catch (Throwable e) {
            AkLogger.debug("RwdAdPreLoader resolveProtectedToken error: " + e.getMessage());
        }
        return token;
    }

    /**
     * Holds -1 until a cleanup completes, then the midnight timestamp of the day the last
     * successful cleanup ran.
     */
    public static final AtomicLong lastCleanTime = new AtomicLong(-1);

    public static final AtomicBoolean isCleaning = new AtomicBoolean(false);

    /**
     * Removes cached files older than yesterday, at most once per day,
     * keeping the ones that belong to the current ad.
     */
    public final void cleanOverTime() {
        Calendar calendar;
        final long today;
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        today = calendar.getTimeInMillis();
        // compareAndSet lets only one caller start a cleanup. For example, constructing at 10:00
        // gives today as that day's midnight and cutoff as the previous midnight. A file modified
        // two days ago at 23:00 is then deleted, while one from yesterday at 08:00 is kept.
        if (lastCleanTime.get() != today && isCleaning.compareAndSet(false, true)) {
            final String token = this.token;
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DATE, -1);
            final long cutoff = calendar.getTimeInMillis();
        	TaskExecutor.execute(new AsyncTask2("rwd_vd_clean", 99) {
                @Override
                public Object call() {
                    try {
                        final File dir = new File(CacheDirectory.getPath());
                        // When the directory cannot be made ready, lastCleanTime stays unchanged,
                        // so a later instance may retry the same day.
                        if (!dir.exists() && !(dir.mkdirs())) {
                            AkLogger.debug("RwdAdPreLoader cleanOverTime: cache dir not ready.");
                        } else {
                            cleanDirectory(dir, cutoff, token);
                            lastCleanTime.set(today);
                            AkLogger.debug("RwdAdPreLoader cleanOverTime finished.");
                        }
                    } catch (Throwable e) {
                        AkLogger.error("RwdAdPreLoader cleanOverTime error: " + e.getMessage(), e);
                    } finally {
                        // Clearing the flag in finally lets a later construction try again after a
                        // failed run.
                        isCleaning.set(false);
                    }
                    return null;
                }
            });
        }
    }

    public final void notifyFailure(int code, String message) {
        if (listener != null) listener.onFailure(code, message);
        AkLogger.debug("reward preload failure：" + message);
    }

    public final void deleteFile(File file) {
        if (!FileDeleter.delete(file)) {
        	AkLogger.dev("RwdAdPreLoader delete failed: " + file.getAbsolutePath());        
        } else {
        	AkLogger.debug("RwdAdPreLoader delete outdated cache: " + file.getAbsolutePath());        
        }
    }

    public final void cleanDirectory(File dir, final long cutoff, String token) {
        File[] files = dir.listFiles();
        if (files == null) {
        	return;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
            	continue;
            }
        	// The token check runs before the directory check, so a matching directory is neither
        	// entered nor deleted.
        	if (!TextUtils.isEmpty(token) && file.getName().contains(token)) {
        		continue;
        	}
            if (file.isDirectory()) {
            	cleanDirectory(file, cutoff, token);
            	// A directory is removed only if it is itself outdated and empty after its
            	// contents were cleaned. Reassigning files does not affect the loop, which keeps
            	// iterating over the array it started with.
            	if (isOutdated(file, cutoff)) {
            		files = file.listFiles();
            		if (files == null || files.length == 0) {
            			deleteFile(file);
            		}
            	}
            } else if (isOutdated(file, cutoff)) {
            	deleteFile(file);
            }
        }
    }

    public final boolean isOutdated(File file, long cutoff) {
		long last = file.lastModified();
		// A lastModified of 0 or less is also treated as outdated.
		return (last <= 0 || last < cutoff);
	}
}
