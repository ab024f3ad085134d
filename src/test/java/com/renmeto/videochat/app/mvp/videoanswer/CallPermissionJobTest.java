package com.renmeto.videochat.app.mvp.videoanswer;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;
import com.renmeto.videochat.app.util.ToggleGate;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.server.AppServer;

/**
 * A call screen asks for the camera and microphone; refused for good,
 * the answer button sends the user to the app's settings instead of joining.
 */
@RunWith(StandInServerRunner.class)
public class CallPermissionJobTest {

    @Before
    public void setUp() {
        server().reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT);
        // An earlier test's call screen is only stopped, never destroyed, so its call still holds
        // the app's in-call flag and the call gate (which turns new calls away); a device would
        // have ended that call (VideoAnswerPresenter.onDestroy).
        IncomingCallManager.getInstance().setCurrentInPc(false, "test");
        ToggleGate.INSTANCE.disable();
        // As in IncomingCallJobTest: earlier tests' main screens keep their call listeners.
        try {
            java.lang.reflect.Field handlers = IncomingCallManager.class.getDeclaredField("pushHandlers");
            handlers.setAccessible(true);
            for (Object left : new java.util.ArrayList<>((java.util.List<?>) handlers.get(null))) {
                AppFirebaseMessagingService.removeListener((AppFirebaseMessagingService.NotificationListener) left);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    @Test
    public void aRefusedCameraSendsTheUserToTheSettings() {
        AppServer.User caller = server().addTalent("Nora", "US", "en", 25, false);
        caller.callFee = 0;
        loginAsGuest();
        JobSteps.openTab(JobSteps.openMain(), R.string.main_tab_chat);
        // Later the user turns the camera off in the system's settings.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(Manifest.permission.CAMERA);
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of(
                "type", "10",
                "data", "{\"room_id\":\"room-2\",\"media_key\":\"key-2\",\"user\":{\"uid\":" + caller.uid + "},"
                        + "\"notification_id\":\"call-2\",\"sent_time\":" + System.currentTimeMillis() + "}")));
        VideoAnswerActivity screen = JobSteps.open(VideoAnswerActivity.class, nextStarted(VideoAnswerActivity.class));

        // The screen asks for the camera; the user refuses, and the system will not ask again.
        waitUntil("the camera request", () -> shadowOf(screen).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(3, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(3, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

        JobSteps.tap(screen, R.id.first_animation);
        Intent settings = nextStarted(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("package:" + screen.getPackageName(), settings.getData().toString());
    }
}
