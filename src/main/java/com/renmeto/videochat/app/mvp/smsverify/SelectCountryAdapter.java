/*
 * Adapts a list of Country items to rows that show a flag, a name and a dialling code. When
 * showInitials is on, the first country of each group also gets an initial-letter header.
 * BaseRVAdapter calls createHolder and bindItem, and each holder keeps the listener it was built
 * with. On a row click the holder marks the row selected and reports the country together with its
 * position.
 */
package com.renmeto.videochat.app.mvp.smsverify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.Country;
import com.renmeto.videochat.app.mvp.common.BaseRVAdapter;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.ItemSelectCountryAdapterBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class SelectCountryAdapter extends BaseRVAdapter<Country, SelectCountryAdapter.SelectCountryAdapterHolder> {
    public interface OnCountrySelectListener {
        void onCountrySelected(Country country,int position);
    }
    /**
     * Read on every bind, so a change only shows on rows bound afterwards.
     */
    private boolean showInitials;
    public void setShowInitials(boolean showInitials){
        this.showInitials = showInitials;
    }
    /**
     * Each holder captures this when it is created. Set it before the list is first laid out,
     * because holders made earlier keep the old value.
     */
    public OnCountrySelectListener countryListener;
    public void setCountryListener(OnCountrySelectListener listener){
        countryListener = listener;
    }
    @Override
    protected void bindItem(SelectCountryAdapterHolder holder, Country data,int position) {
        holder.bind(data,position);
    }

    @Override
    protected SelectCountryAdapterHolder createHolder(ViewGroup parent, int viewType) {
        ItemSelectCountryAdapterBinding binding = ItemSelectCountryAdapterBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new SelectCountryAdapterHolder(binding,countryListener);
    }

    /**
     * Inner rather than static so that bind can read the adapter's showInitials flag.
     */
    @NBSInstrumented
    public class SelectCountryAdapterHolder extends RecyclerView.ViewHolder {


        private OnCountrySelectListener listener;
        private ItemSelectCountryAdapterBinding binding;
        public SelectCountryAdapterHolder(ItemSelectCountryAdapterBinding binding, OnCountrySelectListener listener) {
            super(binding.getRoot());
            this.listener = listener;
            this.binding = binding;
        }
        public void bind(final Country data,int position){

            // A null item binds nothing and leaves whatever the recycled row showed before.
            if(data == null){
                return;
            }
            Context context = itemView.getContext();
            // The initial letter is shown only on the first country of each group
            if(data.isFirst()&&showInitials){
                binding.tvInitial.setText(data.getInitial());
                binding.tvInitial.setVisibility(View.VISIBLE);
            }else{
                binding.tvInitial.setVisibility(View.GONE);
            }
            int id = context.getResources().getIdentifier(data.getIcon(),"drawable", CCApplication.getInstance().getPackageName());
            Drawable drawable = ResourceUtils.getIconDrawable(id);
            // An icon name without a drawable gives id 0 and no drawable, so the flag is cleared.
            binding.ivFlag.setImageDrawable(drawable);
            binding.tvName.setText(data.getLabel());
            // A code of 44 shows as "(+44)".
            binding.tvCode.setText("(+" + data.getCode() + ")");
            // Reset on every bind so a recycled row does not keep an earlier selection.
            binding.llItem.setSelected(false);
            binding.llItem.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Without a listener, a click neither selects the row nor reports anything.
                if (listener != null) {
                    binding.llItem.setSelected(true);
                    listener.onCountrySelected(data,position);
                }
                NBSActionInstrumentation.onClickEventExit();
            });

            itemView.setContentDescription(data.getInitial());
            // Tag 1 marks a group's first country and tag 2 any other; the content description
            // carries the initial.
            itemView.setTag(data.isFirst() ? 1 : 2);
        }
    }
}
