/*
 * Shows a horizontal list of gifts from the app config and reports the tapped gift to a listener
 * before closing. Views are bound in onCreateView and released in onDestroyView. onViewCreated
 * attaches the adapter and starts a config fetch whose result fills the list only if the dialog is
 * still visible. Each row carries its gift as the view tag, which the shared click handler reads
 * back.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class GiftChooseDialog extends BaseDialog {

  RecyclerView mGiftsRecView;
  ImageView mCloseBtn;
  private GiftsAdapter adapter;
  private GiftSelectListener selectListener;
  private ShowCondition showCondition;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_gifts_choose;
  }

  public void setSelectListener(GiftSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  public void onCloseClick() {
    dismiss();
  }

  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (view != null) {
      // Binding happens only when the base class produced a view; onDestroyView unbinds through
      // this handle.
      unbinder = ButterKnife.bind(this, view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setDismissOnTouchOutside(true);
    setBackPressIgnored(true);
    // The adapter and its click handler are built once and reused if the view is recreated.
    if (adapter == null) {
      adapter = new GiftsAdapter();
      adapter.setOnItemClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (ClickUtils.isFastClick()) {
            return;
          }
          // Without a listener the tap is ignored and the dialog stays open.
          if (selectListener != null) {
            AppConfigInformation.Gift gift = (AppConfigInformation.Gift) view.getTag();
            selectListener.onGiftChosen(gift);
            dismiss();
          }
        }
      });
    }
    // The layout manager is set again each time because a recreated RecyclerView starts without
    // one.
    mGiftsRecView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    mGiftsRecView.setAdapter(adapter);
    AppConfigManager.getInstance().fetchConfig(new DataCallback<AppConfigInformation>() {
      @Override
      public void onFetched(AppConfigInformation information) {
        // Results that arrive after the dialog is no longer visible are dropped.
        if (adapter == null || !isVisible()) {
          return;
        }
        // Copies the gift list into an array and replaces the adapter's data with it.
        adapter.setGifts(information.getGifts().toArray(new AppConfigInformation.Gift[0]));
      }

      @Override
      public void onError(String e) {

      }
    });
  }


  /**
   * Holds the gifts as an array and reports zero items until setGifts runs.
   */
  public static class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {

    private AppConfigInformation.Gift[] gifts;
    private View.OnClickListener clickListener;

    public void setGifts(AppConfigInformation.Gift[] gifts) {
      this.gifts = gifts;
      notifyDataSetChanged();
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gifts_list_layout, parent, false);
      return new GiftViewHolder(item);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
      AppConfigInformation.Gift gift = gifts[position];
      // Only ids 1 and 2 map to icons; other ids leave the image view as it was.
      if (gift.getId() == 1) {
        holder.mGiftIcon.setImageResource(R.drawable.icon_gift_1);
      } else if (gift.getId() == 2) {
        holder.mGiftIcon.setImageResource(R.drawable.icon_gift_2);
      }
      holder.mGiftPrice.setText(String.valueOf(gift.getPrice()));
      // One listener serves every row, and the tag set below tells it which gift was tapped.
      holder.itemView.setOnClickListener(clickListener);
      holder.itemView.setTag(gift);

    }

    @Override
    public int getItemCount() {
      return gifts == null ? 0 : gifts.length;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {

      ImageView mGiftIcon;
      TextView mGiftPrice;

      GiftViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  public interface GiftSelectListener {
    void onGiftChosen(AppConfigInformation.Gift gift);

  }

  @Override
  protected boolean canDismiss() {
    // When `showCondition` is unset, the dialog may be dismissed.
    return showCondition == null || showCondition.canDismiss();
  }

}
