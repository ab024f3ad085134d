package com.renmeto.videochat.app.mvp.profile;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/**
 * Another user's profile, talent or regular, opened from the
 * Me tab's list of the users the user follows, with the stand-in server behind them.
 */
@RunWith(StandInServerRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        server().reset();
        com.renmeto.videochat.app.util.ApiClient2.setBaseUrl(server().baseUrl());
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A talent's profile shows her name and, once the server's profile is in, her call price. */
    @Test
    public void aTalentsProfileIsShown() {
        AppServer.User me = loginAsGuest();
        AppServer.User talent = server().addTalent("Nora", "US", "en", 25, false);
        me.following.add(talent.uid);

        ProfileV2Activity profile = JobSteps.openFollowedProfile("Nora", ProfileV2Activity.class);
        View page = profile.getWindow().getDecorView();
        assertEquals("Nora", JobSteps.text(page.findViewById(R.id.tv_user_name)));
        waitUntil("the call price", () -> text(page, R.id.tv_price).contains(String.valueOf(talent.callFee)));
        // Further down the profile: the user scrolls to it.
        assertTrue(JobSteps.text(page.findViewById(R.id.tv_price)).contains(String.valueOf(talent.callFee)));
        waitUntil("the visit", () -> server().served().contains("PcGirl/Account/setUserVisitData"));
    }

    /** A regular user's profile loads the user from the server and shows the name. */
    @Test
    public void aRegularUsersProfileIsShown() {
        AppServer.User me = loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        me.following.add(other.uid);

        UGCProfileV2Activity profile = JobSteps.openFollowedProfile("Jonas", UGCProfileV2Activity.class);
        assertEquals(other.uid, profile.getIntent().getLongExtra("targetUid", 0));
        View page = profile.getWindow().getDecorView();
        waitUntil("the name", () -> JobSteps.seen(page.findViewById(R.id.followers_text)) && "Jonas".equals(text(page, R.id.followers_text)));
        assertTrue(server().served().contains("Account/getOtherInformation"));
    }
}
