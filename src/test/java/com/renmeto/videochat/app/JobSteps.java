package com.renmeto.videochat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.mvp.login.LoginActivity;
import com.renmeto.videochat.app.mvp.register.RegisterActivity;
import com.renmeto.videochat.app.mvp.smsverify.InHouseVerifyActivity;
import com.renmeto.videochat.app.mvp.smsverify.fragments.InputCodeFragment;
import com.renmeto.videochat.app.widget.SecurityCodeView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import standin.server.AppServer;

/**
 * The steps the job tests share: waiting on the stand-in server's answers (they come back on the
 * main looper), following the screens the app starts, and the user's taps.
 */
public final class JobSteps {

    public static final String PHONE = "5550100";

    /** The screens the steps and tests opened, closed again after each test. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** The intent the login screen started the verify screen with, to hand its result back. */
    private static Intent verifyRequest;

    private JobSteps() {
    }

    /** Opens the screen with the intent (created, started, resumed, visible). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Stops the screens the test opened, so the app's count of visible screens (static, kept from
     * test to test) starts again from none. The app's map of created screens (also static; it tells
     * a later push whether the app is running) is emptied, as the screens are done with, and the
     * static tap guard is cleared.
     */
    public static void closeScreens() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop();
            } catch (RuntimeException alreadyClosed) {
                // already stopped
            }
        }
        opened.clear();
        // A server reply still on its way would reach a screen of this test while the next one starts.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiClient2.getRetrofit().callFactory()).dispatcher();
        waitUntil("the app's server calls to end", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppLifecycleCallbacks.ActivityTracker.getActivityMap().clear();
        clearTapGuard();
    }

    private static void clearTapGuard() {
        try {
            java.lang.reflect.Field last = com.renmeto.videochat.app.util.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until no worker thread of the app (CurrentUserHelper and the other thread helpers) is
     * parked on a server reply: the reply comes on the main looper, and once the looper is cleared
     * for the next test the worker would wait for good and every later call to it would stall.
     */
    public static void settle() {
        waitUntil("the app's workers to settle", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(JobSteps::parked));
    }

    private static boolean parked(Thread thread) {
        for (Class<?> type = thread.getClass(); type != Thread.class && type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field waiting = type.getDeclaredField("mIsWaiting");
                waiting.setAccessible(true);
                return waiting.getBoolean(thread);
            } catch (NoSuchFieldException notThisType) {
                // a superclass may hold it
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    public static AppServer server() {
        return AppServer.shared();
    }

    /** Runs the main looper (50 ms of clock a step) until the condition holds, at most 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the app started the screen (from any context) since the last look; earlier starts are passed over. */
    public static boolean started(Class<? extends Activity> screen) {
        return started(intent -> intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName()));
    }

    private static boolean started(Predicate<Intent> wanted) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (wanted.test(next)) {
                last = next;
                return true;
            }
        }
        return false;
    }

    private static Intent last;

    /** The intent of the next start of the screen, waited for. */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        waitUntil(screen.getSimpleName() + " to start", () -> started(screen));
        return last;
    }

    /** The next start of an intent with the action (a screen of another app), waited for. */
    public static Intent nextStarted(String action) {
        waitUntil(action + " to start", () -> started(intent -> action.equals(intent.getAction())));
        return last;
    }

    /**
     * A tap, past the app's double-tap guard (500 ms); the guard's last tap is static and the clock
     * starts again with each test, so it is cleared first.
     */
    public static void tap(View view) {
        try {
            java.lang.reflect.Field last = com.renmeto.videochat.app.util.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /**
     * A link opened from outside the app, as the system hands it on: to the screen the manifest's link
     * filters name, the splash.
     */
    public static com.renmeto.videochat.app.mvp.welcome.WelcomeActivity launchLink(String link) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + link, target);
        assertEquals(com.renmeto.videochat.app.mvp.welcome.WelcomeActivity.class.getName(), target.activityInfo.name);
        return open(com.renmeto.videochat.app.mvp.welcome.WelcomeActivity.class, intent.setClassName(app, target.activityInfo.name));
    }

    /** The login screen once the login methods of the server are shown. */
    public static LoginActivity openLogin(Intent intent) {
        LoginActivity login = open(LoginActivity.class, intent);
        // The login methods are laid out once the server's login config is in: the unused rows go
        // (linearLayoutOne without history, relativeLayoutOne with it).
        waitUntil("the login methods", () -> login.findViewById(R.id.linearLayoutOne).getVisibility() == View.GONE
                || login.findViewById(R.id.relativeLayoutOne).getVisibility() == View.GONE);
        return login;
    }

    /** Guest login from the login screen, up to the main screen; the account the server made. */
    public static AppServer.User loginAsGuest() {
        LoginActivity login = openLogin(null);
        tap(login, R.id.linearLayoutThree);
        nextStarted(com.renmeto.videochat.app.mvp.common.MainActivity.class);
        AppServer.User user = server().userByToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        assertNotNull("no session for the guest", user);
        return user;
    }

    /** The verify screen the phone button opens, started for its result. */
    public static InHouseVerifyActivity openPhoneVerify(LoginActivity login) {
        tap(login, R.id.linearLayoutFour);
        verifyRequest = nextStarted(InHouseVerifyActivity.class);
        return open(InHouseVerifyActivity.class, verifyRequest);
    }

    /** Types the phone number and sends the code; returns the country prefix shown. */
    public static String sendCode(InHouseVerifyActivity verify) {
        waitUntil("the phone page", () -> verify.findViewById(R.id.et_phone) != null);
        ((EditText) verify.findViewById(R.id.et_phone)).setText(PHONE);
        String prefix = ((android.widget.TextView) verify.findViewById(R.id.tv_country_code)).getText().toString().replace("+", "");
        tap(verify, R.id.btn_next);
        waitUntil("the code page", () -> codePage(verify) != null);
        return prefix;
    }

    public static InputCodeFragment codePage(FragmentActivity verify) {
        for (androidx.fragment.app.Fragment f : verify.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputCodeFragment && f.getView() != null && f.isResumed()) {
                return (InputCodeFragment) f;
            }
        }
        return null;
    }

    public static void enterCode(InHouseVerifyActivity verify, String code) {
        InputCodeFragment page = codePage(verify);
        ((SecurityCodeView) page.requireView().findViewById(R.id.code_view)).setText(code);
        tap(page.requireView().findViewById(R.id.btn_verify));
    }

    /**
     * Phone sign-in from the login screen with the right code: the verify screen's result goes back
     * to the login screen, which signs in with the server.
     */
    public static void signInByPhone(LoginActivity login) {
        InHouseVerifyActivity verify = openPhoneVerify(login);
        String prefix = sendCode(verify);
        enterCode(verify, server().lastSmsCode(prefix, PHONE));
        waitUntil("the verify screen to finish", verify::isFinishing);
        ShadowActivity done = shadowOf(verify);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        shadowOf(login).receiveResult(verifyRequest, done.getResultCode(), done.getResultIntent());
    }

    /** A new phone user up to the sign-up screen the login screen opens. */
    public static RegisterActivity openSignUp() {
        LoginActivity login = openLogin(null);
        signInByPhone(login);
        Intent signUp = nextStarted(RegisterActivity.class);
        return open(RegisterActivity.class, signUp);
    }

    /** An existing phone account (the name given) signed in from the login screen, up to the main screen. */
    public static AppServer.User loginByPhone(String firstName) {
        String prefix = country.CountryManager.getInstance().getDefaultCountry().getCode();
        AppServer.User user = server().addPhoneUser(prefix, PHONE, firstName);
        signInByPhone(openLogin(null));
        nextStarted(com.renmeto.videochat.app.mvp.common.MainActivity.class);
        assertEquals(user.uid, CurrentUserHelper.getInstance().getCurrentUid());
        return user;
    }
}
