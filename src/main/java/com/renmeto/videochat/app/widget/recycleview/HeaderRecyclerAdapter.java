package com.renmeto.videochat.app.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its rows and footer views after them. Row
 * positions and change notifications of the wrapped adapter are shifted by the header count;
 * headers and footers take a whole row in grid layouts.
 */
public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
  private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

  @SuppressWarnings("rawtypes")
  private final RecyclerView.Adapter inner;
  private final List<View> headers = new ArrayList<>();
  private final List<View> footers = new ArrayList<>();

  @SuppressWarnings("rawtypes")
  public HeaderRecyclerAdapter(RecyclerView.Adapter inner) {
    this.inner = inner;
    inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart + headers.size(), itemCount);
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + headers.size(), itemCount);
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
      }

      @Override
      public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // RecyclerView only ever reports moves of a single item.
        notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
      }
    });
  }

  public void addHeaderView(View view) {
    headers.add(view);
    notifyItemInserted(headers.size() - 1);
  }

  public void addFooterView(View view) {
    footers.add(view);
    notifyItemInserted(getItemCount() - 1);
  }

  public int getHeaderCount() {
    return headers.size();
  }

  public int getFooterCount() {
    return footers.size();
  }

  @SuppressWarnings("rawtypes")
  public RecyclerView.Adapter getWrappedAdapter() {
    return inner;
  }

  private boolean isHeaderOrFooter(int position) {
    return position < headers.size() || position >= headers.size() + inner.getItemCount();
  }

  @Override
  public int getItemCount() {
    return headers.size() + inner.getItemCount() + footers.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (position < headers.size()) {
      return TYPE_HEADER_BASE + position;
    }
    int innerPosition = position - headers.size();
    if (innerPosition < inner.getItemCount()) {
      return inner.getItemViewType(innerPosition);
    }
    return TYPE_FOOTER_BASE + innerPosition - inner.getItemCount();
  }

  @Override
  public long getItemId(int position) {
    return isHeaderOrFooter(position) ? RecyclerView.NO_ID
        : inner.getItemId(position - headers.size());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
      return new FixedViewHolder(wholeRow(headers.get(viewType - TYPE_HEADER_BASE)));
    }
    if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
      return new FixedViewHolder(wholeRow(footers.get(viewType - TYPE_FOOTER_BASE)));
    }
    return inner.onCreateViewHolder(parent, viewType);
  }

  /** A header or footer inflated with no parent has no layout params; it then takes the list's whole width. */
  private static View wholeRow(View view) {
    if (view.getLayoutParams() == null) {
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return view;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (!isHeaderOrFooter(position)) {
      inner.onBindViewHolder(holder, position - headers.size());
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
      List<Object> payloads) {
    if (!isHeaderOrFooter(position)) {
      inner.onBindViewHolder(holder, position - headers.size(), payloads);
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    inner.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager grid = (GridLayoutManager) manager;
      final GridLayoutManager.SpanSizeLookup innerLookup = grid.getSpanSizeLookup();
      grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return isHeaderOrFooter(position) ? grid.getSpanCount()
              : innerLookup.getSpanSize(position - headers.size());
        }
      });
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    inner.onDetachedFromRecyclerView(recyclerView);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof FixedViewHolder) {
      ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
      if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
      }
    } else {
      inner.onViewAttachedToWindow(holder);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (!(holder instanceof FixedViewHolder)) {
      inner.onViewDetachedFromWindow(holder);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    if (!(holder instanceof FixedViewHolder)) {
      inner.onViewRecycled(holder);
    }
  }

  private static final class FixedViewHolder extends RecyclerView.ViewHolder {
    FixedViewHolder(View itemView) {
      super(itemView);
    }
  }
}
