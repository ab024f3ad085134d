/*
 * Extends the base confirm-dialog binding with the notification notice view and the settings link,
 * which calls onGetSettingClick through a debounced listener.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class GirlMatchConfirmDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
  private GirlMatchConfirmDialog target;

  private View settingsClickView;

  public GirlMatchConfirmDialog_ViewBinding(final GirlMatchConfirmDialog target, View source) {
    // The base binding runs first, so the inherited confirm-dialog fields are bound before these.
    super(target, source);

    this.target = target;

    target.mNotificationNotice = Utils.findRequiredView(source, R.id.ll_notification_notice_wrapper, "field 'mNotificationNotice'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_settings, "method 'onGetSettingClick'");
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    GirlMatchConfirmDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.mNotificationNotice = null;

    settingsClickView.setOnClickListener(null);
    settingsClickView = null;

    // The inherited bindings are released last, after this class's own field and listener are
    // cleared.
    super.unbind();
  }
}
