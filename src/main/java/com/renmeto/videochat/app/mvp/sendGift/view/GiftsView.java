package com.renmeto.videochat.app.mvp.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.mvp.sendGift.GiftsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts to choose from, a page of them at a time, with a line indicator of the pages.
 */
public class GiftsView extends LinearLayout {

  private static final int SPAN_COUNT = 4;

  ViewPager2 giftsViewPager;
  GiftLineIndicatorView indicatorView;

  private final List<List<AppConfigInformation.Gift>> pages = new ArrayList<>();
  private OnItemClickListener onItemClickListener;

  public interface OnItemClickListener {
    void onItemClick(View view, int position, AppConfigInformation.Gift gift);
  }

  public GiftsView(Context context) {
    this(context, null);
  }

  public GiftsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    inflate(context, R.layout.view_gifts, this);
    ButterKnife.bind(this);
    giftsViewPager.setAdapter(new PagesAdapter());
    giftsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        indicatorView.setCurrentPosition(position);
      }
    });
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /** One list of gifts a page; the pager goes back to the first page. */
  public void setData(List<List<AppConfigInformation.Gift>> giftsPerPage) {
    pages.clear();
    if (giftsPerPage != null) {
      pages.addAll(giftsPerPage);
    }
    giftsViewPager.getAdapter().notifyDataSetChanged();
    giftsViewPager.setCurrentItem(0, false);
    indicatorView.initPages(pages.size(), 0);
  }

  private class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      RecyclerView page = new RecyclerView(parent.getContext());
      page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      page.setLayoutManager(new GridLayoutManager(parent.getContext(), SPAN_COUNT));
      GiftsAdapter adapter = new GiftsAdapter();
      // The cell tapped carries its gift as its tag.
      adapter.setItemClickListener(view -> {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(view, page.getChildAdapterPosition(view),
              (AppConfigInformation.Gift) view.getTag());
        }
      });
      page.setAdapter(adapter);
      return new RecyclerView.ViewHolder(page) {
      };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // A page is filled up to eight with empty gifts (id 0); those cells stay empty.
      List<AppConfigInformation.Gift> gifts = new ArrayList<>();
      for (AppConfigInformation.Gift gift : pages.get(position)) {
        if (gift.getId() != 0) {
          gifts.add(gift);
        }
      }
      ((GiftsAdapter) ((RecyclerView) holder.itemView).getAdapter()).setGifts(gifts);
    }

    @Override
    public int getItemCount() {
      return pages.size();
    }
  }
}
