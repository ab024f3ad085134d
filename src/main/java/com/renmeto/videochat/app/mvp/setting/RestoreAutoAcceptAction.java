/*
 * Dialog callback that undoes a switch-off: it sets the activity's auto-accept switch back to
 * checked through setCheckedNoEvent, reading the package-private binding, and returns null as its
 * Unit result.
 */
package com.renmeto.videochat.app.mvp.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class RestoreAutoAcceptAction implements Function0<Unit> {

    final VideoChatSettingActivity activity;

    RestoreAutoAcceptAction(VideoChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override public Unit invoke() {
        activity.binding.autoAcceptSwitch.setCheckedNoEvent(true);
        return null;
    }
}
