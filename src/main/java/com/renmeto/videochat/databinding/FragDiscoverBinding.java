/*
 * Binds the discover screen's layout to final typed fields: ad containers, a video background
 * image, a photo container, ban and warning dialog views, and a tab view. bind checks each
 * required id in order, reuses the root itself as mainContainer, and throws a NullPointerException
 * naming the first missing id. The constructor also looks up fl_middle, which bind does not check.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.rvc.dialog.ban.MatchBanView;
import com.renmeto.videochat.app.mvp.rvc.dialog.warning.MatchWarningView;
import com.renmeto.videochat.app.widget.swipecard.swipe.TabView;

public final class FragDiscoverBinding implements ViewBinding {
  /**
   * Serves both getRoot and mainContainer, since bind passes the same root object for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout photoContainerCl;

  @NonNull
  public final FrameLayout topAdContainer;

  @NonNull
  public final ImageView videoBackground;

  @NonNull
  public final FrameLayout tieupAdContainer;

  @NonNull
  public final FrameLayout warningVg;

  /**
   * dialogBan and dialogOldBan share the MatchBanView type but come from separate ids, dialog_ban
   * and dialog_old_ban, so they are two distinct views.
   */
  @NonNull
  public final MatchBanView dialogBan;

  @NonNull
  public final MatchWarningView dialogMatchWarning;

  @NonNull
  public final MatchBanView dialogOldBan;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TabView tabViewLayout;

  /** The container the discover (1P) page is added to. */
  @NonNull
  public final FrameLayout flMiddle;

  /**
   * Receives ten checked references; the eleventh field, flMiddle, is filled inside the
   * constructor instead.
   */
  private FragDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout photoContainerCl, @NonNull FrameLayout topAdContainer,
      @NonNull ImageView videoBackground, @NonNull FrameLayout tieupAdContainer,
      @NonNull FrameLayout warningVg, @NonNull MatchBanView dialogBan,
      @NonNull MatchWarningView dialogMatchWarning, @NonNull MatchBanView dialogOldBan,
      @NonNull RelativeLayout mainContainer, @NonNull TabView tabViewLayout) {
    this.rootView = rootView;
    this.photoContainerCl = photoContainerCl;
    this.topAdContainer = topAdContainer;
    this.videoBackground = videoBackground;
    this.tieupAdContainer = tieupAdContainer;
    this.warningVg = warningVg;
    this.dialogBan = dialogBan;
    this.dialogMatchWarning = dialogMatchWarning;
    this.dialogOldBan = dialogOldBan;
    this.mainContainer = mainContainer;
    this.tabViewLayout = tabViewLayout;
    // Looked up with findViewById on the root rather than through bind, so its absence raises no
    // missing-view exception.
    this.flMiddle = rootView.findViewById(com.renmeto.videochat.R.id.fl_middle);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoverBinding bind(@NonNull View rootView) {
    // Looks up every required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // photoContainerCl comes from the id mini_layout; the field name does not follow the id.
      id = R.id.mini_layout;
      ConstraintLayout photoContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (photoContainerCl == null) {
        break missingId;
      }

      id = R.id.top_ad_container;
      FrameLayout topAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (topAdContainer == null) {
        break missingId;
      }

      id = R.id.video_background;
      ImageView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      id = R.id.tieup_ad_container;
      FrameLayout tieupAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (tieupAdContainer == null) {
        break missingId;
      }

      id = R.id.warning_vg;
      FrameLayout warningVg = ViewBindings.findChildViewById(rootView, id);
      if (warningVg == null) {
        break missingId;
      }

      id = R.id.dialog_ban;
      MatchBanView dialogBan = ViewBindings.findChildViewById(rootView, id);
      if (dialogBan == null) {
        break missingId;
      }

      id = R.id.dialog_match_warning;
      MatchWarningView dialogMatchWarning = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchWarning == null) {
        break missingId;
      }

      id = R.id.dialog_old_ban;
      MatchBanView dialogOldBan = ViewBindings.findChildViewById(rootView, id);
      if (dialogOldBan == null) {
        break missingId;
      }

      // mainContainer is the root itself, taken without a lookup, so it can never trigger the
      // missing-view path; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      // Checked after the root cast, so a root of the wrong class fails before tab_view_layout is
      // looked up.
      id = R.id.tab_view_layout;
      TabView tabViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabViewLayout == null) {
        break missingId;
      }

      return new FragDiscoverBinding((RelativeLayout) rootView, photoContainerCl, topAdContainer,
          videoBackground, tieupAdContainer, warningVg, dialogBan, dialogMatchWarning, dialogOldBan,
          mainContainer, tabViewLayout);
    }
    // id holds the last lookup before the break, for example com.renmeto.videochat:id/dialog_ban
    // when that dialog view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
