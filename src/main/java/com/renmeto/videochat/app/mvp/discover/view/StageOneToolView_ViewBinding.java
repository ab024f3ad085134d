/*
 * Binds StageOneToolView to a layout. It assigns the four display views to the target's fields and
 * attaches debounced click listeners that forward taps on the me, chat and notification rows to
 * the target's handlers. unbind reverses both and may only run once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class StageOneToolView_ViewBinding implements Unbinder {
  private StageOneToolView target;

  /**
   * The clicked views are kept here, not on the target, so that unbind can detach their listeners
   * later.
   */
  private View meView;

  private View chatView;

  private View notificationView;

  public StageOneToolView_ViewBinding(final StageOneToolView target, View source) {
    this.target = target;

    target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_stage_one_gender, "field 'mGenderIcon'", ImageView.class);
    target.mGenderText = Utils.findRequiredViewAsType(source, R.id.tv_stage_one_gender, "field 'mGenderText'", TextView.class);
    // The two dot views are looked up without a type cast, since the fields are plain View.
    target.mChatDot = Utils.findRequiredView(source, R.id.tv_stage_one_chat_dot, "field 'mChatDot'");
    target.mNotificationDot = Utils.findRequiredView(source, R.id.tv_stage_one_notification_dot, "field 'mNotificationDot'");
    meView = Utils.findRequiredView(source, R.id.rl_stage_one_me, "method 'onMeClick'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    meView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMeClick();
      }
    });
    chatView = Utils.findRequiredView(source, R.id.rl_stage_one_chat, "method 'onChatClick'");
    chatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChatClick();
      }
    });
    notificationView = Utils.findRequiredView(source, R.id.rl_stage_one_notification, "method 'onNotificationClick'");
    notificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationClick();
      }
    });
  }

  /**
   * Nulls target first so a second call hits the IllegalStateException. It then clears the fields
   * and removes each listener, so the layout no longer holds a reference to the target.
   */
  @Override
  public void unbind() {
    StageOneToolView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenderIcon = null;
    target.mGenderText = null;
    target.mChatDot = null;
    target.mNotificationDot = null;

    meView.setOnClickListener(null);
    meView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
