/*
 * Connects GenderOptionDialog to its layout. It looks up the container, store view, gender panel
 * and three choice views by ID into the dialog's fields, and routes clicks on the guy, all, girl
 * and close views to the matching dialog methods. Each lookup fails at once, with a message naming
 * the field, if the ID is absent from source. The click views are also kept here so that unbind
 * can detach their listeners after clearing the dialog's fields.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.view.GenderOptionStoreView;

public class GenderOptionDialog_ViewBinding implements Unbinder {
  private GenderOptionDialog target;

  private View guyClickView;
  private View girlClickView;
  private View allClickView;
  private View closeClickView;

  public GenderOptionDialog_ViewBinding(final GenderOptionDialog target, View source) {
    this.target = target;

    target.mContentTable = Utils.findRequiredViewAsType(source, R.id.fl_container_table, "field 'mContentTable'", FrameLayout.class);
    target.mStoreView = Utils.findRequiredViewAsType(source, R.id.view_dialog_gender_option_store, "field 'mStoreView'", GenderOptionStoreView.class);
    target.mGenderView = Utils.findRequiredView(source, R.id.ll_dialog_gender_option_filter, "field 'mGenderView'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_dialog_gender_option_guy, "field 'mGuyView' and method 'onGuyClick'");
    target.mGuyView = view;
    guyClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, on top of the
    // dialog's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dialog_gender_option_girl, "field 'mGirlView' and method 'onGirlClick'");
    target.mGirlView = view;
    girlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGirlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dialog_gender_option_all, "field 'mAllView' and method 'onAllClick'");
    target.mAllView = view;
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    // The close view is only wired to onClose and is not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_dialog_gender_option_close, "method 'onClose'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running twice.
    GenderOptionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContentTable = null;
    target.mStoreView = null;
    target.mGenderView = null;
    target.mGuyView = null;
    target.mGirlView = null;
    target.mAllView = null;

    // Removing the listeners stops the anonymous listeners from holding on to the dialog after
    // unbind.
    guyClickView.setOnClickListener(null);
    guyClickView = null;
    girlClickView.setOnClickListener(null);
    girlClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
