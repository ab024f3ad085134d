/*
 * Receives the result of storing the user with an updated balance; both success and failure are
 * ignored.
 */
package com.core.im.helper;

import com.renmeto.videochat.app.data.OldUser;

import callback.ResultCallback;

class UserUpdateCallback implements ResultCallback<OldUser> {
  final UserUpdateTask userUpdateTask;

  UserUpdateCallback(UserUpdateTask userUpdateTask) {
    this.userUpdateTask = userUpdateTask;
  }

  @Override
  public void onFinished(OldUser oldUser) {
  }

  @Override
  public void onError(String error) {
  }
}
