package com.renmeto.videochat.app.widget.dialog;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.seenText;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The update prompt the app information's update fields lead to on the main screen. A
 * forced update can't be put off; a recommended one can.
 */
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

    /** The prompt on the main screen that shows the server's text, or null. */
    private static DialogFragment prompt(MainActivity main, String text) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && seenText(f.getView(), text) != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The system back key, which goes to the prompt's window on top. */
    private static void pressBack(DialogFragment prompt) {
        Dialog window = prompt.requireDialog();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The server makes versions below 9.0 update: the prompt shows the server's text and no Later,
     * Back leaves it open, and its update button opens the app's store page the app information
     * names.
     */
    @Test
    public void aForcedUpdateCannotBePutOff() {
        server().setVersionUpdate(true, "9.0.0", "Calls in HD");
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        waitUntil("the update prompt", () -> prompt(main, "Calls in HD") != null);
        View page = prompt(main, "Calls in HD").requireView();
        assertNull("Later offered", seenText(page, "Later"));
        pressBack(prompt(main, "Calls in HD"));
        assertNotNull("Back closed the prompt", prompt(main, "Calls in HD"));

        tap(seenText(page, "Update now"));
        Intent store = nextStarted(Intent.ACTION_VIEW);
        assertEquals("market://details?id=com.renmeto.videochat", store.getDataString());
        assertNotNull("the update closed the prompt", prompt(main, "Calls in HD"));
    }

    /** The server recommends versions below 9.0 to update: Later closes the prompt and the main screen stays. */
    @Test
    public void aRecommendedUpdateCanBePutOff() {
        server().setVersionUpdate(false, "9.0.0", "Group calls");
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        waitUntil("the update prompt", () -> prompt(main, "Group calls") != null);
        View page = prompt(main, "Group calls").requireView();
        assertNotNull("no update button", seenText(page, "Update now"));
        assertNotNull("no Later", seenText(page, "Later"));
        tap(seenText(page, "Later"));
        waitUntil("the prompt to close", () -> prompt(main, "Group calls") == null);
        assertFalse(main.isFinishing());
    }

    /** The app at the very version the server names (it makes versions below it update) is not asked to. */
    @Test
    public void theVersionNamedIsNotAskedToUpdate() {
        server().setVersionUpdate(true, "2.61.0", "Calls in HD");
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        assertNull(prompt(main, "Calls in HD"));
    }
}
