/*
 * Connects PermissionLocationActivity to its layout. The constructor looks up the video view and
 * the card by id into the activity's fields. It wires the allow and later buttons to onAllowClick
 * and onLaterClick through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.renmeto.videochat.app.mvp.permission;

import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.MyVideoView;

public class PermissionLocationActivity_ViewBinding implements Unbinder {
  private PermissionLocationActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View allowButton;

  private View laterButton;

  public PermissionLocationActivity_ViewBinding(final PermissionLocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebpImage = Utils.findRequiredViewAsType(source, R.id.webp_image, "field 'mWebpImage'", MyVideoView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_permission_content, "field 'mCardView'", CardView.class);
    // findRequiredView throws if the id is absent from the layout, so a missing button fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.btn_permission_location_allow, "method 'onAllowClick'");
    allowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_location_later, "method 'onLaterClick'");
    laterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionLocationActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebpImage = null;
    target.mCardView = null;

    allowButton.setOnClickListener(null);
    allowButton = null;
    laterButton.setOnClickListener(null);
    laterButton = null;
  }
}
