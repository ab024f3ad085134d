package com.renmeto.videochat.app.mvp.discover.dialog;

import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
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
 * The account switches. A match warning from the server (IM command 73) while matching
 * brings up the safety dialog with the account's switches (Account/Switch/Get); a switch turned
 * there is saved at the server (Account/Switch/Save) and read back after a new sign-in.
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

    /**
     * Both switches turned on are saved; signed in again, the user finds them on: the friend-request
     * switch as the user's own record (disable_friend_request) has it, the other as the switches read
     * back.
     */
    @Test
    public void theSwitchesOfTheSafetyDialogAreKept() {
        server().setAppConfig("disable_friend_request_show", true);
        AppServer.User user = JobSteps.loginByPhone("Ann");
        View page = safetyDialog(user);
        tap(page.findViewById(R.id.friend_request_switch));
        tap(page.findViewById(R.id.match_history_switch));
        waitUntil("the switches saved", () -> Boolean.TRUE.equals(user.switches.get("disable_friend_request"))
                && Boolean.TRUE.equals(user.switches.get("invisible_match_history")));

        JobSteps.closeScreens();
        CurrentUserHelper.getInstance().logout();
        waitUntil("the logout", () -> CurrentUserHelper.getInstance().getCurrentUid() == 0);
        JobSteps.loginByPhone(user);
        View again = safetyDialog(user);
        assertTrue("friend requests still off", ((CompoundButton) again.findViewById(R.id.friend_request_switch)).isChecked());
        assertTrue("still hidden from match histories", ((CompoundButton) again.findViewById(R.id.match_history_switch)).isChecked());
    }

    /** The safety dialog a match warning brings up while the discover tab matches. */
    private static View safetyDialog(AppServer.User user) {
        String before = user.matchToken;
        MainActivity main = JobSteps.openMain();
        waitUntil("the match request", () -> user.matchToken != null && !user.matchToken.equals(before));
        waitUntil("the IM login", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);

        String warn = "{\"type\":\"conversation\",\"id\":\"warn-" + before + "\",\"data\":{\"type\":73,\"parameter\":\"{}\"}}";
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receive("admin", im.createCustomMessage(warn.getBytes(StandardCharsets.UTF_8), "command", null));
        waitUntil("the safety dialog", () -> dialog(main.getSupportFragmentManager()) != null);
        View page = dialog(main.getSupportFragmentManager()).requireView();
        assertTrue(JobSteps.seen(page.findViewById(R.id.friend_request_layout)));
        assertTrue(JobSteps.seen(page.findViewById(R.id.match_history_layout)));
        return page;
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
