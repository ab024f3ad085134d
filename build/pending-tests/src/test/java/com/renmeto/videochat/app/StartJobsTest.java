package com.renmeto.videochat.app;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.dispatch.NotificationDispatchActivity;
import com.renmeto.videochat.app.mvp.login.LoginActivity;
import com.renmeto.videochat.app.mvp.welcome.WelcomeActivity;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;
import com.renmeto.videochat.app.util.DeepLinkRouter;

import standin.server.AppServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Jobs 6 and 16 of the inventory (deep link, main screen), kept here until the main screen's tabs
 * open under the test (their layouts still lack views). Jobs 1-5 run from src/test/java.
 */
@RunWith(StandInServerRunner.class)
public class StartJobsTest {

    private Application app;

    @Before
    public void setUp() {
        server().reset();
        app = ApplicationProvider.getApplicationContext();
        // The splash asks for storage before it goes on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    private WelcomeActivity launch(Intent extras) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        if (extras != null) {
            intent.putExtras(extras);
        }
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return JobSteps.open(WelcomeActivity.class, intent);
    }

    /** Job 6: a nativeLink "main" link opens the tab it names. */
    @Test
    public void aDeepLinkOpensTheMeTab() {
        loginAsGuest();
        JobSteps.open(MainActivity.class, null);
        assertTrue(DeepLinkRouter.INSTANCE.handleDeepLink("nativeLink://main?type=3"));
        assertEquals("GO_TO_ME", nextStarted(MainActivity.class).getStringExtra(MainActivity.TARGET));
    }

    /** Job 16: the main screen shows the tab its intent names. */
    @Test
    public void theMainScreenOpensOnTheTabAsked() {
        loginAsGuest();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.TARGET, "GO_TO_CHAT");
        MainActivity main = JobSteps.open(MainActivity.class, intent);
        assertTrue(main.isChatTabSelected());
    }
}
