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
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.dispatch.NotificationDispatchActivity;
import com.renmeto.videochat.app.mvp.welcome.WelcomeActivity;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;

import standin.server.AppServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The start, session, routing, push, deep link and main screen, each started
 * the way the app starts it, with the stand-in server behind it.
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

    /** The process starts as CCApplication; its splash asks the server where the user is. */
    @Test
    public void theAppStartsAndAsksForTheCountry() {
        assertTrue(app instanceof CCApplication);
        launch(null);
        waitUntil("the country region", () -> server().served().contains("getCountryRegion"));
    }

    /** A first start goes from the splash to the login screen. */
    @Test
    public void aNewUserIsSentFromTheSplashToLogin() {
        JobSteps.launchToLogin();
    }

    /** A returning user is signed in again by the splash and lands on the main screen. */
    @Test
    public void aReturningUserIsSignedInAutomatically() {
        AppServer.User user = loginAsGuest();
        launch(null);
        nextStarted(MainActivity.class);
        assertEquals(user.uid, com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getCurrentUid());
    }

    /** A push of type 116 opens the list tab with matching started, after the auto-login. */
    @Test
    public void aPushIsRoutedAfterLogin() {
        loginAsGuest();
        Intent push = new Intent();
        push.putExtra("type", "116");
        launch(push);
        Intent main = nextStarted(MainActivity.class);
        assertEquals("GO_TO_LIST", main.getStringExtra(MainActivity.TARGET));
        assertTrue(main.getBooleanExtra(MainActivity.AUTO_START, false));
    }

    /** A chat push while the app is closed posts a notification; its tap goes through the splash. */
    @Test
    public void aPushNotificationOpensTheAppThroughTheSplash() {
        // No screen is open: the push becomes a notification.
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of(
                "type", "1",
                "data", "{\"source\":\"chat\"}",
                "notification", "{\"title\":\"Mia\",\"content\":\"Hi there\"}")));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationDispatchActivity.class.getName(), tap.getComponent().getClassName());

        JobSteps.open(NotificationDispatchActivity.class, tap);
        Intent welcome = nextStarted(WelcomeActivity.class);
        assertEquals("1", welcome.getStringExtra("type"));
    }

    /** A link from outside opens the app; after the splash the main screen opens the tab it names. */
    @Test
    public void aLinkFromOutsideOpensTheTabItNames() {
        loginAsGuest();
        JobSteps.launchLink("https://www.app-link.example/?goto=main&type=3");
        JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        Intent asked = nextStarted(MainActivity.class);
        assertEquals("GO_TO_ME", asked.getStringExtra(MainActivity.TARGET));
        MainActivity me = JobSteps.open(MainActivity.class, asked);
        waitUntil("the Me tab", () -> me.findViewById(R.id.iv_setting) != null && me.findViewById(R.id.iv_setting).isShown());
    }

    /** The main screen shows the tab its intent names. */
    @Test
    public void theMainScreenOpensOnTheTabAsked() {
        loginAsGuest();
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.TARGET, "GO_TO_CHAT");
        MainActivity main = JobSteps.open(MainActivity.class, intent);
        assertTrue(main.isChatTabSelected());
    }
}
