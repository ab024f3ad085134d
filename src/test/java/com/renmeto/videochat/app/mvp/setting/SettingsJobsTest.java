package com.renmeto.videochat.app.mvp.setting;

import static com.renmeto.videochat.app.JobSteps.loginByPhone;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.about.AboutRenmetoActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.login.LoginActivity;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The settings list the Me tab opens, logging out, the
 * message-notification switches and the about page, with the stand-in server behind them.
 */
@RunWith(StandInServerRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The settings screen as the Me tab's settings button opens it. */
    static SettingActivity openSettings() {
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> main.findViewById(R.id.iv_setting) != null && JobSteps.seen(main.findViewById(R.id.iv_setting)));
        tap(main, R.id.iv_setting);
        return JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));
    }

    /** The Me tab's settings button opens the list; its privacy row opens the policy page. */
    @Test
    public void theSettingsListOpensFromTheMeTab() {
        loginByPhone("Ann");
        SettingActivity settings = openSettings();

        tap(settings, R.id.privacy_button);
        Intent page = nextStarted(WebViewActivity.class);
        assertTrue(page.getStringExtra("LOAD_URL").endsWith("privacy.html"));
    }

    /** Log out, confirmed, ends the session at the server and goes back to login. */
    @Test
    public void logOutEndsTheSessionAndShowsLogin() {
        loginByPhone("Ann");
        String token = CurrentUserHelper.getInstance().getCurrentUserToken();
        SettingActivity settings = openSettings();

        // A phone account may log out (a guest's logout row stays hidden).
        waitUntil("the logout row", () -> settings.findViewById(R.id.logout_button).getVisibility() == View.VISIBLE);
        tap(settings, R.id.logout_button);
        waitUntil("the confirm dialog", () -> shown(settings, BaseCommonDialog.class) != null);
        tap(shown(settings, BaseCommonDialog.class).requireView().findViewById(R.id.btn_positive));

        nextStarted(LoginActivity.class);
        waitUntil("the session to end", () -> CurrentUserHelper.getInstance().getCurrentUid() == 0);
        assertEquals("", CurrentUserHelper.getInstance().getCurrentUserToken());
        waitUntil("the server's logout", () -> server().served().contains("Account/logout"));
        assertNull("the server still takes the old token", server().userByToken(token));
        assertTrue(settings.isFinishing());
    }

    /** A message-notification switch turned off stays off when the screen opens again. */
    @Test
    public void aNotificationSwitchIsKept() {
        loginByPhone("Ann");
        SettingActivity settings = openSettings();
        tap(settings, R.id.msg_notification_button);
        Intent intent = nextStarted(MsgNotificationActivity.class);
        MsgNotificationActivity screen = JobSteps.open(MsgNotificationActivity.class, intent);
        CompoundButton messages = screen.findViewById(R.id.firstSwitch);
        assertTrue(messages.isChecked());
        tap(messages);
        assertFalse(messages.isChecked());

        JobSteps.back(screen);
        assertTrue(screen.isFinishing());
        tap(settings, R.id.msg_notification_button);
        MsgNotificationActivity again = JobSteps.open(MsgNotificationActivity.class, nextStarted(MsgNotificationActivity.class));
        CompoundButton first = again.findViewById(R.id.firstSwitch);
        CompoundButton second = again.findViewById(R.id.secondSwitch);
        assertTrue(JobSteps.seen(first) && JobSteps.seen(second));
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
    }

    /** The about page (the settings' feedback row) shows, and its terms link opens the terms. */
    @Test
    public void theAboutPageOpensItsLinks() {
        loginByPhone("Ann");
        SettingActivity settings = openSettings();
        tap(settings, R.id.feedback_button);
        AboutRenmetoActivity about = JobSteps.open(AboutRenmetoActivity.class, nextStarted(AboutRenmetoActivity.class));

        waitUntil("the about page", () -> about.findViewById(R.id.terms_button) != null && JobSteps.seen(about.findViewById(R.id.terms_button)));
        tap(about, R.id.terms_button);
        Intent page = nextStarted(WebViewActivity.class);
        assertTrue(page.getStringExtra("LOAD_URL").endsWith("terms.html"));
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
