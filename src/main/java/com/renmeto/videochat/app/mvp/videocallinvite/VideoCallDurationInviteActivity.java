/*
 * Shows an invite prompt with invite and skip actions, and announces itself by posting a
 * RatingShownEvent with shown set to true on the default EventBus. Invite opens the invite screen,
 * stores a shared flag and posts RatingInviteEvent. Skip raises a stored ignore counter and posts
 * RatingSkippedEvent with the new count. Back presses are ignored, so the screen closes only
 * through those two actions.
 */
package com.renmeto.videochat.app.mvp.videocallinvite;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.module.contract.discover.event.RatingSkippedEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingShownEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingInviteEvent;
import com.renmeto.videochat.app.mvp.common.BaseMvpActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

public class VideoCallDurationInviteActivity extends BaseMvpActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_video_call_invite);
    // Binds the click handlers defined in VideoCallDurationInviteActivity_ViewBinding.
    ButterKnife.bind(this);
    RatingShownEvent event=new RatingShownEvent();
    event.setShown(true);
    EventBus.getDefault().post(event);

  }

  public void onInviteClick() {
    ActivityNavigator.navigateToInvite(this);
    // finish only schedules the close, so the preference write and event post below still run.
    finish();
    PreferenceStore.getDefaultInstance().putBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
    RatingInviteEvent event=new RatingInviteEvent();
    event.setShared(true);
    EventBus.getDefault().post(event);
  }

  public void onSkipClick() {
    finish();
    // The stored count plus one, for example 2 becomes 3, which is saved and carried in the event.
    int ignoredTimes = PreferenceStore.getDefaultInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES") + 1;
    PreferenceStore.getDefaultInstance().putInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", ignoredTimes);
    RatingSkippedEvent event=new RatingSkippedEvent();
    event.setIgnoredTimes(ignoredTimes);
    EventBus.getDefault().post(event);
    finish();
  }

  @Override public void onBackPressed() {
    // no op;
  }
}
