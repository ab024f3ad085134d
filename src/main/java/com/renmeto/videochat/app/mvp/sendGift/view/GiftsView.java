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

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.mvp.sendGift.GiftsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel of the send-gift dialog: one page of gifts per list given to setData, paged in
 * giftsViewPager with the line indicator under it; a tap on a gift goes to the item listener.
 */
public class GiftsView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, AppConfigInformation.Gift gift);
    }

    ViewPager2 giftsViewPager;
    GiftLineIndicatorView indicatorView;
    private OnItemClickListener itemClickListener;
    private final List<List<AppConfigInformation.Gift>> pages = new ArrayList<>();

    public GiftsView(Context context) {
        this(context, null);
    }

    public GiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_gifts, this);
        giftsViewPager = findViewById(R.id.giftsViewPager);
        indicatorView = findViewById(R.id.indicator_view);
        giftsViewPager.setAdapter(new PageAdapter());
        giftsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentPosition(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<List<AppConfigInformation.Gift>> giftsPerPage) {
        pages.clear();
        if (giftsPerPage != null) {
            pages.addAll(giftsPerPage);
        }
        giftsViewPager.getAdapter().notifyDataSetChanged();
        indicatorView.initPages(pages.size(), giftsViewPager.getCurrentItem());
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView page = new RecyclerView(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            List<AppConfigInformation.Gift> gifts = pages.get(position);
            GiftsAdapter adapter = new GiftsAdapter();
            adapter.setGifts(gifts);
            // GiftsAdapter tags each cell with its gift.
            adapter.setItemClickListener(v -> {
                if (itemClickListener != null) {
                    AppConfigInformation.Gift gift = (AppConfigInformation.Gift) v.getTag();
                    itemClickListener.onItemClick(v, gifts.indexOf(gift), gift);
                }
            });
            ((RecyclerView) holder.itemView).setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
