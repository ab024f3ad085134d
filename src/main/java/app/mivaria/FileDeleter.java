package app.mivaria;

import java.io.File;

public final class FileDeleter {
    private FileDeleter() {
    }

    /**
     * Deletes the file or directory tree; true when nothing is left of it.
     */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
