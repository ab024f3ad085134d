/*
 * Connects PhotoSelectorActivity to its layout by looking up each view by id into the activity's
 * fields. The confirm text view is both a field and a click target, wired to onSaveClick through a
 * debouncing listener. unbind clears the fields and that listener, and a second call throws.
 */
package com.renmeto.videochat.app.mvp.photoselector;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class PhotoSelectorActivity_ViewBinding implements Unbinder {
  private PhotoSelectorActivity target;

  /**
   * Kept only so that unbind can remove the confirm listener.
   */
  private View uploadConfirmButton;

  public PhotoSelectorActivity_ViewBinding(final PhotoSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.mSelectedPicsContainer = Utils.findRequiredViewAsType(source, R.id.ll_selected_pics, "field 'mSelectedPicsContainer'", LinearLayout.class);
    target.mSelectedPics = Utils.findRequiredViewAsType(source, R.id.rlv_selected_pics, "field 'mSelectedPics'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo_grid_container, "field 'mViewPager'", ViewPager.class);
    // The view is looked up once as a plain View and then cast to TextView for the field, while
    // the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_photos_confirm, "field 'mUploadConfirm' and method 'onSaveClick'");
    target.mUploadConfirm = Utils.castView(view, R.id.tv_upload_photos_confirm, "field 'mUploadConfirm'", TextView.class);
    uploadConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on to onSaveClick, which does not use it.
        target.onSaveClick(p0);
      }
    });
    target.mMainIndicator = Utils.findRequiredViewAsType(source, R.id.tl_photo_indicator, "field 'mMainIndicator'", TabLayout.class);
    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_photo_selector_title, "field 'mCustomTitleView'", CustomTitleView.class);
  }

  /**
   * Clearing the view fields means the activity no longer holds its views after unbind.
   */
  @Override
  public void unbind() {
    PhotoSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedPicsContainer = null;
    target.mSelectedPics = null;
    target.mViewPager = null;
    target.mUploadConfirm = null;
    target.mMainIndicator = null;
    target.mCustomTitleView = null;

    uploadConfirmButton.setOnClickListener(null);
    uploadConfirmButton = null;
  }
}
