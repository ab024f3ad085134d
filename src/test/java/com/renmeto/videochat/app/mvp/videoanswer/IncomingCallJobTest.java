package com.renmeto.videochat.app.mvp.videoanswer;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.service.AppFirebaseMessagingService;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.AppServer;

/** A call pushed to a signed-in user is shown, accepted and joined; a talent's paid call offer. */
@RunWith(StandInServerRunner.class)
public class IncomingCallJobTest {

    @Before
    public void setUp() {
        server().reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        JobSteps.dropEarlierCallListeners();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    @Test
    public void aPushedCallIsAnsweredAndJoined() {
        AppServer.User caller = server().addTalent("Nora", "US", "en", 25, false);
        caller.callFee = 0; // a free call: the new guest has no coins
        loginAsGuest();
        // The user is on the chat tab (on the match page a call comes as a bar instead).
        JobSteps.openTab(JobSteps.openMain(), R.string.main_tab_chat);

        // The push as Firebase delivers it to the app's messaging service while the app is in front.
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Map.of(
                "type", "10",
                "data", "{\"room_id\":\"room-1\",\"media_key\":\"key-1\",\"user\":{\"uid\":" + caller.uid + "},"
                        + "\"notification_id\":\"call-1\",\"sent_time\":" + System.currentTimeMillis() + "}")));

        Intent answer = nextStarted(VideoAnswerActivity.class);
        VideoAnswerActivity screen = JobSteps.open(VideoAnswerActivity.class, answer);
        TextView info = screen.findViewById(R.id.info_text);
        waitUntil("the caller shown", () -> JobSteps.seen(info) && JobSteps.text(info).contains("Nora"));
        JobSteps.apart(screen.findViewById(R.id.avatar_image_2), screen.findViewById(R.id.first_animation));

        JobSteps.tap(screen, R.id.first_animation);
        waitUntil("the call channel joined", () -> AgoraEngineWorkerHelper.getInstance().isConnected());

        // The caller's video arrives (the Agora stand-in has no remote side; its handler is fed as the SDK would).
        AgoraEngineWorkerHelper.getInstance().getEventHandler().getEventHandler()
                .onFirstRemoteVideoDecoded((int) caller.uid, 640, 480, 0);
        waitUntil("the call begun", () -> server().served().contains("Conversation/VideoChat/begin"));
    }

    /**
     * A talent's paid call (push 110): the offer shows her fee beside Decline and Accept;
     * Decline closes it.
     */
    @Test
    public void aTalentsPaidCallShowsItsFee() {
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        loginAsGuest();
        JobSteps.openTab(JobSteps.openMain(), R.string.main_tab_chat);
        // The offer plays its ring (a minute of sound, for Robolectric's player).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));

        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(Map.of(
                "type", "110",
                "data", "{\"source\":\"card\",\"user\":{\"uid\":" + nora.uid + ",\"first_name\":\"Nora\",\"icon_mini\":\"\",\"icon\":\"\","
                        + "\"is_quality\":false,\"private_call_fee\":" + nora.callFee + ",\"is_private_call_fee\":false}}")));
        AgencyVideoAnswerActivity offer = JobSteps.open(AgencyVideoAnswerActivity.class, nextStarted(AgencyVideoAnswerActivity.class));
        TextView fee = offer.findViewById(R.id.hint_text_4);
        waitUntil("the fee shown", () -> JobSteps.seen(fee) && JobSteps.text(fee).contains(String.valueOf(nora.callFee)));
        JobSteps.apart(offer.findViewById(R.id.avatar_image_2), offer.findViewById(R.id.first_animation), fee);

        JobSteps.tap(offer, R.id.avatar_image_2);
        assertTrue(offer.isFinishing());
    }
}
