/*
 * Receives the card's recent Instagram media and finishes opening the popup. On success it
 * attaches a click handler and the gallery adapter to the media list, then shows the gallery and
 * the pop card. On error it hides the gallery but still shows the pop card. The holder and
 * listener are reached through the InstagramUserCallback it keeps.
 */
package com.renmeto.videochat.app.widget.card;

import android.view.View;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.GetRecentInsMediaResponse;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.photoselector.MediaItem;

import java.util.List;

class MediaFetchCallback implements DataCallback<GetRecentInsMediaResponse> {
    final InstagramUserCallback userCallback;
    final OldUser user;

    MediaFetchCallback(InstagramUserCallback userCallback, OldUser user) {
        this.userCallback = userCallback;
        this.user = user;
    }

    @Override
    public void onFetched(GetRecentInsMediaResponse response) {
        List<MediaItem> mediaList = response.getMediaList();
        userCallback.holder.mPhotoGallery.setOnItemClickListener(new MediaItemClickHandler(this, mediaList));
        // photoAdapter was created in bindPopup before the fetch began, so it is set by the time
        // this runs.
        userCallback.holder.photoAdapter.setItems(mediaList, userCallback.holder.user);
        userCallback.holder.mPhotoGallery.setVisibility(View.VISIBLE);
        userCallback.holder.showPopCard(true);
    }

    @Override
    public void onError(String msg) {
        userCallback.holder.mPhotoGallery.setVisibility(View.GONE);
        userCallback.holder.showPopCard(true);
    }
}
