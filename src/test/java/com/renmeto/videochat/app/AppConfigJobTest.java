package com.renmeto.videochat.app;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** At sign-in the app loads its information, the server's time and the account's remote config. */
@RunWith(StandInServerRunner.class)
public class AppConfigJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    @Test
    public void theConfigIsLoadedAtSignIn() {
        server().setAccountConfig("rvc2pc_v2_enable", true);
        loginAsGuest();
        // The remote config the server holds for the account, and the app information's fold time.
        waitUntil("the remote config", () -> RemoteConfigManager.getInstance().rvc2pcV2Enabled);
        waitUntil("the app information", () -> AppInformationHelper.getInstance().getConvFoldCountdown() == 24 * 60);
        assertTrue(server().served().contains("AppInfo/server"));
    }
}
