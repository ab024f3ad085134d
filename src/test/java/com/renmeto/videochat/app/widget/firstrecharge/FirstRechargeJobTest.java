package com.renmeto.videochat.app.widget.firstrecharge;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.login.dialog.FirstRechargeDialog;
import com.renmeto.videochat.app.mvp.profile.ProfileV2Activity;
import com.renmeto.videochat.app.mvp.videocall.VideoCallInReviewActivity;
import com.renmeto.videochat.app.mvp.waterfall.WaterFallMainFragment;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** The first-purchase offer to a user who never paid, and the talent's call back (FakePcUtils). */
@RunWith(StandInServerRunner.class)
public class FirstRechargeJobTest {

    @Before
    public void setUp() {
        server().reset();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    private static FirstRechargeDialog offer(androidx.fragment.app.FragmentManager screen) {
        for (Fragment f : screen.getFragments()) {
            if (f instanceof FirstRechargeDialog && f.getView() != null && f.getView().isShown()) {
                return (FirstRechargeDialog) f;
            }
        }
        return null;
    }

    /**
     * A user without coins who never paid calls a review talent from her profile (VideoCallStarter):
     * the first-purchase offer the server lists shows instead of the call, with its coins and Play's
     * price; its purchase goes to Play, whose stand-in takes no payment, so no coins come and the
     * offer stays.
     */
    @Test
    public void theFirstPurchaseOfferShowsBeforeACallWithoutCoins() {
        AppServer.User me = loginAsGuest();
        me.firstRechargeOffer = true;
        AppServer.User lia = server().addTalent("Lia", "US", "en", 23, false);
        server().setReviewVideo(lia, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        me.following.add(lia.uid);
        ProfileV2Activity profile = JobSteps.openFollowedProfile("Lia", ProfileV2Activity.class);
        waitUntil("the store's products", () -> server().served().contains("Store/getAllProducts"));

        tap(profile, R.id.llc_pc);
        waitUntil("the first-purchase offer", () -> offer(profile.getSupportFragmentManager()) != null);
        View sheet = offer(profile.getSupportFragmentManager()).requireView();
        assertEquals("500", JobSteps.text((TextView) sheet.findViewById(R.id.tv_old_gems)));
        // Its price is the one Play (its stand-in) gives for the server's first-purchase product.
        assertEquals("$0.99", JobSteps.text((TextView) sheet.findViewById(R.id.tv_old_price)));
        TextView buy = sheet.findViewById(R.id.tv_old_buy_now);
        assertEquals(profile.getString(R.string.string_recharge), JobSteps.text(buy));
        tap(buy);
        JobSteps.settle();
        waitUntil("the offer closed", () -> offer(profile.getSupportFragmentManager()) == null);
        assertEquals(0, me.coins);
        assertEquals(0, CurrentUserHelper.getInstance().getUser().getMoney());
        assertFalse(JobSteps.started(VideoCallInReviewActivity.class));
    }

    /**
     * The Recommend tab's first-purchase bar, shown to a user the server lists the offer for,
     * opens the offer with its coins.
     */
    @Test
    public void theRecommendTabsOfferBarOpensTheOffer() {
        AppServer.User me = loginAsGuest();
        me.firstRechargeOffer = true;
        MainActivity main = JobSteps.openMain();
        waitUntil("the store's offer", () -> FirstRechargeHelper.Companion.getInstance().isAvailable());
        JobSteps.openTab(main, R.string.main_tab_recommend);
        waitUntil("the recommend tab", () -> recommendTab(main) != null);
        tap(recommendTab(main).requireView().findViewById(R.id.float_first_recharge));

        waitUntil("the first-purchase offer", () -> offer(recommendTab(main).getChildFragmentManager()) != null);
        View sheet = offer(recommendTab(main).getChildFragmentManager()).requireView();
        assertEquals("500", JobSteps.text((TextView) sheet.findViewById(R.id.tv_old_gems)));
    }

    private static Fragment recommendTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaterFallMainFragment && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    /**
     * A talent's call card in the chat (conversation message 142): 20 s later the app asks the
     * server to have her call the user (Friend/sendFakePc), once a day.
     */
    @Test
    public void aTalentsCallCardAsksForHerCall() {
        AppServer.User me = loginAsGuest();
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        AppServer.Conversation conversation = server().addConversation(me, nora);
        JobSteps.openMain();
        String extra = "{\"id\":\"card-1\",\"conv_id\":\"" + conversation.convId + "\",\"type\":142,\"uid\":" + nora.uid + "}";
        V2TIMManager.getMessageManager().receive("u" + nora.uid, V2TIMManager.getMessageManager().createCustomMessage(
                "Call me".getBytes(StandardCharsets.UTF_8), "private", extra.getBytes(StandardCharsets.UTF_8)));
        waitUntil("the card handled", () -> com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils.INSTANCE.isSending());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitUntil("the call asked for", () -> me.fakePcTargets.contains(nora.uid));
        assertEquals(java.util.List.of(nora.uid), me.fakePcTargets);
    }
}
