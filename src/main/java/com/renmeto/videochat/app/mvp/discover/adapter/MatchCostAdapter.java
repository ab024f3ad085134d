/*
 * Shows coin redeem products as RecyclerView rows and reports the tapped product through a pick
 * listener. setProducts swaps in a new list and redraws every row, and setListener supplies the
 * callback that each holder captures when it binds. Each row shows the title and price and a
 * popular marker, and after layout it pads the price so it sits centred in a 64dp row.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CoinsRedeemProduct;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ViewUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchCostAdapter extends RecyclerView.Adapter<MatchCostAdapter.MatchCostHolder> {
    private static final Logger logger = LoggerFactory.getLogger(MatchCostAdapter.class);
    private List<CoinsRedeemProduct> products;
    private ProductPickListener listener;

    @Override
    public void onBindViewHolder(MatchCostHolder holder, int position) {
        final CoinsRedeemProduct product = products.get(position);
        // Holders are kept out of the recycle pool, so a bound row is not handed to another
        // product with its captured click listener.
        holder.setIsRecyclable(false);
        holder.bind(product, listener);
    }

    @Override
    public MatchCostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_match_cost, parent, false);
        return new MatchCostHolder(view);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setProducts runs.
        return products == null ? 0 : products.size();
    }

    public void setListener(ProductPickListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<CoinsRedeemProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public interface ProductPickListener {
        void onProductPicked(CoinsRedeemProduct product);
    }

    public static class MatchCostHolder extends RecyclerView.ViewHolder {
        TextView mDes;
        TextView mPrice;
        TextView mExtra;
        View mPopular;
        private View root;

        public MatchCostHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener set here closes over this product and listener, so a listener changed
         * later reaches only rows bound after the change.
         */
        public void bind(final CoinsRedeemProduct product, final ProductPickListener listener) {
            mDes.setText(product.getTitle());
            // The padding needs mPrice's measured height, which exists only after layout, so the
            // work is posted to run after the view's next pass. Example: 64dp at density 3 is
            // 192px; with a 60px price height the padding is (192 - 60) / 2 = 66px above and
            // below.
            root.post(new Runnable() {
                @Override
                public void run() {
                    if (root == null) {
                        return;
                    }
                    // center the price vertically inside the 64dp item
                    int padding = (DensityUtils.dpToPx(64f) - mPrice.getHeight()) / 2;
                    mExtra.setVisibility(View.GONE);
                    ViewUtils.setPadding(mPrice, 0, padding, 0, padding);
                }
            });
            mPrice.setText(String.valueOf(product.getPrice()));
            // Only an isHot value of exactly 1 shows the marker; any other value hides it.
            mPopular.setVisibility(product.getIsHot() == 1 ? View.VISIBLE : View.GONE);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !ClickUtils.isFastClick()) {
                        logger.debug("buy product from adapter");
                        listener.onProductPicked(product);
                    }
                }
            });
        }
    }
}
