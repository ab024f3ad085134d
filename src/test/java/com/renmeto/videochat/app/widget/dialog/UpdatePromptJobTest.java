package com.renmeto.videochat.app.widget.dialog;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 92: the update prompt the app information's update fields lead to on the main screen. */
@RunWith(StandInServerRunner.class)
public class UpdatePromptJobTest {

    @Before
    public void setUp() {
        server().reset();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    private static View prompt(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseForceUpdateDialog && f.getView() != null && f.getView().isShown()) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * The server asks versions below 9.0 to update: the main screen shows the forced update with
     * the server's text, and its update button opens the app's store page the app information names.
     */
    @Test
    public void anOlderVersionIsAskedToUpdate() {
        server().setVersionUpdate(true, "9.0.0", "Calls in HD");
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        waitUntil("the update prompt", () -> prompt(main) != null);
        assertEquals("Calls in HD", ((TextView) prompt(main).findViewById(R.id.e)).getText().toString());
        tap(prompt(main).findViewById(R.id.f));
        Intent store = nextStarted(Intent.ACTION_VIEW);
        assertEquals("market://details?id=com.renmeto.videochat", store.getDataString());
    }
}
