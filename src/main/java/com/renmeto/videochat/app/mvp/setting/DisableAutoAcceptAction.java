/*
 * Dialog callback that switches auto-accept off by calling the activity's setAutoAccept(false) and
 * returns null as its Kotlin Unit result.
 */
package com.renmeto.videochat.app.mvp.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DisableAutoAcceptAction implements Function0<Unit> {

    final VideoChatSettingActivity activity;

    DisableAutoAcceptAction(VideoChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override public Unit invoke() {
        activity.setAutoAccept(false);
        return null;
    }
}
