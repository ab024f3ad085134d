/*
 * Lets a media player read a source object by position through Android's MediaDataSource: reads
 * and the total length go to a SourceDataLoader built from the same context and source. Instances
 * made through create are registered in a static map keyed by the source's cl() value. close
 * releases the loader and removes the entry. The length is asked of the loader once and then
 * reused.
 */
package media;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import loader.DataLoader;
import loader.SourceDataLoader;

/**
 * Media data source that serves ranged reads through a loader.
 */

public class VideoMediaDataSource extends MediaDataSource {
    /**
     * Shared by all threads; a second create with the same key replaces the earlier entry.
     */
    public static final ConcurrentHashMap<String, VideoMediaDataSource> instances = new ConcurrentHashMap<>();
    private final Context context;
    /**
     * This starting value means the size has not been read yet; any other value is the cached
     * loader length.
     */
    private long size = -2147483648L;
    private final com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 source;
    private final DataLoader loader;

    public VideoMediaDataSource(Context context, com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 source) {
        this.context = context;
        this.source = source;
        this.loader = new SourceDataLoader(context, source);
    }

    public static VideoMediaDataSource create(Context context, com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 source) {
        VideoMediaDataSource dataSource = new VideoMediaDataSource(context, source);
        instances.put(source.cl(), dataSource);
        return dataSource;
    }

    @Override
    public void close() throws IOException {
        source.zPa();
        if (loader != null) {
            loader.release();
        }
        instances.remove(source.cl());
    }

    @Override
    public long getSize() throws IOException {
        if (size == -2147483648L) {
            // Returns -1, the MediaDataSource value for an unknown size, without caching it, so a
            // later call tries again.
            if (context == null || TextUtils.isEmpty(source.zPa())) {
                return -1L;
            }
            size = loader.length();
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // The loader's count is returned unchanged as the number of bytes read.
        int len = loader.read(position, buffer, offset, size);
        int length = buffer.length;
        Objects.toString(Thread.currentThread());
        return len;
    }

    public com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2 getSource() {
        return source;
    }
}
