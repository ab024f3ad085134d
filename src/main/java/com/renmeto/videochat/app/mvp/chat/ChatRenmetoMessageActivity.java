/*
 * Hosts one chat message fragment that is built from JSON passed in the launching intent's extras.
 * parseIntent reads a conversation or a match JSON string, the entry type and a video-call flag,
 * and onCreate passes the raw string and the flags to showChatMessage, which adds the fragment.
 * onResume clears the conversation's unread count, resumes the fragment and shows the ad banner,
 * while onPause destroys that banner again. exitPage lets the fragment close its media overlay
 * before the activity finishes. onDestroy releases the voice player, posts a SpareEvent and opens
 * the welcome screen when no MainActivity is tracked.
 */
package com.renmeto.videochat.app.mvp.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageFragment;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.VoiceMessagePlayer;
import com.renmeto.videochat.app.AppLifecycleCallbacks;
import com.core.im.helper.ConversationHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.config.SpareEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ChatRenmetoMessageActivity extends BaseAgoraActivity {

    private static final Logger logger = LoggerFactory.getLogger(ChatRenmetoMessageActivity.class);
    /**
     * Set only when the conversation extra is non-empty and parses. A later intent that carries
     * only the match extra does not clear it.
     */
    private CombinedConversationWrapper conversationWrapper;
    private OldMatchUser matchUser;
    private String matchJson;
    private String conversationJson;
    private String enterType;
    private ChatMessageFragment chatMessageFragment;
    /**
     * 从视频聊天入口过来的
     */
    private boolean fromVideoCall;
    /**
     * True from onPause until the next onResume; other code reads it through isPaused.
     */
    private boolean paused;


    private void resetState() {


    }

    private AdsBannerView adsBannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        applyFullscreenInsets();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_exit_to_left);
        setContentView(R.layout.act_chat_renmeto_message);
        // With no extras there is nothing to parse. The instrumentation end call is made before
        // returning so that it pairs with the begin call at the top.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        parseIntent(getIntent());
        // The conversation entry wins when both are usable. If neither string is set, or parsing
        // left both objects null, the activity finishes, for example when the conversation JSON is
        // malformed and no match JSON is given.
        if (conversationWrapper != null && !TextUtils.isEmpty(this.conversationJson)) {
            showChatMessage(this.conversationJson, true);
        } else if (matchUser != null && !TextUtils.isEmpty(this.matchJson)) {
            showChatMessage(this.matchJson, false);
        } else {
            finish();
        }

        adsBannerView = (AdsBannerView) findViewById(R.id.ads_banner);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are refreshed here. The fragment already shown keeps the arguments it
        // was built with. An intent without extras leaves them as they are.
        if (intent.getExtras() == null) {
            return;
        }
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        this.conversationJson = bundle.getString("NEW_CHAT_MESSAGE_CONVERSATION");
        this.matchJson = bundle.getString("NEW_CHAT_MESSAGE_MATCH");
        this.enterType = bundle.getString("FROM");
        // The literal comes first, so a missing FROM extra simply gives false.
        this.fromVideoCall = "video_call".equals(enterType);
        // Only one string is parsed: the match JSON is read only when the conversation JSON is
        // empty.
        try {
            if (!TextUtils.isEmpty(conversationJson)) {
                conversationWrapper = JsonUtil.fromJson(conversationJson, CombinedConversationWrapper.class);
            } else if (!TextUtils.isEmpty(matchJson)) {
                matchUser = JsonUtil.fromJson(matchJson, OldMatchUser.class);
            }
        } catch (Exception e) {
            // A parse error finishes the page, and the field that failed keeps its earlier value.
            finish();
        }
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_container, fragment);
        // Allowing state loss lets the add go ahead even after the state has been saved. Saved
        // state is cleared anyway in onSaveInstanceState.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void exitPage() {
        // If the fragment reports that it closed an overlay, the exit request is consumed and the
        // activity stays open.
        if (chatMessageFragment != null && chatMessageFragment.dismissMediaOverlay()) {
            return;
        }
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onPause() {
        paused = true;
        // The banner is torn down on every pause and shown again in onResume.
        adsBannerView.destroyBanner();
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        paused = false;
        // This runs on every resume, but only for conversation entries; match entries have no
        // wrapper.
        if (conversationWrapper != null)
            ConversationHelper.getInstance().cleanConversationUnreadMessageCount(conversationWrapper);
        // Without a fragment the page is ending, so it skips the fragment resume and the banner.
        if (chatMessageFragment == null) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        chatMessageFragment.onResume();
        resetState();
        adsBannerView.show();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void showChatMessage(String data, boolean isOnlineMessage) {
        Bundle bundle = new Bundle();
        if (isOnlineMessage) {
            bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", data);
        } else {
            bundle.putString("NEW_CHAT_MESSAGE_MATCH", data);
        }
        bundle.putString("CHAT_MSG_ENTER_TYPE", enterType);
        // Tells the fragment whether it was opened from a video call, using the flag from
        // parseIntent.
        bundle.putBoolean("HIDE_VIDEO_CALL", fromVideoCall);
        chatMessageFragment = ChatMessageFragment.newInstance();
        // The host and the arguments are set before the transaction, so the fragment has both when
        // it attaches.
        chatMessageFragment.setHostActivity(this);
        chatMessageFragment.setArguments(bundle);
        addFragment(chatMessageFragment);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including the early finish calls in onCreate and parseIntent, uses this
        // slide-out animation.
        overridePendingTransition(R.anim.page_stay, R.anim.page_exit_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the fragment is attached.
        if (chatMessageFragment != null && chatMessageFragment.isAdded()) {
            chatMessageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied after super has written it, so a recreated activity restores no
        // fragments and onCreate builds a fresh one from the intent.
        outState.clear();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onDestroy() {
        // The player is a singleton shared beyond this screen, so it is released here rather than
        // in the fragment.
        VoiceMessagePlayer.getInstance().release();
        EventBus.getDefault().post(new SpareEvent());
        // If no MainActivity is in the tracker's map, the welcome screen is opened, so closing the
        // chat does not end the app's task.
        if (!AppLifecycleCallbacks.ActivityTracker.getActivityMap().containsKey(MainActivity.class)) {
            ActivityNavigator.openWelcome();
        }
        super.onDestroy();
    }

}
