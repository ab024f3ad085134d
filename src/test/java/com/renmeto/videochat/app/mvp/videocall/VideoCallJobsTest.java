package com.renmeto.videochat.app.mvp.videocall;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.profile.ProfileV2Activity;
import com.renmeto.videochat.app.mvp.svipstore.SVipStoreActivity;

import country.CountryManager;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.AppServer;

/**
 * The private (paid) video calls (calling a talent, the call in review mode, a call from a
 * chat), against the stand-in server and the Agora stand-in.
 */
@RunWith(StandInServerRunner.class)
public class VideoCallJobsTest {

    @Before
    public void setUp() {
        server().reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The talent's profile as the user opens it: a talent she follows, from the Me tab's following list. */
    private static ProfileV2Activity openProfile(AppServer.User me, AppServer.User talent) {
        me.following.add(talent.uid);
        return JobSteps.openFollowedProfile(talent.firstName, ProfileV2Activity.class);
    }

    /** A user with the coins signs in (by phone: the balance comes with the login). */
    private static AppServer.User signInWithCoins(int coins) {
        AppServer.User me = server().addPhoneUser(CountryManager.getInstance().getDefaultCountry().getCode(), JobSteps.PHONE, "Ann");
        me.coins = coins;
        JobSteps.loginByPhone(me);
        return me;
    }

    /**
     * A user with coins calls a talent from her profile; the call is set up, rung, joined,
     * begun and charged, and ended when the user leaves it.
     */
    @Test
    public void aTalentIsCalledWithCoins() {
        AppServer.User me = signInWithCoins(200);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        AppServer.Conversation conversation = server().addConversation(me, nora);

        ProfileV2Activity profile = openProfile(me, nora);
        JobSteps.tap(profile, R.id.llc_pc);
        VideoCallActivity call = JobSteps.open(VideoCallActivity.class, nextStarted(VideoCallActivity.class));
        assertEquals("Nora", JobSteps.text(call.findViewById(R.id.tv_video_call_user_name)));

        waitUntil("the call rung", () -> server().served().contains("Conversation/VideoChat/start"));
        assertTrue(server().served().contains("Conversation/VideoChat/preStart"));
        JobSteps.apart(call.findViewById(R.id.tv_card_cancel), call.findViewById(R.id.btn_gift), call.findViewById(R.id.attach_button));
        waitUntil("the call channel joined", () -> AgoraEngineWorkerHelper.getInstance().isConnected());

        // Nora picks up (the Agora stand-in has no remote side; its handler is fed as the SDK would).
        AgoraEngineWorkerHelper.getInstance().getEventHandler().getEventHandler().onUserJoined((int) nora.uid, 0);
        AgoraEngineWorkerHelper.getInstance().getEventHandler().getEventHandler()
                .onFirstRemoteVideoDecoded((int) nora.uid, 640, 480, 0);
        waitUntil("the call begun", () -> server().served().contains("Conversation/VideoChat/begin"));
        waitUntil("the first minute charged", () -> me.coins == 200 - nora.callFee);
        // The connected call: its controls, the ringing card gone.
        assertTrue(!call.findViewById(R.id.tv_card_cancel).isShown());
        JobSteps.apart(call.findViewById(R.id.btn_gift), call.findViewById(R.id.chat_input_button), call.findViewById(R.id.attach_button));
        // Message opens the input, hidden till then; a text sent from it reaches Nora.
        assertTrue(!JobSteps.seen(call.findViewById(R.id.et_input)));
        JobSteps.tap(call, R.id.btn_input);
        JobSteps.type(call.findViewById(R.id.et_input), "Hi Nora");
        ((TextView) call.findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil("the text on the server", () -> conversation.messages.stream().anyMatch(m -> "Hi Nora".equals(m.text)));
        // Switch camera reaches the camera switch (the VIP store, for a user without VIP); Chat opens the chat with Nora.
        JobSteps.tap(call, R.id.btn_secondary);
        nextStarted(SVipStoreActivity.class);
        JobSteps.tap(call, R.id.chat_input_button);
        nextStarted(ChatRenmetoMessageActivity.class);

        call.onBackPressed();
        waitUntil("the call ended", () -> server().paidCalls().get(0).ended);
        assertTrue(call.isFinishing());
    }

    /** A talent's call without coins: the no-money dialog shows the talent's fee and no call starts. */
    @Test
    public void aTalentCallWithoutCoinsShowsTheNoMoneyDialog() {
        AppServer.User me = loginAsGuest();
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);

        ProfileV2Activity profile = openProfile(me, nora);
        JobSteps.tap(profile, R.id.llc_pc);
        waitUntil("the no-money dialog", () -> noMoneyDialog(profile) != null);
        TextView content = noMoneyDialog(profile).requireView().findViewById(R.id.tv_content);
        assertTrue(JobSteps.text(content), JobSteps.text(content).contains(String.valueOf(nora.callFee)));
        assertTrue(!server().served().contains("Conversation/VideoChat/preStart"));
    }

    /** From the chat with a talent (opened from her profile) the call button calls her. */
    @Test
    public void aTalentIsCalledFromTheChat() {
        AppServer.User me = signInWithCoins(200);
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        AppServer.Conversation conversation = server().addConversation(me, nora);

        ProfileV2Activity profile = openProfile(me, nora);
        JobSteps.tap(profile, R.id.iv_chat);
        ChatRenmetoMessageActivity chat = JobSteps.open(ChatRenmetoMessageActivity.class, nextStarted(ChatRenmetoMessageActivity.class));
        waitUntil("the chat with Nora", () -> chat.findViewById(R.id.timer_text) != null
                && JobSteps.seen(chat.findViewById(R.id.timer_text)) && "Nora".contentEquals(((TextView) chat.findViewById(R.id.timer_text)).getText()));
        JobSteps.tap(chat, R.id.extra_icon);

        Intent call = nextStarted(VideoCallActivity.class);
        assertEquals(nora.uid, ((User) call.getParcelableExtra("data")).getUid());
        assertEquals(conversation.convId, call.getStringExtra("CONV_ID"));
    }

    /**
     * A call to a review account plays its recorded video in the review call screen, and
     * the call is charged.
     */
    @Test
    public void aReviewCallPlaysTheRecordedVideo() {
        AppServer.User me = signInWithCoins(200);
        AppServer.User lia = server().addTalent("Lia", "US", "en", 23, false);
        server().setReviewVideo(lia, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Robolectric's media player plays what it is told a file holds: a minute of video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));

        ProfileV2Activity profile = openProfile(me, lia);
        JobSteps.tap(profile, R.id.llc_pc);
        VideoCallInReviewActivity call = JobSteps.open(VideoCallInReviewActivity.class, nextStarted(VideoCallInReviewActivity.class));
        assertEquals("Lia  23", JobSteps.text(call.findViewById(R.id.tv_video_call_user_name)));

        waitUntil("the video fetched and the call charged", () -> me.coins == 200 - lia.callFee);
        assertTrue(server().served().contains("Conversation/VideoChat/easy/start"));

        // The video lies under the call's controls; the user leaves by Close, shown once the exit countdown ends.
        waitUntil("the call's Close", () -> JobSteps.seen(call.findViewById(R.id.iv_exit_pc)));
        JobSteps.apart(call.findViewById(R.id.iv_friend_status), call.findViewById(R.id.iv_report_and_black),
                call.findViewById(R.id.iv_exit_pc), call.findViewById(R.id.btn_secondary), call.findViewById(R.id.attach_button));
        JobSteps.tap(call, R.id.iv_exit_pc);
        assertTrue(call.isFinishing());
    }

    private static NoMoneyForCallDialog noMoneyDialog(ProfileV2Activity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoMoneyForCallDialog && f.getView() != null) {
                return (NoMoneyForCallDialog) f;
            }
        }
        return null;
    }
}
