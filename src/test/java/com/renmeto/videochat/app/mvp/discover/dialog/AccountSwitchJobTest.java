package com.renmeto.videochat.app.mvp.discover.dialog;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.nio.charset.StandardCharsets;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 89: the account switches. A match warning from the server (IM command 73) while matching
 * brings up the safety dialog with the account's switches (Account/Switch/Get); a switch turned
 * there is saved at the server (Account/Switch/Save).
 */
@RunWith(StandInServerRunner.class)
public class AccountSwitchJobTest {

    @Before
    public void setUp() {
        server().reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    @Test
    public void aSwitchOfTheSafetyDialogIsSaved() {
        AppServer.User user = loginAsGuest();
        MainActivity main = JobSteps.openMain();
        waitUntil("the match request", () -> user.matchToken != null);
        waitUntil("the IM login", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);

        String warn = "{\"type\":\"conversation\",\"id\":\"warn-1\",\"data\":{\"type\":73,\"parameter\":\"{}\"}}";
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receive("admin", im.createCustomMessage(warn.getBytes(StandardCharsets.UTF_8), "command", null));
        waitUntil("the safety dialog", () -> dialog(main.getSupportFragmentManager()) != null);
        View page = dialog(main.getSupportFragmentManager()).requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.match_history_layout).getVisibility());

        tap(page.findViewById(R.id.match_history_switch));
        waitUntil("the switch saved", () -> Boolean.TRUE.equals(user.switches.get("invisible_match_history")));
    }

    private static SecurityDialog dialog(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SecurityDialog && f.getView() != null) {
                return (SecurityDialog) f;
            }
            SecurityDialog inner = f.isAdded() ? dialog(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
