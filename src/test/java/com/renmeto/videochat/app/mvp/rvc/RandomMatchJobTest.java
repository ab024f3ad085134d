package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 17 of the inventory (random video match). With camera and microphone allowed, the discover
 * tab starts matching as soon as it is shown (DiscoverMainFragment.onPageShown -> onDiscoverRefresh
 * -> RvcPresenter.onRefreshMatch): the app loads the match data, asks the stand-in server for a
 * match and shows that it is matching.
 */
@RunWith(StandInServerRunner.class)
public class RandomMatchJobTest {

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
    public void theDiscoverTabAsksTheServerForAMatchAndShowsMatching() {
        AppServer.User user = loginAsGuest();
        MainActivity main = JobSteps.open(MainActivity.class, null);
        assertTrue(main.isDiscoverTabSelected());

        waitUntil("the match request", () -> user.matchToken != null);
        waitUntil("the matching view", () -> {
            View matching = main.findViewById(R.id.matching_layout);
            return matching != null && matching.isShown();
        });
        assertNotNull(main.findViewById(R.id.cancel_button));
    }
}
