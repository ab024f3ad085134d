/*
 * Describes an incoming video call as Gson parses it: room id, media key, caller uid, accept path,
 * notification id, send time and conversation id. isInvalidSendTime decides whether the call is
 * too old to answer, using server time and a remotely configured waiting window.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.util.TimeUtils;

import com.google.gson.annotations.SerializedName;

public class GetVideoCallResponse {
  /**
   * The JSON room_id is exposed as the channel name, and media_key as the channel key.
   */
  @SerializedName("room_id")
  private String channelName;
  @SerializedName("media_key")
  private String channelKey;
  @SerializedName("user")
  private InnerUser user;
  @SerializedName("accept_path")
  private String acceptPath;
  @SerializedName("notification_id")
  private String notificationId;
  @SerializedName("sent_time")
  private long sendTime;
  @SerializedName("conv_id")
  private String convId;

  public String getChannelName() {
    return channelName;
  }

  public String getChannelKey() {
    return channelKey;
  }

  /**
   * Reads the uid from the nested user object, so the reply must include user.
   */
  public long getUid() {
    return user.getUid();
  }

  public String getAcceptPath() {
    return acceptPath;
  }

  public String getNotificationId() {
    return notificationId;
  }

  public long getSendTime() {
    return sendTime;
  }

  public String getConvId() {
    return convId;
  }

  /**
   * True when more time than the configured waiting duration has passed since sendTime on the
   * server clock. sendTime is compared in the same unit as getServerTimeMillis, and an elapsed
   * time exactly equal to the limit still counts as valid.
   */
  public boolean isInvalidSendTime() {
    return TimeUtils.getServerTimeMillis() - getSendTime() >
        RemoteConfigHelper.getInstance().getPcWaitingDuration();
  }

  @Override
  public String toString() {
    return "GetVideoCallResponse{" +
        "channelName='" + channelName + '\'' +
        ", channelKey='" + channelKey + '\'' +
        ", user=" + user +
        ", acceptPath='" + acceptPath + '\'' +
        ", notificationId='" + notificationId + '\'' +
        ", sendTime=" + sendTime +
        ", convId='" + convId + '\'' +
        '}';
  }

  public static class InnerUser {
    @SerializedName("uid")
    private long uid;

    public long getUid() {
      return uid;
    }
  }
}
