/*
 * Gives a GiftsView its ViewPager2 and its GiftLineIndicatorView, both looked up by id in the
 * source view, and nulls both fields on unbind. A second unbind throws because the stored target
 * is cleared on the first.
 */
package com.renmeto.videochat.app.mvp.sendGift.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GiftsView_ViewBinding implements Unbinder {
  private GiftsView target;

  @UiThread
  public GiftsView_ViewBinding(GiftsView target, View source) {
    this.target = target;

    target.giftsViewPager = Utils.findRequiredViewAsType(source, R.id.giftsViewPager, "field 'giftsViewPager'", ViewPager2.class);
    // The layout id is indicator_view while the field is indicatorView. A type mismatch here
    // throws at bind time rather than at first use.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", GiftLineIndicatorView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftsView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.giftsViewPager = null;
    target.indicatorView = null;
  }
}
