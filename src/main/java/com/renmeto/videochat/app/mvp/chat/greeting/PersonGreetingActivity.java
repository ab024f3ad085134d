/*
 * Hosts the greeting message list. onCreate sets the layout, adds PersonGreetingFragment under its
 * class-name tag unless one already exists, wires a button to finish, and logs a page-show event.
 * An ads banner is shown on resume and destroyed on pause. Enter and exit use slide animations.
 * Lifecycle, touch and key callbacks are wrapped with NBS instrumentation begin/end calls around
 * the normal super calls.
 */
package com.renmeto.videochat.app.mvp.chat.greeting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.analytics.EventTracker;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打招呼消息页面
 */
@NBSInstrumented
public class PersonGreetingActivity extends BaseTwoPInviteActivity {

    /**
     * Assigned in initView during onCreate, then used by onResume and onPause.
     */
    AdsBannerView adsBanner;

    private void initView() {

        applyDefaultInsetsTo(findView(R.id.serActTopBar));

        findView(R.id.settingsErrorButton).setOnClickListener(v -> {
            finish();
        });
        // The tag lookup stops a second fragment from being added when the activity is recreated
        // and FragmentManager has already restored the first one.
        if (getSupportFragmentManager().findFragmentByTag(PersonGreetingFragment.class.getName()) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.sescFrame, new PersonGreetingFragment(), PersonGreetingFragment.class.getName()).commit();
        }
        // Cast to AdsBannerView so show and destroyBanner can be called from the lifecycle
        // methods.
        adsBanner = (AdsBannerView) findView(R.id.personPCActBanner);

    }

    // =================================== baseactivity-method start =========================================
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // The gesture is reported to instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);return super.dispatchTouchEvent(event);
    }
    @Override
    public void finish() {
        super.finish();
        // Applied after finish so the page slides out to the right.
        overridePendingTransition(0, R.anim.page_exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);super.onCreate(savedInstanceState);
        // Slides this page in from the right while the previous one exits left.
        overridePendingTransition(R.anim.page_enter_from_right, R.anim.page_exit_to_left);
        setContentView(R.layout.act_person_greeting);
        initView();
        // Logged once per onCreate, including after recreation.
        EventTracker.logEvent("GREETING_MSG_PAGE_SHOW");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is destroyed on every pause and shown again in onResume.
        adsBanner.destroyBanner();
    }

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this);super.onRestart();NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);super.onResume();
        adsBanner.show();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart(){
        NBSAppInstrumentation.activityStartBeginIns(this);super.onStart();NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        NBSAppInstrumentation.activityStop(this);super.onStop();
    }
    // =================================== baseactivity-method end =========================================
}
