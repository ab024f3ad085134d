package v2;

import android.app.Activity;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;

import callback.FetchCallback;
import callback.UserCallbacks;

/**
 * Drives the settings screen: on create it tells the view whether the signed-in user may log out
 * (a guest account may not: it would be lost), on each start it loads the app config (the FAQ
 * address serves as help center; rate-us is switched off while the app is in store review), and
 * logout tells the server (Account/logout, answer ignored), signs the user out and opens login on a
 * cleared task.
 */
public class SettingPresenter {
    private Activity activity;
    private SettingView view;

    public SettingPresenter(Activity activity, SettingView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onCreate() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (view != null && user != null) {
                    view.setLogoutEnabled(user.isGuest());
                }
            }
        });
    }

    public void onStart() {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation config) {
                if (view != null && config != null) {
                    view.onConfigLoaded(config.getFaqUrl(), config.isInReview());
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void onStop() {
    }

    public void logout() {
        OldUser user = CurrentUserHelper.getInstance().getUser();
        if (user != null) {
            BaseRequest request = new BaseRequest();
            request.setToken(user.getToken());
            ApiClient2.getApiService().logOut(request).enqueue(new ApiClient2.IgnoreResponseCallback<>());
        }
        CurrentUserHelper.getInstance().logout();
        if (activity != null && !ActivityNavigator.isActivityInvalid(activity)) {
            activity.finish();
            ActivityNavigator.openLoginClearTask(activity);
        }
    }

    public void onDestroy() {
        view = null;
        activity = null;
    }
}
