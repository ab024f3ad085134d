package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.nio.charset.StandardCharsets;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Random video match. With camera and microphone allowed, the discover
 * tab starts matching as soon as it is shown (DiscoverMainFragment.onPageShown -> onDiscoverRefresh
 * -> RvcPresenter.onRefreshMatch): the app loads the match data, asks the stand-in server for a
 * match and shows that it is matching. The server pairs the request with a waiting peer and sends
 * the match over IM; the app shows the peer.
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
    public void theDiscoverTabMatchesTheUserWithAWaitingPeer() {
        AppServer.User user = loginAsGuest();
        // Another user of the server is already waiting for a match.
        AppServer.User peer = server().addPhoneUser("1", "5550123", "Lena");
        peer.age = 26;
        server().openMatchRequest(peer);
        MainActivity main = JobSteps.openMain();
        assertTrue(main.isDiscoverTabSelected());

        waitUntil("the match request", () -> user.matchToken != null);
        // The answer (the request's token, which the match must carry) reaches the app over HTTP.
        long answered = System.currentTimeMillis();
        waitUntil("the answer to reach the app", () -> System.currentTimeMillis() - answered > 300);
        waitUntil("the matching view", () -> {
            View matching = main.findViewById(R.id.matching_layout);
            return matching != null && matching.isShown();
        });
        // Matching shows its Cancel, not the match card's buttons.
        View window = main.getWindow().getDecorView();
        assertEquals(1, DiscoverSteps.seenCount(window, "Cancel"));
        assertEquals(0, DiscoverSteps.seenCount(window, "Match again"));
        assertEquals(0, DiscoverSteps.seenCount(window, "Accept"));

        // The server paired the two requests and tells the app over IM (the IM stand-in hands
        // the command on); the app shows the peer it was matched with.
        String match = server().nextImCommand(user.uid);
        assertNotNull("no match sent", match);
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receive("admin", im.createCustomMessage(match.getBytes(StandardCharsets.UTF_8), "command", null));
        waitUntil("the matched peer", () -> {
            View result = main.findViewById(R.id.layout_match_result);
            TextView name = result == null ? null : result.findViewById(R.id.name_text);
            return name != null && name.isShown() && name.getText().toString().startsWith("Lena");
        });
        // The match card takes the page: the peer once, Match again and Accept, no matching or stage one.
        waitUntil("the matching view to give way", () -> DiscoverSteps.seenCount(window, "Cancel") == 0);
        assertEquals(1, DiscoverSteps.seenCount(window, "Lena"));
        assertEquals(1, DiscoverSteps.seenCount(window, "Match again"));
        assertEquals(1, DiscoverSteps.seenCount(window, "Accept"));
        assertEquals(0, DiscoverSteps.seenCount(window, "Start"));
    }
}
