package com.miravel.ak.imageloader;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * A directory of cached files, one per key, named by the MD5 of the key.
 */
public class DiskCache {
    public final File directory;
    private boolean closed;

    public DiskCache(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    public File fileFor(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(directory, name.toString());
        } catch (Exception e) {
            return new File(directory, String.valueOf(key.hashCode()));
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void flush() throws IOException {
        if (closed) {
            throw new IOException("cache is closed");
        }
    }

    public void close() throws IOException {
        closed = true;
    }

    /**
     * Deletes the files in dir, recursively.
     */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }
}
