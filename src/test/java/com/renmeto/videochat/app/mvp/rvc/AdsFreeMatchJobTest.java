package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static com.renmeto.videochat.app.mvp.rvc.DiscoverSteps.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchGuideDialog;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.DeepLinkRouter;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

/**
 * A free match for a rewarded ad, from the discover tab's stage one and
 * from the ads_free_match link. The ad SDK's stand-in never fills.
 */
@RunWith(StandInServerRunner.class)
public class AdsFreeMatchJobTest {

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

    private static AdsFreeMatchGuideDialog guide(MainActivity main) {
        return shownDialog(main.getSupportFragmentManager(), AdsFreeMatchGuideDialog.class);
    }

    /**
     * With no match found in a minute, stage one's entrance opens the guide to a free match for an
     * ad; no ad fills, so the user is told and gets none. The team message's link opens it too.
     */
    @Test
    public void noAdFillsSoNoFreeMatchIsGranted() {
        // The server offers the free-match ad: a rewarded placement and one free match per ad.
        server().setAccountConfig("ad_topon_config", List.of(Map.of("account_type", "free_match", "ad_type", "reward",
                "placement_id", "free-match-reward")));
        server().setAccountConfig("ad_six_three", Map.of("style", 2, "total", 1, "interval", 0));
        AppServer.User user = loginAsGuest();
        MainActivity main = DiscoverSteps.openDiscover(user);
        // No peer waits, so the app stops matching (ad dialogs are held back while it matches).
        DiscoverSteps.noMatchForAMinute(main);

        waitUntil("the free-match entrance", () -> DiscoverSteps.shown(main.findViewById(R.id.layout_ads_free_entrance)));
        tap(main, R.id.layout_ads_free_entrance);
        waitUntil("the free-match guide", () -> guide(main) != null);
        View dialog = guide(main).requireView();
        tap(dialog.findViewById(R.id.tv_watch));
        String noAd = main.getString(R.string.ads_not_ready_toast);
        waitUntil("no ad to show", () -> noAd.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server().served().contains("AdGemSix/riskManageCheck"));
        assertEquals(0, AdsManager.INSTANCE.getFreeMatchCount());
        tap(dialog.findViewById(R.id.iv_close));
        waitUntil("the guide to close", () -> guide(main) == null);

        // The team message's link opens the same guide.
        assertTrue(DeepLinkRouter.INSTANCE.handleDeepLink("nativeLink://ads_free_match"));
        waitUntil("the free-match guide from the link", () -> guide(main) != null);
        assertFalse(server().served().contains("AdGemNew/addAdLookCount"));
        assertEquals(0, AdsManager.INSTANCE.getFreeMatchCount());
    }
}
