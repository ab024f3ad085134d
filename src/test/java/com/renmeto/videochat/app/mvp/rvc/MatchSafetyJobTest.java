package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renmeto.videochat.app.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterDialog;
import com.renmeto.videochat.app.mvp.store.StoreActivity;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.MatchBanDialog;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** Content safety in the random match, on the discover tab. */
@RunWith(StandInServerRunner.class)
public class MatchSafetyJobTest {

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

    /** A match ban from the server, shown on the discover tab while the user is not matching. */
    private static void banned(AppServer.User user, MainActivity main) {
        DiscoverSteps.noMatchForAMinute(main);
        server().banForPorn(user, 50, 60);
        DiscoverSteps.receiveCommand(user);
        waitUntil("the match ban", () -> DiscoverSteps.shown(main.findViewById(R.id.dialog_old_ban)));
    }

    /**
     * A match ban counts down its minute; at its end the app lifts it for its price in coins
     * (PornBan/unlock). With too few coins left for the next one, the app opens the store instead.
     */
    @Test
    public void aMatchBanIsLiftedForItsPriceOrTheStoreOpens() {
        AppServer.User user = DiscoverSteps.signIn(80);
        MainActivity main = DiscoverSteps.openDiscover(user);

        banned(user, main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil("the ban lifted for its price", () -> user.coins == 30);

        banned(user, main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        nextStarted(StoreActivity.class);
        assertEquals(30, user.coins);
        assertEquals(50, user.pornBanGems);
    }

    /**
     * A match filter lock from the server (match_porn_punish: rvc_filter_lock) shows its notice under
     * stage one's top bar; once the user closes the ban's dialog, the notice opens it again, and the
     * Security button beside it opens the match filter, which shows the lock.
     */
    @Test
    public void aFilterLockShowsItsNoticeBesideTheSecurityButton() {
        long now = System.currentTimeMillis() / 1000;
        java.util.Map<String, Object> punish = new java.util.HashMap<>();
        punish.put("limit_start_ts", now);
        punish.put("limit_end_ts", now + 600);
        punish.put("server_ts", now);
        punish.put("punish_status", java.util.Collections.singletonList("rvc_filter_lock"));
        server().setAccountConfig("match_porn_punish", punish);
        server().setAppConfig("invisible_match_history_show", true);
        try {
            filterLockShownBesideSecurity();
        } finally {
            // The lock ends as a server config without it tells the app, so later tests start unlocked.
            com.renmeto.videochat.app.helper.AccountManager.INSTANCE.setMatchBanResp(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void filterLockShownBesideSecurity() {
        AppServer.User user = JobSteps.loginAsGuest();
        MainActivity main = DiscoverSteps.openDiscover(user);
        DiscoverSteps.noMatchForAMinute(main);
        java.util.function.Supplier<MatchBanDialog> ban = () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), MatchBanDialog.class);
        // The new ban is told at once; the user closes it.
        waitUntil("the match ban dialog", () -> ban.get() != null);
        tap(ban.get().requireView().findViewById(R.id.iv_close));
        waitUntil("the dialog closed", () -> ban.get() == null);
        tap(main, R.id.ban_button);
        waitUntil("the match ban dialog", () -> ban.get() != null);
        tap(ban.get().requireView().findViewById(R.id.iv_close));
        waitUntil("the dialog closed", () -> ban.get() == null);
        // The Security button beside the notice opens the match filter, which shows the lock.
        tap(main, R.id.security_button);
        waitUntil("the match filter", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class) != null);
        View filter = DiscoverSteps.shownDialog(main.getSupportFragmentManager(), MatchFilterDialog.class).requireView();
        assertTrue("the lock shown", JobSteps.seen(filter.findViewById(R.id.iv_male_select_lock)));
    }

    /**
     * The server turns the on-device classifier on (tensorflow_config) and the app downloads its
     * model, but the classifier can't be created (no TensorFlow Lite runtime): the failure is
     * reported and a screenshot of the match room goes without a score. The app asks for an upload
     * slot (Upload/getRoomShootRequest) and posts the file to the address the server gives, which
     * keeps it; the local file goes.
     */
    @Test
    public void aRoomScreenshotGoesToTheAddressTheServerGives() throws Exception {
        server().keepUpload("porn-model-7.tflite", new byte[] {7, 7, 7});
        java.util.Map<String, Object> classifier = new java.util.HashMap<>();
        classifier.put("check_percent", 100);
        classifier.put("resource_version", 7);
        classifier.put("resource_url", server().baseUrl() + "upload/porn-model-7.tflite");
        server().setAccountConfig("tensorflow_config", classifier);
        AppServer.User user = JobSteps.loginAsGuest();
        File model = new File(FileUtils.getModelDirectory(), "7.tflite");
        waitUntil("the model downloaded", () -> model.length() == 3 && app.classifier.ModelClassifier.INSTANCE.isEnabled());
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File shot = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "room-shot.jpg");
        Files.write(shot.toPath(), picture);

        ScreenshotUploader.takeRoomScreenshot(shot, "room-1", 42L, 5, 1);
        waitUntil("the screenshot kept", () -> !user.roomShoots.isEmpty() && server().upload(user.roomShoots.get(0)) != null);
        assertArrayEquals(picture, server().upload(user.roomShoots.get(0)));
        waitUntil("the local file removed", () -> !shot.exists());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.throwable != null && String.valueOf(log.throwable.getMessage()).contains("TensorFlow Lite")));
    }

    /**
     * A user who must pass the liveness check before matching is offered it; the liveness SDK's
     * licence check refuses, so the app reports the failure and says the check failed.
     */
    @Test
    public void theLivenessCheckStaysBehindItsLicence() {
        AppServer.User user = JobSteps.loginAsGuest();
        user.matchKeysBeforeKyc = 3;
        MainActivity main = DiscoverSteps.openDiscover();
        waitUntil("the liveness offer", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), BaseCommonDialog.class) != null);
        tap(DiscoverSteps.shownDialog(main.getSupportFragmentManager(), BaseCommonDialog.class).requireView().findViewById(R.id.btn_positive));
        waitUntil("the failure reported", () -> !user.livenessResults.isEmpty());
        assertTrue(server().served().contains("Account/getLivenessLicense"));
        String failed = main.getString(R.string.verified_failed);
        waitUntil("the failure shown", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
