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
import java.io.IOException;

/**
 * Resolves content and file URIs of picked images to names, paths and cache files.
 */
public class UriPathUtils {

    /**
     * The file path behind a file URI, or the data column of a media URI; null when there is none.
     */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return queryString(CCApplication.getInstance(), uri, MediaStore.MediaColumns.DATA);
        }
        return uri.getPath();
    }

    /**
     * The name the provider shows for the URI, else the last path segment.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * Cache folder for copies of picked documents, created when missing.
     */
    public static File getDocumentsCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "documents");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new empty file in the folder named after the given name; when that name is taken a number
     * is added before the extension ("a.jpg", "a(1).jpg" ...). Null when it can't be created.
     */
    public static File createUniqueFile(String name, File dir) {
        if (TextUtils.isEmpty(name)) {
            name = "file";
        }
        String base = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            base = name.substring(0, dot);
            ext = name.substring(dot);
        }
        File file = new File(dir, name);
        int index = 1;
        while (file.exists()) {
            file = new File(dir, base + "(" + index + ")" + ext);
            index++;
        }
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
