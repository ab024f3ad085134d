/*
 * Turns real-time call events into session updates: the first decoded remote video frame, a remote
 * user joining, and a user going offline. Each handler calls the superclass first. It then ignores
 * the event when the session has stopped or the uid is not the matched user. Otherwise it hands
 * the work to ThreadExecutor, so the session fields are changed by that task and not inside the
 * event callback.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RtcEventManager;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ThreadExecutor;

import java.util.Map;

class VideoChatAgoraListener extends RtcEventManager.RtcEventAdapter {
  final VideoChatSession session;

  VideoChatAgoraListener(VideoChatSession session) {
    this.session = session;
  }

  @Override
  public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    if (session.stopped || !session.isMatchUser(uid)) return;
    // onCallConnected can run for each decoded first frame, but it sets the call start time only
    // once because it checks for a zero start time.
    ThreadExecutor.execute(() -> session.onCallConnected(uid));
  }

  @Override
  public void onUserJoined(final int uid, int elapsed) {
    super.onUserJoined(uid, elapsed);
    if (session.stopped || !session.isMatchUser(uid)) return;

    ThreadExecutor.execute(() -> {
      // The match user is checked again inside the task because stopCall sets matchUser to null,
      // and the check made when the event arrived does not cover a stop that happens before the
      // task runs.
      if (session.matchUser == null || uid != session.matchUser.getUid()) return;

      session.connected = true;
      Map<String, String> params = session.buildReceiverParams();
      params.put("source", "match_blurred");
      params.put("with_dwh_app_id",
              String.valueOf(session.matchUser.getManageAppId()));
      AppConfigHelper.getInstance().logEventWithMap(
              "VIDEO_CHAT_CONNECT", session.buildCallParams());
      DwhTracker.getInstance().trackEventWithMap(
              "VIDEO_CHAT_CONNECT", session.buildCallParams());
    });
  }

  @Override
  public void onUserOffline(int uid, int reason) {
    super.onUserOffline(uid, reason);
    if (session.stopped || !session.isMatchUser(uid)) return;

    ThreadExecutor.execute(() -> {
      // activeHangup is set only when the offline uid also equals the current user's own uid, in
      // addition to the matched-user check above.
      if (uid == CurrentUserHelper.getInstance().getCurrentUid()) {
        session.activeHangup = true;
      }
    });
  }
}
