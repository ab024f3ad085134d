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
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.about.AboutRenmetoActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.login.LoginActivity;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 81, 82, 87 and 88 of the inventory: the settings list the Me tab opens, logging out, the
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

    /** The settings screen as the main screen opens it. */
    private static SettingActivity openSettings() {
        MainActivity main = JobSteps.open(MainActivity.class, null);
        ActivityNavigator.openSettings(main);
        return JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));
    }

    /** Job 81: the Me tab's settings button opens the list; its privacy row opens the policy page. */
    @Test
    public void theSettingsListOpensFromTheMeTab() {
        loginByPhone("Ann");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra(MainActivity.TARGET, "GO_TO_ME");
        MainActivity main = JobSteps.open(MainActivity.class, intent);
        waitUntil("the Me tab", () -> main.findViewById(R.id.iv_setting) != null && main.findViewById(R.id.iv_setting).isShown());
        tap(main, R.id.iv_setting);
        SettingActivity settings = JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));

        tap(settings, R.id.privacy_button);
        Intent page = nextStarted(WebViewActivity.class);
        assertTrue(page.getStringExtra("LOAD_URL").endsWith("privacy.html"));
    }

    /** Job 82: log out, confirmed, ends the session at the server and goes back to login. */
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

    /** Job 87: a message-notification switch turned off stays off when the screen opens again. */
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

        MsgNotificationActivity again = JobSteps.open(MsgNotificationActivity.class, intent);
        assertFalse(((CompoundButton) again.findViewById(R.id.firstSwitch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.secondSwitch)).isChecked());
    }

    /** Job 88: the about page (the settings' feedback row) shows, and its terms link opens the terms. */
    @Test
    public void theAboutPageOpensItsLinks() {
        loginByPhone("Ann");
        SettingActivity settings = openSettings();
        tap(settings, R.id.feedback_button);
        AboutRenmetoActivity about = JobSteps.open(AboutRenmetoActivity.class, nextStarted(AboutRenmetoActivity.class));

        waitUntil("the about page", () -> about.findViewById(R.id.terms_button) != null && about.findViewById(R.id.terms_button).isShown());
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
