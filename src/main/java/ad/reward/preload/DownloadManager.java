package ad.reward.preload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.mivaria.IoUtils;

/**
 * Downloads reward videos into the cache directory, one download per key at a time; every
 * listener waiting on a key hears the outcome.
 */
public class DownloadManager {
    public static DownloadManager instance;

    public final Map<String, List<DownloadListener2>> listenerMap = new HashMap<>();
    public final Map<String, DownloadRunnable> taskMap = new HashMap<>();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public void deliverSuccess(String key, File file, DownloadListener2 listener) {
        listenerMap.remove(key);
        listener.onSuccess(key, file);
    }

    public void deliverError(String key, String error, DownloadListener2 listener) {
        listenerMap.remove(key);
        listener.onError(key, error);
    }

    /**
     * Fetches url into dir/filename through a ".tmp" file renamed when complete.
     */
    public class DownloadRunnable implements Runnable {
        public final String url;
        public final String key;
        public final String dir;
        public final String filename;
        public final DownloadListener2 listener;

        public DownloadRunnable(String url, String key, String dir, String filename, DownloadListener2 listener) {
            this.url = url;
            this.key = key;
            this.dir = dir;
            this.filename = filename;
            this.listener = listener;
        }

        @Override
        public void run() {
            File target = new File(dir, filename);
            File tmp = new File(dir, filename + ".tmp");
            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            String error = null;
            try {
                new File(dir).mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    error = "http request stateCode:" + code;
                } else {
                    in = connection.getInputStream();
                    out = new FileOutputStream(tmp);
                    IoUtils.copy(in, out);
                    out.close();
                    out = null;
                    if (!tmp.renameTo(target)) {
                        error = "rename failed";
                    }
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
                if (connection != null) {
                    connection.disconnect();
                }
                tmp.delete();
            }
            synchronized (DownloadManager.this) {
                taskMap.remove(key);
            }
            if (error == null) {
                listener.onSuccess(key, target);
            } else {
                listener.onError(key, error);
            }
        }
    }
}
