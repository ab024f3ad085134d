package com.renmeto.videochat.app.mvp.rvc;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.videocall2.Rvc2PcActivity;
import com.renmeto.videochat.app.widget.dialog.halfstore.HalfScreenStoreDialog;
import com.core.faceu.view.BeautyConfigSettingDialog;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.GemOutDialog;
import com.renmeto.videochat.app.mvp.rvc.dialog.AutoAcceptGuideDialog;
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renmeto.videochat.app.mvp.discover.dialog.RemoveBlurGuideDialog;
import com.renmeto.videochat.app.mvp.setting.SettingActivity;
import com.renmeto.videochat.app.mvp.setting.VideoChatSettingActivity;
import com.renmeto.videochat.app.mvp.rvc.history.MatchHistoryActivity;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.widget.dialog.rateus.RateUsDialog;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import io.agora.rtc2.RtcEngine;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.server.AppServer;

import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Inside a random match (RandomMatchJobTest reaches the matched peer's card):
 * both sides accept (the user's accept goes out over IM, the peer's comes back over IM) and the
 * peer joins the Agora channel; the live chat shows the peer.
 */
@RunWith(StandInServerRunner.class)
public class InMatchJobsTest {
    private AppServer.User user;
    private AppServer.User peer;
    private MainActivity main;

    @Before
    public void setUp() {
        server().reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The day the app last asked for a rating, and its closes, are kept for the app's life, which
        // goes on from earlier tests: none yet, as on a new install.
        PreferenceStore.getDefaultInstance().remove("RateUsTime_new");
        PreferenceStore.getDefaultInstance().remove("RateUs_seven_days_clos_num");
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
        for (String key : REMOTE_CONFIG) {
            FirebaseRemoteConfig.getInstance().setActivatedValue(key, null);
        }
        // The auto-accept guide's counts are kept for the app's life, which goes on in the next test.
        com.renmeto.videochat.app.helper.AutoAcceptHelper.INSTANCE.setRequestLimit(0);
    }

    /** The remote-config values tooFewCoinsForTheTalentOfferTheStore sets as the console would; the other tests run on the defaults. */
    private static final String[] REMOTE_CONFIG = {"rvc_automatic_pc", "strong_reminder", "rvc_purchase_popup_switch", "retention_popup_times"};

    /**
     * On a device of level 2 (4 GB of memory, and the 8 cores the build gives the JVM) with
     * the server's beauty switch on, the live chat's filter button opens the beauty settings; the
     * slider moved goes to the camera's filters and, when the dialog closes, to the server
     * (beautyEffect/saveUserSettingsV2); the next open shows it again.
     */
    @Test
    public void theBeautySettingsAreSavedAndShownAgain() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        server().setAppConfig("beauty_effect_enable", true);
        enterLiveChat();

        SeekBar slider = openBeauty().findViewById(R.id.seek_bar_value);
        assertEquals(50, slider.getProgress());
        slide(slider, 0.8f);
        tap(DiscoverSteps.shownDialog(main.getSupportFragmentManager(), BeautyConfigSettingDialog.class).requireView().findViewById(R.id.iv_hide_dialog));
        waitUntil("the settings saved", () -> server().savedBeautyItems(user) != null);
        JsonObject saved = com.google.gson.JsonParser.parseString(server().savedBeautyItems(user)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("blurLevel", saved.get("name").getAsString());
        assertEquals(0.8, saved.get("configValue").getAsDouble(), 0.02);

        View beauty = openBeauty();
        SeekBar again = beauty.findViewById(R.id.seek_bar_value);
        assertEquals(slider.getProgress(), again.getProgress());
        // Reset asks first; confirmed, the default goes to the server when the dialog closes.
        tap(beauty.findViewById(R.id.tv_beauty_reset));
        tap(beauty.findViewById(R.id.btn_reset_confirm));
        tap(beauty.findViewById(R.id.iv_hide_dialog));
        waitUntil("the default saved", () -> server().savedBeautyItems(user).contains("\"configValue\":0.5"));
    }

    private View openBeauty() {
        tap(main.findViewById(R.id.ll_input_root).findViewById(R.id.btn_filter));
        waitUntil("the beauty settings", () -> {
            BeautyConfigSettingDialog dialog = DiscoverSteps.shownDialog(main.getSupportFragmentManager(), BeautyConfigSettingDialog.class);
            return dialog != null && JobSteps.seen(dialog.requireView().findViewById(R.id.seek_bar_value));
        });
        return DiscoverSteps.shownDialog(main.getSupportFragmentManager(), BeautyConfigSettingDialog.class).requireView();
    }

    /** A finger put down on the slider at the fraction of its track and lifted there. */
    private static void slide(android.widget.AbsSeekBar slider, float fraction) {
        android.graphics.Rect seen = new android.graphics.Rect();
        slider.getGlobalVisibleRect(seen);
        float x = seen.left + slider.getPaddingLeft() + fraction * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        float y = seen.exactCenterY();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            slider.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Next in the live chat leaves the peer; the live chat gives way to matching
     * and the day's rating, which the user puts off (two stars, Next, Later); matching asks the
     * server for a new match, which reaches the next peer waiting, Nora; the match history (Chat
     * tab) lists both peers.
     */
    @Test
    public void nextLeavesTheLiveChatForTheNextPeer() {
        enterLiveChat();
        String lenaRequest = user.matchToken;
        View rating = next().requireView();
        slide(rating.findViewById(R.id.rating_bar_2), 0.35f);
        tap(rating.findViewById(R.id.next_button));
        tap(rating.findViewById(R.id.later_button));
        waitUntil("the rating to close", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), RateUsDialog.class) == null);
        AppServer.User nora = server().addPhoneUser("1", "5550124", "Nora");
        server().openMatchRequest(nora);
        waitUntil("a new match request", () -> !lenaRequest.equals(user.matchToken));
        DiscoverSteps.receiveMatch(user);
        waitUntil("Nora's card", () -> {
            TextView name = main.findViewById(R.id.layout_match_result).findViewById(R.id.name_text);
            return JobSteps.seen(name) && name.getText().toString().startsWith("Nora");
        });

        tap(main.findViewById(R.id.layout_match_result).findViewById(R.id.match_again_button));
        JobSteps.openTab(main, R.string.main_tab_chat);
        waitUntil("the match-history entry", () -> JobSteps.seen(main.findViewById(R.id.match_history_entry)));
        tap(main, R.id.match_history_entry);
        Activity history = JobSteps.open(MatchHistoryActivity.class, JobSteps.nextStarted(MatchHistoryActivity.class));
        waitUntil("both peers in the match history", () -> JobSteps.rowWith(history.getWindow().getDecorView(), "Nora") != null
                && JobSteps.rowWith(history.getWindow().getDecorView(), "Lena") != null);
    }

    /**
     * The first live match of the day over, the discover tab asks for a rating; five stars,
     * Next and "Rate now" open the app's store page, and matching goes on with a new request.
     */
    @Test
    public void afterALiveMatchTheUserRatesTheApp() {
        enterLiveChat();
        String lenaRequest = user.matchToken;
        View rating = next().requireView();
        slide(rating.findViewById(R.id.rating_bar_2), 0.95f);
        tap(rating.findViewById(R.id.next_button));
        TextView rate = rating.findViewById(R.id.submit_button);
        assertEquals(main.getString(R.string.rate_now), JobSteps.text(rate));
        tap(rate);
        assertEquals("market://details?id=" + main.getPackageName(), JobSteps.nextStarted(Intent.ACTION_VIEW).getDataString());
        waitUntil("a new match request", () -> !lenaRequest.equals(user.matchToken));
    }

    /**
     * A rating below five stars asks what went wrong; "Send" closes the rating and opens the
     * help center's FAQ page the app's configuration names (the support chat is off).
     */
    @Test
    public void aLowRatingSendsTheUserToTheFaq() {
        enterLiveChat();
        View rating = next().requireView();
        slide(rating.findViewById(R.id.rating_bar_2), 0.35f);
        tap(rating.findViewById(R.id.next_button));
        TextView send = rating.findViewById(R.id.submit_button);
        assertEquals(main.getString(R.string.upload_log_send), JobSteps.text(send));
        tap(send);
        Intent page = JobSteps.nextStarted(com.renmeto.videochat.app.mvp.webview.WebViewActivity.class);
        assertEquals("/faq.html", android.net.Uri.parse(page.getStringExtra("LOAD_URL")).getPath());
    }

    /** Next in the live chat: the live chat closes and the rating the day's first live match brings shows over the discover tab. */
    private RateUsDialog next() {
        tap(main.findViewById(R.id.bottom_bar).findViewById(R.id.btn_next));
        waitUntil("the live chat to close", () -> !main.findViewById(R.id.slide_wrapper).isShown());
        waitUntil("the rating", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), RateUsDialog.class) != null);
        return DiscoverSteps.shownDialog(main.getSupportFragmentManager(), RateUsDialog.class);
    }

    /**
     * The peer from Poland shows with the flag and the country on the match card and in
     * the live chat; there the user likes the peer and the server records the like.
     */
    @Test
    public void theUserLikesThePeerInTheLiveChat() {
        View card = matchCard();
        assertEquals("Poland", JobSteps.text(card.findViewById(R.id.location_text)));
        assertNotNull(((ImageView) card.findViewById(R.id.country_flag)).getDrawable());
        acceptThePeer();
        TextView nation = main.findViewById(R.id.match_detail_view).findViewById(R.id.tv_nation);
        assertEquals("Poland", JobSteps.text(nation));
        assertNotNull(nation.getCompoundDrawables()[0]);
        tap(main.findViewById(R.id.match_detail_view).findViewById(R.id.iv_friend_status));
        waitUntil("the like to reach the server", () -> user.matchLikes.contains(peer.uid));
        assertEquals(ShadowToast.getTextOfLatestToast(), main.getString(R.string.chat_match_like_rejoice_hint));
    }

    /**
     * The peer asks for a gift in the live chat (IM, VideoRoomMessage 1035); the app shows
     * the ask on the demand bar, the user taps it and the gift goes to MatchRoom/sendGift; the
     * server takes its price from the user's coins.
     */
    @Test
    public void theUserSendsTheAskedGiftInTheLiveChat() {
        // A user with coins (by phone: the balance comes with the login).
        user = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        user.coins = 100;
        JobSteps.loginByPhone(user);
        enterLiveChat();
        JsonObject ask = new JsonObject();
        ask.addProperty("uid", peer.uid);
        ask.addProperty("type", 1035);
        ask.addProperty("time", System.currentTimeMillis() / 1000);
        ask.addProperty("parameter", "{\"gift_id\":\"2\"}");
        JsonObject command = new JsonObject();
        command.addProperty("type", "VideoRoomMessage");
        command.addProperty("id", "ask-" + peer.uid);
        command.add("data", ask);
        receive(command.toString());
        waitUntil("the gift demand bar", () -> {
            TextView bar = main.findViewById(R.id.tv_action_banner_text);
            return bar != null && bar.isShown();
        });
        assertEquals(main.getString(R.string.gift_demand_banner, "60"), ((TextView) main.findViewById(R.id.tv_action_banner_text)).getText().toString());
        // A bar on its own colour beside the gift's picture, not words over the live chat.
        assertNotNull(((View) main.findViewById(R.id.tv_action_banner_text).getParent()).getBackground());
        tap((View) main.findViewById(R.id.tv_action_banner_text).getParent());
        waitUntil("the gift to be paid", () -> user.coins == 40);
        assertEquals(java.util.List.of(2), peer.giftsReceived);
    }

    /**
     * The match is with a talent whose rvc-to-pc is on, and the user has the coins for it:
     * once the app's wait (rvc_automatic_pc, none by default) is over the match becomes a private
     * call, charged a minute at a time at the talent's rvc-to-pc fee. (A match the user can't pay
     * for goes to the talent's private call page, Rvc2PcActivity: tooFewCoinsForTheTalentOfferTheStore.)
     */
    @Test
    public void aMatchWithATalentBecomesAPaidPrivateCall() {
        user = DiscoverSteps.signIn(150);
        peer = server().addTalent("Lena", "US", "en", 26, false);
        peer.rvcToPcFee = 60;
        server().openMatchRequest(peer);
        main = DiscoverSteps.openDiscover(user);
        DiscoverSteps.receiveMatch(user);
        waitUntil("the first minute charged", () -> user.coins == 90);
        waitUntil("the call's stopwatch", () -> DiscoverSteps.shown(main.findViewById(R.id.swTimer)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil("the second minute charged", () -> user.coins == 30);
    }

    /**
     * A match with a talent whose rvc-to-pc fee is more than the user's coins. With the
     * remote config's rvc_automatic_pc wait, its strong_reminder and rvc_purchase_popup_switch on,
     * the match offers the store's time-limited product (GemOutDialog, its coins and price) for the
     * wait, then leaves for the talent's private call page (Rvc2PcActivity), whose call button offers the
     * half-screen store. With retention_popup_times above 0, leaving the store offers to redeem the
     * call; declining asks the server for the talent's retain message (recall/retainMessage).
     * (The other offers: README.)
     */
    @Test
    public void tooFewCoinsForTheTalentOfferTheStore() {
        String[] values = {"8", "8", "1", "1"};
        for (int i = 0; i < REMOTE_CONFIG.length; i++) {
            FirebaseRemoteConfig.getInstance().setActivatedValue(REMOTE_CONFIG[i], values[i]);
        }
        user = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        user.coins = 30;
        user.timeLimitProduct = "coins_550";
        JobSteps.loginByPhone(user);
        peer = server().addTalent("Lena", "US", "en", 26, false);
        peer.rvcToPcFee = 60;
        server().openMatchRequest(peer);
        main = DiscoverSteps.openDiscover(user);
        DiscoverSteps.receiveMatch(user);
        GemOutDialog timeLimited = offerShown();
        assertEquals("550", ((TextView) timeLimited.requireView().findViewById(R.id.tv_amount)).getText().toString());
        assertTrue(((TextView) timeLimited.requireView().findViewById(R.id.tv_to_bug)).getText().toString().contains("4.99"));

        Rvc2PcActivity offer = JobSteps.open(Rvc2PcActivity.class, JobSteps.nextStarted(Rvc2PcActivity.class));
        assertTrue(((TextView) offer.findViewById(R.id.footer_text)).getText().toString().contains("60"));
        tap(offer, R.id.body_text);
        waitUntil("the half-screen store", () -> DiscoverSteps.shownDialog(offer.getSupportFragmentManager(), HalfScreenStoreDialog.class) != null);
        assertFalse(server().served().contains("Conversation/PrivateCall/renew"));
        assertEquals(30, user.coins);

        tap(DiscoverSteps.shownDialog(offer.getSupportFragmentManager(), HalfScreenStoreDialog.class).requireView().findViewById(R.id.content_layout));
        waitUntil("the redeem offer", () -> DiscoverSteps.shownDialog(offer.getSupportFragmentManager(), BaseCommonDialog.class) != null);
        tap(DiscoverSteps.shownDialog(offer.getSupportFragmentManager(), BaseCommonDialog.class).requireView().findViewById(R.id.btn_negative));
        waitUntil("the retain message asked for", () -> user.retainTargets.contains(peer.uid));
    }

    /**
     * With the match video blur turned on in the video chat settings, the app explains the
     * blur as matching starts (RemoveBlurGuideDialog) and offers to turn it off there.
     */
    @Test
    public void theMatchVideoBlurIsExplainedAsMatchingStarts() {
        tap(blurGuide().findViewById(R.id.header_text));
        JobSteps.nextStarted(VideoChatSettingActivity.class);
    }

    /**
     * The user keeps the blur the guide explains; matching goes on (the guide, shown once,
     * does not come back), and in the live chat the blur's remove button lies on top for a finger.
     */
    @Test
    public void keepingTheBlurMatchingGoesOn() {
        View guide = blurGuide();
        String before = user.matchToken;
        tap(guide.findViewById(R.id.subtitle_text));
        waitUntil("a new match request", () -> user.matchToken != null && !user.matchToken.equals(before));
        assertNull(DiscoverSteps.shownDialog(main.getSupportFragmentManager(), RemoveBlurGuideDialog.class));
        peer = server().addPhoneUser("1", "5550123", "Lena");
        server().openMatchRequest(peer);
        DiscoverSteps.receiveMatch(user);
        waitUntil("the matched peer", () -> JobSteps.seen(main.findViewById(R.id.layout_match_result).findViewById(R.id.accept_button)));
        acceptThePeer();
        tap(main, R.id.secondary_text);
    }

    /** The blur turned on in the video chat settings (Me tab), the discover tab explains it as matching starts. */
    private View blurGuide() {
        user = loginAsGuest();
        main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> JobSteps.seen(main.findViewById(R.id.iv_setting)));
        tap(main, R.id.iv_setting);
        SettingActivity settings = JobSteps.open(SettingActivity.class, JobSteps.nextStarted(SettingActivity.class));
        tap(settings, R.id.video_chat_settings_button);
        VideoChatSettingActivity videoChat = JobSteps.open(VideoChatSettingActivity.class, JobSteps.nextStarted(VideoChatSettingActivity.class));
        tap(videoChat, R.id.blur_switch);
        JobSteps.back(videoChat);
        JobSteps.back(settings);
        JobSteps.openTab(main, R.string.main_tab_discover);
        waitUntil("the blur guide", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), RemoveBlurGuideDialog.class) != null);
        return DiscoverSteps.shownDialog(main.getSupportFragmentManager(), RemoveBlurGuideDialog.class).requireView();
    }

    /**
     * A user the app saw holding VCP, whose VCP has ended since, is offered to renew it as
     * the discover tab's match goes idle (VcpRenewGuideDialog).
     */
    @Test
    public void anEndedVcpIsOfferedAgainAsTheMatchGoesIdle() {
        user = server().addPhoneUser(country.CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        user.subscriptions.put("VCP", java.time.Instant.now().plus(Duration.ofDays(7)).getEpochSecond());
        JobSteps.loginByPhone(user);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.renmeto.videochat.app.util.ApiClient2.getRetrofit().callFactory()).dispatcher();
        waitUntil("the membership seen", () -> server().served().contains("Subscription/Active/get")
                && calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        server().endSubscription(user, "VCP");
        DiscoverSteps.receiveCommand(user);

        main = DiscoverSteps.openDiscover();
        waitUntil("the renew offer", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), VcpRenewGuideDialog.class) != null);
        VcpRenewGuideDialog renew = DiscoverSteps.shownDialog(main.getSupportFragmentManager(), VcpRenewGuideDialog.class);
        assertEquals("Renew your membership to keep your privileges", JobSteps.text(renew.requireView().findViewById(R.id.description_text_3)));
        assertEquals("Renew", JobSteps.text(renew.requireView().findViewById(R.id.empty_text)));
        tap(renew.requireView().findViewById(R.id.iv_close));
        waitUntil("the offer closed", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), VcpRenewGuideDialog.class) == null);
    }

    /**
     * With the server's auto-accept guide set to one match request, matching again after a
     * match request (here one that found no peer) offers auto-accept (AutoAcceptGuideDialog).
     */
    @Test
    public void matchingAgainAfterAMatchRequestOffersAutoAccept() {
        // The app counts match requests for the app's life; a fresh start counts from none.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.renmeto.videochat.app.helper.AutoAcceptHelper.class, "requestCount", 0);
        server().setAutoAcceptConfig(0, 1);
        user = loginAsGuest();
        main = DiscoverSteps.openDiscover(user);
        DiscoverSteps.noMatchForAMinute(main);
        tap(main, R.id.start_button);
        waitUntil("the auto-accept offer", () -> DiscoverSteps.shownDialog(main.getSupportFragmentManager(), AutoAcceptGuideDialog.class) != null);
        AutoAcceptGuideDialog guide = DiscoverSteps.shownDialog(main.getSupportFragmentManager(), AutoAcceptGuideDialog.class);
        assertEquals(main.getString(R.string.auto_accept_guide_content2), ((TextView) guide.requireView().findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * The main looper's tasks one at a time until the time-limited offer shows its price: a running
     * animation moves the looper's clock on frame by frame, so an idling wait could pass over the
     * whole countdown of the offer, which closes at its end.
     */
    private GemOutDialog offerShown() {
        long end = System.currentTimeMillis() + 10_000;
        GemOutDialog shown;
        while ((shown = DiscoverSteps.shownDialog(main.getSupportFragmentManager(), GemOutDialog.class)) == null
                || !JobSteps.seen(shown.requireView().findViewById(R.id.tv_amount))) {
            assertTrue("timed out waiting for the time-limited offer", System.currentTimeMillis() < end);
            // The next task within the timer's second (not a later timeout), or the wall clock on.
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            if (next != 0 && next <= SystemClock.uptimeMillis() + 1000) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return shown;
    }

    /** RandomMatchJobTest's way to the peer's card, then both accepts and the peer in the channel. */
    private void enterLiveChat() {
        matchCard();
        acceptThePeer();
    }

    /** RandomMatchJobTest's way to the card of the peer, Lena from Poland. */
    private View matchCard() {
        if (user == null) {
            user = loginAsGuest();
        }
        peer = server().addPhoneUser("1", "5550123", "Lena");
        peer.age = 26;
        peer.nationCode = "PL";
        server().openMatchRequest(peer);
        main = JobSteps.openMain();
        waitUntil("the match request", () -> user.matchToken != null);
        long asked = System.currentTimeMillis();
        waitUntil("the answer to reach the app", () -> System.currentTimeMillis() - asked > 300);
        String match = server().nextImCommand(user.uid);
        assertNotNull("no match sent", match);
        receive(match);
        waitUntil("the matched peer", () -> {
            View result = main.findViewById(R.id.layout_match_result);
            TextView name = result == null ? null : result.findViewById(R.id.name_text);
            return name != null && name.isShown() && name.getText().toString().startsWith("Lena");
        });
        return main.findViewById(R.id.layout_match_result);
    }

    /** The user accepts; the peer's accept comes back over IM; the peer joins the channel. */
    private void acceptThePeer() {
        tap(main.findViewById(R.id.layout_match_result).findViewById(R.id.accept_button));
        JsonObject accept = new JsonObject();
        accept.addProperty("uid", peer.uid);
        accept.addProperty("type", 1010);
        accept.addProperty("time", System.currentTimeMillis() / 1000);
        JsonObject command = new JsonObject();
        command.addProperty("type", "VideoRoomMessage");
        command.addProperty("id", "accept-" + peer.uid);
        command.add("data", accept);
        receive(command.toString());
        waitUntil("the app to join the channel", () -> RtcEngine.remoteUserJoins((int) peer.uid));
        waitUntil("the live chat", () -> {
            View chat = main.findViewById(R.id.match_detail_view);
            return chat != null && chat.isShown();
        });
        // The live chat takes the page: the peer's details once, none of the match card's or stage one's views
        // nor the call screens' buttons, which do nothing here.
        View window = main.getWindow().getDecorView();
        assertEquals(1, DiscoverSteps.seenCount(window, peer.firstName));
        for (String gone : new String[] {"Accept", "Match again", "Start", "Chat", "Attach"}) {
            assertEquals(gone, 0, DiscoverSteps.seenCount(window, gone));
        }
    }

    private static void receive(String command) {
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        im.receive("admin", im.createCustomMessage(command.getBytes(StandardCharsets.UTF_8), "command", null));
    }
}
