/*
 * Looks up a MediaGrid's thumbnail image, video duration text and selection overlay by id and
 * assigns them to its fields. A missing id or a wrong view type makes the lookup throw. unbind
 * nulls the fields and throws if it is called twice.
 */
package com.renmeto.videochat.app.mvp.photoselector.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MediaGrid_ViewBinding implements Unbinder {
  private MediaGrid target;

  public MediaGrid_ViewBinding(MediaGrid target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.media_thumbnail, "field 'mThumbnail'", ImageView.class);
    target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    target.mSelected = Utils.findRequiredView(source, R.id.v_photo_selected, "field 'mSelected'");
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been nulled.
    MediaGrid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mVideoDuration = null;
    target.mSelected = null;
  }
}
