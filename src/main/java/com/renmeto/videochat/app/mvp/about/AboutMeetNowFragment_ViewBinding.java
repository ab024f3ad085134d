/*
 * ButterKnife binder that connects the about screen's layout to AboutMeetNowFragment. It assigns
 * two view fields on the fragment and wires four click targets to the fragment's handler methods.
 * The constructor needs the fragment's view to exist already, because each required lookup throws
 * when its id is missing. unbind then clears the fields and the listeners so the fragment no
 * longer holds the views, and a second unbind throws.
 */
package com.renmeto.videochat.app.mvp.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.app.view.CustomTitleView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutMeetNowFragment_ViewBinding implements Unbinder {
  private AboutMeetNowFragment target;

  /**
   * Each clickable view is kept in a field only so that unbind can remove its listener later.
   */
  private View viewPrivacyPolicy;

  private View viewAboutService;

  private View viewCommunity;

  private View viewDeleteAccount;

  @UiThread
  public AboutMeetNowFragment_ViewBinding(final AboutMeetNowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error message.
    target.mTvVersion = Utils.findRequiredViewAsType(source, 2131364136, "field 'mTvVersion'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362423, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, 2131363527, "method 'onPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    // DebouncingOnClickListener ignores repeated clicks until the main thread resets it after the
    // first click, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363528, "method 'onAboutServiceClick'");
    viewAboutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutServiceClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363526, "method 'onCommunityClick'");
    viewCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunityClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363537, "method 'onDeleteAccount'");
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeetNowFragment target = this.target;
    // target is cleared first, so a repeated unbind fails fast with this exception instead of
    // touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mTitleView = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the fragment reachable.
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewAboutService.setOnClickListener(null);
    viewAboutService = null;
    viewCommunity.setOnClickListener(null);
    viewCommunity = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
  }
}
