/*
 * Base RecyclerView adapter that keeps its items in one list and sends every bind through
 * bindData. bindData offers non-empty payloads to handlePayloads first and falls back to a full
 * bindItem. Click and long-click listeners go onto each holder when it is created, and only if
 * they are already set at that time. Clicks reach the listeners with a list index, which is
 * shifted by one when a header row is present.
 */
package com.renmeto.videochat.app.mvp.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public abstract class BaseRVAdapter<DATA, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  /**
   * Backing list that subclasses use directly; getItems returns a copy of it instead.
   */
  protected ArrayList<DATA> items = new ArrayList<>();

  protected AdapterView.OnItemClickListener itemClickListener;
  protected AdapterView.OnItemLongClickListener itemLongClickListener;

  private boolean hasHeader = false;

  public BaseRVAdapter() {

  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    NBSActionInstrumentation.setRowTagForList(holder, position);
    // The bind without payloads passes null, so bindData skips handlePayloads and goes straight to
    // bindItem.
    bindData(holder, getItem(position), null, position);
  }

  @Override
  public void onBindViewHolder(final VH holder, final int position, List<Object> payloads) {
    NBSActionInstrumentation.setRowTagForList(holder, position);
    bindData(holder, getItem(position), payloads, position);
  }

  public void addAll(Collection<DATA> list) {
    if (list != null) {
      items.addAll(list);
    }
  }

  protected abstract void bindItem(VH holder, DATA item, int position);

  /**
   * 处理数据
   */
  protected final void bindData(VH holder, DATA item, List<Object> payloads, int position) {
    // The full bindItem is skipped only when payloads exist and handlePayloads reports them
    // handled. The default handlePayloads returns false, so a subclass must override it to get
    // partial rebinds.
    if (payloads != null && !payloads.isEmpty() && handlePayloads(holder, item, payloads, position)) {
      return;
    }
    bindItem(holder, item, position);
  }

  protected boolean handlePayloads(VH holder, DATA item, @NonNull List<Object> payloads,
      int position) {
    return false;
  }

  protected abstract VH createHolder(ViewGroup parent, int viewType);

  public DATA getItem(int position) {

    // A position at or past the size returns null instead of throwing, but a negative position
    // still reaches items.get and throws.
    if (getItemCount() > position) {
      return items.get(position);
    }

    return null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  /**
   * 获取当前数据的副本
   */
  public List<DATA> getItems() {
    return new ArrayList<>(items);
  }

  protected final void handleItemClick(VH holder) {
    final int position = holder.getAdapterPosition();
    // With a header, adapter position 1 becomes item index 0, and the header row itself gives -1.
    final int index = hasHeader ? position - 1 : position;
    dispatchItemClick(holder, index);
  }

  protected void dispatchItemClick(VH holder, int index) {
    if (itemClickListener != null) {
      // No AdapterView exists here, so the parent is null and both position and id carry the
      // index.
      itemClickListener.onItemClick(null, holder.itemView, index, index);
    }
  }

  protected void handleItemLongClick(VH holder) {
    if (itemLongClickListener != null) {
      final int position = holder.getAdapterPosition();
      // Unlike item clicks, the long-click position is not adjusted for a header.
      itemLongClickListener.onItemLongClick(null, holder.itemView, position, position);
    }
  }

  public boolean removeItem(DATA item) {
    return items.remove(item);
  }

  public void setItems(Collection<DATA> list) {
    resetItems(list);
    // resetItems alone replaces the data without notifying, so callers of it must refresh the view
    // themselves.
    notifyDataSetChanged();
  }

  public void resetItems(Collection<DATA> list) {
    items.clear();
    addAll(list);
  }

  /**
   * Attached only if itemClickListener is set before the holder is created; holders made earlier
   * stay without a click handler.
   */
  protected void bindClickListener(VH holder) {
    if (itemClickListener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v);
          handleItemClick(holder);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }

  @NonNull
  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    final VH holder = createHolder(parent, viewType);
    bindClickListener(holder);
    bindLongClickListener(holder);
    return holder;
  }

  protected void bindLongClickListener(VH holder) {
    if (itemLongClickListener != null) {
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          NBSActionInstrumentation.onLongClickEventEnter(v);
          handleItemLongClick(holder);
          NBSActionInstrumentation.onLongClickEventExit();
          // Returning true consumes the long click, so no item click follows on release.
          return true;
        }
      });
    }
  }

}
