package com.renmeto.videochat.app.mvp.chat;

import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.chat.greeting.PersonGreetingActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.notification.NotificationCenterActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/**
 * The chat jobs from the Chat tab after login (51 the conversation list, 52 text chat, 55 the chat
 * menu), with the stand-in server and the stand-in IM service behind them.
 */
@RunWith(StandInServerRunner.class)
public class ChatJobsTest {

    private static final int PHOTO_FEE = 5;

    private AppServer.User me;
    private AppServer.User nora;
    private AppServer.Conversation conversation;

    private MainActivity main;

    @Before
    public void setUp() {
        server().reset();
        // A photo in chat costs this many coins (the app loads the price at login).
        server().setControl("IM_SEND_PIC_FEE", PHOTO_FEE);
        // The guest login, up to the main screen it starts.
        me = JobSteps.loginAsGuest();
        main = JobSteps.openMain();
        nora = server().addTalent("Nora", "US", "en", 25, false);
        conversation = server().addConversation(me, nora);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
        FirebaseRemoteConfig.getInstance().setActivatedValue("convo_quick_reply_switch", null);
    }

    /** Nora writes to the user through the IM service. */
    private void noraWrites(String text) {
        writes(nora, conversation, text);
    }

    /** The other user of the conversation writes to the user through the IM service. */
    private static void writes(AppServer.User from, AppServer.Conversation in, String text) {
        sends("u" + from.uid, from.uid, in, 1, null, text);
    }

    /** A message of the type (with its parameter JSON, or null) from the IM account to the user. */
    private static void sends(String imId, long uid, AppServer.Conversation in, int type, String parameter, String text) {
        com.google.gson.JsonObject extra = new com.google.gson.JsonObject();
        extra.addProperty("id", java.util.UUID.randomUUID().toString());
        extra.addProperty("conv_id", in.convId);
        extra.addProperty("type", type);
        extra.addProperty("uid", uid);
        extra.addProperty("parameter", parameter);
        V2TIMManager.getMessageManager().receive(imId, V2TIMManager.getMessageManager().createCustomMessage(
                text.getBytes(StandardCharsets.UTF_8), "private", extra.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The Chat tab, tapped in the main screen's tab bar. */
    private MainActivity openChatTab() {
        JobSteps.openTab(main, R.string.main_tab_chat);
        waitUntil("the Chat tab", main::isChatTabSelected);
        return main;
    }

    /** The shown text view under root (inside a list when inList) with the text, or null. */
    private static TextView shown(View root, String text, boolean inList) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && !inList) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text, inList && !(root instanceof RecyclerView));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView shownInList(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text, true);
    }

    /**
     * A conversation the user has on the server is listed on the Chat tab, with the time of
     * the last message as the app shows times and the count of unread ones; once read, the count
     * is gone, at the IM service too, and stays gone when the tab shows again.
     */
    @Test
    public void theChatTabListsTheUsersConversations() {
        noraWrites("Hi, I'm Nora");
        long sent = System.currentTimeMillis();
        noraWrites("Are you there?");
        MainActivity main = openChatTab();
        waitUntil("Nora's two unread messages", () -> JobSteps.seen(rowPart(main, "Nora", R.id.tv_chat_msg_count))
                && "2".contentEquals(((TextView) rowPart(main, "Nora", R.id.tv_chat_msg_count)).getText()));
        assertEquals(com.renmeto.videochat.app.util.TimeUtils.formatTime(sent), JobSteps.text((TextView) rowPart(main, "Nora", R.id.tv_chat_msg_time)));

        // Nora's message may drop its in-app banner over the list for a moment; the user waits for it to go.
        waitUntil("no banner over the list", () -> banner(main, "Are you there?") == null);
        JobSteps.tapRow(main, "Nora");
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        shownInListWhenShown(chat, "Are you there?");
        chat.finish();
        JobSteps.openTab(main, R.string.main_tab_me);
        openChatTab();
        waitUntil("the count gone", () -> rowPart(main, "Nora", R.id.tv_chat_msg_count) != null
                && !rowPart(main, "Nora", R.id.tv_chat_msg_count).isShown());
        java.util.List<Integer> atIm = new java.util.ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(java.util.Collections.singletonList("c2c_u" + nora.uid),
                new com.tencent.imsdk.v2.V2TIMValueCallback<java.util.List<com.tencent.imsdk.v2.V2TIMConversation>>() {
                    @Override
                    public void onSuccess(java.util.List<com.tencent.imsdk.v2.V2TIMConversation> found) {
                        atIm.add(found.get(0).getUnreadCount());
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        waitUntil("the IM service's count", () -> !atIm.isEmpty());
        assertEquals(0, (int) atIm.get(0));
        assertFalse(rowPart(main, "Nora", R.id.tv_chat_msg_count).isShown());
    }

    /** The view with the id in the Chat tab's row showing the text, or null. */
    private static View rowPart(Activity screen, String text, int id) {
        View row = JobSteps.rowWith(screen.getWindow().getDecorView(), text);
        return row == null ? null : row.findViewById(id);
    }

    /**
     * The Chat tab asks for the notification permission above the conversations; "Not now"
     * closes the request, both its buttons with it, and the entries and Nora's conversation stay.
     */
    @Test
    public void notNowClosesTheNotificationRequest() {
        noraWrites("Hi, I'm Nora");
        MainActivity main = openChatTab();
        waitUntil("the notification request", () -> JobSteps.seen(main.findViewById(R.id.notification_close_button)));
        // Nora's message may drop its in-app banner over the header for a moment; the user waits for it to go.
        waitUntil("Nora's conversation listed", () -> shownInList(main, "Nora") != null);
        waitUntil("no banner over the header", () -> banner(main, "Hi, I'm Nora") == null);
        tap(main, R.id.notification_close_button);
        waitUntil("the request closed", () -> !JobSteps.seen(main.findViewById(R.id.notification_enable_button)));
        waitUntil("Nora's conversation", () -> JobSteps.seen(shownInList(main, "Nora")));
        assertTrue(JobSteps.seen(main.findViewById(R.id.match_history_entry)));
        assertTrue(JobSteps.seen(main.findViewById(R.id.friend_entry)));
    }

    /**
     * The user, logged out of the IM service, is logged in to it again through ConversationManager,
     * and the callback given hears that the login went through.
     */
    @Test
    public void theImLoginTellsItsCallerTheOutcome() {
        waitUntil("the IM login", () -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        imconversation.ConversationManager.getInstance().release();
        java.util.List<Boolean> outcome = new java.util.ArrayList<>();
        imconversation.ConversationManager.getInstance().init(com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser(),
                new imcallback.LoginCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        outcome.add(result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        outcome.add(false);
                    }
                });
        waitUntil("the login's outcome", () -> !outcome.isEmpty());
        assertEquals(java.util.Collections.singletonList(true), outcome);
    }

    /** Opens Nora's conversation from the Chat tab, as the user does. */
    private Activity openChatWithNora() {
        noraWrites("Hi, I'm Nora");
        JobSteps.tapRow(openChatTab(), "Nora");
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the chat input", () -> chat.findViewById(R.id.input_edit) != null);
        return chat;
    }

    /** The user opens the conversation, sends a text to the server and sees the reply. */
    @Test
    public void aTextIsSentAndTheReplyShows() {
        Activity chat = openChatWithNora();
        JobSteps.type(chat.findViewById(R.id.input_edit), "Hello Nora");
        tap(chat, R.id.send_button);
        waitUntil("the text on the server", () -> !conversation.messages.isEmpty());
        assertEquals("Hello Nora", conversation.messages.get(0).text);
        assertEquals(me.uid, conversation.messages.get(0).fromUid);
        waitUntil("the text in the chat", () -> shownInList(chat, "Hello Nora") != null);

        // Nora answers at once, twice: the IM service stamps both with the second the text reached the server.
        for (String reply : new String[] {"Hi there", "How are you?"}) {
            V2TIMManager.getMessageManager().receive("u" + nora.uid, V2TIMManager.getMessageManager().createCustomMessage(
                    reply.getBytes(StandardCharsets.UTF_8), "private", ("{\"id\":\"" + java.util.UUID.randomUUID() + "\",\"conv_id\":\""
                            + conversation.convId + "\",\"type\":1,\"uid\":" + nora.uid + "}").getBytes(StandardCharsets.UTF_8)),
                    conversation.lastActiveAt / 1000);
        }
        waitUntil("the replies in the chat", () -> shownInList(chat, "Hi there") != null && shownInList(chat, "How are you?") != null);
        assertTrue("the reply below the text", above(shownInList(chat, "Hello Nora"), shownInList(chat, "Hi there")));
        assertTrue("the replies in the order sent", above(shownInList(chat, "Hi there"), shownInList(chat, "How are you?")));

        // Opened again, the chat reads in the same order.
        chat.finish();
        JobSteps.tapRow(main, "Nora");
        Activity again = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        shownInListWhenShown(again, "How are you?");
        shownInListWhenShown(again, "Hello Nora");
        assertTrue("the first message on top", above(shownInList(again, "Hi, I'm Nora"), shownInList(again, "Hello Nora")));
        assertTrue("the reply below the text", above(shownInList(again, "Hello Nora"), shownInList(again, "Hi there")));
        assertTrue("the replies in the order sent", above(shownInList(again, "Hi there"), shownInList(again, "How are you?")));
    }

    /**
     * With the quick-reply switch on, a chat without the user's own messages offers quick replies;
     * a tap sends one to the server and the strip goes.
     */
    @Test
    public void aQuickReplyIsSentWithATap() {
        FirebaseRemoteConfig.getInstance().setActivatedValue("convo_quick_reply_switch", "1");
        Activity chat = openChatWithNora();
        RecyclerView replies = chat.findViewById(R.id.recommend_list);
        waitUntil("the quick replies", () -> JobSteps.seen(replies) && replies.getChildCount() == 3);
        TextView first = replies.getChildAt(0).findViewById(R.id.tvMsg);
        String reply = JobSteps.text(first);
        tap(first);
        waitUntil("the quick reply on the server", () -> !conversation.messages.isEmpty());
        assertEquals(reply, conversation.messages.get(0).text);
        waitUntil("the strip gone", () -> replies.getVisibility() == View.GONE);
    }

    /** Whether the first view lies above the second on the screen. */
    private static boolean above(View first, View second) {
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        return a[1] < b[1];
    }

    /**
     * A talent's chat is locked: with too few coins the unlock sends the user to the store;
     * with coins it is unlocked for its price (Conversation/talent/unlock, charged once); the
     * talent's question is answered (Conversation/submitAnswer).
     */
    @Test
    public void aTalentsChatIsUnlockedForCoinsAndHerQuestionAnswered() {
        AppServer.User rosa = server().addTalent("Rosa", "BR", "pt", 24, false);
        rosa.chatLocked = true;
        AppServer.Conversation withRosa = server().addConversation(me, rosa);
        sends("u" + rosa.uid, rosa.uid, withRosa, 76, "{\"message_type\":6,\"agency_series_id\":\"agent-7\",\"route_index\":1,"
                + "\"question\":\"Coffee or tea?\",\"answer\":\"[\\\"Coffee\\\",\\\"Tea\\\"]\"}", "Coffee or tea?");
        JobSteps.tapRow(openChatTab(), "Rosa");
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the chat input", () -> chat.findViewById(R.id.input_edit) != null);
        JobSteps.type(chat.findViewById(R.id.input_edit), "Hi Rosa");
        tap(chat, R.id.send_button);
        tap(unlockButton());
        nextStarted(com.renmeto.videochat.app.mvp.store.StoreActivity.class);
        assertFalse(me.unlockedTalents.contains(rosa.uid));

        server().giveCoins(me, 50);
        deliverServersIm();
        waitUntil("the coins in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 50);
        tap(chat, R.id.send_button);
        tap(unlockButton());
        waitUntil("the chat unlocked", () -> me.unlockedTalents.contains(rosa.uid));
        assertEquals(50 - AppServer.TALENT_CHAT_PRICE, me.coins);
        // The unlock's answer reached the app: its loading is gone and its balance is charged.
        waitUntil("the charge in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 50 - AppServer.TALENT_CHAT_PRICE);
        deliverServersIm();
        tap(shownInListWhenShown(chat, "Tea"));
        waitUntil("the answer on the server", () -> me.answers.contains("agent-7:1:1"));
    }

    /** Hands what the server sent the user over IM (commands, conversation messages) to the IM service. */
    private void deliverServersIm() {
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        for (String command; (command = server().nextImCommand(me.uid)) != null; ) {
            im.receive("admin", im.createCustomMessage(command.getBytes(StandardCharsets.UTF_8), "command", null));
        }
        for (String[] message; (message = server().nextImMessage(me.uid)) != null; ) {
            im.receive(message[0], im.createCustomMessage(message[2].getBytes(StandardCharsets.UTF_8), "private",
                    message[1].getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** The unlock button of the chat's unlock dialog, once it shows. */
    private static View unlockButton() {
        waitUntil("the unlock dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock) != null);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock);
    }

    /**
     * A greeting Ivy sent two days ago (longer than the server's conv_fold_countdown), kept
     * by the IM service, waits in the greetings inbox that the Chat tab's entry opens, with its
     * date as the app shows times, and opens its chat.
     */
    @Test
    public void anOldGreetingWaitsInTheGreetingsInbox() {
        AppServer.User ivy = server().addTalent("Ivy", "DE", "de", 23, false);
        long sent = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        AppServer.Conversation greeting = server().addGreeting(me, ivy, sent);
        String extra = "{\"id\":\"" + java.util.UUID.randomUUID() + "\",\"conv_id\":\"" + greeting.convId + "\",\"type\":1,\"uid\":" + ivy.uid + "}";
        V2TIMManager.getMessageManager().receive("u" + ivy.uid, V2TIMManager.getMessageManager().createCustomMessage(
                "Hello from Ivy".getBytes(StandardCharsets.UTF_8), "private", extra.getBytes(StandardCharsets.UTF_8)), sent / 1000);
        openChatTab();
        JobSteps.tapRow(main, main.getString(R.string.chat_say_hi));
        Activity greetings = JobSteps.open(PersonGreetingActivity.class, nextStarted(PersonGreetingActivity.class));
        waitUntil("Ivy's greeting", () -> rowPart(greetings, "Ivy", R.id.tv_chat_msg_time) != null);
        assertEquals(com.renmeto.videochat.app.util.TimeUtils.formatTime(sent), JobSteps.text((TextView) rowPart(greetings, "Ivy", R.id.tv_chat_msg_time)));
        JobSteps.tapRow(greetings, "Ivy");
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        shownInListWhenShown(chat, "Hello from Ivy");
    }

    /**
     * The team's row on the Chat tab opens the notification center, where the team's reward
     * is taken, its coins told on the top bar; the next visit shows it taken, its Back uncovered
     * when a message comes, and the team's message arriving then below the older ones.
     */
    @Test
    public void aTeamRewardIsTakenOnceInTheNotificationCenter() {
        long reward = server().addTeamReward(me, 50);
        sends("administrator", AppServer.TEAM_UID, server().teamConversation(me), 55,
                "{\"report_reward_id\":" + reward + ",\"title\":\"A gift\",\"body\":\"50 coins for you\"}", "A gift");
        openChatTab();
        JobSteps.tapRow(main, main.getString(R.string.conv_team_name));
        Activity center = JobSteps.open(NotificationCenterActivity.class, nextStarted(NotificationCenterActivity.class));
        tap(shownInListWhenShown(center, main.getString(R.string.claim_bottom)));
        waitUntil("the reward on the user's coins", () -> me.coins == 50);
        waitUntil("the coins in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 50);
        waitUntil("the reward's message", () -> JobSteps.seenText(center.getWindow().getDecorView(), "You got 50 coins") != null);
        assertTrue(shownInList(center, main.getString(R.string.reward_complete)) != null);

        center.finish();
        JobSteps.tapRow(main, main.getString(R.string.conv_team_name));
        Activity again = JobSteps.open(NotificationCenterActivity.class, nextStarted(NotificationCenterActivity.class));
        shownInListWhenShown(again, main.getString(R.string.reward_complete));
        assertEquals(50, me.coins);

        // A message from Nora drops no card over the notification center's top bar, as none over a chat.
        long asked = server().served().stream().filter("Conversation/get"::equals).count();
        noraWrites("Are you reading?");
        waitUntil("the message looked at", () -> server().served().stream().filter("Conversation/get"::equals).count() >= asked + 2);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.renmeto.videochat.app.util.ApiClient2.getRetrofit().callFactory()).dispatcher();
        waitUntil("the answers", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner(again, "Are you reading?"));
        assertTrue(JobSteps.seen(again.findViewById(R.id.b)));

        // The team's news arriving now shows below the older reward, as the newest.
        sends("administrator", AppServer.TEAM_UID, server().teamConversation(me), 65,
                "{\"body\":\"News for you\",\"button_title\":\"Open\",\"jump_url\":\"https://example.org/news\"}", "News for you");
        assertTrue(above(shownInList(again, main.getString(R.string.reward_complete)), shownInListWhenShown(again, "News for you")));
    }

    /**
     * A message that arrives while the Chat tab shows gives the in-app banner, whose tap
     * opens the chat; with the settings' message switch off, the next one gives none.
     */
    @Test
    public void aMessageBannerOpensTheChatUntilTheSwitchTurnsItOff() {
        openChatTab();
        // The app shows banners for messages stamped (to the second) after its last check at login.
        long shown = System.currentTimeMillis();
        waitUntil("a moment on the Chat tab", () -> System.currentTimeMillis() - shown > 1100);
        noraWrites("Are you there?");
        waitUntil("the banner", () -> banner(main, "Are you there?") != null);
        tap(banner(main, "Are you there?"));
        assertEquals("msg_pop", nextStarted(ChatRenmetoMessageActivity.class).getStringExtra("FROM"));

        waitUntil("the banner gone", () -> banner(main, "Are you there?") == null);
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> main.findViewById(R.id.iv_setting).isShown());
        tap(main, R.id.iv_setting);
        Activity settings = JobSteps.open(com.renmeto.videochat.app.mvp.setting.SettingActivity.class,
                nextStarted(com.renmeto.videochat.app.mvp.setting.SettingActivity.class));
        tap(settings, R.id.msg_notification_button);
        Activity switches = JobSteps.open(com.renmeto.videochat.app.mvp.setting.MsgNotificationActivity.class,
                nextStarted(com.renmeto.videochat.app.mvp.setting.MsgNotificationActivity.class));
        tap(switches, R.id.firstSwitch);
        long asked = server().served().stream().filter("Conversation/get"::equals).count();
        noraWrites("Still there?");
        // The app looks the message's conversation up twice (the chat list, the banner) and then decides.
        waitUntil("the message looked at", () -> server().served().stream().filter("Conversation/get"::equals).count() >= asked + 2);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.renmeto.videochat.app.util.ApiClient2.getRetrofit().callFactory()).dispatcher();
        waitUntil("the answers", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner(switches, "Still there?"));
    }

    /** The in-app banner (its card) with the text, shown in the screen's window, or null. */
    private static View banner(Activity activity, String text) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
            if (v.getId() == R.id.tv_content && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return (View) v.getParent();
            }
        }
        return null;
    }

    private static TextView shownInListWhenShown(Activity activity, String text) {
        waitUntil(text + " in the list", () -> shownInList(activity, text) != null);
        return shownInList(activity, text);
    }

    /**
     * The user asks Nora to be friends from the chat's add-friend bar (Conversation/addFriend);
     * her answer (she asks back) arrives over IM and the bar goes, as they are friends.
     */
    @Test
    public void aFriendRequestInTheChatIsAnsweredOverIm() {
        Activity chat = openChatWithNora();
        View like = chat.findViewById(R.id.like_icon);
        TextView likeText = chat.findViewById(R.id.like_text);
        waitUntil("the add-friend bar", () -> like.isShown() && like.isClickable()
                && chat.getString(R.string.friend_universe_add_friend).contentEquals(likeText.getText()));
        tap(like);
        waitUntil("the request on the server", () -> me.friendRequests.contains(nora.uid));
        waitUntil("the bar saying added", () -> chat.getString(R.string.common_added).contentEquals(likeText.getText()));

        assertEquals(3, server().askFriend(nora, me));
        deliverServersIm();
        waitUntil("the bar gone", () -> !like.isShown());
    }

    /**
     * The chat's photo button (at the served fee) opens the system picker; the picked photo
     * goes to the address the server gives (Upload/getIMRequest), which keeps it, shows in the chat
     * as sent, reaches Nora over IM and costs the fee.
     */
    @Test
    public void aPickedPhotoIsUploadedAndSentInTheChat() throws Exception {
        server().giveCoins(me, 20);
        deliverServersIm();
        Activity chat = openChatWithNora();
        waitUntil("the photo button at its price", () -> chat.findViewById(R.id.photo_button).isShown()
                && chat.getString(R.string.common_coins, String.valueOf(PHOTO_FEE)).contentEquals(((TextView) chat.findViewById(R.id.price_text)).getText()));
        waitUntil("the coins in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 20);
        tap(chat, R.id.photo_button);
        android.content.Intent picker = JobSteps.nextStarted(android.provider.MediaStore.ACTION_PICK_IMAGES);
        java.io.File photo = new java.io.File(chat.getCacheDir(), "sunset.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap sunset = android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888);
            sunset.eraseColor(android.graphics.Color.rgb(240, 120, 40));
            sunset.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));

        waitUntil("the photo on the server", () -> !conversation.messages.isEmpty());
        AppServer.Message sent = conversation.messages.get(0);
        assertEquals(76, sent.type);
        String url = com.google.gson.JsonParser.parseString(sent.parameter).getAsJsonObject().get("fullsize").getAsString();
        byte[] kept = server().upload(android.net.Uri.parse(url).getLastPathSegment());
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(kept, 0, kept.length, bounds);
        assertEquals(800, bounds.outWidth);
        assertEquals(20 - PHOTO_FEE, me.coins);
        String[] toNora = server().nextImMessage(nora.uid);
        assertTrue(toNora[1].contains("\"type\":76") && toNora[1].contains(url));
        waitUntil("the photo shown as sent", () -> sentPhoto(chat) != null);
        waitUntil("the balance in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 20 - PHOTO_FEE);
    }

    /** The shown item of a photo the user sent, its sending and failed marks gone, or null. */
    private static View sentPhoto(Activity chat) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(chat.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View item = list.getChildAt(i);
                    if (list.getChildViewHolder(item) instanceof com.renmeto.videochat.app.mvp.chatmessage.ChatMessageAdapter.SendMessageViewHolder
                            && item.isShown() && item.findViewById(R.id.j).isShown() && item.findViewById(R.id.n).isShown()
                            && !item.findViewById(R.id.m).isShown() && !item.findViewById(R.id.l).isShown()) {
                        return item;
                    }
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Paid media: Nora's private photo arrives; the reveal dialog unlocks it for her price
     * (SecretMedia/unlock), and the photo then opens full size.
     */
    @Test
    public void aPrivatePhotoInTheChatIsUnlockedForCoins() {
        String full = "https://media.example/nora-private.jpg";
        nora.privateMedia.add(new AppServer.PrivateMedia("nora-p1", full, false));
        server().giveCoins(me, 50);
        deliverServersIm();
        Activity chat = openChatWithNora();
        waitUntil("the coins in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 50);
        sends("u" + nora.uid, nora.uid, conversation, 76, "{\"message_type\":3,\"media_id\":\"nora-p1\",\"width\":600,\"height\":800,"
                + "\"thumbnail\":\"https://media.example/nora-blurred.jpg\",\"fullsize\":\"https://media.example/nora-blurred.jpg\"}", "media");
        waitUntil("the private photo in the chat", () -> receivedMedia(chat) != null);
        // Beside the photo her avatar (a placeholder: she has none) and a Report a finger can read and reach.
        View row = (View) receivedMedia(chat).getParent();
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.c)).getDrawable() != null);
        assertTrue(row.findViewById(R.id.m).getHeight() >= 48 * chat.getResources().getDisplayMetrics().density);
        tap(receivedMedia(chat));
        waitUntil("the reveal dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.f) != null);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.f));
        waitUntil("the photo unlocked", () -> me.unlockedMedia.contains("nora-p1"));
        assertEquals(50 - nora.unlockPicPrice, me.coins);
        waitUntil("the dialog gone", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        tap(receivedMedia(chat));
        assertEquals(full, nextStarted(com.renmeto.videochat.app.view.imageviewer.ImageViewerActivity.class).getStringExtra("url"));
    }

    /**
     * With too few coins the reveal offers a recharge; once the charge succeeds (the event billing
     * posts for a paid order, which its stand-in never pays) the photo unlocks.
     */
    @Test
    public void aPrivatePhotoIsUnlockedOnceARechargeSucceeds() {
        nora.privateMedia.add(new AppServer.PrivateMedia("nora-p1", "https://media.example/nora-private.jpg", false));
        Activity chat = openChatWithNora();
        sends("u" + nora.uid, nora.uid, conversation, 76, "{\"message_type\":3,\"media_id\":\"nora-p1\",\"width\":600,\"height\":800,"
                + "\"thumbnail\":\"https://media.example/nora-blurred.jpg\",\"fullsize\":\"https://media.example/nora-blurred.jpg\"}", "media");
        waitUntil("the private photo in the chat", () -> receivedMedia(chat) != null);
        tap(receivedMedia(chat));
        waitUntil("the reveal dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.f) != null);
        android.app.Dialog reveal = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(reveal.findViewById(R.id.f));
        waitUntil("the recharge offered", () -> JobSteps.started(com.renmeto.videochat.app.mvp.store.StoreActivity.class)
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() != reveal);
        assertFalse(me.unlockedMedia.contains("nora-p1"));
        server().giveCoins(me, 100);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.config.TextHolder((String) AppServer.COIN_PRODUCTS[0][0]));
        waitUntil("the photo unlocked", () -> me.unlockedMedia.contains("nora-p1"));
        waitUntil("the reveal dialog gone", () -> !reveal.isShowing());
    }

    /** The shown media bubble of a message from Nora, or null. */
    private static View receivedMedia(Activity chat) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(chat.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View item = list.getChildAt(i);
                    if (list.getChildViewHolder(item) instanceof com.renmeto.videochat.app.mvp.chatmessage.ChatMessageAdapter.ReceiveMessageViewHolder
                            && item.findViewById(R.id.f).isShown() && item.findViewById(R.id.m).isShown()) {
                        return item.findViewById(R.id.g);
                    }
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /**
     * The super message: Lena, matched before, has no conversation with the user; from the
     * Chat tab's match history her chat opens, and the first text opens the conversation as a super
     * message (Conversation/sendSuperMessage), paid from the user's coins, and goes out in it.
     */
    @Test
    public void aFirstTextToAMatchGoesOutAsASuperMessage() {
        AppServer.User lena = server().addPhoneUser("1", "5550123", "Lena");
        server().openMatchRequest(lena);
        server().openMatchRequest(me);
        while (server().nextImCommand(me.uid) != null) {
            // The match's own commands: the user was not matching in the app.
        }
        server().giveCoins(me, 50);
        deliverServersIm();
        waitUntil("the coins in the app", () -> com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney() == 50);
        openChatTab();
        tap(main, R.id.match_history_entry);
        Activity history = JobSteps.open(com.renmeto.videochat.app.mvp.rvc.history.MatchHistoryActivity.class,
                nextStarted(com.renmeto.videochat.app.mvp.rvc.history.MatchHistoryActivity.class));
        // The row's top (its nation), clear of the screen's back text that lies over the list.
        shownInListWhenShown(history, "Lena");
        View row = shownInList(history, "Lena");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.tv_nation));
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the chat input", () -> chat.findViewById(R.id.input_edit) != null && chat.findViewById(R.id.input_edit).isShown());
        JobSteps.type(chat.findViewById(R.id.input_edit), "Hi Lena");
        tap(chat, R.id.send_button);
        waitUntil("the super message paid", () -> me.coins == 50 - AppServer.SUPER_MESSAGE_PRICE);
        AppServer.Conversation withLena = server().conversationOf(me, lena);
        waitUntil("the text on the server", () -> !withLena.messages.isEmpty());
        assertEquals("Hi Lena", withLena.messages.get(0).text);
        waitUntil("the text in the chat", () -> shownInList(chat, "Hi Lena") != null);
    }

    /** The row of the open menu (a list dialog) with the text, or null. */
    private static View menuRow(String text) {
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View row = menu == null || !menu.isShowing() ? null : shown(menu.getWindow().getDecorView(), text, true);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The chat menu, a sheet at the screen's bottom, names what its entries do (report,
     * block, mute) above one Cancel; the user mutes the conversation, and the server keeps it
     * muted; the menu then offers to unmute, its Report opens the report dialog, and its Block
     * blocks Nora once the user confirms: the chat closes and the Chat tab lists her no more.
     */
    @Test
    public void theChatMenuMutesTheConversation() {
        Activity chat = openChatWithNora();
        tap(chat, R.id.center_icon);
        waitUntil("the chat menu", () -> menuRow("Mute notifications") != null);
        View report = menuRow("Report");
        View block = menuRow("Block");
        View cancel = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        assertTrue(above(report, block) && above(block, menuRow("Mute notifications")) && above(menuRow("Mute notifications"), cancel));
        int[] at = new int[2];
        cancel.getLocationOnScreen(at);
        assertEquals(chat.getResources().getDisplayMetrics().heightPixels, at[1] + cancel.getHeight());
        assertNull(JobSteps.seenText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Voice call"));
        tap(menuRow("Mute notifications"));
        waitUntil("the muted sign in the chat", () -> chat.findViewById(R.id.right_icon_2).getVisibility() == View.VISIBLE);
        assertTrue(conversation.mutedBy.contains(me.uid));

        tap(chat, R.id.center_icon);
        waitUntil("the chat menu again", () -> menuRow("Unmute notifications") != null);
        tap(menuRow("Report"));
        waitUntil("the report dialog", () -> ((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof com.renmeto.videochat.app.widget.dialog.ReportUserDialog2));

        // Block asks first, in the middle of the screen: the question, then Block (readable) and Cancel.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        tap(chat, R.id.center_icon);
        waitUntil("the chat menu once more", () -> menuRow("Block") != null);
        tap(menuRow("Block"));
        waitUntil("the block question", () -> menuRow("Block") == null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView question = ask.findViewById(R.id.tv_sub_title);
        TextView yes = ask.findViewById(R.id.btn_positive);
        assertTrue(JobSteps.seen(question) && above(question, yes) && above(yes, ask.findViewById(R.id.btn_negative)));
        int[] questionAt = new int[2];
        question.getLocationOnScreen(questionAt);
        assertTrue(questionAt[1] > chat.getResources().getDisplayMetrics().heightPixels / 4);
        int back = ((android.graphics.drawable.GradientDrawable) yes.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue("Block readable", (android.graphics.Color.luminance(yes.getCurrentTextColor()) + 0.05) / (android.graphics.Color.luminance(back) + 0.05) > 3);
        tap(yes);
        waitUntil("the chat closed", chat::isFinishing);
        assertTrue(server().served().contains("BlockList/addBlock"));
        JobSteps.openTab(main, R.string.main_tab_me);
        openChatTab();
        waitUntil("Nora's conversation gone", () -> JobSteps.rowWith(main.getWindow().getDecorView(), "Nora") == null);
    }
}
