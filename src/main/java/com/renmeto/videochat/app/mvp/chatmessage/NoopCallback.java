/*
 * Callback for the resend notice's OK button; it takes no action and returns null.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class NoopCallback implements Function0<Unit> {
  final MessageActions actions;

  NoopCallback(MessageActions actions) {
    this.actions = actions;
  }

  @Override
  public Unit invoke() {
    return null;
  }
}
