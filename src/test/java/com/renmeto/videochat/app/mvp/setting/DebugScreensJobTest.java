package com.renmeto.videochat.app.mvp.setting;

import static com.renmeto.videochat.app.JobSteps.loginByPhone;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.dispatch.NotificationDispatchActivity;
import com.renmeto.videochat.app.mvp.log.LogActivity;

import d2.DebugConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The debug screens of a debug build, from the settings list the Me tab opens. */
@RunWith(StandInServerRunner.class)
public class DebugScreensJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
        DebugConfig.debugEnabled = false;
        DebugConfig.isDebug = false;
    }

    private static SettingActivity openSettingsFromTheMeTab() {
        loginByPhone("Ann");
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> main.findViewById(R.id.iv_setting) != null && main.findViewById(R.id.iv_setting).isShown());
        tap(main, R.id.iv_setting);
        return JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));
    }

    /** The settings' debug entry opens the debug screen, each switch's label beside it; its test notification's tap opens the running app's chat tab. */
    @Test
    public void theDebugScreensTestNotificationOpensTheChatTab() {
        DebugConfig.debugEnabled = true;
        SettingActivity settings = openSettingsFromTheMeTab();
        tap(settings, R.id.test);
        DebugTestActivity debug = JobSteps.open(DebugTestActivity.class, nextStarted(DebugTestActivity.class));
        // Each switch's label lies beside it, not under its thumb.
        JobSteps.apart(JobSteps.seenText(debug.getWindow().getDecorView(), "Switch"), debug.findViewById(R.id.switchButton));
        JobSteps.apart(JobSteps.seenText(debug.getWindow().getDecorView(), "Switch button2"), debug.findViewById(R.id.switchButton2));

        tap(debug, R.id.relative_layout_b);
        NotificationManager notifications = (NotificationManager) debug.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        NotificationDispatchActivity dispatch = JobSteps.open(NotificationDispatchActivity.class, shadowOf(posted.contentIntent).getSavedIntent());
        // The app runs (MainActivity is up): the tap goes through ActivityDispatcher to the chat tab.
        Application app = ApplicationProvider.getApplicationContext();
        List<String> targets = new ArrayList<>();
        waitUntil("the main screen on the chat tab", () -> {
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    targets.add(started.getStringExtra(MainActivity.TARGET));
                }
            }
            return targets.contains("GO_TO_CHAT");
        });
        waitUntil("the dispatch screen to close", dispatch::isFinishing);
    }

    /** The log button of a debug build's screens opens the log, whose event filter lists the events the app logged. */
    @Test
    public void theLogButtonOpensTheLoggedEvents() {
        DebugConfig.isDebug = true;
        SettingActivity settings = openSettingsFromTheMeTab();
        tap(settings, R.id.base_info_toolbar_back_btn);
        LogActivity log = JobSteps.open(LogActivity.class, nextStarted(LogActivity.class));

        tap(log, R.id.event_button);
        ListView list = log.findViewById(R.id.log_list);
        waitUntil("the logged events", () -> list.getChildCount() > 0);
        String first = JobSteps.text(list.getChildAt(0).findViewById(R.id.tv_item_title));
        assertTrue(first, first.startsWith("1 - FB Event"));
    }
}
