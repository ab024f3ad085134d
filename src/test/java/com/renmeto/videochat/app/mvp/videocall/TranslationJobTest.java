package com.renmeto.videochat.app.mvp.videocall;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Job 34 of the inventory (translate a message in the chat). */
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
     * Job 34: with translation switched on (remote config), a text from a talent who writes in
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
        waitUntil("Luz's text in the chat", () -> shows(chat.getWindow().getDecorView(), "Hola, que tal?"));
        waitUntil("the translator asked", () -> server().served().contains("ctranslate/start"));
        waitUntil("the translation in the chat", () -> shows(chat.getWindow().getDecorView(), "Hi, how are you?"));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
