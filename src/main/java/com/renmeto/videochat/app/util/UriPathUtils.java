package com.renmeto.videochat.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.renmeto.videochat.app.CCApplication;

import java.io.File;

/**
 * Files behind the uris the pickers hand back, and unique cache files to copy them to.
 */
public final class UriPathUtils {

    private UriPathUtils() {
    }

    /** The file path of a file: or media content: uri; null when it has none. */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = CCApplication.getInstance().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column < 0 ? null : cursor.getString(column);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The name the provider shows for the uri, else its last path segment. */
    public static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }

    /** The cache folder picked documents are copied to. */
    public static File getDocumentsCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "documents");
        dir.mkdirs();
        return dir;
    }

    /**
     * A file of that name in the folder that does not exist yet: "a.jpg", then "a(1).jpg" ...;
     * null without a name.
     */
    public static File createUniqueFile(String name, File dir) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "(" + i + ")" + extension);
        }
        return file;
    }
}
