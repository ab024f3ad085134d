/*
 * Lists super-message products as rows showing quota, title, store price and a per-unit price, and
 * forwards taps to an optional listener. setProducts keeps only the first product it is given, so
 * the list holds zero or one row. The unit price comes from taking the number out of the store
 * price string, dividing it by the quota, and writing the result back into the same string.
 */
package com.renmeto.videochat.app.mvp.supmsgstore;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.GetCoinProductsResponse;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SupMsgProductAdapter extends RecyclerView.Adapter<SupMsgProductAdapter.ViewHolder> {

  interface OnProductClickListener {

    void onProductClick(GetCoinProductsResponse.Product product);
  }

  private Logger logger = LoggerFactory.getLogger(SupMsgProductAdapter.class);

  private final List<GetCoinProductsResponse.Product> products;
  /**
   * Optional; while it is null, taps on a row do nothing.
   */
  private SupMsgProductAdapter.OnProductClickListener itemClickListener;

  SupMsgProductAdapter() {
    products = new ArrayList<>();
  }

  public void setOnProductClickListener(SupMsgProductAdapter.OnProductClickListener listener) {
    itemClickListener = listener;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    final GetCoinProductsResponse.Product product = products.get(position);
    holder.productCount.setText(String.valueOf(product.getQuota()));
    holder.productTitle.setText(product.getTitle());
    holder.productPrice.setText(product.getStorePrice());
    // Shows the unit price in brackets, for example "($0.50 / ea)". When the price cannot be
    // parsed, the brackets hold an empty string.
    holder.productEAPrice.setText(
        String.format("(%1$s / ea)", formatUnitPrice(product.getStorePrice(), product.getQuota())));
    holder.itemView.setSelected(true);
    holder.feedbackView.setOnClickListener(v -> {
      if (ClickUtils.isFastClick()) {
        return;
      }
      if (itemClickListener != null) {
        itemClickListener.onProductClick(product);
      }
    });
  }

  public void setProducts(List<GetCoinProductsResponse.Product> productList) {
    // Old items are dropped first. A null or empty list leaves the adapter empty, and
    // notifyDataSetChanged redraws it that way.
    products.clear();
    // only the first product is shown
    if (productList != null && productList.size() > 0) {
      products.add(productList.get(0));
    }
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_sup_msg_store_layout, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Keeps the price's surrounding text and swaps only its number. If extractNumber gives "4.99"
   * for "$4.99" and the quota is 10, then 4.99 / 10 is formatted to two decimals as "0.50", and
   * the result is "$0.50". An empty price, or a number that isFloat rejects, gives "".
   */
  private String formatUnitPrice(String price, int quota) {
    if (!TextUtils.isEmpty(price)) {
      String priceStr = StringUtils.extractNumber(price);
      if (StringUtils.isFloat(priceStr)) {
        float priceFLoat = Float.parseFloat(priceStr);
        return price.replace(priceStr, new DecimalFormat("0.00").format(priceFLoat / quota));
      }
    }
    return "";
  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public TextView discountTips;
    public TextView productCount;
    public TextView productTitle;
    public TextView productPrice;
    public TextView productEAPrice;
    public ViewGroup feedbackView;
    public LinearLayout wrapper;
    public ViewGroup mCardView;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
