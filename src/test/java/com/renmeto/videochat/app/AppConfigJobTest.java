package com.renmeto.videochat.app;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;

import callback.FetchCallback;

import java.util.concurrent.atomic.AtomicReference;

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

    /**
     * A logout ends the app information worker from another thread; a sign-in that comes before the
     * worker got to it still has its config loaded.
     */
    @Test
    public void theConfigLoadsForASignInRightAfterALogout() {
        loginAsGuest();
        AtomicReference<AppConfigInformation> loaded = new AtomicReference<>();
        AppInformationHelper.getInstance().exit();
        AppInformationHelper.getInstance().initialize(CurrentUserHelper.getInstance().getUser())
                .getAppConfigInformation(new FetchCallback.SimpleFetchCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation information) {
                        loaded.set(information);
                    }
                });
        waitUntil("the app information", () -> loaded.get() != null);
    }
}
