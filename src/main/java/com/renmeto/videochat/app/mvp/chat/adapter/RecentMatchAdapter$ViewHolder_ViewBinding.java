/*
 * Binds the three row views of a RecentMatchAdapter.ViewHolder from its item view, and later
 * clears them. The constructor writes each view into the holder's package-visible fields. unbind
 * drops those references and can run only once: a second call finds target null and throws.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentMatchAdapter.ViewHolder target;

  public RecentMatchAdapter$ViewHolder_ViewBinding(RecentMatchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has the wrong type, so the row
    // layout must contain all three ids.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentMatchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
