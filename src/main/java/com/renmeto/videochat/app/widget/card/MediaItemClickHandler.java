/*
 * Handles taps on gallery items in the pop card. Taps do nothing while the bound user is online.
 * Otherwise a photo opens with the bound user's first name and the current user's mini avatar, or
 * the listener is asked for more.
 */
package com.renmeto.videochat.app.widget.card;

import android.view.View;
import android.widget.AdapterView;

import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeAnimConfig;

import java.util.List;

class MediaItemClickHandler implements AdapterView.OnItemClickListener {
    final MediaFetchCallback fetchCallback;
    final List mediaList;

    MediaItemClickHandler(MediaFetchCallback fetchCallback, List mediaList) {
        this.fetchCallback = fetchCallback;
        this.mediaList = mediaList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fetchCallback.userCallback.holder.user.isOnline()) return;
        final CardViewHolder.CardActionListener cardActionListener = fetchCallback.userCallback.listener;
        if (cardActionListener != null) {
            // With MAX_PHOTO_COUNT of N, positions 0 to N-2 open that photo, while position N-1 or
            // later calls onMore instead.
            if (position + 1 < SwipeAnimConfig.MAX_PHOTO_COUNT) {
                cardActionListener.onPhotoClick(mediaList, position, fetchCallback.userCallback.holder.user.getFirstName()
                        , fetchCallback.user.getMiniAvatar());
            } else {
                cardActionListener.onMore(fetchCallback.userCallback.holder.user);
            }
        }
    }
}
