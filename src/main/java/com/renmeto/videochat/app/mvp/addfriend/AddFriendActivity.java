/*
 * Shows the add-friend screen, which offers four ways to invite someone: search by username, phone
 * contacts, Facebook, or sharing an invite link. onCreate inflates the layout, binds the views and
 * creates the presenter. The presenter then receives onCreate, onStart, onStop and onDestroy from
 * the matching activity callbacks. The four click handlers are public because
 * AddFriendActivity_ViewBinding calls them from its click listeners. Three of them only open
 * another activity, while sharing waits for two asynchronous fetches.
 */
package com.renmeto.videochat.app.mvp.addfriend;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ShareLink;
import com.renmeto.videochat.app.manager.ShareLinkManager;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.mvp.invitebycontact.InviteByContactActivity;
import com.renmeto.videochat.app.mvp.invitebyfb.InviteByFBActivity;
import com.renmeto.videochat.app.mvp.invitebyuser.InviteByUserActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;

/**
 * 添加好友的 Activity
 */
public class AddFriendActivity extends BaseMvpActivity implements AddFriendView {

  /**
   * Assigned by AddFriendActivity_ViewBinding during ButterKnife.bind, so it is null before that
   * call.
   */
  CustomTitleView mTitleView;

  private AddFriendPresenter presenter;

  private CustomTitleView.OnNavigationListener navigationListener =
          new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {

            @Override
            public void onLeftClick() {
              onBackPressed();
            }
          };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_add_friend);
    // Must follow setContentView so the binding can find the title view, and must come before the
    // next line, which dereferences mTitleView.
    ButterKnife.bind(this);
    mTitleView.setOnNavigationListener(navigationListener);
    // The activity is passed as both constructor arguments.
    presenter = new AddFriendPresenterImpl(this, this);
    presenter.onCreate();
  }

  @Override
  protected void onDestroy() {
    // The presenter is told first and then dropped, before super.onDestroy, mirroring onCreate
    // where it is created after super.
    presenter.onDestroy();
    presenter = null;
    navigationListener = null;
    super.onDestroy();
  }

  public void onInviteUsernameClick() {
    ActivityNavigator.startActivity(this, InviteByUserActivity.class);
  }

  public void onInviteContactsClick() {
    ActivityNavigator.startActivity(this, InviteByContactActivity.class);
  }

  public void onInviteFacebookClick() {
    ActivityNavigator.startActivity(this, InviteByFBActivity.class);
  }

  public void onInviteShareClick() {
    // Two callbacks are chained: the current user is fetched first, then the share link, and both
    // go into the share call.
    UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
      @Override
      public void onFetched(final OldUser user) {
        ShareLinkManager.getInstance().getShareLink(new DataCallback.ResultCallback<ShareLink>() {
          @Override
          public void onFetched(ShareLink shareLink) {
            // The link can arrive after the user has left the screen, so sharing is skipped once
            // the activity counts as destroyed.
            if (ActivityNavigator.isDestroyed(AddFriendActivity.this)) {
              return;
            }
            ActivityNavigator.shareInviteLink(AddFriendActivity.this, user, shareLink.getLink(), true);
          }
        });
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Forwarded after super.onStart, while onStop forwards before super.onStop, so the presenter
    // only runs while the activity is started.
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }
}
