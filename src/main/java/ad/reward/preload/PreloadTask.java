/*
 * Runs in the background to make sure the ad's linear video file is in the cache directory before
 * the preloader reports success. A file already cached under the url digest is touched and
 * reported at once. Otherwise the task registers a DownloadResultHandler with the shared
 * DownloadManager under a key of url plus directory. It then reuses a finished file found in the
 * directory or starts one download, whose ListenerBroadcaster later notifies every handler waiting
 * on that key. Empty or non-network urls end as failures through the preloader.
 */
package ad.reward.preload;

import android.text.TextUtils;
import android.webkit.URLUtil;

import app.mivaria.BidParser;
import app.mivaria.UrlDigest;
import com.miravel.ak.log.AkLogger;
import download.DownloadState;
import task.AsyncTask2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频文件预下载任务
 */
public class PreloadTask extends AsyncTask2 {
    
	public final RewardPreloader preLoader;
	
	public PreloadTask(RewardPreloader preloader, String name, int index) {
		super(name, index);
		preLoader = preloader;
	}

	@Override
    public Object call() {
        String url = BidParser.getLinearMediaUrl(preLoader.adItem);
        if (TextUtils.isEmpty(url)) {
            preLoader.notifyFailure(25001, "reward video empty");
            return null;
        }
        // The url digest is the cache file name, so the same url always maps to the same file in
        // the directory.
        String filename = UrlDigest.digest(url);
        DownloadResultHandler handler = new DownloadResultHandler(this);
        RewardPreloader.CacheDir cacheDir = preLoader.cacheDir;
		File cache = new File(cacheDir.getDirectoryPath() + filename);
        if (!cache.exists()) {
            if (DownloadManager.instance == null) {
                synchronized (DownloadManager.class) {
                    // The second check inside the lock stops a task that waited on the lock from
                    // replacing an instance another task just created.
                    if (DownloadManager.instance == null) {
                        DownloadManager.instance = new DownloadManager();
                    }
                }
            }
            DownloadManager manager = DownloadManager.instance;
            String dir = cacheDir.getDirectoryPath();
            String uniqueId = "";
            // Holding the manager's lock makes the listener registration, the running-task lookup
            // and the task insertion one step. A second task for the same key therefore joins the
            // running download instead of starting another.
            synchronized (manager) {
                // Without an explicit id, a download is keyed by its url and target directory
                String key = TextUtils.isEmpty(uniqueId) ? url + dir : uniqueId;
                if (!URLUtil.isNetworkUrl(url)) {
                    manager.deliverError(key, "url invalid", handler);
                } else {
                    List<DownloadListener2> listeners = manager.listenerMap.get(key);
                    if (listeners == null) {
                        listeners = new ArrayList<>();
                        manager.listenerMap.put(key, listeners);
                    }
                    listeners.add(handler);
                    // Only start a download if none is running for this key yet
                    if (!manager.taskMap.containsKey(key)) {
                        File[] files = new File(dir).listFiles();
                        DownloadState.Result result = DownloadState.Result.RESULT_ERROR;
                        File cachedFile = null;
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                String name = files[i].getName();
                                // A finished file (not a ".tmp" part) for this url already exists
                                if (name.length() > 4 && !name.substring(name.length() - 4, name.length()).equals(".tmp")
                                        && name.contains(UrlDigest.digest(url))) {
                                    result = DownloadState.Result.RESULT_OK;
                                    cachedFile = files[i];
                                    break;
                                }
                            }
                        }
                        if (result == DownloadState.Result.RESULT_OK) {
                            manager.deliverSuccess(key, cachedFile, handler);
                        } else {
                            // The broadcaster receives the eventual result and forwards it to
                            // every handler registered under key, including this one.
                            DownloadManager.DownloadRunnable task = manager.new DownloadRunnable(url, key, dir, filename,
                                    new ListenerBroadcaster(manager));
                            manager.taskMap.put(key, task);
                            manager.executor.execute(task);
                        }
                    }
                }
            }
        } else {
            // Refreshing the modification time keeps the file from being judged outdated by the
            // daily cleanup, which compares lastModified with the start of yesterday.
            if (!cache.setLastModified(System.currentTimeMillis())) {
                AkLogger.dev("RwdAdPreLoader touch cached file failed: " + cache.getAbsolutePath());
            }
            // The empty id is unused, since DownloadResultHandler ignores the id.
            handler.onSuccess("", cache);
        }
        return null;
    }
}
