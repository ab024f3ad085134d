package com.renmeto.videochat.app.mvp.editprofile.PhotoGrids;

import com.renmeto.videochat.app.data.photoselector.MediaItem;

import java.util.List;

/**
 * A grid of the user's profile photos that can be filled, extended and marked while uploading.
 */
public interface PhotoGridView {

    List<MediaItem> getPhotoList();

    void setCallback(PhotoGridCallback callback);

    void startUpload(List<MediaItem> photos);

    void appendPhotos(List<MediaItem> photos);

    void setPhotos(List<MediaItem> photos);

    void finishUpload(MediaItem photoInfo);

    /** What the grid tells the screen that holds it. */
    interface PhotoGridCallback {
        /** An add slot was tapped; maxAdd photos still fit. */
        void onAddClick(int maxAdd);

        /** The only photo left was tapped. */
        void onEmptyPhotoClick();

        /** Photos were added, removed or reordered. */
        void onPhotosChanged();
    }
}
