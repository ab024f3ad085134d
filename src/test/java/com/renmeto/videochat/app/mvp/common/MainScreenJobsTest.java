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
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 90 and 27 of the inventory, on the main screen (a BaseAgoraActivity): the location upload
 * once location is allowed, and matching started by a link.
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
        if (screen != null) {
            screen.pause().stop();
        }
    }

    /** A main screen the test keeps the handle of, to hand it new intents as the system does. */
    private ActivityController<MainActivity> screen;

    /**
     * Job 27: right after a start by a link from outside, an in-app link (main, type 4) brings the
     * discover tab, which matches untapped.
     */
    @Test
    public void aLinkStartsMatchingWithoutATap() {
        AppServer.User user = loginAsGuest();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JobSteps.launchLink("https://www.app-link.example/?goto=main&type=3");
        JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        MainActivity me = JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        assertFalse(me.isDiscoverTabSelected());
        JobSteps.settle();
        assertNull(user.matchToken);
        // The camera and microphone allowed, as the user answered the app's request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        me.handleDeepLink("nativeLink://main?type=4");
        MainActivity main = JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        assertTrue(main.isDiscoverTabSelected());
        waitUntil("the match request", () -> user.matchToken != null);
        waitUntil("the matching view", () -> {
            View matching = main.findViewById(R.id.matching_layout);
            return matching != null && matching.isShown();
        });
    }

    /** The microphone answer leads to the location request; allowed, the fix reaches the server. */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void theServerKeepsTheUsersLocation() {
        AppServer.User user = loginAsGuest();
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.137);
        fix.setLongitude(11.575);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = JobSteps.open(MainActivity.class, null);

        // The system's answer to the microphone request: allowed; the app then asks for location.
        main.onRequestPermissionsResult(2, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(7, asked.requestedPermissions, granted);

        waitUntil("the location upload", () -> server().served().contains("Account/setLBSLocationV2"));
        waitUntil("the server to keep it", () -> user.lat != 0);
        assertEquals(48.137, user.lat, 1e-6);
        assertEquals(11.575, user.lon, 1e-6);
    }
}
