/*
 * Connects AddFriendActivity to its inflated layout. The constructor looks up the title view and
 * four invite rows by ID, stores the title in the activity's field and routes each row's clicks to
 * the matching public handler. References to the four rows are kept so unbind can detach their
 * listeners and drop the activity. unbind may run only once.
 */
package com.renmeto.videochat.app.mvp.addfriend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View usernameView;

  private View contactsView;

  private View facebookView;

  private View shareView;

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the ID is missing from the layout;
    // the as-type variant also throws on a class mismatch. The quoted text names the field or
    // method in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_add_friend_title, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_search_username, "method 'onInviteUsernameClick'");
    usernameView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_search_contacts, "method 'onInviteContactsClick'");
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteContactsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_search_facebook, "method 'onInviteFacebookClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_search_share, "method 'onInviteShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second call finds target already null and throws here instead of working on views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    // Listeners are removed as well as the references, so the rows no longer call into the
    // activity.
    usernameView.setOnClickListener(null);
    usernameView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
