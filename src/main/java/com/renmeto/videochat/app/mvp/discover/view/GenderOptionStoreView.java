/*
 * A custom select view that lists coin products for a chosen online option and reports the picked
 * product, with that option, to a purchase listener. Each constructor inflates the layout into
 * itself and binds it, then installs a MatchCostAdapter with a linear layout manager. showProducts
 * hands a response's products to the adapter and shows the list, while showFailedView swaps the
 * list for the failure panel.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CoinsRedeemProduct;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.response.CoinsMatchProductResponse;
import com.renmeto.videochat.app.mvp.discover.adapter.MatchCostAdapter;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.base.BaseSelectView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenderOptionStoreView extends BaseSelectView<OnlineOption> {

  private static final Logger logger = LoggerFactory.getLogger(GenderOptionStoreView.class);

  RecyclerView mRecyclerView;
  View mFailedView;

  public GenderOptionStoreView(Context context) {
    super(context);
    initView();
  }

  public GenderOptionStoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public GenderOptionStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.stub_discover_match_cost_store, this, true);
    ButterKnife.bind(this);

    // The pick callback can be set here because the productClickListener field initializer runs
    // before any constructor body calls initView.
    adapter = new MatchCostAdapter();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(CCApplication.getAppContext()));
    mRecyclerView.setAdapter(adapter);

    adapter.setListener(productClickListener);
  }

  /**
   * Set by showProducts and passed back with each picked product, so it is null until products
   * have been shown.
   */
  private OnlineOption option;

  private MatchCostAdapter adapter;

  private List<CoinsRedeemProduct> products;

  public void onClose() {
    // Inherited dismiss, reached from the bound close button.
    dismiss();
  }

  private MatchCostAdapter.ProductPickListener productClickListener =
      new MatchCostAdapter.ProductPickListener() {
        @Override
        public void onProductPicked(CoinsRedeemProduct product) {
          // Logs whether a listener is set and what ClickUtils.isFastClick returns; that result
          // does not gate the purchase.
          logger.debug("buy listen:{}, product:{}", listener != null, ClickUtils.isFastClick());
          if (listener != null) {
            listener.onBuyProduct(product, option);
          }
        }
      };

  public void setListener(PurchaseListener listener) {
    this.listener = listener;
  }

  private PurchaseListener listener;

  public interface PurchaseListener {
    void onBuyProduct(CoinsRedeemProduct product, OnlineOption option);
  }

  @Override
  public void setData(OnlineOption object) {}

  public void showFailedView() {
    mFailedView.setVisibility(View.VISIBLE);
    mRecyclerView.setVisibility(View.GONE);
  }

  /**
   * body must not be null; the products and option replace any earlier ones, and the failure panel
   * is hidden again.
   */
  public void showProducts(CoinsMatchProductResponse body, OnlineOption option) {
    this.products = body.getProducts();
    this.option = option;
    mFailedView.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.VISIBLE);
    adapter.setProducts(products);
  }
}
