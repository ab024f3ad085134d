/*
 * Shows the presenter's selected media as a full-screen, transparent dialog with one zoomable
 * PhotoView per page. The caller sets the listener and the item to open on before the dialog is
 * shown. onViewCreated takes the presenter and its selected list from the hosting activity, builds
 * the pager over that list, and jumps to the chosen item. Delete unselects the item on the visible
 * page, notifies the listener, and dismisses the dialog.
 */
package com.renmeto.videochat.app.mvp.photoselector.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.fragment.BaseSelectFragment;
import com.renmeto.videochat.app.mvp.photoselector.presenter.PhotoSelectPresenter;
import g5.ImageLoader;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.swipecard.card.HackyViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class SelectedPhotoGalleryDialog extends BaseDialog {

  /**
   * onViewCreated looks up this item's index, so it must be set before then. If the item is not in
   * the list, indexOf gives -1, which ViewPager treats as the first page.
   */
  private MediaItem currentItem;

  HackyViewPager mViewPager;
  TextView tv_delete;
  /**
   * Filled in onViewCreated from the presenter's selected list; the adapter and the delete action
   * both index into it by pager position.
   */
  private List<MediaItem> photos;
  private OnPhotoDeletedListener listener;
  private PhotoSelectPresenter selector;

  private class PhotoPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return photos.size();
    }

    @Override
    public View instantiateItem(final ViewGroup container, int position) {
      Context ctx = container.getContext();
      PhotoView photoView = new PhotoView(ctx);
      ImageLoader.getInstance().load(photoView, photos.get(position).uri.toString());
      container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Pages are keyed by the view itself, so a match means identity with what instantiateItem
      // returned.
      return view == object;
    }
  }

  private PhotoPagerAdapter adapter;

  public static SelectedPhotoGalleryDialog newInstance() {
    SelectedPhotoGalleryDialog dialog = new SelectedPhotoGalleryDialog();

    // The bundle is left empty; the item and the listener arrive through setters instead.
    Bundle args = new Bundle();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    RelativeLayout relativeLayout = new RelativeLayout(getActivity());
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    relativeLayout.setLayoutParams(layoutParams);

    Dialog dialog = new Dialog(getActivity());
    // remove the dialog's title
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(relativeLayout);

    // set transparent background
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    // set the dialog size
    dialog.getWindow().setLayout(-1, -1);
    // Applies the scale animation style to the window's enter and exit transitions.
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogScaleAnimation;
    return dialog;
  }

  public void onDeleteClicked(View view) {
    // The item removed is the one on the visible page, not currentItem. The listener must have
    // been set through setListener before a delete.
    selector.unselect(photos.get(mViewPager.getCurrentItem()));
    listener.onSelectedPhotosChanged();
    dismiss();
  }

  @Override
  protected boolean canDismiss() {
    return super.canDismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The presenter comes from the hosting activity, and only when that activity implements
    // FragmentCallback.
    if (getActivity() != null && getActivity() instanceof BaseSelectFragment.FragmentCallback) {
      selector = ((BaseSelectFragment.FragmentCallback) getActivity()).getPresenter();
      photos = selector.getSelectedList();
    }

    adapter = new PhotoPagerAdapter();
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Opens on the chosen item without a scroll animation.
    mViewPager.setCurrentItem(photos.indexOf(currentItem), false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_selected_photo_gallery;
  }

  public void setListener(OnPhotoDeletedListener listener) {
    this.listener = listener;
  }

  public void setCurrentItem(MediaItem item) {
    currentItem = item;
  }

  public interface OnPhotoDeletedListener {
    void onSelectedPhotosChanged();
  }
}
