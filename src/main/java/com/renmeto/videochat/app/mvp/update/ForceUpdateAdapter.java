/*
 * Binds a list of update entries into rows of a RecyclerView. Each row shows optional text and an
 * optional remote image, styled as either a list bullet or centered text. onBindViewHolder hands
 * each row to bindItem, which reads the UpdateItem at that position and sets each part's
 * visibility. The image is loaded with Glide, and the row's views are sized only once the bitmap
 * arrives.
 */
package com.renmeto.videochat.app.mvp.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.ItemRecycleForceUpdateBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;


/**
 * Adapter  自定义强制更新样式
 */
@NBSInstrumented
public class ForceUpdateAdapter extends RecyclerView.Adapter {

    // define interface
    public interface ForceUpdateCallback {
    }

    private Context context;
    /**
     * This may be null. getItemCount then reports 0, so bindItem is never reached.
     */
    private List<UpdateItem> items;


    /**
     * 构造器
     */
    public ForceUpdateAdapter(Context context, List<UpdateItem> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * 绑定数据
     */
    public void bindItem(UpdateViewHolder holder, int position) {

        // A final copy of the holder, used by the Glide target that runs later.
        final  UpdateViewHolder holders = holder;
        UpdateItem updateItem = items.get(position);
        // Empty or null text hides the whole text container, not just the label.
        if (TextUtils.isEmpty(updateItem.text)) {
            holder.binding.tvContent.setText("");
            holder.binding.textContainer.setVisibility(View.GONE);
        } else {
            holder.binding.tvContent.setText(updateItem.text);
            holder.binding.textContainer.setVisibility(View.VISIBLE);
        }

        //默认图片
        if (updateItem.image != null && updateItem.image.length() > 0) {
            // Both views are shown before the load finishes, so the placeholder takes up space
            // while the bitmap is fetched.
            holder.binding.ivPlaceholder.setVisibility(View.VISIBLE);
            holder.binding.ivImage.setVisibility(View.VISIBLE);

            //下载图片
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(updateItem.image)
                    .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                if (bitmap != null) {
                                    // Both views are sized from the bitmap and from ivImage's
                                    // current measured width. The placeholder gets the same height
                                    // as the image.
                                    ViewUtils.setImageViewByBitmap(bitmap, holders.binding.ivImage, holders.binding.ivImage.getMeasuredWidth());
                                    ViewUtils.setViewHeightByBitmap(bitmap, holders.binding.ivPlaceholder, holders.binding.ivImage.getMeasuredWidth());
                                }
                            }
                        });

        } else {
            holder.binding.ivPlaceholder.setVisibility(View.GONE);
            holder.binding.ivImage.setVisibility(View.GONE);
        }

        //列
        if (updateItem.type.equals("list")) {
            // A "list" entry is left-aligned with a bullet indicator. Entries at index 0 get a 12
            // dp top gap, and later ones get 4 dp, so items in one list sit closer together.
            holder.binding.tvContent.setGravity(Gravity.START);
            holder.binding.listIndicator.setVisibility(View.VISIBLE);
            if (updateItem.index > 0) {
                ViewUtils.setMargins(holder.binding.textContainer, 0, SizeUtils.dp2px(4.0f), 0, 0);
            } else {
                ViewUtils.setMargins(holder.binding.textContainer, 0, SizeUtils.dp2px(12.0f), 0, 0);
            }
        } else {
            // Any other type is centered with no indicator and always gets the 12 dp gap.
            ViewUtils.setMargins(holder.binding.textContainer, 0, SizeUtils.dp2px(12.0f), 0, 0);
            holder.binding.tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.binding.listIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public UpdateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建条目布局
        ItemRecycleForceUpdateBinding mbinding = ItemRecycleForceUpdateBinding.inflate(LayoutInflater.from(context), parent, false);
        return new UpdateViewHolder(mbinding);
    }

    @NBSInstrumented
    class UpdateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemRecycleForceUpdateBinding binding;

        UpdateViewHolder(ItemRecycleForceUpdateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // 注册监听
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The clicked entry is looked up by its current adapter position.
            int position = getAdapterPosition();
            UpdateItem tempBean = items.get(position);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list. An empty list also gives 0, the same as size().
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Every holder comes from onCreateViewHolder, so the cast to UpdateViewHolder always
        // holds.
        bindItem((UpdateViewHolder) holder, position);
    }
}
