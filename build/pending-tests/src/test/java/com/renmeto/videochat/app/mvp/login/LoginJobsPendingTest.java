package com.renmeto.videochat.app.mvp.login;

import static com.renmeto.videochat.app.JobSteps.PHONE;
import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.openLogin;
import static com.renmeto.videochat.app.JobSteps.openSignUp;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.signInByPhone;
import static com.renmeto.videochat.app.JobSteps.started;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.banappeal.DeviceBanTipDialog;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.register.RegisterActivity;
import com.renmeto.videochat.app.mvp.smsverify.InHouseVerifyActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;

import country.CountryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.AppServer;

/**
 * Jobs 11, 12, 13 and 14 of the inventory, kept out of LoginJobsTest until they run steadily (see
 * README.txt).
 */
@RunWith(StandInServerRunner.class)
public class LoginJobsPendingTest {

    @Before
    public void setUp() throws Exception {
        server().reset();
        com.renmeto.videochat.app.util.ApiClient2.setBaseUrl(server().baseUrl());
        java.lang.reflect.Field lastTap = com.renmeto.videochat.app.util.ClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1L);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Job 11: a phone account signed in before is offered again; tapping it starts the phone sign-in. */
    @Test
    public void aPreviousAccountIsOffered() {
        String prefix = CountryManager.getInstance().getDefaultCountry().getCode();
        server().addPhoneUser(prefix, PHONE, "Ann");
        LoginActivity first = openLogin(null);
        signInByPhone(first);
        nextStarted(MainActivity.class);

        LoginActivity login = openLogin(null);
        RecyclerView history = login.findViewById(R.id.recyclerView);
        waitUntil("the history list", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        waitUntil("the history row", () -> history.findViewHolderForAdapterPosition(0) != null);
        tap(history.findViewHolderForAdapterPosition(0).itemView);
        nextStarted(InHouseVerifyActivity.class);
    }

    /** Job 12: sign-up with gender and birthday makes the account and opens the main screen. */
    @Test
    public void signUpMakesTheAccount() {
        RegisterActivity signUp = openSignUp();
        tap(signUp, R.id.female_layout);
        tap(signUp, R.id.title_text_2);
        nextStarted(MainActivity.class);
        AppServer.User user = server().userByToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        assertNotNull(user);
        assertEquals("F", user.gender);
        assertNotNull(user.firstName);
        assertNotNull(user.birthday);
    }

    /** Job 13: a guest binds a phone number; the guest account keeps its uid and gets the phone login. */
    @Test
    public void aGuestBindsAPhoneNumber() {
        AppServer.User guest = loginAsGuest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityNavigator.openBindAccount(main, "me");
        LoginActivity bind = openLogin(nextStarted(LoginActivity.class));
        assertEquals(View.GONE, bind.findViewById(R.id.linearLayoutThree).getVisibility());
        signInByPhone(bind);
        waitUntil("the binding", () -> !guest.guest);
        assertEquals(guest.uid, CurrentUserHelper.getInstance().getCurrentUid());
    }

    /** Job 14: a banned account gets the ban tip, and its appeal reaches the server. */
    @Test
    public void aBannedLoginShowsTheBanTip() {
        AppServer.User user = loginAsGuest();
        user.banned = true;
        user.banReason = "spam";

        LoginActivity login = openLogin(null);
        tap(login, R.id.linearLayoutThree);
        waitUntil("the ban tip", () -> shown(login, DeviceBanTipDialog.class) != null);
        DeviceBanTipDialog tip = shown(login, DeviceBanTipDialog.class);
        tap(tip.requireView().findViewById(R.id.tv_appeal));
        waitUntil("the appeal", () -> user.appealed);
        assertFalse(started(MainActivity.class));
    }

}
