/*
 * Presenter that, on start, asks CurrentUserHelper for the current user and keeps it for the
 * lifetime of the screen. onDestroy drops the activity, view and user references.
 */
package app.mvp.presenter;

import android.app.Activity;

import callback.UserCallbacks;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;

public class UserPresenter implements ActivityPresenter {

  private Activity activity;
  private DataPresenter view;

  private OldUser user;

  public UserPresenter(Activity activity, DataPresenter view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void onCreate() {

  }

  @Override
  public void onStart() {
    CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
      @Override
      public void onUserLoaded(OldUser user) {
        UserPresenter.this.user = user;
        // isDetached becomes true once the activity is invalid or onDestroy has cleared the view.
        // The user is assigned before this check, so a result that arrives late is still stored.
        if (isDetached())
          return;
      }
    });
  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    activity = null;
    view = null;
    user = null;
  }

  private boolean isDetached() {
    return ActivityNavigator.isActivityInvalid(activity) || view == null;
  }

}
