/*
 * Binds the dialog's view pager and delete text view by id into its fields, and routes debounced
 * clicks on the delete view to onDeleteClicked, passing the clicked view. The delete view is also
 * kept in this binding, so unbind can remove its listener after the dialog's fields are nulled.
 */
package com.renmeto.videochat.app.mvp.photoselector.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.swipecard.card.HackyViewPager;

public class SelectedPhotoGalleryDialog_ViewBinding implements Unbinder {
  private SelectedPhotoGalleryDialog target;

  private View photoDeleteView;

  public SelectedPhotoGalleryDialog_ViewBinding(final SelectedPhotoGalleryDialog target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.photo_selected_view_pager, "field 'mViewPager'", HackyViewPager.class);
    // A single lookup serves both the field and the click handler, and castView then checks that
    // the view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_photo_delete, "field 'tv_delete' and method 'onDeleteClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_photo_delete, "field 'tv_delete'", TextView.class);
    photoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the dialog reachable for clearing its fields after this.target is
    // nulled, so a second unbind throws.
    SelectedPhotoGalleryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_delete = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    photoDeleteView.setOnClickListener(null);
    photoDeleteView = null;
  }
}
