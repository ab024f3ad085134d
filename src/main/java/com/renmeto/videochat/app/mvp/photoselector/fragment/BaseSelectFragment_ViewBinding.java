package com.renmeto.videochat.app.mvp.photoselector.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

/**
 * Fills BaseSelectFragment's view fields from its layout.
 */
public class BaseSelectFragment_ViewBinding implements Unbinder {
  private BaseSelectFragment target;

  public BaseSelectFragment_ViewBinding(BaseSelectFragment target, View source) {
    this.target = target;

    target.mSyncInsView = Utils.findRequiredView(source, R.id.ll_select_photo_sync_ins, "field 'mSyncInsView'");
    target.mSyncFacebookView = Utils.findRequiredView(source, R.id.ll_select_photo_sync_facebook, "field 'mSyncFacebookView'");
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_select_photo_title, "field 'mTittle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_photo_grid, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSyncInsView = null;
    target.mSyncFacebookView = null;
    target.mTittle = null;
    target.mRecyclerView = null;
  }
}
