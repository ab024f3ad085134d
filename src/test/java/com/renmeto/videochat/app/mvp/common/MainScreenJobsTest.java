package com.renmeto.videochat.app.mvp.common;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;


import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.PreferenceStore;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.ui.dialog.LogoutConfirmDialog;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the main screen (a BaseAgoraActivity): the permission guide's rows, the location upload
 * once location is allowed, and matching started by the team's link.
 */
@RunWith(StandInServerRunner.class)
public class MainScreenJobsTest {

    /** The device's geocoder: names the place at any point. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.ENGLISH);
            address.setAdminArea("Bavaria");
            address.setLocality("Munich");
            address.setCountryName("Germany");
            address.setCountryCode("DE");
            address.setLatitude(lat);
            address.setLongitude(lon);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /**
     * The team's message in the notification center links to matching (main, type 4); its
     * tap brings the discover tab, which matches untapped.
     */
    @Test
    public void aLinkStartsMatchingWithoutATap() {
        AppServer.User user = loginAsGuest();
        MainActivity main = JobSteps.openMain();
        String cancelled = user.matchToken;
        JobSteps.tapTeamLink(main, user, "Meet someone now", "Match", "nativeLink://main?type=4");

        MainActivity matching = JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        waitUntil("the match request", () -> user.matchToken != null && !user.matchToken.equals(cancelled));
        // Matching shows its cancel button (the matching panel itself holds nothing to see).
        waitUntil("the match's cancel button", () -> JobSteps.seen(matching.findViewById(R.id.cancel_button)));
        // Cancelled, matching lets the screen sleep again.
        JobSteps.cancelMatch(matching);
        assertEquals(0, matching.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * After login with the camera allowed, the main screen's permission guide asks for the
     * microphone and then for location; allowed, the fix reaches the server.
     */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void theServerKeepsTheUsersLocation() {
        allowLocation();
        AppServer.User user = server().userByToken(CurrentUserHelper.getInstance().getCurrentUserToken());

        waitUntil("the location upload", () -> server().served().contains("Account/setLBSLocationV2"));
        waitUntil("the server to keep it", () -> user.lat != 0);
        assertEquals(48.137, user.lat, 1e-6);
        assertEquals(11.575, user.lon, 1e-6);
        // The server's answer that it kept the location signs nobody out.
        waitUntil("the upload's answer", () -> JobSteps.serverCalls().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof LogoutConfirmDialog);
    }

    /**
     * When the server refuses the location upload, the app tells the user he is logged out; the
     * back key leaves that notice up, so only its OK goes on.
     */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void backLeavesTheLogoutNoticeUp() {
        server().refuse("Account/setLBSLocationV2", true);
        allowLocation();
        waitUntil("the logout notice", () -> ShadowDialog.getLatestDialog() instanceof LogoutConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        notice.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        notice.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notice.isShowing());
    }

    /** Logs in as a guest with the camera allowed, and allows the microphone and location the guide asks for. */
    private static void allowLocation() {
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openGuide();
        JobSteps.tap(guide(main));
        // The system asks for the microphone, then (on its answer) for location; both allowed.
        for (int code : new int[] {2, 7}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertEquals(code, asked.requestCode);
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            main.onRequestPermissionsResult(code, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
    }

    /**
     * With location allowed and notifications off, the permission guide leaves its notification
     * row unmarked.
     */
    @Test
    public void theGuideShowsNotificationsOffWithLocationAllowed() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = openGuide();
        TextView notifications = ((View) guide(main).getParent()).findViewById(R.id.confirm_button);
        assertTrue(notifications.isShown());
        assertNull(notifications.getCompoundDrawablesRelative()[2]);
    }

    /** Logs in as a guest on a first install (the guide was never shown; the app's settings object outlives each test) and waits for the guide. */
    private static MainActivity openGuide() {
        PreferenceStore.getDefaultInstance().remove("SpPermission_IsAlreadyOpenDialog");
        JobSteps.tap(JobSteps.loginOption(JobSteps.launchToLogin(), JobSteps.GUEST));
        MainActivity main = JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        waitUntil("the permission guide", () -> guide(main) != null && guide(main).isShown());
        return main;
    }

    /** The guide's "allow all" button, once the guide is up. */
    private static View guide(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.renmeto.videochat.app.mvp.carddiscover.dialog.PermissionMangerDialog && f.getView() != null) {
                return f.getView().findViewById(R.id.tv_allow_all_btn);
            }
        }
        return null;
    }
}
