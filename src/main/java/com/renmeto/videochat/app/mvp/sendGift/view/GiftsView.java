package com.renmeto.videochat.app.mvp.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;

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
      page.setAdapter(new PageAdapter());
      return new RecyclerView.ViewHolder(page) {
      };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ((PageAdapter) ((RecyclerView) holder.itemView).getAdapter()).setGifts(pages.get(position));
    }

    @Override
    public int getItemCount() {
      return pages.size();
    }
  }

  /** The gifts of one page, a cell each: icon and gem price. */
  private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AppConfigInformation.Gift> gifts = new ArrayList<>();

    void setGifts(List<AppConfigInformation.Gift> gifts) {
      this.gifts.clear();
      this.gifts.addAll(gifts);
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View item = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_gifts_list_layout, parent, false);
      return new RecyclerView.ViewHolder(item) {
      };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      AppConfigInformation.Gift gift = gifts.get(position);
      Glide.with(holder.itemView).load(gift.getIcon())
          .into((ImageView) holder.itemView.findViewById(R.id.iv_gift_icon));
      ((TextView) holder.itemView.findViewById(R.id.tv_gift_gem_price)).setText(String.valueOf(gift.getPrice()));
      holder.itemView.setOnClickListener(view -> {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(view, holder.getAdapterPosition(), gift);
        }
      });
    }

    @Override
    public int getItemCount() {
      return gifts.size();
    }
  }
}
