/*
 * Loads bitmaps into ImageViews off the main thread, using a shared VolleyImageCache with a memory
 * map and a disk store. Each pending load is bound to its view by an AsyncDrawable placeholder
 * that weakly holds the task. A task delivers its bitmap only while the view's drawable still
 * points at that task, so a reused view never shows an older request's image. loadImage checks
 * memory, then starts a BitmapDownloadTask that tries memory, disk and the network in turn and
 * caches what it gets. CacheAsyncTask runs clearing, init, flush, close and release commands
 * against the same cache.
 */
package com.miravel.ak.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.miravel.ak.log.AkLogger;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import net.jalvovia.TlsSocketFactory;

import app.mivaria.IoUtils;

@NBSInstrumented
public abstract class ImageWorker {
    private static final String TAG = "ImageWorker";

    /**
     * Shared by every task of this worker. When null, all cache lookups and stores are skipped,
     * and CacheAsyncTask command 3 sets it to null.
     */
    public VolleyImageCache cache;

    public Resources resources;

    /**
     * Bitmap shown inside each AsyncDrawable while its task runs.
     */
    public Bitmap placeholder;

    /**
     * Single monitor shared by all tasks of this worker; each onCancelled calls notifyAll on it.
     */
    public final Object pauseLock = new Object();

    public interface ImageCache {
    }

    public ImageWorker(Context context) {
        this.resources = context.getResources();
    }

    public abstract Bitmap processBitmap(Object data);

    /**
     * Returns null for a null view, for any drawable that is not an AsyncDrawable, or when the
     * weakly held task has already been collected.
     */
    public static AsyncTask getAsyncTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.taskReference.get();
            }
        }
        return null;
    }

    /**
     * Must run on the UI thread, since it changes the view's drawable and starts an AsyncTask.
     */
    public void loadImage(Object data, ImageView imageView, ImageCache listener) {
        if (data == null) {
            return;
        }

        Bitmap bitmap = null;
        if (cache != null) {
            // The key is data's string form, the same key the download task uses when it stores
            // results, so earlier downloads are hit here.
            String url = String.valueOf(data);
            AkLogger.debug("getBitmapFromMemCache,url:" + url);
            LruCache<String, Bitmap> memoryCache = cache.memoryCache;
            if (memoryCache != null) {
                bitmap = memoryCache.get(url);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Assumes any task bound to this view is a BitmapDownloadTask.
            BitmapDownloadTask task = (BitmapDownloadTask) getAsyncTask(imageView);
            if (task != null) {
                String taskURL = BitmapDownloadTask.getUrl(task);
                // String.equals is false for non-String data. For example, a view already loading
                // "a.png" asked for "a.png" keeps the running task, but asked for "b.png" it
                // cancels the old task with interruption.
                if ((taskURL == null) || (!taskURL.equals(data))) {
                    task.cancel(true);
                    Log.d(TAG, "cancelPotentialWork - cancelled work for " + data);
                } else {
                    return;
                }
            }

            final BitmapDownloadTask newTask = new BitmapDownloadTask(String.valueOf(data), imageView, null);
            // The view is bound to the task before it starts, so the task's first attachment check
            // already finds it.
            final AsyncDrawable asyncDrawable = new AsyncDrawable(resources, placeholder, newTask);
            imageView.setImageDrawable(asyncDrawable);
            newTask.executeOnExecutor(AdExecutor.executor);
        }
    }

    @NBSInstrumented
    public class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private Object mData;
        /**
         * Held weakly so a running task does not keep the view alive.
         */
        private final WeakReference<ImageView> imageViewReference;
        private ImageCache mOnImageLoadedListener;

        public BitmapWorkerTask(Object data, ImageView imageView) {
            mData = data;
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        public BitmapWorkerTask(Object data, ImageView imageView, ImageCache imageCache) {
            mData = data;
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            NBSRunnableInstrumentation.preRunMethod(this);
            Log.d(TAG, "doInBackground - starting work");
            final String dataString = String.valueOf(mData);
            Bitmap bitmap = null;

            // Briefly takes the lock shared with onCancelled
            synchronized (pauseLock) {
            }

            try {
                // Each step is skipped once the view is collected or rebound to another task, so
                // abandoned work stops early.
                if (cache != null && !isCancelled() && getAttachedImageView() != null) {
                    bitmap = cache.getBitmapFromMemCache(dataString);
                }

                if (bitmap == null && !isCancelled() && getAttachedImageView() != null) {
                    bitmap = processBitmap(mData);
                }
            } catch (OutOfMemoryError e) {
                Log.w(TAG, "BitmapWorkerTask doInBackground exeception ", e);
            }

            final VolleyImageCache imageCache = cache;
            // Caches any bitmap produced, even if the task was cancelled after producing it.
            if (bitmap != null && imageCache != null) {
                imageCache.addBitmapToCache(dataString, bitmap);
            }

            Log.d(TAG, "doInBackground - finished work");

            NBSRunnableInstrumentation.sufRunMethod(this);
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A cancelled task never sets its result, so a superseded load cannot overwrite the
            // newer one.
            if (isCancelled()) {
                bitmap = null;
            }

            final ImageView imageView = getAttachedImageView();
            if (bitmap != null && imageView != null) {
                Log.d(TAG, "onPostExecute - setting bitmap");
                imageView.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            synchronized (pauseLock) {
                pauseLock.notifyAll();
            }
        }

        
        /**
         * Returns the view only while its drawable still maps back to this exact task; otherwise
         * it returns null.
         */
        private ImageView getAttachedImageView() {
            final ImageView imageView = imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = (BitmapWorkerTask) getAsyncTask(imageView);

            if (this == bitmapWorkerTask) {
                return imageView;
            }

            return null;
        }

    }

    public static class AsyncDrawable extends BitmapDrawable {
        public final WeakReference<AsyncTask> taskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, AsyncTask task) {
            super(res, bitmap);
            taskReference = new WeakReference<AsyncTask>(task);
        }
    }

    @NBSInstrumented
    public class BitmapDownloadTask extends AsyncTask<Object, Void, Bitmap> {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private final String url;
        private final WeakReference<ImageView> imageViewReference;
        private ImageCache mOnImageLoadedListener;

        /**
         * With no view, getAttachedImageView is always null, so the memory lookup is skipped and
         * the result is only cached, never shown.
         */
        public BitmapDownloadTask(String url) {
            this.url = url;
            this.imageViewReference = null;
        }

        public BitmapDownloadTask(String url, ImageView imageView, ImageCache imageCache) {
            this.url = url;
            this.imageViewReference = new WeakReference<ImageView>(imageView);

        }

        @Override
        public Bitmap doInBackground(Object... params) {
            NBSRunnableInstrumentation.preRunMethod(this);
            final String dataString = String.valueOf(url);
            Bitmap bitmap = null;

            // Briefly takes the lock shared with onCancelled
            synchronized (pauseLock) {
            }

            try {
                // The memory lookup needs a bound view, but the disk lookup and the download below
                // do not, so a task whose view has moved on still fills the cache.
                if (cache != null && !isCancelled() && getAttachedImageView() != null) {
                    bitmap = cache.getBitmapFromMemCache(dataString);
                }

                if (bitmap == null && !isCancelled() && cache != null) {
                    bitmap = cache.getBitmapFromDiskCache(dataString);
                }

                if (bitmap == null && !isCancelled()) {
                    bitmap = downloadBitmap(url);
                }
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError from any of the three sources leaves the bitmap null.
                Log.w(TAG, "BitmapWorkerTask doInBackground exeception ", e);
            }

            final VolleyImageCache imageCache = cache;
            if (bitmap != null && imageCache != null) {
                imageCache.addBitmapToCache(dataString, bitmap);
            }

            Log.d(TAG, "doInBackground - finished work by download");

            NBSRunnableInstrumentation.sufRunMethod(this);
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A cancelled result is dropped, and a result is also not shown if the view was
            // collected or rebound meanwhile.
            super.onPostExecute(bitmap);
            if (isCancelled()) {
                bitmap = null;
            }

            final ImageView imageView = getAttachedImageView();
            if (bitmap != null && imageView != null) {
                Log.d(TAG, "onPostExecute - setting bitmap");
                imageView.setImageBitmap(bitmap);
            }
            Log.e(TAG, "downloadtask bitmap: " + bitmap);
        }

        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            synchronized (pauseLock) {
                pauseLock.notifyAll();
            }
        }

        /**
         * Static accessor that loadImage uses to compare a running task's URL with a new request.
         */
        static String getUrl(BitmapDownloadTask task) {
            return task.url;
        }

        /**
         * The view-less constructor leaves the reference null, which this checks before
         * dereferencing.
         */
        private ImageView getAttachedImageView() {
            if (imageViewReference != null) {
                final ImageView imageView = imageViewReference.get();
                final BitmapDownloadTask task = (BitmapDownloadTask) getAsyncTask(imageView);

                if (this == task) {
                    return imageView;
                }
            }
            return null;
        }

    }

    /**
     * Sends a GET with 5 s connect and read timeouts and decodes the body only on HTTP 200. Any
     * exception is logged and yields null, and the finally block always closes the stream and
     * disconnects. For example, a 404 response or a read timeout both give null.
     */
    public final Bitmap downloadBitmap(String path) {
        AkLogger.dev("download image's path: " + path);
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            final URL url = new URL(path);
            // The protocol is compared case-insensitively. Only https URLs get the
            // TlsSocketFactory, and the cast relies on such URLs opening HttpsURLConnection.
            if (url.getProtocol().equalsIgnoreCase("HTTPS")) {
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                httpsURLConnection.setSSLSocketFactory(new TlsSocketFactory());
                urlConnection = httpsURLConnection;
            } else {
                urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            }
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = urlConnection.getInputStream();
                AkLogger.dev("download image's inputStream: " + inputStream.toString());
                // Decoding finishes inside the return expression, before finally closes the
                // stream.
                return NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
            }
        } catch (Exception e) {
            AkLogger.debug(e);
        } finally {
            IoUtils.close(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    @NBSInstrumented
    public class CacheAsyncTask extends AsyncTask<Object, Void, Void> {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public Void doInBackground(Object... params) {
            NBSRunnableInstrumentation.preRunMethod(this);
            switch ((Integer) params[0]) {
                case 0: {
                    // clear memory and disk caches
                    VolleyImageCache imageCache = cache;
                    // Memory entries are evicted first, then the disk part is rebuilt under
                    // diskCacheLock so no other disk operation sees a half-deleted store.
                    if (imageCache != null) {
                        LruCache<String, Bitmap> memoryCache = imageCache.memoryCache;
                        if (memoryCache != null) {
                            memoryCache.evictAll();
                        }
                        synchronized (imageCache.diskCacheLock) {
                            imageCache.diskCacheStarting = true;
                            DiskCache diskCache = imageCache.diskCache;
                            // The disk store is deleted and re-created only if it exists and is
                            // still open; otherwise only memory is cleared.
                            if (diskCache != null && !diskCache.isClosed()) {
                                try {
                                    DiskCache toDelete = imageCache.diskCache;
                                    try {
                                        toDelete.close();
                                        // Closes before deleting the directory contents. A failure
                                        // is printed, and the reference is still reset and
                                        // initDiskCache called below.
                                        DiskCache.deleteContents(toDelete.directory);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    Log.e("ImageCache", "clearCache - " + e);
                                }
                                imageCache.diskCache = null;
                                imageCache.initDiskCache();
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    // init disk cache
                    VolleyImageCache imageCache = cache;
                    if (imageCache != null) {
                        // Runs initDiskCache without taking diskCacheLock here.
                        imageCache.initDiskCache();
                    }
                    break;
                }
                case 2: {
                    // flush disk cache
                    VolleyImageCache imageCache = cache;
                    if (imageCache != null) {
                        synchronized (imageCache.diskCacheLock) {
                            DiskCache diskCache = imageCache.diskCache;
                            if (diskCache != null) {
                                try {
                                    // An IOException on flush is logged, and the store stays open
                                    // and in place.
                                    diskCache.flush();
                                } catch (IOException e) {
                                    Log.e("ImageCache", "flush - " + e);
                                }
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    // close disk cache and drop the cache
                    VolleyImageCache imageCache = cache;
                    if (imageCache != null) {
                        synchronized (imageCache.diskCacheLock) {
                            DiskCache diskCache = imageCache.diskCache;
                            if (diskCache != null) {
                                try {
                                    // An already closed store keeps its reference. An open one is
                                    // closed and then dropped.
                                    if (!diskCache.isClosed()) {
                                        imageCache.diskCache.close();
                                        imageCache.diskCache = null;
                                    }
                                } catch (IOException e) {
                                    Log.e("ImageCache", "ak_close - " + e);
                                }
                            }
                        }
                        // Clearing the field outside the lock turns off caching in loadImage and
                        // in every task that reads cache afterwards.
                        cache = null;
                    }
                    break;
                }
                case 4: {
                    // release memory cache
                    VolleyImageCache imageCache = cache;
                    if (imageCache != null) {
                        // Evicts memory entries only; the disk store is left as it is.
                        LruCache<String, Bitmap> memoryCache = imageCache.memoryCache;
                        if (memoryCache != null) {
                            memoryCache.evictAll();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }
    }

}
