/*
 * Binds a BaseRecommendUpdateDialog to its layout by assigning the description text, the
 * update-item list and the title image. It routes the cancel button to onLeftButtonClick and the
 * update button to onRightButtonClick. The two buttons are held privately so unbind can detach
 * their listeners. unbind nulls the dialog's view fields, which its null checks use to tell that
 * the view is gone, and it throws on a second call.
 */
package com.renmeto.videochat.app.widget.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class BaseRecommendUpdateDialog_ViewBinding implements Unbinder {
  private BaseRecommendUpdateDialog target;

  private View cancelView;

  private View updateView;

  public BaseRecommendUpdateDialog_ViewBinding(final BaseRecommendUpdateDialog target,
      View source) {
    this.target = target;

    View view;
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_recommend_update_content, "field 'mDesText'", TextView.class);
    target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The button ids reuse the force-update names, so the recommend layout must declare these same
    // ids or this lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_force_update_cancel, "method 'onLeftButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClick(v);
      }
    });
    // The update button maps to onRightButtonClick, which notifies the listener's right click and
    // then dismisses.
    view = Utils.findRequiredView(source, R.id.tv_dialog_base_force_update_update, "method 'onRightButtonClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseRecommendUpdateDialog target = this.target;
    // Only the first unbind succeeds; after it, target is null and the dialog's fields are cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesText = null;
    target.rvUpdateContent = null;
    target.ivTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
