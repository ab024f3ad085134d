package com.renmeto.videochat.app.mvp.login;

import static com.renmeto.videochat.app.JobSteps.PHONE;
import static com.renmeto.videochat.app.JobSteps.codePage;
import static com.renmeto.videochat.app.JobSteps.enterCode;
import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.open;
import static com.renmeto.videochat.app.JobSteps.started;
import static com.renmeto.videochat.app.JobSteps.openLogin;
import static com.renmeto.videochat.app.JobSteps.openPhoneVerify;
import static com.renmeto.videochat.app.JobSteps.openSignUp;
import static com.renmeto.videochat.app.JobSteps.sendCode;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.signInByPhone;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.account.ResumeAccountActivity;
import com.renmeto.videochat.app.mvp.banappeal.DeviceBanTipDialog;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.login.dialog.FirstPolicyDialog;
import com.renmeto.videochat.app.mvp.register.RegisterActivity;
import com.renmeto.videochat.app.mvp.smsverify.InHouseVerifyActivity;
import com.renmeto.videochat.app.mvp.smsverify.fragments.PhoneNumberFragment;
import com.renmeto.videochat.app.mvp.smsverify.fragments.SelectCountryDialog;
import com.renmeto.videochat.app.mvp.smsverify.fragments.VerifyingFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import country.CountryManager;

import login.LoginType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;

import standin.server.AppServer;

/**
 * The policy, sign-in, sign-up, bans and account recovery, through the login
 * screen and the screens it starts, with the stand-in server behind them.
 */
@RunWith(StandInServerRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() throws Exception {
        server().reset();
        // The sandbox (and ApiClient2 in it) may be one an earlier test class loaded before the
        // server was up; the app is pointed at the server here.
        com.renmeto.videochat.app.util.ApiClient2.setBaseUrl(server().baseUrl());
        // The clock starts over in each test; the tap guard's last tap (static) must too.
        java.lang.reflect.Field lastTap = com.renmeto.videochat.app.util.ClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1L);
    }

    /** The app's workers finish before the main looper is cleared for the next test. */
    @After
    public void tearDown() {
        com.renmeto.videochat.app.JobSteps.settle();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first login screen asks to accept the policy; once accepted it is not asked again. */
    @Test
    public void thePolicyIsAskedOnce() {
        // The app's preference store is kept from test to test: this start is a first one again.
        com.renmeto.videochat.app.util.PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOWN_FIRST_POLICY", false);
        LoginActivity login = open(LoginActivity.class, null);
        waitUntil("the policy dialog", () -> shown(login, FirstPolicyDialog.class) != null);
        FirstPolicyDialog policy = shown(login, FirstPolicyDialog.class);
        assertNotNull("no policy dialog", policy);
        tap(policy.requireView().findViewById(R.id.d));
        waitUntil("the policy to close", () -> shown(login, FirstPolicyDialog.class) == null);

        LoginActivity again = openLogin(null);
        assertNull(shown(again, FirstPolicyDialog.class));
    }

    /**
     * A wrong SMS code is refused, the code page stays and says the code is not right; the
     * right one signs a new number up.
     */
    @Test
    public void aWrongSmsCodeThenTheRightOne() {
        LoginActivity login = JobSteps.launchToLogin();
        InHouseVerifyActivity verify = openPhoneVerify(login);
        String prefix = sendCode(verify);
        String code = server().lastSmsCode(prefix, PHONE);
        String wrong = code.equals("0000") ? "1111" : "0000";

        enterCode(verify, wrong);
        waitUntil("the wrong code refused", () -> server().served().contains("api/v1/verifycode/verify")
                && shown(verify, VerifyingFragment.class) == null);
        assertFalse(verify.isFinishing());
        waitUntil("the wrong-code message", () -> codePage(verify) != null
                && shown(codePage(verify).getChildFragmentManager(), BaseCommonDialog.class) != null);
        View message = shown(codePage(verify).getChildFragmentManager(), BaseCommonDialog.class).requireView();
        TextView title = message.findViewById(R.id.tv_title);
        assertTrue(title.isShown());
        assertEquals(verify.getString(R.string.verify_code_error_title), title.getText().toString());
        tap(message.findViewById(R.id.btn_positive));
        waitUntil("the message to close", () -> shown(codePage(verify).getChildFragmentManager(), BaseCommonDialog.class) == null);

        enterCode(verify, code);
        waitUntil("the verify screen to finish", verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    /** The phone page's country opens the country list, flags shown; the picked country's prefix is taken. */
    @Test
    public void theCountryListGivesThePrefix() {
        InHouseVerifyActivity verify = openPhoneVerify(openLogin(null));
        waitUntil("the phone page", () -> shown(verify, PhoneNumberFragment.class) != null);
        tap(verify, R.id.ll_country);
        PhoneNumberFragment phone = shown(verify, PhoneNumberFragment.class);
        waitUntil("the country list", () -> phone.getChildFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof SelectCountryDialog && f.getView() != null
                        && ((RecyclerView) f.requireView().findViewById(R.id.country_list)).getChildCount() > 0));
        View first = ((RecyclerView) phone.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectCountryDialog).findFirst().get().requireView()
                .findViewById(R.id.country_list)).getChildAt(0);
        assertEquals("Argentina", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.iv_flag)).getDrawable());
        tap(first.findViewById(R.id.ll_item));
        waitUntil("the prefix of Argentina", () -> "+54".contentEquals(((TextView) verify.findViewById(R.id.tv_country_code)).getText()));
        assertNotNull(((ImageView) verify.findViewById(R.id.iv_flag)).getDrawable());
    }

    /** A new phone number is sent on to sign-up with its register token. */
    @Test
    public void aNewPhoneNumberGoesToSignUp() {
        RegisterActivity signUp = openSignUp();
        assertNotNull(signUp.getIntent().getStringExtra("ACCESS_TOKEN"));
        assertEquals(LoginType.inHouse.toValue(), signUp.getIntent().getStringExtra("LOGIN_TYPE"));
    }

    /** Google sign-in is a stand-in that refuses; the login screen stays and no account is made. */
    @Test
    public void googleSignInRefusedKeepsTheLoginScreen() {
        LoginActivity login = openLogin(null);
        int before = server().served().size();
        View google = JobSteps.loginOption(login, JobSteps.GOOGLE);
        tap(google);
        Intent signIn = nextStarted("com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN");
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        waitUntil("the buttons back", () -> google.isClickable());
        assertFalse(login.isFinishing());
        assertFalse(server().served().subList(before, server().served().size()).contains("Account/login"));
    }

    /** Guest login makes a guest account and opens the main screen. */
    @Test
    public void guestLoginOpensTheMainScreen() {
        AppServer.User guest = loginAsGuest();
        assertTrue(guest.guest);
    }

    /** A phone account signed in before is offered again; tapping it starts the phone sign-in. */
    @Test
    public void aPreviousAccountIsOffered() {
        String prefix = CountryManager.getInstance().getDefaultCountry().getCode();
        server().addPhoneUser(prefix, PHONE, "Ann");
        LoginActivity first = openLogin(null);
        signInByPhone(first);
        nextStarted(MainActivity.class);

        LoginActivity login = openLogin(null);
        RecyclerView history = login.findViewById(R.id.recyclerView);
        // Accounts of earlier tests may be listed too; the last one signed in comes first.
        waitUntil("the history list", () -> history.getAdapter() != null && history.getAdapter().getItemCount() >= 1);
        assertEquals("Ann", ((HistoryLoginAdapter) history.getAdapter()).getUsers().get(0).getFirstName());
        waitUntil("the history row", () -> history.findViewHolderForAdapterPosition(0) != null);
        tap(history.findViewHolderForAdapterPosition(0).itemView);
        nextStarted(InHouseVerifyActivity.class);
    }

    /** Sign-up with gender and birthday makes the account and opens the main screen. */
    @Test
    public void signUpMakesTheAccount() {
        RegisterActivity signUp = openSignUp();
        // The form keeps the user until it is sent (Back is turned off): no Back that does nothing.
        assertNull(JobSteps.seenText(signUp.getWindow().getDecorView(), "Back"));
        assertFalse(JobSteps.seen(signUp.findViewById(R.id.back_icon)));
        tap(signUp, R.id.female_layout);
        tap(signUp, R.id.title_text_2);
        nextStarted(MainActivity.class);
        AppServer.User user = server().userByToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        assertNotNull(user);
        assertEquals("F", user.gender);
        assertNotNull(user.firstName);
        assertNotNull(user.birthday);
    }

    /**
     * A guest binds a new phone number from the Me tab's login button; the guest account keeps
     * its uid, gets the phone login, completes the sign-up form and reaches the main screen.
     */
    @Test
    public void aGuestBindsAPhoneNumber() {
        tap(JobSteps.loginOption(JobSteps.launchToLogin(), JobSteps.GUEST));
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        JobSteps.allowPermissionGuide(main);
        AppServer.User guest = server().userByToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab's login button", () -> main.findViewById(R.id.tv_login_in) != null
                && main.findViewById(R.id.tv_login_in).isShown());
        tap(main, R.id.tv_login_in);
        LoginActivity bind = openLogin(nextStarted(LoginActivity.class));
        // No guest option: its row is linearLayoutThree, or relativeLayoutThree once accounts signed in
        // before (earlier tests) are listed.
        boolean history = bind.findViewById(R.id.constraintLayout).getVisibility() == View.VISIBLE;
        assertEquals(View.GONE, bind.findViewById(history ? R.id.relativeLayoutThree : R.id.linearLayoutThree).getVisibility());
        signInByPhone(bind);
        waitUntil("the binding", () -> !guest.guest);
        assertEquals(guest.uid, CurrentUserHelper.getInstance().getCurrentUid());

        RegisterActivity signUp = open(RegisterActivity.class, nextStarted(RegisterActivity.class));
        tap(signUp, R.id.female_layout);
        tap(signUp, R.id.title_text_2);
        nextStarted(MainActivity.class);
        assertEquals("F", guest.gender);
        assertNotNull(guest.firstName);
        assertNotNull(guest.birthday);
    }

    /**
     * A banned account gets the ban tip, which stays through the screen being turned, and its
     * appeal reaches the server.
     */
    @Test
    public void aBannedLoginShowsTheBanTip() {
        AppServer.User user = loginAsGuest();
        user.banned = true;
        user.banReason = "spam";

        LoginActivity login = openLogin(null);
        tap(JobSteps.loginOption(login, JobSteps.GUEST));
        waitUntil("the ban tip", () -> shown(login, DeviceBanTipDialog.class) != null);
        // Turned, the screen is built again from its saved state, tip included (a rebuilt login
        // screen then closes for the welcome screen).
        android.os.Bundle saved = new android.os.Bundle();
        JobSteps.controllerOf(login).saveInstanceState(saved);
        LoginActivity turned = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).create(saved).get();
        assertNotNull(shown(turned, DeviceBanTipDialog.class));
        DeviceBanTipDialog tip = shown(login, DeviceBanTipDialog.class);
        tap(tip.requireView().findViewById(R.id.tv_appeal));
        waitUntil("the appeal", () -> user.appealed);
        assertFalse(started(MainActivity.class));
    }

    /** An account scheduled for deletion is recovered from the screen its login opens. */
    @Test
    public void aDeletedAccountIsRecovered() {
        AppServer.User user = loginAsGuest();
        user.deleteAt = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;

        LoginActivity login = openLogin(null);
        tap(JobSteps.loginOption(login, JobSteps.GUEST));
        Intent resume = nextStarted(ResumeAccountActivity.class);
        assertEquals(user.deleteAt, resume.getLongExtra("DATA", 0));
        ResumeAccountActivity screen = Robolectric.buildActivity(ResumeAccountActivity.class, resume).setup().get();
        tap(screen, R.id.name_text_2);
        nextStarted(LoginActivity.class);
        assertEquals(0, user.deleteAt);
    }

    /** A ban pushed through IM logs the user out to the login screen with its message. */
    @Test
    public void aBanPushedThroughImLogsOut() {
        loginAsGuest();
        JobSteps.openMain();
        waitUntil("the IM login", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        // A conversation command of type 90 (PERMANENT_BAN_FOR_REFOUND), as the IM service hands it in.
        String ban = "{\"type\":\"conversation\",\"id\":\"ban-push-1\",\"data\":{\"type\":90,\"parameter\":\"{\\\"msg\\\":\\\"refund abuse\\\"}\"}}";
        V2TIMManager.getMessageManager().receive("admin", V2TIMManager.getMessageManager()
                .createCustomMessage(ban.getBytes(java.nio.charset.StandardCharsets.UTF_8), "command", null));

        Intent login = nextStarted(LoginActivity.class);
        assertEquals("refund abuse", login.getStringExtra("msg"));
        waitUntil("the logout", () -> CurrentUserHelper.getInstance().getCurrentUid() == 0);
        LoginActivity screen = open(LoginActivity.class, login);
        waitUntil("the ban tip", () -> shown(screen, DeviceBanTipDialog.class) != null);
    }
}
