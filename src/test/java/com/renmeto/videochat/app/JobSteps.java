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
     * Closes (finishes and destroys) the screens the test opened, as a user leaving them does, so the app's count of visible screens (static,
     * kept from test to test) starts again from none and their listeners (IM, events) go with them. The app's map of created screens (also static; it tells
     * a later push whether the app is running) is emptied, as the screens are done with, and the
     * static tap guard is cleared.
     */
    public static void closeScreens() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).get().finish();
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // already closed
            }
        }
        opened.clear();
        mainIntent = null;
        // A server reply still on its way would reach a screen of this test while the next one starts.
        okhttp3.Dispatcher calls = serverCalls();
        waitUntil("the app's server calls to end", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        AppLifecycleCallbacks.ActivityTracker.getActivityMap().clear();
        clearTapGuard();
    }

    /** The app's calls to the server, running and queued. */
    public static okhttp3.Dispatcher serverCalls() {
        return ((okhttp3.OkHttpClient) ApiClient2.getRetrofit().callFactory()).dispatcher();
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

    /**
     * Runs the main looper (50 ms of clock a step) until the condition holds, at most 10 s. While a
     * server call of the app is on its way the clock stands still, so the app's timers don't run out
     * however long the stand-in server takes on a loaded machine.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            if (serverCalls().runningCallsCount() > 0) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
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
        if (screen == com.renmeto.videochat.app.mvp.common.MainActivity.class) {
            mainIntent = last;
        }
        return last;
    }

    /** The next start of an intent with the action (a screen of another app), waited for. */
    public static Intent nextStarted(String action) {
        waitUntil(action + " to start", () -> started(intent -> action.equals(intent.getAction())));
        return last;
    }

    /**
     * A finger's tap: the view must be shown, enabled, sized and inside its window (a scrolling
     * parent is scrolled to it first, as a user would); the touch goes down and up at its centre
     * through the window, so it reaches the view on top there, and must reach this one. The app's
     * double-tap guard (500 ms, its last tap static while the clock starts again with each test) is
     * cleared first.
     */
    public static void tap(View view) {
        clearTapGuard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        android.graphics.Rect seen = onScreen(view);
        View root = view.getRootView();
        uncovered(view, seen);
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        View pressed = pressedIn(root);
        if (pressed != view && (pressed == null || !holds(pressed, view))) {
            throw new AssertionError("the tap on " + name(view) + " reached " + (pressed == null ? "no view" : name(pressed)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** Types the text into a field the user can reach (as tap), replacing what it held. */
    public static void type(EditText field, CharSequence text) {
        uncovered(field, onScreen(field));
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view the user sees (shown, sized, inside its window). */
    public static String text(android.widget.TextView view) {
        onScreen(view);
        return view.getText().toString();
    }

    /** Whether the user sees the view now: shown, sized and inside its window. */
    public static boolean seen(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        return view.getGlobalVisibleRect(rect) && inWindow(view, rect);
    }

    /** Each control is on screen (as a tap needs it) and none of them lies over another. */
    public static void apart(View... controls) {
        android.graphics.Rect[] at = new android.graphics.Rect[controls.length];
        for (int i = 0; i < controls.length; i++) {
            at[i] = onScreen(controls[i]);
            for (int j = 0; j < i; j++) {
                if (android.graphics.Rect.intersects(at[i], at[j])) {
                    throw new AssertionError(name(controls[i]) + " " + at[i] + " lies over " + name(controls[j]) + " " + at[j]);
                }
            }
        }
    }

    /** The text view under root that the user sees (as seen) with the text, or null. */
    public static android.widget.TextView seenText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && seen(root)) {
            return (android.widget.TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.TextView found = seenText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list under the view that shows the text, or null (not the message banner over the screen). */
    public static View rowWith(View view, String text) {
        // Shown in the list, if lower than the screen (the tap scrolls to it, as the user does).
        if (view instanceof android.widget.TextView && view.isShown() && view.getHeight() > 0 && text.contentEquals(((android.widget.TextView) view).getText())) {
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof androidx.recyclerview.widget.RecyclerView ? row : null;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = rowWith(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of the screen's list that shows the text, once it shows. */
    public static void tapRow(Activity screen, String text) {
        View window = screen.getWindow().getDecorView();
        waitUntil("the row " + text, () -> rowWith(window, text) != null);
        tap(rowWith(window, text));
    }

    /**
     * The part of the view the user sees; fails where a finger could not reach it. A view out of
     * sight in a scrolling parent is brought on screen first, as a user scrolls to it.
     */
    private static android.graphics.Rect onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown()) {
            throw new AssertionError(name(view) + " is not shown");
        }
        if (!view.isEnabled()) {
            throw new AssertionError(name(view) + " is disabled");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        android.graphics.Rect rect = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(rect) || rect.width() < view.getWidth() || rect.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        if (!view.getGlobalVisibleRect(rect) || !inWindow(view, rect)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View root = view.getRootView();
            throw new AssertionError(name(view) + " at " + at[0] + "," + at[1] + " (" + view.getWidth() + "x" + view.getHeight()
                    + ") is outside its window (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
        return rect;
    }

    /** Fails where another window (a dialog, a screen started over this one) would take the touch at the view's centre. */
    private static void uncovered(View view, android.graphics.Rect seen) {
        int[] origin = new int[2];
        view.getRootView().getLocationOnScreen(origin);
        View above = windowAbove(view.getRootView(), seen.centerX() + origin[0], seen.centerY() + origin[1]);
        if (above != null) {
            throw new AssertionError(name(view) + " is covered by the window of " + name(above) + " (" + above.getContext() + ")");
        }
    }

    /**
     * The root of a window above the view's own that would take a touch at the point (screen
     * coordinates): a shown, touchable window of a screen still open, holding the point or modal.
     * A screen's windows lie above the screens shown before it, its dialogs above the screen.
     */
    @SuppressWarnings("unchecked")
    private static View windowAbove(View root, int x, int y) {
        java.util.List<View> roots;
        java.util.List<android.view.WindowManager.LayoutParams> params;
        try {
            Object global = android.view.WindowManagerGlobal.getInstance();
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            java.lang.reflect.Field layouts = global.getClass().getDeclaredField("mParams");
            views.setAccessible(true);
            layouts.setAccessible(true);
            roots = new java.util.ArrayList<>((java.util.List<View>) views.get(global));
            params = new java.util.ArrayList<>((java.util.List<android.view.WindowManager.LayoutParams>) layouts.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int own = roots.indexOf(root);
        if (own < 0) {
            return null;
        }
        long ownLayer = layer(roots, params, own);
        for (int i = 0; i < roots.size(); i++) {
            View other = roots.get(i);
            int flags = params.get(i).flags;
            Activity owner = activityOf(other);
            long otherLayer = layer(roots, params, i);
            if (i == own || otherLayer < ownLayer || (otherLayer == ownLayer && i < own)
                    || other.getVisibility() != View.VISIBLE || !other.isAttachedToWindow() || other.getWidth() == 0
                    || (owner != null && (owner.isFinishing() || owner.isDestroyed()))
                    || (flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            int[] at = new int[2];
            other.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + other.getWidth() && y < at[1] + other.getHeight();
            if (inside || (flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) {
                return other;
            }
        }
        return null;
    }

    /** The stacking of a window: its screen's place (where its screen's own window was added), then screen below dialog. */
    private static long layer(java.util.List<View> roots, java.util.List<android.view.WindowManager.LayoutParams> params, int index) {
        Activity owner = activityOf(roots.get(index));
        int place = index;
        if (owner != null && owner.getWindow() != null && roots.contains(owner.getWindow().peekDecorView())) {
            place = roots.indexOf(owner.getWindow().peekDecorView());
        }
        boolean base = params.get(index).type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        return place * 2L + (base ? 0 : 1);
    }

    /** The screen a window root belongs to (its window's context), if any. */
    private static Activity activityOf(View root) {
        android.content.Context context = root.getContext();
        try {
            java.lang.reflect.Field window = root.getClass().getDeclaredField("mWindow");
            window.setAccessible(true);
            context = ((android.view.Window) window.get(root)).getContext();
        } catch (ReflectiveOperationException | RuntimeException notADecor) {
            // a plain root view: its own context
        }
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The visible rect (global) has its centre inside the root view and the root inside the display. */
    private static boolean inWindow(View view, android.graphics.Rect rect) {
        View root = view.getRootView();
        android.util.DisplayMetrics display = view.getResources().getDisplayMetrics();
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        int x = rect.centerX();
        int y = rect.centerY();
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight()
                && x + origin[0] < display.widthPixels && y + origin[1] < display.heightPixels;
    }

    /** The view the touch pressed: the outermost pressed one (a pressed view presses its plain children too). */
    private static View pressedIn(View view) {
        if (view.isPressed()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = pressedIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on a view that takes no taps itself goes to the row or card holding it, as with a finger. */
    private static boolean holds(View pressed, View view) {
        if (view.isClickable() || view.isLongClickable()) {
            return false;
        }
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == pressed) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException generated) {
                id = " #" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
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

    /**
     * A first start from the launcher, up to the login screen the splash goes on to (storage allowed,
     * as the splash asks; a session an earlier test signed in ends first, the app's settings object
     * outliving each test).
     */
    public static LoginActivity launchToLogin() {
        CurrentUserHelper.getInstance().logout();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(com.renmeto.videochat.app.mvp.welcome.WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return openLogin(nextStarted(LoginActivity.class));
    }

    /** The login screen once the login methods of the server are shown. */
    public static LoginActivity openLogin(Intent intent) {
        LoginActivity login = open(LoginActivity.class, intent);
        // The login methods are laid out once the server's login config is in: the unused rows go
        // (linearLayoutOne without history, relativeLayoutOne with it).
        waitUntil("the login methods", () -> login.findViewById(R.id.linearLayoutOne).getVisibility() == View.GONE
                || login.findViewById(R.id.relativeLayoutOne).getVisibility() == View.GONE);
        // A first start shows the policy dialog over the login screen; the user agrees first.
        for (androidx.fragment.app.Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.renmeto.videochat.app.mvp.login.dialog.FirstPolicyDialog && f.getView() != null) {
                tap(f.requireView().findViewById(R.id.d));
                waitUntil("the policy dialog to close", () -> !f.isAdded());
            }
        }
        return login;
    }

    public static final int GOOGLE = 0;
    public static final int GUEST = 1;
    public static final int PHONE_LOGIN = 2;

    /**
     * A login row (GOOGLE, GUEST, PHONE_LOGIN) of the login screen as the user finds it: among the
     * login rows, or, with accounts signed in before listed, behind the "other ways" toggle when it
     * is folded away.
     */
    public static View loginOption(LoginActivity login, int option) {
        if (login.findViewById(R.id.linearLayoutSix).isShown()) {
            return login.findViewById(new int[] {R.id.linearLayoutTwo, R.id.linearLayoutThree, R.id.linearLayoutFour}[option]);
        }
        View row = login.findViewById(new int[] {R.id.relativeLayoutTwo, R.id.relativeLayoutThree, R.id.relativeLayoutFour}[option]);
        if (!row.isShown()) {
            tap(login, R.id.subtitleText);
        }
        return row;
    }

    /** The system back button on the screen. */
    public static void back(androidx.activity.ComponentActivity screen) {
        screen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the app last started the main screen with (after a sign-in). */
    private static Intent mainIntent;

    /** The main screen as the app last started it (after a sign-in). */
    public static com.renmeto.videochat.app.mvp.common.MainActivity openMain() {
        assertNotNull("no sign-in started the main screen", mainIntent);
        com.renmeto.videochat.app.mvp.common.MainActivity main = open(com.renmeto.videochat.app.mvp.common.MainActivity.class, mainIntent);
        if (allowPermissionGuide(main)) {
            // Allowed now, the discover page starts matching; the user cancels it to go on.
            cancelMatch(main);
        }
        return main;
    }

    /**
     * The main screen's permission guide, shown once the app information is in while camera,
     * microphone (and, the first time, location, notifications, nearby devices) aren't all allowed:
     * the user taps "allow all" and allows each system request in turn, until the guide closes.
     * Whether the guide was there to answer.
     */
    public static boolean allowPermissionGuide(com.renmeto.videochat.app.mvp.common.MainActivity main) {
        okhttp3.Dispatcher calls = serverCalls();
        waitUntil("the app information", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        View allow = guideButton(main);
        if (allow == null) {
            return false;
        }
        if (!allow.isShown()) {
            // A request refused for good before: the guide sends the user to the app's system
            // settings, where camera and microphone are allowed, and the user comes back.
            tap(((View) allow.getParent()).findViewById(R.id.ll_goto_setting));
            nextStarted(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            org.robolectric.android.controller.ActivityController<?> controller = controllerOf(main);
            controller.pause().stop();
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                    android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
            controller.restart().resume();
            waitUntil("the permission guide to close", () -> guideButton(main) == null);
            return true;
        }
        tap(allow);
        ShadowActivity.PermissionsRequest handled = null;
        ShadowActivity.PermissionsRequest asked;
        while ((asked = shadowOf(main).getLastRequestedPermission()) != null && asked != handled) {
            handled = allowAsked(main, asked);
        }
        waitUntil("the permission guide to close", () -> guideButton(main) == null);
        return true;
    }

    private static View guideButton(com.renmeto.videochat.app.mvp.common.MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.renmeto.videochat.app.mvp.carddiscover.dialog.PermissionMangerDialog && f.getView() != null && f.isAdded()) {
                return f.requireView().findViewById(R.id.tv_allow_all_btn);
            }
        }
        return null;
    }

    public static org.robolectric.android.controller.ActivityController<?> controllerOf(Activity screen) {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError("the screen was not opened by the steps");
    }

    /**
     * The system's permission request over the screen: the screen pauses, the user allows, the
     * answer comes back and the screen resumes.
     */
    public static ShadowActivity.PermissionsRequest allowAsked(Activity screen, ShadowActivity.PermissionsRequest asked) {
        org.robolectric.android.controller.ActivityController<?> controller = controllerOf(screen);
        controller.pause();
        // An answer may lead to the next request (camera, then microphone, then location), asked
        // before the screen comes back.
        ShadowActivity.PermissionsRequest answered = asked;
        for (ShadowActivity.PermissionsRequest next = asked; next != null; ) {
            answered = next;
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(next.requestedPermissions);
            // The answer ends the request in flight, as the system's delivery does.
            org.robolectric.util.ReflectionHelpers.setField(screen, "mHasCurrentPermissionsRequest", false);
            screen.onRequestPermissionsResult(next.requestCode, next.requestedPermissions, new int[next.requestedPermissions.length]);
            ShadowActivity.PermissionsRequest then = shadowOf(screen).getLastRequestedPermission();
            next = then != next ? then : null;
        }
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return answered;
    }

    /**
     * A match the discover page started (it matches once camera and microphone are allowed)
     * covers the tab bar; the user cancels it.
     */
    public static void cancelMatch(com.renmeto.videochat.app.mvp.common.MainActivity main) {
        View bar = main.findViewById(R.id.tabLayout);
        okhttp3.Dispatcher calls = serverCalls();
        waitUntil("the app's server calls to end", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        if (!bar.isShown()) {
            View cancel = main.findViewById(R.id.cancel_button);
            waitUntil("the match's cancel button", () -> seen(cancel));
            tap(cancel);
            waitUntil("the tab bar", bar::isShown);
        }
    }

    /**
     * Takes off the call listeners earlier tests' main screens left: those are only stopped
     * (closeScreens), and a device has one main screen, so a pushed call reaches this test's.
     */
    public static void dropEarlierCallListeners() {
        try {
            java.lang.reflect.Field handlers = com.renmeto.videochat.app.helper.IncomingCallManager.class.getDeclaredField("pushHandlers");
            handlers.setAccessible(true);
            for (Object left : new java.util.ArrayList<>((java.util.List<?>) handlers.get(null))) {
                com.renmeto.videochat.app.service.AppFirebaseMessagingService.removeListener(
                        (com.renmeto.videochat.app.service.AppFirebaseMessagingService.NotificationListener) left);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the tab (its title, e.g. R.string.main_tab_me) in the main screen's tab bar. */
    public static void openTab(com.renmeto.videochat.app.mvp.common.MainActivity main, int title) {
        com.google.android.material.tabs.TabLayout bar = main.findViewById(R.id.tabLayout);
        cancelMatch(main);
        String name = main.getString(title);
        for (int i = 0; i < bar.getTabCount(); i++) {
            if (name.contentEquals(bar.getTabAt(i).getText())) {
                tap(bar.getTabAt(i).view);
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** Taps the row of the Me tab's menu with the title (e.g. the string backpack), once it shows. */
    public static void openMeMenu(com.renmeto.videochat.app.mvp.common.MainActivity main, String name) {
        openTab(main, R.string.main_tab_me);
        java.util.concurrent.atomic.AtomicReference<View> row = new java.util.concurrent.atomic.AtomicReference<>();
        waitUntil("the Me menu's " + name, () -> {
            androidx.recyclerview.widget.RecyclerView menu = main.findViewById(R.id.rv_menu);
            for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                android.widget.TextView shown = menu.getChildAt(i).findViewById(R.id.tv_title);
                if (shown != null && seen(shown) && name.contentEquals(shown.getText())) {
                    row.set(shown);
                    return true;
                }
            }
            return false;
        });
        tap(row.get());
    }

    /**
     * The team's message (IM type 65) with the body and a button linking to the url reaches the
     * user; the user opens the team's row on the Chat tab (the notification center) and taps it.
     */
    public static void tapTeamLink(com.renmeto.videochat.app.mvp.common.MainActivity main, AppServer.User user,
            String body, String button, String url) {
        com.google.gson.JsonObject link = new com.google.gson.JsonObject();
        link.addProperty("body", body);
        link.addProperty("button_title", button);
        link.addProperty("jump_url", url);
        com.google.gson.JsonObject extra = new com.google.gson.JsonObject();
        extra.addProperty("id", "team-" + body);
        extra.addProperty("conv_id", server().teamConversation(user).convId);
        extra.addProperty("type", 65);
        extra.addProperty("uid", AppServer.TEAM_UID);
        extra.addProperty("parameter", link.toString());
        com.tencent.imsdk.v2.V2TIMMessageManager im = com.tencent.imsdk.v2.V2TIMManager.getMessageManager();
        im.receive("administrator", im.createCustomMessage(body.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "private", extra.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        openTab(main, R.string.main_tab_chat);
        tapRow(main, main.getString(R.string.conv_team_name));
        Activity center = open(com.renmeto.videochat.app.mvp.notification.NotificationCenterActivity.class,
                nextStarted(com.renmeto.videochat.app.mvp.notification.NotificationCenterActivity.class));
        View messages = center.getWindow().getDecorView();
        waitUntil("the team's message", () -> seenText(messages, body) != null);
        tap(seenText(messages, body));
    }

    /**
     * The profile of a user the signed-in user follows, as a user opens it: the Me tab's
     * "following" list, the row with the name (shown as "name, age") tapped.
     */
    public static <T extends Activity> T openFollowedProfile(String name, Class<T> profile) {
        com.renmeto.videochat.app.mvp.common.MainActivity main = openMain();
        openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> main.findViewById(R.id.tv_following) != null && seen(main.findViewById(R.id.tv_following)));
        tap(main, R.id.tv_following);
        Activity follows = open(com.renmeto.videochat.app.mvp.follow.act.FollowEachActivity.class,
                nextStarted(com.renmeto.videochat.app.mvp.follow.act.FollowEachActivity.class));
        java.util.concurrent.atomic.AtomicReference<View> row = new java.util.concurrent.atomic.AtomicReference<>();
        waitUntil(name + " in the list", () -> {
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
            views.add(follows.getWindow().getDecorView());
            while (!views.isEmpty()) {
                View v = views.poll();
                if (v instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
                if (v.getId() == R.id.tv_item_follow_nickname && seen(v) && ((android.widget.TextView) v).getText().toString().startsWith(name + ", ")) {
                    row.set(v);
                    return true;
                }
            }
            return false;
        });
        tap(row.get());
        return open(profile, nextStarted(profile));
    }

    /** Guest login from the login screen, up to the main screen; the account the server made. */
    public static AppServer.User loginAsGuest() {
        LoginActivity login = openLogin(null);
        tap(loginOption(login, GUEST));
        mainIntent = nextStarted(com.renmeto.videochat.app.mvp.common.MainActivity.class);
        AppServer.User user = server().userByToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        assertNotNull("no session for the guest", user);
        return user;
    }

    /** The verify screen the phone button opens, started for its result. */
    public static InHouseVerifyActivity openPhoneVerify(LoginActivity login) {
        tap(loginOption(login, PHONE_LOGIN));
        verifyRequest = nextStarted(InHouseVerifyActivity.class);
        return open(InHouseVerifyActivity.class, verifyRequest);
    }

    /** Types the phone number and sends the code; returns the country prefix shown. */
    public static String sendCode(InHouseVerifyActivity verify) {
        waitUntil("the phone page", () -> verify.findViewById(R.id.et_phone) != null);
        type(verify.findViewById(R.id.et_phone), PHONE);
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
        type((SecurityCodeView) page.requireView().findViewById(R.id.code_view), code);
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
        loginByPhone(user);
        return user;
    }

    /** The phone account (made with PHONE, e.g. holding coins) signed in from the login screen, up to the main screen. */
    public static void loginByPhone(AppServer.User user) {
        signInByPhone(openLogin(null));
        mainIntent = nextStarted(com.renmeto.videochat.app.mvp.common.MainActivity.class);
        assertEquals(user.uid, CurrentUserHelper.getInstance().getCurrentUid());
    }
}
