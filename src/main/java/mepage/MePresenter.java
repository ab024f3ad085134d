package mepage;

import android.app.Activity;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;

import callback.UserCallbacks;

/**
 * Loads the signed-in user for the me tab and tells it the user's VIP / SVIP state.
 */
public class MePresenter {

    private Activity activity;
    private MeView view;

    public MePresenter(Activity activity, MeView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void fetchUser() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (isViewGone()) {
                    return;
                }
                view.showUser(user);
            }
        });
    }

    public void refreshState() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (isViewGone() || user == null) {
                    return;
                }
                view.setVipState(user.getIsVip(), user.getIsSVip());
            }
        });
    }

    private boolean isViewGone() {
        return view == null || activity == null || activity.isFinishing();
    }
}
