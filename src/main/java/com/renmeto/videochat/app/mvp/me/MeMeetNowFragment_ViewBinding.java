/*
 * Binds eleven clickable views in a MeMeetNowFragment's layout and routes their clicks back to the
 * fragment. Nine of them also fill fragment fields; the view-profile row and close icon are kept
 * only here so their listeners can be removed. Nine views forward to onViewClicked with the
 * clicked view, and the avatar and view-profile row call onAvatarClicked. unbind clears the fields
 * and listeners and may run only once.
 */
package com.renmeto.videochat.app.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeMeetNowFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, whose null check relies on this field to reject a second call.
   */
  private MeMeetNowFragment target;

  /**
   * Each of these eleven fields keeps one clickable view so unbind can remove its listener.
   */
  private View viewTvName;

  private View viewIvGender;

  private View viewIvProfile;

  private View viewLlNotification;

  private View viewLlReview;

  private View viewLlAbout;

  private View viewLlSuggestion;

  private View viewLlLogout;

  private View viewMeAvatar;

  private View viewLlViewProfile;

  private View viewIvClose;

  public MeMeetNowFragment_ViewBinding(final MeMeetNowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; castView then throws if the view is not a
    // TextView, so a layout change fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // The debouncing listener suppresses a click that comes too soon after a previous debounced
    // click, so doClick runs at most once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can choose its branch from the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gender, "field 'ivGender' and method 'onViewClicked'");
    target.ivGender = Utils.castView(view, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    viewIvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onViewClicked'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    viewIvProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_notification has no case in onViewClicked, so its clicks reach the handler but have no
    // effect.
    view = Utils.findRequiredView(source, R.id.ll_notification, "field 'llNotification' and method 'onViewClicked'");
    target.llNotification = Utils.castView(view, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    viewLlNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onViewClicked'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    viewLlReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion' and method 'onViewClicked'");
    target.llSuggestion = Utils.castView(view, R.id.ll_suggestion, "field 'llSuggestion'", LinearLayout.class);
    viewLlSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar both fills meAvatar and opens the info dialog through onAvatarClicked, the same
    // handler as the view-profile row below.
    view = Utils.findRequiredView(source, R.id.me_avatar, "field 'meAvatar' and method 'onAvatarClicked'");
    target.meAvatar = Utils.castView(view, R.id.me_avatar, "field 'meAvatar'", CircleImageView.class);
    viewMeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    // This row has no fragment field; only the local record keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_view_profile, "method 'onAvatarClicked'");
    viewLlViewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked();
      }
    });
    // The close icon also has no field; onViewClicked finishes the activity when its id arrives.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeMeetNowFragment target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivGender = null;
    target.ivProfile = null;
    target.llNotification = null;
    target.llReview = null;
    target.llAbout = null;
    target.llSuggestion = null;
    target.llLogout = null;
    target.meAvatar = null;

    // The listeners capture the fragment, so each is removed before its view reference is dropped;
    // otherwise a view that outlives the fragment would still reach it.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvGender.setOnClickListener(null);
    viewIvGender = null;
    viewIvProfile.setOnClickListener(null);
    viewIvProfile = null;
    viewLlNotification.setOnClickListener(null);
    viewLlNotification = null;
    viewLlReview.setOnClickListener(null);
    viewLlReview = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewLlSuggestion.setOnClickListener(null);
    viewLlSuggestion = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
    viewMeAvatar.setOnClickListener(null);
    viewMeAvatar = null;
    viewLlViewProfile.setOnClickListener(null);
    viewLlViewProfile = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
