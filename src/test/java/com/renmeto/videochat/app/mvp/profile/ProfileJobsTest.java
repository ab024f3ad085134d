package com.renmeto.videochat.app.mvp.profile;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.UserRepository;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/**
 * Jobs 42 and 43 of the inventory (another user's profile, talent or regular), opened through
 * ActivityNavigator from the main screen, with the stand-in server behind them.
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

    /** Job 42: a talent's profile shows her name and, once the server's profile is in, her call price. */
    @Test
    public void aTalentsProfileIsShown() {
        loginAsGuest();
        AppServer.User talent = server().addTalent("Nora", "US", "en", 25, false);
        MainActivity main = JobSteps.openMain();
        // The talent as the app has her from the server.
        AtomicReference<User> loaded = new AtomicReference<>();
        UserRepository.getInstance().getUser(talent.uid, new ResultCallback<User>() {
            @Override
            public void onResult(User user) {
                loaded.set(user);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        waitUntil("the talent", () -> loaded.get() != null);

        ActivityNavigator.openProfile(main, loaded.get(), "discover");
        ProfileV2Activity profile = JobSteps.open(ProfileV2Activity.class, nextStarted(ProfileV2Activity.class));
        View page = profile.getWindow().getDecorView();
        assertEquals("Nora", text(page, R.id.tv_user_name));
        waitUntil("the call price", () -> page.findViewById(R.id.tv_price).getVisibility() == View.VISIBLE
                && text(page, R.id.tv_price).contains(String.valueOf(talent.callFee)));
        waitUntil("the visit", () -> server().served().contains("PcGirl/Account/setUserVisitData"));
    }

    /** Job 43: a regular user's profile loads the user from the server and shows the name. */
    @Test
    public void aRegularUsersProfileIsShown() {
        loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        MainActivity main = JobSteps.openMain();
        // A user known only by id, as a chat knows its partner.
        User user = new User();
        user.setId(other.uid);

        ActivityNavigator.openProfile(main, user, "chat");
        Intent intent = nextStarted(UGCProfileV2Activity.class);
        assertEquals(other.uid, intent.getLongExtra("targetUid", 0));
        UGCProfileV2Activity profile = JobSteps.open(UGCProfileV2Activity.class, intent);
        View page = profile.getWindow().getDecorView();
        waitUntil("the name", () -> "Jonas".equals(text(page, R.id.followers_text)));
        assertTrue(server().served().contains("Account/getOtherInformation"));
    }
}
