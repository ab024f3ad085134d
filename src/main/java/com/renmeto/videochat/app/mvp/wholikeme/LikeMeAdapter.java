/*
 * Backs the grid of people who liked the user: it holds a list of LikeMeItem, binds each one to a
 * row with a photo and a name label, and reports row taps to an optional listener. Unlocked items
 * show the plain photo and a shortened name; locked items show a blurred photo, a lock icon and a
 * masked name. The activity replaces the whole list with setItems, takes out a chosen user with
 * removeUser, and redraws an unlocked row with removeItem.
 */
package com.renmeto.videochat.app.mvp.wholikeme;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.StringUtils;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.card.CardViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LikeMeAdapter extends RecyclerView.Adapter<LikeMeAdapter.ViewHolder> {

    /**
     * setItems copies the given elements into this list, so later changes to the caller's list are
     * not seen here.
     */
    private List<LikeMeItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * One options object is shared by every bind, and each bind sets its transformation on it
     * before loading.
     */
    private RequestOptions imageOptions;

    public interface OnItemClickListener {
        void onItemClick(LikeMeItem user);
    }

    public LikeMeAdapter() {
        // Sets fitCenter scaling and no fade animation, and keeps both original and transformed
        // images in the disk cache.
        imageOptions = new RequestOptions()
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(List<LikeMeItem> users) {
        items.clear();
        // Passing null throws from addAll; an empty list clears the grid.
        items.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LikeMeAdapter.ViewHolder holder, int position) {
        final LikeMeItem user = items.get(position);

        String text;
        if (user.isUnlocked()) {
            // dontTransform clears the shared options' transformations, including a blur left by
            // an earlier locked bind, so this photo loads unblurred.
            imageOptions.dontTransform();
            com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(user.getPhotoUrl())
                    .apply(imageOptions)
                    .into(holder.ivPhoto);
            holder.ivLock.setVisibility(View.GONE);
            // The name is shortened by StringUtils.truncate with a limit of 10.
            text = StringUtils.truncate(user.getName(), 10);

        } else {
            // Adds a blur to the shared options, so the locked photo loads blurred.
            imageOptions.transform(new BlurTransformation());
            com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(user.getPhotoUrl())
                    .apply(imageOptions)
                    .into(holder.ivPhoto);
            holder.ivLock.setVisibility(View.VISIBLE);
            text = StringUtils.mask(user.getName());
        }

        // The listener is read on each click, so one set after binding still gets taps; with no
        // listener, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(user);
                }
            }
        });
        // When the age is shown, the label is the name, a comma and the age; for example, a name
        // Ann aged 25 gives Ann,25.
        if (user.isAgeHidden()) {
            holder.tvMsg.setText(text);
        } else {
            holder.tvMsg.setText(text + "," + user.getAge());
        }
        // The gender icon is drawn on the left at 20 dp square, converted to pixels.
        holder.tvMsg.setLeftIcon(CardViewHolder.getGenderIcon(user.getUser()),
                DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));
    }

    @Override
    public LikeMeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_me_table_layout, parent, false);
        return new LikeMeAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        CustomTextView tvMsg;
        ImageView ivLock;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public void removeUser(NearbyCardUser user) {
        // Only the first item whose user equals the given one is removed.
        ListIterator<LikeMeItem> iterator = items.listIterator();
        while (iterator.hasNext()) {
            if (user.equals(iterator.next().getUser())) {
                iterator.remove();
                break;
            }
        }

        // After remove, nextIndex is the removed position: for a match at index 2, next() moves it
        // to 3 and remove() brings it back to 2, which is the row reported as removed.
        notifyItemRemoved(iterator.nextIndex());
    }

    public void removeItem(LikeMeItem item) {
        // The item stays in the list; only its row is rebound, for example to drop the blur and
        // lock after unlocking. An item not in the list gives -1 and sends no notification.
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
