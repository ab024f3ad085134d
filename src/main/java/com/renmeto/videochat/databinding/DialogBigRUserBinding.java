package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.VideoPlayerView;

/**
 * Holds typed references to the views of layout dialog_big_r_user. bind fails on the first view
 * it cannot find.
 */
public final class DialogBigRUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoPlayerView videoView1;

  @NonNull
  public final VideoPlayerView videoView2;

  @NonNull
  public final VideoPlayerView videoView3;

  @NonNull
  public final View unlockButton1;

  @NonNull
  public final View unlockButton2;

  @NonNull
  public final View unlockButton3;

  @NonNull
  public final View profileView1;

  @NonNull
  public final View profileView2;

  @NonNull
  public final View profileView3;

  @NonNull
  public final ImageView coverImage1;

  @NonNull
  public final ImageView coverImage2;

  @NonNull
  public final ImageView coverImage3;

  @NonNull
  public final TextView nameText1;

  @NonNull
  public final TextView nameText2;

  @NonNull
  public final TextView nameText3;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View moreButton;

  private DialogBigRUserBinding(@NonNull View rootView, @NonNull VideoPlayerView videoView1,
      @NonNull VideoPlayerView videoView2, @NonNull VideoPlayerView videoView3,
      @NonNull View unlockButton1, @NonNull View unlockButton2, @NonNull View unlockButton3,
      @NonNull View profileView1, @NonNull View profileView2, @NonNull View profileView3,
      @NonNull ImageView coverImage1, @NonNull ImageView coverImage2,
      @NonNull ImageView coverImage3, @NonNull TextView nameText1, @NonNull TextView nameText2,
      @NonNull TextView nameText3, @NonNull View closeButton, @NonNull View moreButton) {
    this.rootView = rootView;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
    this.videoView3 = videoView3;
    this.unlockButton1 = unlockButton1;
    this.unlockButton2 = unlockButton2;
    this.unlockButton3 = unlockButton3;
    this.profileView1 = profileView1;
    this.profileView2 = profileView2;
    this.profileView3 = profileView3;
    this.coverImage1 = coverImage1;
    this.coverImage2 = coverImage2;
    this.coverImage3 = coverImage3;
    this.nameText1 = nameText1;
    this.nameText2 = nameText2;
    this.nameText3 = nameText3;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigRUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigRUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_big_r_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigRUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view1;
      VideoPlayerView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      id = R.id.video_view2;
      VideoPlayerView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      id = R.id.video_view3;
      VideoPlayerView videoView3 = ViewBindings.findChildViewById(rootView, id);
      if (videoView3 == null) {
        break missingId;
      }

      id = R.id.unlock_button1;
      View unlockButton1 = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton1 == null) {
        break missingId;
      }

      id = R.id.unlock_button2;
      View unlockButton2 = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton2 == null) {
        break missingId;
      }

      id = R.id.unlock_button3;
      View unlockButton3 = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton3 == null) {
        break missingId;
      }

      id = R.id.profile_view1;
      View profileView1 = ViewBindings.findChildViewById(rootView, id);
      if (profileView1 == null) {
        break missingId;
      }

      id = R.id.profile_view2;
      View profileView2 = ViewBindings.findChildViewById(rootView, id);
      if (profileView2 == null) {
        break missingId;
      }

      id = R.id.profile_view3;
      View profileView3 = ViewBindings.findChildViewById(rootView, id);
      if (profileView3 == null) {
        break missingId;
      }

      id = R.id.cover_image1;
      ImageView coverImage1 = ViewBindings.findChildViewById(rootView, id);
      if (coverImage1 == null) {
        break missingId;
      }

      id = R.id.cover_image2;
      ImageView coverImage2 = ViewBindings.findChildViewById(rootView, id);
      if (coverImage2 == null) {
        break missingId;
      }

      id = R.id.cover_image3;
      ImageView coverImage3 = ViewBindings.findChildViewById(rootView, id);
      if (coverImage3 == null) {
        break missingId;
      }

      id = R.id.name_text1;
      TextView nameText1 = ViewBindings.findChildViewById(rootView, id);
      if (nameText1 == null) {
        break missingId;
      }

      id = R.id.name_text2;
      TextView nameText2 = ViewBindings.findChildViewById(rootView, id);
      if (nameText2 == null) {
        break missingId;
      }

      id = R.id.name_text3;
      TextView nameText3 = ViewBindings.findChildViewById(rootView, id);
      if (nameText3 == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new DialogBigRUserBinding((View) rootView, videoView1, videoView2, videoView3,
          unlockButton1, unlockButton2, unlockButton3, profileView1, profileView2, profileView3,
          coverImage1, coverImage2, coverImage3, nameText1, nameText2, nameText3, closeButton,
          moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
