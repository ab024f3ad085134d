package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterDialog;
import com.renmeto.videochat.app.mvp.svipstore.SVipStoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/**
 * Job 18 of the inventory (set the match filter), on the discover tab of job 17 (RandomMatchJobTest).
 * Pending: see build/pending-tests/README.txt.
 */
@RunWith(StandInServerRunner.class)
public class MatchFilterJobPendingTest {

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

    /** The shown dialog fragment of the type under the fragment manager (nested ones too), or null. */
    private static <T extends Fragment> T shownDialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) {
                return type.cast(f);
            }
            T nested = f.isAdded() ? shownDialog(f.getChildFragmentManager(), type) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /** A second tap on the view: its own guard passes over taps less than 600 ms (wall clock) apart. */
    private static void tapAgain(View view) {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(view);
    }

    /** The discover tab, matching (job 17). */
    private MainActivity openDiscover(AppServer.User user) {
        MainActivity main = JobSteps.open(MainActivity.class, null);
        assertTrue(main.isDiscoverTabSelected());
        waitUntil("the match request", () -> user.matchToken != null);
        return main;
    }

    /**
     * Job 18: the filter shows the user's saved option (both genders); a free user who picks one
     * gender is sent to the SVIP store and nothing is saved; picking both closes the filter.
     */
    @Test
    public void theMatchFilterKeepsOneGenderForMembers() {
        // The server shows the discover tab's security button, which opens the match filter.
        server().setAppConfig("invisible_match_history_show", true);
        AppServer.User user = loginAsGuest();
        MainActivity main = openDiscover(user);

        waitUntil("the security button", () -> main.findViewById(R.id.security_button).isShown());
        tap(main, R.id.security_button);
        waitUntil("the match filter", () -> shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) != null);
        View filter = shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class).requireView();
        // The filter shows the option the server holds (both genders).
        assertTrue(server().served().contains("MatchOptions/get"));
        assertTrue("both genders chosen", filter.findViewById(R.id.option_layout_first).isSelected());

        tap(filter.findViewById(R.id.row_first));
        assertTrue(filter.findViewById(R.id.row_first).isSelected());
        tap(filter.findViewById(R.id.row_third));
        nextStarted(SVipStoreActivity.class);
        assertEquals("nothing saved for the free user", null, server().savedMatchOptions(user));
        tap(filter.findViewById(R.id.option_layout_first));
        tapAgain(filter.findViewById(R.id.row_third));
        waitUntil("the filter to close", () -> shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) == null);
        // Both genders, as saved: the option stays as it is on the server.
        JobSteps.settle();
        assertEquals(null, server().savedMatchOptions(user));
    }
}
