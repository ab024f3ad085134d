/*
 * Lists PayInfo products in a RecyclerView. Each row is a card with discount text, gem count, an
 * image loaded from the product url, the price, and a hot or best badge. Tapping a row passes that
 * row's PayInfo to the listener given at construction. The list size comes from payInfos, which
 * starts empty.
 */
package com.renmeto.videochat.app.mvp.store;

import android.os.Build;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductAdapter extends RecyclerView.Adapter {

  private OnProductClickListener listener;
  private List<PayInfo> payInfos = new ArrayList<>();

  public interface OnProductClickListener {

    void onProductClick(PayInfo info);
  }

  public ProductAdapter(OnProductClickListener listener) {
    this.listener = listener;
  }

  private static final Logger logger = LoggerFactory.getLogger(ProductAdapter.class);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_recycle_product, null);
    ButterKnife.bind(this, view);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ViewHolder) holder).bind(payInfos.get(position), listener);
  }

  @Override
  public int getItemCount() {
    return payInfos.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    CardView mCard;

    TextView mSaleInfo;

    ImageView mHotImg;

    ImageView mBestImg;

    ImageView mProductImg;

    TextView mGemNum;

    TextView mPrice;

    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the package-private view fields through ProductAdapter$ViewHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }

    public void bind(final PayInfo info, final OnProductClickListener listener) {
      // A null product returns early, so a recycled row keeps showing whatever it was last bound
      // to.
      if (info == null) return;
      mSaleInfo.setText(info.getDiscount());
      // For example, originGem 100 with extraGem 0 shows "100", and with extraGem 20 it shows "100
      // + 20".
      if (info.getExtraGem() == 0) {
        mGemNum.setText(String.valueOf(info.getOriginGem()));
      } else {
        StringBuilder builder = new StringBuilder();
        builder.append(info.getOriginGem()).append(" + ").append(info.getExtraGem());
        mGemNum.setText(builder.toString());
      }
      Glide.with(CCApplication.getInstance()).load(info.getUrl()).into(mProductImg);
      mPrice.setText(String.valueOf(info.getPrice()));
      // Hot wins: the best badge is shown only when the product is not hot. Clipping is turned
      // off and restored only on API 21+.
      if ("true".equals(info.getIsHot())) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          mCard.setClipToOutline(false);
        }
        mHotImg.setVisibility(View.VISIBLE);
        mBestImg.setVisibility(View.GONE);
      } else {
        mHotImg.setVisibility(View.GONE);
        if (info.isBest()) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCard.setClipToOutline(false);
          }
          mBestImg.setVisibility(View.VISIBLE);
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCard.setClipToOutline(true);
          }
          mBestImg.setVisibility(View.GONE);
        }
      }
      // Each bind replaces the click listener, so a recycled row reports only the product it
      // currently shows.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onProductClick(info);
        }
      });
    }
  }
}
