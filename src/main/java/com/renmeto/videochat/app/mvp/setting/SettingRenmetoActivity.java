/*
 * Hosts the settings screen as an activity: start launches it with a slide-in transition, and
 * onCreate binds the layout and sets up an AboutPresenter. The activity starts and stops that
 * presenter with itself and destroys it on exit. Row taps from the view binding open the privacy
 * and terms pages, the about screen and account deletion. The log-out row shows a LogOutDialog
 * whose confirm calls logOut on the presenter.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.about.AboutPresenter;
import com.renmeto.videochat.app.mvp.about.AboutView;
import com.renmeto.videochat.app.mvp.account.DeleteAccountActivity;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

public class SettingRenmetoActivity extends BaseActivity implements AboutView {
    /**
     * Shared by every LogOutDialog this activity shows: confirming calls logOut on the current
     * aboutPresenter, and cancel does nothing.
     */
    private NewStyleBaseConfirmDialog.ConfirmListener logOutListener = new NewStyleBaseConfirmDialog.ConfirmListener() {

        @Override
        public boolean onConfirm() {
            aboutPresenter.logOut();
            return false;
        }

        @Override
        public void onCancel() {

        }
    };

    CustomTitleView mTitleView;

    private AboutPresenter aboutPresenter;

    public static void start(Context context) {
        // A null context makes start a no-op instead of failing.
        if (context == null) return;
        Intent intent = new Intent(context, SettingRenmetoActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK. From
        // an activity, the slide-in transition is set after the start.
        if (!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_renmeto_setting);
        // ButterKnife.bind finds SettingRenmetoActivity_ViewBinding, which fills mTitleView and
        // wires the row clicks. It must follow setContentView so the views exist.
        ButterKnife.bind(this);
        aboutPresenter = new AboutPresenter(this, this);
        // Created and initialised here, before onStart calls aboutPresenter.onStart.
        aboutPresenter.init();
        // The title's left button behaves like the back key.
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    public void onPrivacyPolicyClick() {
        if (ClickUtils.isFastClick()) return;
        // The page title comes from string resources, so it follows the app's resource
        // configuration.
        ActivityNavigator.openWebPage(this, "http://app.example/privacy.html",
                ResourceUtils.getString(R.string.privacy_policy));
    }

    public void onAboutClick(){
        if (ClickUtils.isFastClick()){
            return;
        }
        ActivityNavigator.openAbout(this);
    }

    public void onAboutServiceClick() {
        if (ClickUtils.isFastClick()) return;
        ActivityNavigator.openWebPage(this, "http://app.example/terms.html",
                ResourceUtils.getString(R.string.terms_of_service));
    }

    public void onCommunityClick(){
        if (ClickUtils.isFastClick()){

        }
    }

    public void onDeleteAccount(){
      ActivityNavigator.openActivity(this, DeleteAccountActivity.class);
      // The transition override comes right after the launch so that it applies to this activity
      // change.
      overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
    }

    @Override
    public void onTimeUpdated(long localSeconds) {

    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy and then nulled, so nothing may call
        // it afterwards.
        aboutPresenter.onDestroy();
        aboutPresenter = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        aboutPresenter.onStart();
    }

    @Override
    protected void onStop() {
        aboutPresenter.onStop();
        super.onStop();
    }

    public void onLogoutClicked() {
        showLogOutDialog();
    }

    private void showLogOutDialog() {
        // When ClickUtils reports a fast click, no dialog appears. Otherwise a fresh dialog is
        // given the shared logOutListener.
        if (!ClickUtils.isFastClick()) {
            LogOutDialog logOutDialog = new LogOutDialog();
            logOutDialog.setListener(logOutListener);
            logOutDialog.show(getSupportFragmentManager(), "LOG_OUT_DIALOG_FRAGMENT");
        }
    }
}
