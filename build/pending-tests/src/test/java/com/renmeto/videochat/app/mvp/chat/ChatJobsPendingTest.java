package com.renmeto.videochat.app.mvp.chat;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.server.AppServer;

/**
 * Job 59 (the greetings inbox), with the stand-in server and the stand-in IM service behind it;
 * pending (build/pending-tests/README.txt).
 */
@RunWith(StandInServerRunner.class)
// A tall screen, so the list lays out its rows below the header.
@Config(qualifiers = "w360dp-h2000dp")
public class ChatJobsPendingTest {

    private AppServer.User me;
    private AppServer.User nora;
    private AppServer.Conversation conversation;

    @Before
    public void setUp() {
        server().reset();
        me = loginAsGuest();
        nora = server().addTalent("Nora", "US", "en", 25, false);
        conversation = server().addConversation(me, nora);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** Nora writes to the user through the IM service. */
    private void noraWrites(String text) {
        writes(nora, conversation, text);
    }

    /** The other user of the conversation writes to the user through the IM service. */
    private static void writes(AppServer.User from, AppServer.Conversation in, String text) {
        String extra = "{\"id\":\"" + java.util.UUID.randomUUID() + "\",\"conv_id\":\"" + in.convId + "\",\"type\":1,\"uid\":" + from.uid + "}";
        V2TIMManager.getMessageManager().receive("u" + from.uid, V2TIMManager.getMessageManager().createCustomMessage(
                text.getBytes(StandardCharsets.UTF_8), "private", extra.getBytes(StandardCharsets.UTF_8)));
    }

    private MainActivity openChatTab() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra(MainActivity.TARGET, "GO_TO_CHAT");
        return JobSteps.open(MainActivity.class, intent);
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

    /** Job 59: a user's greeting waits in the greetings inbox, opened from the Chat tab. */
    @Test
    public void theGreetingsInboxListsAGreeting() {
        AppServer.User ivy = server().addTalent("Ivy", "US", "en", 23, false);
        AppServer.Conversation greeting = server().addGreeting(me, ivy);
        MainActivity main = openChatTab();
        waitUntil("the conversation list", () -> server().served().contains("Conversation/List/all"));
        long listed = System.currentTimeMillis();
        waitUntil("the list to reach the app", () -> System.currentTimeMillis() - listed > 1000);
        writes(ivy, greeting, "Hello from Ivy");
        waitUntil("the greetings entry on the Chat tab", () -> shownInList(main, "Chat say hi") != null);
        View row = shownInList(main, "Chat say hi");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity greetings = JobSteps.open(com.renmeto.videochat.app.mvp.chat.greeting.PersonGreetingActivity.class,
                nextStarted(com.renmeto.videochat.app.mvp.chat.greeting.PersonGreetingActivity.class));
        waitUntil("Ivy's greeting in the inbox", () -> shownInList(greetings, "Ivy") != null);
    }
}
