/*
 * Callbacks the welcome presenter uses to report the automatic login result.
 */
package com.renmeto.videochat.app.mvp.welcome;

import com.renmeto.videochat.app.mvp.common.ValueListener;

public interface WelcomeView extends ValueListener<WelcomePresenter> {

  void onLoginSucceeded();

  void onLoginFailed();
}
