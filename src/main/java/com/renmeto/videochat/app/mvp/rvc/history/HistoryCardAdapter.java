/*
 * Binds each match-history entry into a card row showing the avatar through Glide, the name, an
 * optional flag, the call duration and a time text. BaseRVAdapter drives the rows: createHolder
 * inflates a fresh binding per holder, and bindItem hands the item and position straight to
 * ViewHolder.bind.
 */
package com.renmeto.videochat.app.mvp.rvc.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.app.data.response.MatchHistory;
import com.renmeto.videochat.app.mvp.common.BaseRVAdapter;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.HistoryItemCardBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.analytics.ViewExtsKt;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HistoryCardAdapter extends BaseRVAdapter<MatchHistory, HistoryCardAdapter.ViewHolder> {

    private Activity activity;

    @Override
    protected void bindItem(ViewHolder holder, MatchHistory item, int position) {
        holder.bind(item, position);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself. The holder gets the
        // adapter's activity field and no listener.
        HistoryItemCardBinding binding = HistoryItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding, activity, null);
    }

    public interface HistoryCardListener {

    }

    @NBSInstrumented
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Center-crop with no transition animation, built once per holder and reused on every
         * rebind.
         */
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate();

        private Activity activity;
        private HistoryItemCardBinding binding;

        public ViewHolder(@NonNull HistoryItemCardBinding binding, Activity activity, HistoryCardListener listener) {
            super(binding.getRoot());
            this.activity = activity;
            this.binding = binding;
        }

        public void bind(MatchHistory item, int position) {
            // Any exception thrown while starting the avatar load is swallowed, so the text fields
            // below still bind for that row.
            try {
                Glide.with(binding.getRoot()).load(item.getAvatar()).apply(requestOptions).into((ImageView) binding.e);
            } catch (Exception e) {

            }
            binding.h.setText(item.getName());

            // The nation code is used directly as a drawable resource id. A null code hides the
            // flag view (GONE), so a recycled row never keeps the previous item's flag.
            Integer nationCode = item.getNationCode();
            if (nationCode != null) {
                ViewUtils.setVisibleOrGone(binding.b, true);
                binding.b.setBackgroundResource(nationCode);
            } else {
                ViewUtils.setVisibleOrGone(binding.b, false);
            }

            // The duration gets a literal "s" suffix, so 45 is shown as "45s".
            binding.g.setText(item.getDuration() + "s");
            binding.i.setText(item.getTextTime());

            binding.d.setOnClickListener(i -> {
            });
            binding.f.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ViewExtsKt.setDebouncedClickListener(binding.c, 300L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    return null;
                }
            });
        }
    }
}
