/*
 * Looks up the party card's single image view by id when the holder is built and stores it in the
 * holder; unbind drops that reference and throws on a second call, since target is cleared by the
 * first.
 */
package com.renmeto.videochat.app.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class NearbySwipeAdapter$PartyViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.PartyViewHolder target;

  public NearbySwipeAdapter$PartyViewHolder_ViewBinding(NearbySwipeAdapter.PartyViewHolder target,
      View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_party_image, "field 'mPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearbySwipeAdapter.PartyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}
