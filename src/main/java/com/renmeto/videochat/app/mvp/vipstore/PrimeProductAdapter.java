/*
 * Declares the RecyclerView adapter type for prime product rows, with its own ViewHolder and an
 * accessor for a PrimeProduct. As it stands, it reports zero items, returns null from
 * onCreateViewHolder and binds nothing, so a list using it shows no rows.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import store.product.PrimeProduct;

@NBSInstrumented
class PrimeProductAdapter extends RecyclerView.Adapter<PrimeProductAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder() {
            super(null);
        }
    }

    public PrimeProduct getProduct() {
        throw null;
    }

    @Override
    public PrimeProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull PrimeProductAdapter.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
