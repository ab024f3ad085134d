package com.renmeto.videochat.app.mvp.common;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns; each row is bound by onBindItem with its item.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  protected final List<T> datas;
  protected final Context context;

  public BaseListAdapter(List<T> datas, Context context) {
    this.datas = datas;
    this.context = context;
  }

  protected abstract void onBindItem(VH holder, T data, int position);

  @Override
  public void onBindViewHolder(VH holder, int position) {
    onBindItem(holder, datas.get(position), position);
  }

  /** A null list counts as empty. */
  @Override
  public int getItemCount() {
    return datas == null ? 0 : datas.size();
  }
}
