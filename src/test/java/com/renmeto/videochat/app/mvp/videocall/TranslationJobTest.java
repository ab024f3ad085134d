package com.renmeto.videochat.app.mvp.videocall;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.profile.ProfileV2Activity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** Translating a message in the chat. */
@RunWith(StandInServerRunner.class)
public class TranslationJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
        FirebaseRemoteConfig.getInstance().setActivatedValue("translation_video_mode", null);
    }

    /**
     * With translation switched on (remote config), a text from a talent who writes in
     * another language shows in the chat with the translator's translation.
     */
    @Test
    public void aTextInAnotherLanguageIsTranslated() {
        FirebaseRemoteConfig.getInstance().setActivatedValue("translation_video_mode", "on");
        AppServer.User me = loginAsGuest();
        AppServer.User luz = server().addTalent("Luz", "ES", "es", 24, false);
        AppServer.Conversation conversation = server().addConversation(me, luz);
        server().addTranslation("Hola, que tal?", "en", "Hi, how are you?");
        // Luz writes through the IM service, once the user is signed in to it.
        waitUntil("the IM sign-in", () -> ("u" + me.uid).equals(V2TIMManager.getInstance().getLoginUser()));
        String extra = "{\"id\":\"" + java.util.UUID.randomUUID() + "\",\"conv_id\":\"" + conversation.convId + "\",\"type\":1,\"uid\":" + luz.uid + "}";
        V2TIMManager.getMessageManager().receive("u" + luz.uid, V2TIMManager.getMessageManager().createCustomMessage(
                "Hola, que tal?".getBytes(StandardCharsets.UTF_8), "private", extra.getBytes(StandardCharsets.UTF_8)));

        me.following.add(luz.uid);
        ProfileV2Activity profile = JobSteps.openFollowedProfile("Luz", ProfileV2Activity.class);
        JobSteps.tap(profile, R.id.iv_chat);
        ChatRenmetoMessageActivity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        View screen = chat.getWindow().getDecorView();
        waitUntil("Luz's text in the chat", () -> JobSteps.seenText(screen, "Hola, que tal?") != null);
        waitUntil("the translator asked", () -> server().served().contains("ctranslate/start"));
        waitUntil("the translation under Luz's text", () -> JobSteps.seen(translationOf(JobSteps.seenText(screen, "Hola, que tal?"))));
        assertEquals("Hi, how are you?", JobSteps.text(translationOf(JobSteps.seenText(screen, "Hola, que tal?"))));
    }

    /** The translation line of the received row that shows the text. */
    private static TextView translationOf(TextView text) {
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.y);
    }
}
