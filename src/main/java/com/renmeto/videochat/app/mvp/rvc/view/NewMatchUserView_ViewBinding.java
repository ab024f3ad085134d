/*
 * Assigns eleven NewMatchUserView fields from a source view by id, using findRequiredViewAsType
 * for typed views and findRequiredView for the plain one, so a missing or wrongly typed view fails
 * at bind time. unbind sets the same eleven fields back to null and forgets the target. No click
 * listeners are attached, so unbind has none to detach.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.view.StopWatchView;

import butterknife.internal.Utils;

public class NewMatchUserView_ViewBinding implements Unbinder {
  private NewMatchUserView target;

  /**
   * The quoted field names are passed only so Utils can name the field in its error when a
   * required view is missing or has the wrong type.
   */
  @UiThread
  public NewMatchUserView_ViewBinding(NewMatchUserView target, View source) {
    this.target = target;

    target.matchSuccessDetailView = Utils.findRequiredViewAsType(source, R.id.mMatchSuccessDetailView, "field 'matchSuccessDetailView'", MatchSuccessDetailView.class);
    target.mExitDuration = Utils.findRequiredViewAsType(source, R.id.mExitDuration, "field 'mExitDuration'", StopWatchView.class);
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.mSendGiftSuccessView, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.mChatMessagesView, "field 'mChatMessagesView'", RecyclerView.class);
    // Uses findRequiredView, so the placeholder is taken as a plain View with no cast.
    target.viewBottomPlaceholder = Utils.findRequiredView(source, R.id.bottomPlaceholder, "field 'viewBottomPlaceholder'");
    target.llRvc2PcNoMoney = Utils.findRequiredViewAsType(source, R.id.llRvc2PcNoMoney, "field 'llRvc2PcNoMoney'", LinearLayout.class);
    target.tvRvc2PcCountdownDes = Utils.findRequiredViewAsType(source, R.id.tvRvc2PcCountdownDes, "field 'tvRvc2PcCountdownDes'", TextView.class);
    target.tvRvc2PcCountDown = Utils.findRequiredViewAsType(source, R.id.tvRvc2PcCountDown, "field 'tvRvc2PcCountDown'", TextView.class);
    target.tvPcPrivateFee = Utils.findRequiredViewAsType(source, R.id.tvPcPrivateFee, "field 'tvPcPrivateFee'", TextView.class);
    target.tvRvc2pcAdd = Utils.findRequiredViewAsType(source, R.id.tvRvc2pcAdd, "field 'tvRvc2pcAdd'", TextView.class);
    target.mFlBannerContainer = Utils.findRequiredViewAsType(source, R.id.mFlBannerContainer, "field 'mFlBannerContainer'", FrameLayout.class);
  }

  /**
   * Checks target before clearing, so a second call throws IllegalStateException instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMatchUserView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.matchSuccessDetailView = null;
    target.mExitDuration = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;
    target.viewBottomPlaceholder = null;
    target.llRvc2PcNoMoney = null;
    target.tvRvc2PcCountdownDes = null;
    target.tvRvc2PcCountDown = null;
    target.tvPcPrivateFee = null;
    target.tvRvc2pcAdd = null;
    target.mFlBannerContainer = null;
  }
}
