/*
 * Binds what's new sections into list rows on top of BaseListAdapter, which supplies the data list
 * and the context used here. Each bind sets the subtitle and description, asks ImageLoader to load
 * the section image, and then starts a Glide bitmap load from the section's image file path. When
 * that load succeeds, its bitmap is set directly on the same row's ImageView.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.SectionEntity;
import com.renmeto.videochat.app.mvp.common.BaseListAdapter;
import g5.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

public class WhatsNewAdapter extends BaseListAdapter<SectionEntity, WhatsNewAdapter.NewHolder> {

    /**
     * The list and context are handed to BaseListAdapter, and both onBindItem and
     * onCreateViewHolder use that stored context.
     */
    public WhatsNewAdapter(List<SectionEntity> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void onBindItem(final NewHolder holder, SectionEntity data, int position) {
        holder.tvSubtitle.setText(data.getSubtitle());
        holder.tvDescription.setText(data.getDescription());
        ImageLoader.getInstance().load(holder.ivImage, data.getImage());
        String imagePath = data.getImageFilePath();
        // Only getSize, which asks for the original size, and the bitmap callback at the end act;
        // the other overrides do nothing, and a() returns null.
        Glide.with(context).asBitmap().load(imagePath).into(new Target<Bitmap>() {
            @Override
            public void getSize(SizeReadyCallback cb) {
                // Decoding at the original size skips any scaling to the view, so the whole image
                // is decoded into the bitmap.
                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            }

            @Override
            public void setRequest(com.bumptech.glide.request.Request request) {

            }

            @Override
            public com.bumptech.glide.request.Request getRequest() {
                return null;
            }

            @Override
            public void removeCallback(SizeReadyCallback cb) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                holder.ivImage.setImageBitmap(resource);
            }
        });
    }

    @Override
    public NewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView itself,
        // while the parent still supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_whats_new, parent, false);
        return new NewHolder(view);
    }

    /**
     * Holds the three row views, which ButterKnife.bind assigns by ID while the constructor runs.
     */
    static class NewHolder extends RecyclerView.ViewHolder {

        TextView tvSubtitle;
        TextView tvDescription;
        ImageView ivImage;

        NewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
