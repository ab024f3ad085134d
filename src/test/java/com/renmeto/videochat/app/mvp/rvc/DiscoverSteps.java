package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.ApiClient2;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.nio.charset.StandardCharsets;

import standin.server.AppServer;

/** The steps of the random-match job tests on the discover tab. */
final class DiscoverSteps {

    private DiscoverSteps() {
    }

    /**
     * The main screen on its discover tab, run in the order the app gives its start on the main
     * looper: the match presenter starts its own init in the page's onStart and gets the server's
     * answers as they come in, and the tab's match request is the call DiscoverOnePFragment posts
     * 100 ms after the tab is shown. The looper runs the answers without its clock moving until
     * the init is done (stage one shown); then the clock runs on to the tab's request.
     */
    static MainActivity openDiscover() {
        MainActivity main = JobSteps.openMain();
        long end = System.currentTimeMillis() + 10_000;
        while (!shown(main.findViewById(R.id.start_button))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for stage one");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return main;
    }

    /** The discover tab as openDiscover() gives it, up to the tab's match request. */
    static MainActivity openDiscover(AppServer.User user) {
        MainActivity main = openDiscover();
        waitUntil("the match request", () -> user.matchToken != null);
        return main;
    }

    /**
     * The match the server paired the user's request with, handed to the IM stand-in once the
     * app has the request's answer (a match must carry its token).
     */
    static void receiveMatch(AppServer.User user) {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient2.getRetrofit().callFactory()).dispatcher();
        waitUntil("the request's answer", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        receiveCommand(user);
    }

    /** The next IM command the server sent the user, handed to the IM stand-in. */
    static void receiveCommand(AppServer.User user) {
        String command = server().nextImCommand(user.uid);
        assertNotNull("nothing sent", command);
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receive("admin", im.createCustomMessage(command.getBytes(StandardCharsets.UTF_8), "command", null));
    }

    /** A phone account with the coins, signed in up to the main screen. */
    static AppServer.User signIn(int coins) {
        String prefix = country.CountryManager.getInstance().getDefaultCountry().getCode();
        AppServer.User account = server().addPhoneUser(prefix, JobSteps.PHONE, "Mia");
        account.coins = coins;
        JobSteps.signInByPhone(JobSteps.openLogin(null));
        JobSteps.nextStarted(MainActivity.class);
        return account;
    }

    /** After the longest wait for a match with no peer waiting, the app stops matching. */
    static void noMatchForAMinute(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitUntil("matching to stop", () -> !shown(main.findViewById(R.id.matching_layout)));
    }

    /** How many text views under the root the user sees (as JobSteps.seen) with text holding the part. */
    static int seenCount(View root, String part) {
        int count = root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(part)
                && JobSteps.seen(root) ? 1 : 0;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            count += seenCount(((android.view.ViewGroup) root).getChildAt(i), part);
        }
        return count;
    }

    static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The shown dialog fragment of the type under the fragment manager (nested ones too), or null. */
    static <T extends Fragment> T shownDialog(FragmentManager fm, Class<T> type) {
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
}
