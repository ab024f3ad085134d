/*
 * Holds an array of files together with a separately supplied count, which the class does not
 * check against the array's length.
 */
package app.download;

import java.io.File;

public class FileBatch {
    private File[] files;
    private int count;

    public FileBatch(File[] files, int count) {
        this.files = files;
        this.count = count;
    }

    public File[] getFiles() {
        return files;
    }

    public int getCount() {
        return count;
    }
}
