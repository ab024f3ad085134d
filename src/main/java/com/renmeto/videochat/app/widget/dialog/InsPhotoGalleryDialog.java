/*
 * Shows a full-screen pager of media items, with the owner's name and avatar above it and a
 * one-based "current/total" counter. Data arrives through newInstance or setData, which also copy
 * it into the fragment arguments; onCreate reads those back only when the fields are still empty.
 * onViewCreated fills the header, attaches PhotoPagerAdapter, which reads the photos field
 * directly, and updates the counter on every page change.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import g5.ImageLoader;
import com.renmeto.videochat.app.widget.swipecard.card.HackyViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InsPhotoGalleryDialog extends BaseDialog {

  /**
   * photos drives both the page count and the counter; position is the zero-based page to open on.
   */
  List<MediaItem> photos;
  int position;
  String userName;
  String avatarUrl;

  /**
   * These views are assigned by InsPhotoGalleryDialog_ViewBinding, and onViewCreated dereferences
   * them, so they must be bound by then.
   */
  HackyViewPager mViewPager;
  CircleImageView mIvInsAvatar;
  TextView mTvInsName;
  TextView mTvInsIndicator;
  LinearLayout mLlTopBar;

  public static InsPhotoGalleryDialog newInstance(List<MediaItem> photos, int currentPosition, String userName, String avatarUrl) {
    InsPhotoGalleryDialog photoSelectDialog = new InsPhotoGalleryDialog();
    photoSelectDialog.setData(photos, currentPosition, userName, avatarUrl);

    return photoSelectDialog;
  }

  /**
   * The constructor is kept empty because all state comes from setData or from the stored
   * arguments.
   */
  public InsPhotoGalleryDialog() {
  }


  /**
   * The values are also kept in the fragment arguments, so onCreate reads them back when the
   * dialog is recreated (rotation, process restore) through the no-arg constructor.
   */
  public void setData(List<MediaItem> photos, int currentPosition, String userName, String avatarUrl) {
    this.photos = photos;
    position = currentPosition;
    this.userName = userName;
    this.avatarUrl = avatarUrl;
    Bundle args = new Bundle();
    // The list is copied into an ArrayList because putParcelableArrayList takes only that type;
    // MediaItem must therefore be Parcelable.
    args.putParcelableArrayList("photos", new ArrayList<>(photos));
    args.putInt("position", currentPosition);
    args.putString("user_name", userName);
    args.putString("avatar_url", avatarUrl);
    setArguments(args);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Fields set directly by setData are kept; a recreated instance starts with photos null and is
    // refilled from the arguments.
    if (photos == null && args != null) {
      photos = args.getParcelableArrayList("photos");
      position = args.getInt("position");
      userName = args.getString("user_name");
      avatarUrl = args.getString("avatar_url");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The content is an empty full-size RelativeLayout. Dim 0.8 darkens what lies behind, and the
    // transparent background with a MATCH_PARENT layout lets the window cover the screen.
    RelativeLayout layout = new RelativeLayout(getActivity());
    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    Dialog dialog = new Dialog(getActivity(), R.style.AppFullScreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    dialog.getWindow().setDimAmount(0.8f);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.windowAnimations = R.style.DialogScaleAnimation;
    return dialog;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mTvInsName.setText(userName);
    ImageLoader.getInstance().loadImage(mIvInsAvatar, avatarUrl);
    // Adding 1 turns the zero-based index into the shown count: position 2 of 5 photos displays
    // "3/5".
    mTvInsIndicator.setText((position + 1) + "/" + photos.size());
    PhotoPagerAdapter adapter = new PhotoPagerAdapter();

    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (photos != null) {
          mTvInsIndicator.setText((position + 1) + "/" + photos.size());
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // The start page is selected after the adapter is attached, so that page exists.
    mViewPager.setCurrentItem(position);
  }

  /**
   * One PhotoView is created per page on demand, and that view is itself the page key. This is why
   * isViewFromObject compares by identity and destroyItem removes the object as a View.
   */
  class PhotoPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return photos.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

      PhotoView photoView = new PhotoView(container.getContext());
      // Each MediaItem needs a non-null uri, since it is turned into a string for the loader.
      ImageLoader.getInstance().loadImage(photoView, photos.get(position).uri.toString());
      container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.frag_ins_photo_gallery;
  }

  @Override
  protected boolean canDismiss() {
    return super.canDismiss();
  }

}
