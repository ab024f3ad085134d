package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.welcome.WelcomeActivity;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The recommended talents a user who comes back by the app's push (type 122) is shown. */
@RunWith(StandInServerRunner.class)
public class BigRUserJobTest {

    @Before
    public void setUp() {
        server().reset();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    private static View popup(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BigRUserDialog && f.getView() != null && f.getView().isShown()) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The app is opened from a push of type 122: after the splash's sign-in the main screen asks the
     * server for the talents to recommend (Friend/getBigRUserIds) and shows three of them.
     */
    @Test
    public void aReturningUserIsShownRecommendedTalents() {
        loginAsGuest();
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra("type", "122");
        JobSteps.open(WelcomeActivity.class, launch);
        MainActivity main = JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        waitUntil("the recommended talents", () -> popup(main) != null);
        Set<String> talents = Set.of("Mia", "Lena", "Sofia", "Clara", "Ava", "Emma");
        for (int id : new int[] {R.id.name_text1, R.id.name_text2, R.id.name_text3}) {
            String name = JobSteps.text(popup(main).findViewById(id));
            assertEquals(name, true, talents.contains(name));
        }
    }
}
