package com.renmeto.videochat.app.mvp.chat;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
 * Jobs 51 and 55 (the Chat tab's conversation list, the chat menu), with the stand-in server and
 * the stand-in IM service behind them.
 */
@RunWith(StandInServerRunner.class)
// A tall screen, so the list lays out its rows below the header.
@Config(qualifiers = "w360dp-h2000dp")
public class ChatJobsTest {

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
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_chat);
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

    /** Job 51: a conversation the user has on the server is listed on the Chat tab. */
    @Test
    public void theChatTabListsTheUsersConversations() {
        noraWrites("Hi, I'm Nora");
        MainActivity main = openChatTab();
        waitUntil("Nora's conversation on the Chat tab", () -> shownInList(main, "Nora") != null);
    }

    /** Opens Nora's conversation from the Chat tab, as the user does. */
    private Activity openChatWithNora() {
        noraWrites("Hi, I'm Nora");
        MainActivity main = openChatTab();
        waitUntil("Nora's conversation on the Chat tab", () -> shownInList(main, "Nora") != null);
        View row = shownInList(main, "Nora");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the chat input", () -> chat.findViewById(R.id.input_edit) != null);
        return chat;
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

    /** Job 55: the user mutes the conversation from the chat menu; the server keeps it muted. */
    @Test
    public void theChatMenuMutesTheConversation() {
        Activity chat = openChatWithNora();
        tap(chat, R.id.center_icon);
        waitUntil("the chat menu", () -> menuRow("Mute notifications") != null);
        tap(menuRow("Mute notifications"));
        waitUntil("the muted sign in the chat", () -> chat.findViewById(R.id.right_icon_2).getVisibility() == View.VISIBLE);
        assertTrue(conversation.mutedBy.contains(me.uid));
    }
}
