/*
 * Welcome-screen presenter; proceedLaunch starts login once launch may continue.
 */
package com.renmeto.videochat.app.mvp.welcome;

import com.renmeto.videochat.app.mvp.common.Lifecycle2;

public interface WelcomePresenter extends Lifecycle2 {

  void proceedLaunch();
}
