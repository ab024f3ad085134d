/*
 * Describes a video-chat request: the scenes it comes from, its pc type, a call id and the target
 * user. All are written through setters and serialized under the annotated keys.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VideoChatRequest extends BaseRequest implements PcType {
    /**
     * 加好友场景
     */
    @SerializedName("conv_scene")
    private int convScene;

    /**
     * 视频通话场景
     */
    @SerializedName("pc_scene")
    private int pcScene;

    /**
     * Starts at 0, so the request sends 0 unless setPcType runs.
     */
    @SerializedName("pc_type")
    private int pcType = 0;

    public int getConvScene() {
        return convScene;
    }

    /**
     * 随机通话匹配id
     */
    @SerializedName("call_id")
    private int callId;

    @SerializedName("target_uid")
    private long targetUid;

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setConvScene(int convScene) {
        this.convScene = convScene;
    }

    public void setPcScene(int pcScene) {
        this.pcScene = pcScene;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    /**
     * Writes the target_uid field; there is no separate user id key.
     */
    public void setUserId(long userId) {
        this.targetUid = userId;
    }
}
