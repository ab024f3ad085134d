package com.renmeto.videochat.app.mvp.setting;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** The video chat settings, auto-accept saved on the server. */
@RunWith(StandInServerRunner.class)
public class VideoChatSettingJobsTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /**
     * The settings open the video chat settings; auto-accept turned on is saved at once, turned off
     * only once the user confirms it.
     */
    @Test
    public void autoAcceptIsTurnedOnAndOff() {
        AppServer.User me = loginAsGuest();
        SettingActivity settings = SettingsJobsTest.openSettings();
        JobSteps.tap(settings, R.id.video_chat_settings_button);
        VideoChatSettingActivity screen = JobSteps.open(VideoChatSettingActivity.class, nextStarted(VideoChatSettingActivity.class));
        View row = screen.findViewById(R.id.auto_accept_row);
        CompoundButton autoAccept = screen.findViewById(R.id.auto_accept_switch);
        waitUntil("the auto-accept row", () -> row.getVisibility() == View.VISIBLE);
        assertFalse(autoAccept.isChecked());

        JobSteps.tap(autoAccept);
        waitUntil("auto-accept saved on", () -> me.autoAccept);

        JobSteps.tap(autoAccept);
        waitUntil("the confirmation", () -> confirmation(screen) != null);
        assertTrue(me.autoAccept);
        JobSteps.tap(confirmation(screen).requireView().findViewById(R.id.btn_negative));
        waitUntil("auto-accept saved off", () -> !me.autoAccept);
    }

    private static BaseCommonDialog confirmation(VideoChatSettingActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseCommonDialog && f.getView() != null) {
                return (BaseCommonDialog) f;
            }
        }
        return null;
    }
}
