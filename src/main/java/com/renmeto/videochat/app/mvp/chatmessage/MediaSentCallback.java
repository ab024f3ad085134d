/*
 * Runs when a paid picture or video has been unlocked: it records the media id's URL in the
 * fragment's unlocked-media map and refreshes the message list so the row shows the URL; a null
 * media changes nothing.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.data.Media;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class MediaSentCallback implements Function1<Media, Unit> {
  final PaidMediaCallback callback;

  MediaSentCallback(PaidMediaCallback callback) {
    this.callback = callback;
  }

  @Override
  public Unit invoke(Media media) {
    if (media != null) {
      callback.actions.fragment.mediaUrlMap.put(media.getSid(), media.getUrl());
      if (callback.actions.fragment.messageAdapter != null) {
        callback.actions.fragment.messageAdapter.notifyDataSetChanged();
      }
    }
    return null;
  }
}
