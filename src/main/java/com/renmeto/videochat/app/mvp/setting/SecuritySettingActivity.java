/*
 * A screen with a title bar and one content row that leads to account deletion. launch starts it
 * from any context, the title bar's left button finishes it, and a tap on the content row calls
 * openDeleteAccount, which navigates and applies a bottom-in transition. The lifecycle and input
 * overrides add nothing but NBS instrumentation calls around their super calls. Most lifecycle
 * overrides pair a begin call before super with an end call after it, while onStop makes one call
 * before super.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.account.DeleteAccountActivity;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.databinding.ActSecuritySettingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SecuritySettingActivity extends BaseTwoPInviteActivity {

    private ActSecuritySettingBinding binding;

    public static void launch(Context context) {
        // A null context returns without launching anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SecuritySettingActivity.class);
        // From an Activity the new screen joins the caller's task with the bottom-in transition,
        // and the early return skips the second startActivity further down.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.act_bottom_in,
                    R.anim.page_stay);
            return;
        } else {
            // A context that is not an Activity has no task to join, so Android needs
            // FLAG_ACTIVITY_NEW_TASK, and no transition is applied on this path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch is reported to the instrumentation agent first, and the return value is still
        // whatever normal dispatch returns.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding field is assigned inside this call, so it must run before the lines below
        // read titleView and contentLayout.
        setContentView(
                (binding = ActSecuritySettingBinding.inflate(getLayoutInflater())).getRoot());
        applyDefaultInsetsTo(binding.titleView);

        binding.titleView.setOnNavigationListener(
                new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
                    @Override public void onLeftClick() {
                        finish();
                    }
                });

        binding.contentLayout.setOnClickListener(v -> {
            // The enter and exit calls bracket the click handling so the agent can time it.
            NBSActionInstrumentation.onClickEventEnter(v);
            openDeleteAccount();
            NBSActionInstrumentation.onClickEventExit();
        });
        // This closes the creation timing that was opened at the top of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        // Stop has a single instrumentation call, made before super, instead of the begin/end pair
        // used by the other lifecycle methods.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * 删除个人账号
     */
    public void openDeleteAccount() {
        // The deletion screen opens, and then the transition is overridden so it enters from the
        // bottom, the same way launch brings this screen in.
        ActivityNavigator.startActivityByClass(this, DeleteAccountActivity.class);
        overridePendingTransition(R.anim.act_bottom_in, R.anim.page_stay);
    }
}
