/*
 * Handles the sensitive-text check result for one outgoing message held by its SendTask. A
 * non-negative money value in the response starts a balance update through UserUpdateTask. The
 * outcome then sets the send status. A sent message gets 3 and readStatus 1, and is forwarded to
 * the server unless its type is 7, 8 or 9. A message that passes without being sent gets -1.
 * Anything else gets 2, and type 76 also logs a failure event. Finally the message gets its temp
 * flag and is saved with notification, and saveMessage calls the caller's callback.
 */
package com.core.im.helper;

import android.util.Log;

import com.renmeto.videochat.app.data.response.CheckSensitiveTextResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ToastUtils;

import callback.FetchCallback;

import java.util.HashMap;
import java.util.Map;

class SendResponseCallback implements FetchCallback<CheckSensitiveTextResponse> {
  final SendTask sendTask;

  SendResponseCallback(SendTask sendTask) {
    this.sendTask = sendTask;
  }

  @Override
  public void onFetched(CheckSensitiveTextResponse checkSensitiveTextResponse) {
    Log.e("TxImMessage", "发送消息接口调用成功：" + checkSensitiveTextResponse + String.valueOf(sendTask.message));
    if (checkSensitiveTextResponse.getExt() != null
        && checkSensitiveTextResponse.getExt().getMoney() >= 0) {
      // Errors while starting the balance update are caught, so the send status below is still
      // applied.
      try {
        CurrentUserHelper.getInstance().get(new UserUpdateTask(this, checkSensitiveTextResponse));
      } catch (Exception e) {
      }
    }
    if (checkSensitiveTextResponse.isSend()) {
      sendTask.message.setSendStatus(3);
      sendTask.message.setReadStatus(1);
      if (sendTask.message.getMsgType() != 7 &&
          sendTask.message.getMsgType() != 8 &&
          sendTask.message.getMsgType() != 9) {
        sendTask.helper.forwardToServer(sendTask.wrapper, sendTask.message);
      }
    } else if (checkSensitiveTextResponse.isPass()) {
      sendTask.message.setSendStatus(-1);
    } else {
      sendTask.message.setSendStatus(2);
      if (sendTask.message.getMsgType() == 76) {
        Map<String, String> map = new HashMap<>(1);
        map.put("reason", "review_failed");
        AppConfigHelper.getInstance().logEventWithMap("SEND_PHOTO_FAILED", map);
        DwhTracker.getInstance().trackEventWithMap("SEND_PHOTO_FAILED", map);
      }
    }
    sendTask.message.setTempMessage(sendTask.temp);
    sendTask.helper.saveMessage(sendTask.message, true,
        sendTask.callback);
  }

  @Override
  public void onError(String errorMessage) {
    // A failed check is shown as a toast and reported to the caller; the message is not saved.
    ToastUtils.showTextShort(errorMessage);
    sendTask.callback.onError(errorMessage);
  }
}
