/*
 * Shows match history framed by two spacer cells. Positions 0 and last are FixedView spacers with
 * no item, and every position in between maps to the underlying item one place earlier. The first
 * real item is marked selected, and TopViewHolder shows this by revealing an indicator and
 * enlarging the avatar. EmptyHolder is the shared holder type, so spacers and avatar rows go
 * through the same bindItem; its no-op bind and setSelected leave the spacers untouched.
 */
package com.renmeto.videochat.app.mvp.rvc.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.app.data.response.MatchHistory;
import com.renmeto.videochat.app.mvp.common.BaseRVAdapter;
import com.renmeto.videochat.app.mvp.rvc.history.view.FixedView;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.HistoryItemTopBinding;

import com.bumptech.glide.request.RequestOptions;

public class TopAdapter extends BaseRVAdapter<MatchHistory, TopAdapter.EmptyHolder> {

    private Activity activity;

    /**
     * Reference to the item at position 1, found on first use and not refreshed afterwards.
     */
    private MatchHistory firstItem;

    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View view) {
            super(view);
        }

        public void bind(MatchHistory item, int position) {
        }

        public void setSelected(boolean selected) {

        }
    }

    /**
     * Compares by reference against the cached item, so only that exact object counts. With an
     * empty list, position 1 is the trailing spacer and returns null, so the cache stays null and
     * is looked up again on the next call.
     */
    private boolean isFirstItem(MatchHistory item) {
        if (firstItem == null) {
            firstItem = getItem(1);
        }
        return item == firstItem;
    }

    @Override
    public int getItemCount() {
        // Adds one spacer before and one after the data. For example, 3 items give 5 positions: 0
        // and 4 are spacers, and 1 to 3 show items 0 to 2.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the two spacer positions and type 0 marks every data row; createHolder
        // switches on these values. With no data, positions 0 and 1 are both spacers.
        if (position == 0 || position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void bindItem(EmptyHolder holder, MatchHistory item, int position) {
        // Selection is set before bind because TopViewHolder.bind reads the flag to size the
        // avatar.
        holder.setSelected(isFirstItem(item));
        holder.bind(item, position);
    }

    @Override
    protected EmptyHolder createHolder(ViewGroup parent, int viewType) {
        // The activity is taken from the first parent whose context is an Activity and kept for
        // all later holders. If the context is not an Activity, the field stays null.
        if (activity == null && parent.getContext() instanceof Activity) {
            activity = (Activity) parent.getContext();
        }
        if (viewType == 1) {
            EmptyHolder emptyHolder = new EmptyHolder(new FixedView(parent.getContext()));
            return emptyHolder;
        }
        HistoryItemTopBinding binding = HistoryItemTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TopViewHolder(binding, activity);
    }

    /**
     * Shifts positions back by one past the leading spacer and returns null for both spacers, so
     * no data index is read for them.
     */
    @Override
    public MatchHistory getItem(int position) {
        if (position == 0 || position == getItemCount() - 1) {
            return null;
        }

        return super.getItem(position - 1);
    }

    public static class TopViewHolder extends EmptyHolder {

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate();

        private Activity activity;
        private HistoryItemTopBinding binding;

        /**
         * Set through setSelected before each bind. A recycled holder keeps its last value until
         * then.
         */
        boolean selected;

        public TopViewHolder(@NonNull HistoryItemTopBinding binding, Activity activity) {
            super(binding.getRoot());
            this.activity = activity;
            this.binding = binding;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public void bind(MatchHistory item, int position) {
            // The indicator shows only on the selected row. The avatar is a 58 dp square when
            // selected and 48 dp otherwise, and it is resized on every bind so recycled rows
            // shrink back.
            ViewUtils.setVisibleOrGone(binding.c, selected);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.b.getLayoutParams();
            int w = selected ? DensityUtils.dpToPx(58) : DensityUtils.dpToPx(48);
            params.width = w;
            params.height = w;
            binding.b.setLayoutParams(params);

            // Exceptions thrown while starting the load are swallowed, and the avatar keeps its
            // new size either way.
            try {
                Glide.with(activity).load(item.getAvatar()).apply(requestOptions).into(binding.b);
            } catch (Exception e) {

            }
        }
    }

}
