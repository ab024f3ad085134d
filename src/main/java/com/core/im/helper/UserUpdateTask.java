/*
 * Applies the balance from a sensitive-text check response. Once the current user is loaded, it
 * copies the response's money into that user and stores it through CurrentUserHelper.
 * SendResponseCallback creates it only when the response ext is non-null with money of zero or
 * more.
 */
package com.core.im.helper;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.CheckSensitiveTextResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;

import callback.UserCallbacks;

class UserUpdateTask extends UserCallbacks.UserCallback {
  final SendResponseCallback sendResponseCallback;
  final CheckSensitiveTextResponse response;

  UserUpdateTask(SendResponseCallback sendResponseCallback,
      CheckSensitiveTextResponse checkSensitiveTextResponse) {
    this.sendResponseCallback = sendResponseCallback;
    this.response = checkSensitiveTextResponse;
  }

  @Override
  public void onUserLoaded(OldUser oldUser) {
    oldUser.setMoney(response.getExt().getMoney());
    CurrentUserHelper.getInstance()
        .set(oldUser, new UserUpdateCallback(this));
  }
}
