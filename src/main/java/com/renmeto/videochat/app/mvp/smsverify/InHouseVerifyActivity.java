/*
 * Hosts the phone verification flow. onCreate puts a PhoneNumberFragment into fl_container, and
 * the fragments then add later pages on top of it. The activity keeps the login type and guest
 * flag from the launching intent so hosted fragments can read them through the getters;
 * InputCodeFragment casts its host to this class to do so. The lifecycle, touch and key overrides
 * wrap the parent calls in instrumentation begin and end hooks without changing their results.
 */
package com.renmeto.videochat.app.mvp.smsverify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.mvp.smsverify.fragments.PhoneNumberFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import login.LoginType;

@NBSInstrumented
public class InHouseVerifyActivity extends BaseTwoPInviteActivity {
    /**
     * Read from the "isGuest" extra in onCreate, and false when that extra is absent.
     */
    private boolean guest;
    /**
     * Parsed from the "login_type" string extra. InputCodeFragment asks for six code digits when
     * this is fireBase and four otherwise.
     */
    private LoginType loginType;

    @Override
    public void exitPage() {
        // Sets the back transition and then finishes through the parent's finish.
        overridePendingTransition(R.anim.page_back_in, R.anim.page_stay);
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public boolean isGuest() {
        return guest;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        setContentView(R.layout.act_in_house_verify);
        applyNoInsetsTo(findViewById(R.id.fl_container));
        // commit only schedules the transaction, so the extras below are read before the
        // fragment's view is created.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new PhoneNumberFragment(), "PhoneNumberFragment").commit();
        loginType = LoginType.fromValue(getIntent().getStringExtra("login_type"));
        guest = getIntent().getBooleanExtra("isGuest", false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Writes nothing to the bundle and skips the parent call, so no fragment state is saved here.
     * After re-creation, onCreate starts again with a fresh phone number page.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
