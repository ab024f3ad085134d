package setting;

import android.app.Activity;

/**
 * Presenter of the about page; follows the page from onCreate to onDestroy.
 */
public class SettingPresenter {
    private Activity activity;
    private SettingView view;

    public SettingPresenter(Activity activity, SettingView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
        activity = null;
    }
}
