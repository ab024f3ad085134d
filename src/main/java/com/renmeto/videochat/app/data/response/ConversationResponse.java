/*
 * Parses one conversation from the server and turns it into the IM layer's Conversation entity
 * through getConversation. The conversation user arrives as a raw JsonObject. It is converted to a
 * RelationUser, via GetOldOtherUserV3Response, only when getConversation runs. isGreeting and
 * imConvId are kept for toString but not copied into the Conversation.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.RelationUser;

import java.util.List;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class ConversationResponse {

    @SerializedName("conv_id")
    String convId;

    /**
     * 消息免打扰
     * 0-off 1-on
     */
    @SerializedName("muted_notification")
    int isNotificationMuted;


    @SerializedName("conversation_user")
    JsonObject user;
    @SerializedName("is_greetings")
    boolean isGreeting;
    // 会话id
    @SerializedName("im_conv_id")
    String imConvId;
    @SerializedName("created_at")
    long createdAt;
    @SerializedName("last_active_at")
    long lastActiveAt; // 会话最后操作时间

    @SerializedName("is_stick")
    int isStick;

    /**
     * 消息添加的场景
     */
    @SerializedName("add_scene")
    int addScene;

    @SerializedName("sent_greetings")
    int sentGreetings; // 是否主动发了打招呼消息 0=否，1=是
    @SerializedName("is_block")
    boolean isBlock;
    @SerializedName("is_match_plus")
    boolean isMatchPlus;

    /**
     * Passed as-is to setMatchRequestList; an absent key leaves it null.
     */
    @SerializedName("match_plus_requests")
    List<Long> matchPlusRequest;

    /**
     * Builds a new Conversation on each call. The type is NORMAL when sentGreetings is 1 and
     * GREETING otherwise, then forced to NORMAL for addScene 30, 32 or 42. For example,
     * sentGreetings 0 with addScene 30 gives NORMAL, and with addScene 5 gives GREETING. Muted is
     * true only when muted_notification is exactly 1.
     */
    public Conversation getConversation() {
        Conversation conversation = new Conversation();
        conversation.setConvId(convId);
        conversation.setIsNotificationMuted(isNotificationMuted == 1);
        final String convType = sentGreetings == 1 ? "NORMAL" : "GREETING";
        conversation.setConversationType(convType);
        if (addScene == 32 || addScene == 30 || addScene == 42) {
            conversation.setConversationType("NORMAL");
        }
        // Parsed once and reused for both the user id and the user object, so the two always
        // agree.
        RelationUser relationUser = getRelationUser();
        conversation.setConversationUserId(relationUser.getUid());
        conversation.setUser(relationUser);
        conversation.setCreatedAt(createdAt);
        conversation.setIsMatchPlus(isMatchPlus);
        conversation.setMatchRequestList(matchPlusRequest);
        conversation.setLastActiveAt(lastActiveAt);
        conversation.setIsStick(isStick);
        conversation.setAddScene(addScene);
        conversation.setSentGreetings(sentGreetings);
        conversation.setIsBlock(isBlock);
        return conversation;
    }

    private RelationUser getRelationUser() {
        return JsonUtil.fromJsonElement(user, GetOldOtherUserV3Response.class).getRelationUser();
    }

    public JsonObject getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "ConversationResponse{" +
                "convId='" + convId + '\'' +
                ", isNotificationMuted=" + isNotificationMuted +
                ", user=" + user +
                ", isGreeting=" + isGreeting +
                ", imConvId='" + imConvId + '\'' +
                ", createdAt=" + createdAt +
                ", lastActiveAt=" + lastActiveAt +
                ", isStick=" + isStick +
                ", addScene=" + addScene +
                ", sentGreetings=" + sentGreetings +
                ", isBlock=" + isBlock +
                ", isMatchPlus=" + isMatchPlus +
                ", matchPlusRequest=" + matchPlusRequest +
                '}';
    }
}
