package com.renmeto.videochat.app.mvp.gift;

import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.profile.ProfileV2Activity;
import com.renmeto.videochat.app.mvp.videoanswer.VideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity;
import com.renmeto.videochat.app.mvp.sendGift.SendGiftDialog;
import com.renmeto.videochat.app.mvp.store.StoreActivity;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;

import country.CountryManager;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The gift dialog from a web page, gifts in the chat and in a paid call. */
@RunWith(StandInServerRunner.class)
public class GiftJobsTest {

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

    /** A user with the coins signs in (by phone: the balance comes with the login). */
    static AppServer.User signInWithCoins(int coins) {
        AppServer.User me = server().addPhoneUser(CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        me.coins = coins;
        JobSteps.loginByPhone(me);
        return me;
    }

    /**
     * The gift dialog as an event page opens it for the talent (its script calls
     * nativeClient.showGiftPage): the page is linked from the team's message, which the user opens
     * from the team's row on the Chat tab (the notification center) and taps.
     */
    private static GiftDialogActivity openFromWebPage(AppServer.User me, AppServer.User talent) throws Exception {
        JobSteps.tapTeamLink(JobSteps.openMain(), me, "The gift event", "Open", "https://app.example/event.html");
        WebViewActivity page = JobSteps.open(WebViewActivity.class, nextStarted(WebViewActivity.class));
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method showGiftPage = bridge.getClass().getMethod("showGiftPage", String.class, boolean.class, String.class);
        showGiftPage.setAccessible(true);
        showGiftPage.invoke(bridge, String.valueOf(talent.uid), false, "event");
        return JobSteps.open(GiftDialogActivity.class, nextStarted(GiftDialogActivity.class));
    }

    /** The cell of the gift priced so in the shown gift sheet of the screen, or null. */
    static View giftCell(FragmentActivity screen, int price) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendGiftDialog && f.getView() != null) {
                return JobSteps.rowWith(f.getView(), String.valueOf(price));
            }
        }
        return null;
    }

    /**
     * The page's showGiftPage opens the gift dialog over it, listing the server's gifts with
     * their pictures, names and prices; the gift tapped goes to Conversation/sendGift, which takes its
     * price from the user's coins.
     */
    @Test
    public void aGiftIsSentFromTheWebPagesGiftDialog() throws Exception {
        AppServer.User me = signInWithCoins(100);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        GiftDialogActivity dialog = openFromWebPage(me, nora);
        // The served gifts, each with its picture (the server's file), name and price; no other cells.
        for (Object[] gift : AppServer.GIFTS) {
            waitUntil("the picture of the " + gift[1], () -> giftCell(dialog, (Integer) gift[2]) != null
                    && ((ImageView) giftCell(dialog, (Integer) gift[2]).findViewById(R.id.giftIconIv)).getDrawable() != null);
            View cell = giftCell(dialog, (Integer) gift[2]);
            assertTrue(JobSteps.seen(cell.findViewById(R.id.giftIconIv)));
            assertEquals(gift[1], JobSteps.text(cell.findViewById(R.id.giftTitleTv)));
            assertEquals(AppServer.GIFTS.length, ((ViewGroup) cell.getParent()).getChildCount());
        }
        tap(giftCell(dialog, 60));
        waitUntil("the gift paid", () -> me.coins == 40);
        assertEquals(java.util.List.of(2), nora.giftsReceived);
    }

    /** With too few coins: the gift is not sent, the store opens. */
    @Test
    public void aGiftTooDearOpensTheStore() throws Exception {
        AppServer.User me = signInWithCoins(50);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        GiftDialogActivity dialog = openFromWebPage(me, nora);
        waitUntil("the gifts listed", () -> giftCell(dialog, 60) != null);
        tap(giftCell(dialog, 60));
        nextStarted(StoreActivity.class);
        assertEquals(50, me.coins);
        assertEquals(java.util.List.of(), nora.giftsReceived);
    }

    /**
     * A gift in the chat: the chat's gift button opens the gift sheet; the gift tapped goes to
     * Conversation/sendGift, which takes its price from the user's coins.
     */
    @Test
    public void aGiftIsSentFromTheChat() {
        AppServer.User me = signInWithCoins(100);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        AppServer.Conversation conversation = server().addConversation(me, nora);
        String extra = "{\"id\":\"hi-1\",\"conv_id\":\"" + conversation.convId + "\",\"type\":1,\"uid\":" + nora.uid + "}";
        V2TIMManager.getMessageManager().receive("u" + nora.uid, V2TIMManager.getMessageManager().createCustomMessage(
                "Hi, I'm Nora".getBytes(java.nio.charset.StandardCharsets.UTF_8), "private", extra.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_chat);
        JobSteps.tapRow(main, "Nora");
        ChatRenmetoMessageActivity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the chat's gift button", () -> chat.findViewById(R.id.ask_button) != null && chat.findViewById(R.id.ask_button).isShown());
        tap(chat, R.id.ask_button);
        waitUntil("the gifts listed", () -> giftCell(chat, 10) != null);
        tap(giftCell(chat, 10));
        waitUntil("the gift paid", () -> me.coins == 90);
        assertEquals(java.util.List.of(1), nora.giftsReceived);
    }

    /**
     * A gift in a paid call: the call's gift button opens the gift sheet and the gift tapped is sent;
     * the talent asks for a gift (IM, VideoRoomMessage 1035), the ask shows on the demand bar, and
     * the user's tap on it sends that gift. Each is paid from the user's coins beside the call's minutes.
     */
    @Test
    public void giftsAreSentInAPaidCall() {
        AppServer.User me = signInWithCoins(300);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        me.following.add(nora.uid);
        ProfileV2Activity profile = JobSteps.openFollowedProfile("Nora", ProfileV2Activity.class);
        tap(profile, R.id.llc_pc);
        VideoCallActivity call = JobSteps.open(VideoCallActivity.class, nextStarted(VideoCallActivity.class));
        waitUntil("the call rung", () -> server().served().contains("Conversation/VideoChat/start"));
        waitUntil("the call channel joined", () -> AgoraEngineWorkerHelper.getInstance().isConnected());
        AgoraEngineWorkerHelper.getInstance().getEventHandler().getEventHandler().onUserJoined((int) nora.uid, 0);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().getEventHandler().onFirstRemoteVideoDecoded((int) nora.uid, 640, 480, 0);
        waitUntil("the first minute charged", () -> me.coins == 300 - nora.callFee);

        tap(call, R.id.btn_gift);
        waitUntil("the gifts listed", () -> giftCell(call, 10) != null);
        tap(giftCell(call, 10));
        waitUntil("the gift paid", () -> me.coins == 300 - nora.callFee - 10);

        asksForTheTeddyBear(nora, call);
        waitUntil("the asked gift paid", () -> me.coins == 300 - nora.callFee - 70);
        assertEquals(java.util.List.of(1, 2), nora.giftsReceived);

        call.onBackPressed();
        waitUntil("the call ended", () -> server().paidCalls().get(0).ended);
    }

    /**
     * A gift in a call the user answered (VideoAnswerPresenter): the room's input button opens the
     * gift sheet and the gift tapped is sent; the caller's ask shows on the demand bar, whose tap
     * sends that gift. Each is paid from the user's coins.
     */
    @Test
    public void giftsAreSentInAnAnsweredCall() {
        JobSteps.dropEarlierCallListeners();
        AppServer.User me = signInWithCoins(100);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        nora.callFee = 0;
        JobSteps.openTab(JobSteps.openMain(), R.string.main_tab_chat);
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(java.util.Map.of(
                "type", "10",
                "data", "{\"room_id\":\"room-gifts\",\"media_key\":\"key-gifts\",\"user\":{\"uid\":" + nora.uid + "},"
                        + "\"notification_id\":\"call-gifts\",\"sent_time\":" + System.currentTimeMillis() + "}")));
        org.robolectric.android.controller.ActivityController<VideoAnswerActivity> screen
                = Robolectric.buildActivity(VideoAnswerActivity.class, nextStarted(VideoAnswerActivity.class));
        VideoAnswerActivity call = screen.setup().get();
        tap(call, R.id.first_animation);
        waitUntil("the call channel joined", () -> AgoraEngineWorkerHelper.getInstance().isConnected());
        AgoraEngineWorkerHelper.getInstance().getEventHandler().getEventHandler().onFirstRemoteVideoDecoded((int) nora.uid, 640, 480, 0);
        waitUntil("the call begun", () -> server().served().contains("Conversation/VideoChat/begin"));

        waitUntil("the room's input button", () -> JobSteps.seen(call.findViewById(R.id.btn_input)));
        tap(call, R.id.btn_input);
        waitUntil("the gifts listed", () -> giftCell(call, 10) != null);
        tap(giftCell(call, 10));
        waitUntil("the gift paid", () -> me.coins == 90);

        asksForTheTeddyBear(nora, call);
        waitUntil("the asked gift paid", () -> me.coins == 30);
        assertEquals(java.util.List.of(1, 2), nora.giftsReceived);
        call.onBackPressed();
        waitUntil("the call left", call::isFinishing);
        // The system destroys the screen left; there its presenter lifts the call gate, so later calls are shown.
        screen.pause().stop().destroy();
    }

    /** The talent asks for the gift with id 2 in the call (IM, VideoRoomMessage 1035); the user taps the demand bar. */
    private static void asksForTheTeddyBear(AppServer.User talent, FragmentActivity call) {
        JsonObject ask = new JsonObject();
        ask.addProperty("uid", talent.uid);
        ask.addProperty("type", 1035);
        ask.addProperty("time", System.currentTimeMillis() / 1000);
        ask.addProperty("parameter", "{\"gift_id\":\"2\"}");
        JsonObject command = new JsonObject();
        command.addProperty("type", "VideoRoomMessage");
        command.addProperty("id", "ask-" + talent.uid);
        command.add("data", ask);
        V2TIMManager.getMessageManager().receive("admin", V2TIMManager.getMessageManager().createCustomMessage(
                command.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "command", null));
        waitUntil("the gift demand bar", () -> call.findViewById(R.id.tv_action_banner_text) != null
                && call.findViewById(R.id.tv_action_banner_text).isShown());
        tap((View) call.findViewById(R.id.tv_action_banner_text).getParent());
    }
}
