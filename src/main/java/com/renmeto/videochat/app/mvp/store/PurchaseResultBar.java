/*
 * Builds a bottom bar that reports a purchase result with an icon and a line of text from its own
 * layout, drawn over a transparent background. create inflates the layout and passes it to the
 * private constructor with a do-nothing content callback. It also sets a 3000 ms duration. The
 * constructor binds the views and starts in the failed state, so callers pick the final state with
 * setResultState before showing the bar.
 */
package com.renmeto.videochat.app.mvp.store;

import android.graphics.Color;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

@SuppressWarnings("deprecation")
public class PurchaseResultBar extends BaseTransientBottomBar<PurchaseResultBar> {
  /**
   * Shared by every bar. Its empty methods give the content no animation of its own when the bar
   * enters or leaves.
   */
  private static ContentViewCallback emptyCallback = new ContentViewCallback() {
    @Override
    public void animateContentIn(int delay, int duration) {
    }

    @Override
    public void animateContentOut(int delay, int duration) {
    }
  };

  ImageView mIcon;
  TextView mText;

  private PurchaseResultBar(ViewGroup parent, View content, ContentViewCallback listener) {
    super(parent, content, listener);
    // Binding must come first, because setResultState below writes to mIcon and mText, which are
    // null until bound.
    ButterKnife.bind(this, content);
    setResultState(0);
  }

  public static PurchaseResultBar create(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View content = inflater.inflate(R.layout.purchase_result_snackbar_layout, parent, false);
    PurchaseResultBar snackbar = new PurchaseResultBar(parent, content, emptyCallback);
    snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
    snackbar.setDuration(3000);
    return snackbar;
  }

  public void setResultState(int resultState) {
    // Any positive value shows the gem icon and leaves the text as laid out. Zero or a negative
    // value shows the failed icon and the payment-failed string.
    if (resultState > 0) {
      mIcon.setImageResource(R.drawable.icon_gem_solid_24dp);
    } else {
      mIcon.setImageResource(R.drawable.icon_purchase_failed_gem);
      mText.setText(R.string.payment_failed);
    }
  }
}
