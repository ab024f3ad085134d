package com.renmeto.videochat.app.mvp.photoselector.adapter;

import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.presenter.PhotoSelectPresenter;

/**
 * What the photo grids and the picked-photo strip tell the selector screen.
 */
public class PhotoAdapterListener {

    public interface PhotoItemListener {
        PhotoSelectPresenter getPresenter();

        void onSelectedPhotosChanged();

        void refreshSelectedPics();

        void onMediaItemClick(MediaItem item);
    }
}
