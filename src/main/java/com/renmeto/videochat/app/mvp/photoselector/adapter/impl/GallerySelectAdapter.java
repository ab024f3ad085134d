package com.renmeto.videochat.app.mvp.photoselector.adapter.impl;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.adapter.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Images of the device gallery, newest first.
 */
public class GallerySelectAdapter extends SelectAdapter {

    @Override
    public void loadMedia(OldUser user) {
        List<MediaItem> media = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = CCApplication.getInstance().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                media.add(MediaItem.getImageInstance(uri, uri, cursor.getString(1)));
            }
        } catch (SecurityException e) {
            // no storage permission: the grid stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        setItems(media);
    }
}
