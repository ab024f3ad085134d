/*
 * Hosts the about screen: it inflates a layout with a panel container and an ad banner, places an
 * AboutMeetNowFragment in the panel, and drives a UserPresenter through its own lifecycle. The
 * banner is shown on each resume and destroyed on each pause, so it is rebuilt every time the
 * screen comes back to the front.
 */
package com.renmeto.videochat.app.mvp.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.mvp.presenter.ActivityPresenter;
import app.mvp.presenter.DataPresenter;
import app.mvp.presenter.UserPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class AboutRenmetoActivity extends BaseTwoPInviteActivity implements DataPresenter  {

    private final static Logger LOG2 = LoggerFactory.getLogger(AboutRenmetoActivity.class);

    /**
     * Found in onCreate; onResume and onPause use it, so they rely on the layout containing
     * ad_banner_view.
     */
    AdsBannerView adsBanner;

    private ActivityPresenter presenter;

    public static void start(Context context) {

        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, AboutRenmetoActivity.class);
        // From an Activity the screen opens in the same task with a custom slide transition; any
        // other context, such as an application context, needs FLAG_ACTIVITY_NEW_TASK, since
        // Android refuses to start an activity from outside a task otherwise.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.act_open_enter, R.anim.page_exit_to_left);
            return;
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_renmeto);
        // Applies the base class's default insets to the panel that will hold the fragment.
        applyDefaultInsetsTo(findViewById(R.id.settings_panel_fl));

        // The activity is both the context and the DataPresenter this presenter reports to.
        presenter = new UserPresenter(this,this);
        presenter.onCreate();

        addAboutFragment();

        adsBanner = findViewById(R.id.ad_banner_view);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Destroyed on every pause; onResume calls show again when the screen returns.
        adsBanner.destroyBanner();
        super.onPause();
    }

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        adsBanner.show();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();


        // Started after super.onStart and stopped in onStop before super.onStop, so the presenter
        // runs only while the activity is started.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    private void addAboutFragment() {
        Fragment settingsFragment = new AboutMeetNowFragment();
        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // added fragment may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.settings_panel_fl, settingsFragment).commitAllowingStateLoss();
    }
}
