/*
 * Holds one chat conversation with a peer user: its latest message, unread count, flags and
 * match-plus request ids. It travels between Android components as a Parcel. Identity rests on
 * convId alone, so equals, hashCode and collections treat two instances with the same convId as
 * one. Several accessors turn null strings into empty ones, and some values come from the attached
 * RelationUser, so the peer should be set before calls that read it. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.core.im.source.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Conversation implements Parcelable {
    public static final String SESSION_PREFIX = "/conversations/impl/";
    /**
     * Boxed so it can be null; writeValue and readValue carry that null across a Parcel.
     */
    private Long id;
    private String convId; //会话id
    private String txConvId; //腾讯会话id
    private boolean isNotificationMuted; //是否免打扰
    private long currentUserId; // 用户ID
    private long conversationUserId; // 会话Uid
    private String conversationUserMbxId; // 会话UserMbxId
    private String conversationType;  // 会话类型，如 NORMAL
    private long createdAt;
    private long updateAt;
    private String latestMessageId; // 最近消息Id
    private long lastActiveAt;
    /**
     * Pinned only when exactly 1; see isStick().
     */
    private int isStick;
    private int addScene;
    private int sentGreetings;
    /**
     * Null when no peer profile is attached, and every method here that reads it checks for that
     * first.
     */
    @Nullable
    private RelationUser user;
    private OldConversationMessage latestMessage;
    private int unReadCount;
    private int isSyncTxSDK;
    private int removeStatus;
    private boolean displayedIntimacy; //是否显示亲密
    private boolean isBlock; //是否拉黑
    private boolean isMatchPlus; //是否是匹配Plus
    /**
     * May hold both the current user's id and the peer's uid; the two has-request methods tell
     * which side asked.
     */
    private List<Long> matchRequestList; //匹配Plus请求列表

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one must be
     * mirrored in the other, or later fields read the wrong bytes.
     */
    protected Conversation(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        convId = in.readString();
        txConvId = in.readString();
        isNotificationMuted = in.readByte() != 0;
        currentUserId = in.readLong();
        conversationUserId = in.readLong();
        conversationUserMbxId = in.readString();
        conversationType = in.readString();
        createdAt = in.readLong();
        updateAt = in.readLong();
        latestMessageId = in.readString();
        lastActiveAt = in.readLong();
        isStick = in.readInt();
        addScene = in.readInt();
        sentGreetings = in.readInt();
        user = in.readParcelable(RelationUser.class.getClassLoader());
        latestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        unReadCount = in.readInt();
        isSyncTxSDK = in.readInt();
        removeStatus = in.readInt();
        displayedIntimacy = in.readByte() != 0;
        isMatchPlus = in.readByte() != 0;
        // The list is created before reading, so it is non-null after unparcelling.
        matchRequestList = new ArrayList<>();
        in.readList(matchRequestList, Integer.class.getClassLoader());
    }

    /**
     * Leaves reference fields null and numbers zero; several getters below turn null strings into
     * empty ones.
     */
    public Conversation() {
    }

    public Conversation(Long id, String convId, String txConvId,
            boolean isNotificationMuted, long currentUserId,
            long conversationUserId, String conversationUserMbxId,
            String conversationType, long createdAt, long updateAt,
            String latestMessageId, long lastActiveAt, int isStick, int addScene,
            int sentGreetings, int unReadCount, int isSyncTxSDK, int removeStatus,
            boolean displayedIntimacy, boolean isBlock, boolean isMatchPlus,
            List<Long> matchRequestList) {
        this.id = id;
        this.convId = convId;
        this.txConvId = txConvId;
        this.isNotificationMuted = isNotificationMuted;
        this.currentUserId = currentUserId;
        this.conversationUserId = conversationUserId;
        this.conversationUserMbxId = conversationUserMbxId;
        this.conversationType = conversationType;
        this.createdAt = createdAt;
        this.updateAt = updateAt;
        this.latestMessageId = latestMessageId;
        this.lastActiveAt = lastActiveAt;
        this.isStick = isStick;
        this.addScene = addScene;
        this.sentGreetings = sentGreetings;
        this.unReadCount = unReadCount;
        this.isSyncTxSDK = isSyncTxSDK;
        this.removeStatus = removeStatus;
        this.displayedIntimacy = displayedIntimacy;
        this.isBlock = isBlock;
        this.isMatchPlus = isMatchPlus;
        this.matchRequestList = matchRequestList;
    }

    /**
     * Compares only convId, so two snapshots of one conversation with different unread counts are
     * equal. Two null convIds also match each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        return Objects.equals(convId, that.convId);
    }

    @Override
    public int hashCode() {
        // Hashes convId only, to stay consistent with equals.
        return Objects.hashCode(convId);
    }

    public int getAddScene() {
        return addScene;
    }

    public String getConvId() {
        return convId == null ? "" : convId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public long getConversationUserId() {
        return conversationUserId;
    }

    public String getConversationUserMbxId() {
        return conversationUserMbxId == null ? "" : conversationUserMbxId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public boolean getDisplayedIntimacy() {
        return displayedIntimacy;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsBlock() {
        return isBlock;
    }

    public boolean getIsMatchPlus() {
        return isMatchPlus;
    }

    public boolean getIsNotificationMuted() {
        return isNotificationMuted;
    }

    public int getIsStick() {
        return isStick;
    }

    public int getIsSyncTxSDK() {
        return isSyncTxSDK;
    }

    public long getLastActiveAt() {
        return lastActiveAt;
    }

    public OldConversationMessage getLatestMessage() {
        return latestMessage;
    }

    public String getLatestMessageId() {
        return latestMessageId == null ? "" : latestMessageId;
    }

    public List<Long> getMatchRequestList() {
        return matchRequestList;
    }

    public int getRemoveStatus() {
        return removeStatus;
    }

    public int getSentGreetings() {
        return sentGreetings;
    }

    /**
     * Empty when no peer is attached; otherwise this is the peer's setting.
     */
    public String getTranslatorLanguage() {
        if (user == null) {
            return "";
        }
        return user.getTranslatorLanguage();
    }

    /**
     * Falls back to an id built from the peer's mbx uid: with txConvId empty and mbx uid 123, this
     * returns c2c_123. With neither, it returns an empty string.
     */
    public String getTxConvId() {
        if (!TextUtils.isEmpty(txConvId)) {
            return txConvId;
        }
        return user != null && !TextUtils.isEmpty(user.getMbxUid()) ? "c2c_" + user.getMbxUid() : "";
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public @Nullable RelationUser getUser() {
        return user;
    }

    /**
     * Returns the same object as getUser.
     */
    public @Nullable RelationUser getRelationUser() {
        return user;
    }

    /**
     * True when the peer's uid is in the request list; false when there is no list or no peer.
     */
    public boolean hasReceiveMatchPlusRequest() {
        return getMatchRequestList() != null && getUser() != null
                && getMatchRequestList().contains(getUser().getUid());
    }

    /**
     * True when the current user's id is in the request list.
     */
    public boolean hasRequestMatchPlusRequest() {
        return getMatchRequestList() != null && getMatchRequestList().contains(getCurrentUserId());
    }

    public boolean isDisplayedIntimacy() {
        return displayedIntimacy;
    }

    /**
     * Takes the latest of createdAt, lastActiveAt and the latest message time, then compares it
     * with a cutoff of server time minus the fold countdown in minutes. Example: a 30 minute
     * countdown puts the cutoff 1,800,000 ms back. A conversation last active 40 minutes ago with
     * unlock time 0 then returns true, unless the peer passes the team check.
     */
    public boolean isGreetingConversation() {
        long time = createdAt;
        if (time < getLastActiveAt()) {
            time = getLastActiveAt();
        }
        if (latestMessage != null && time < latestMessage.getCreateAt()) {
            time = latestMessage.getCreateAt();
        }
        long convFold = TimeUtils.getServerTimeMillis() - (AppInformationHelper.getInstance().getConvFoldCountdown() * 60 * 1000L);
        // With no peer the unlock time stays 0, so only the activity time decides.
        long unLockConvTime = 0l;
        if (user != null) {
            unLockConvTime = user.getUnlockConvTime();
        }
        return (user == null || !user.isChaChaTeam()) && time < convFold && unLockConvTime < convFold;
    }


    public boolean isNotificationMuted() {
        return isNotificationMuted;
    }

    /**
     * Any value other than 1 counts as not pinned.
     */
    public boolean isStick() {
        return isStick == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAddScene(int addScene) {
        this.addScene = addScene;
    }

    public void setConvId(String convId) {
        this.convId = convId == null ? "" : convId;
    }

    /**
     * Order matters here: the peer must already be set for the forced NORMAL type. Setting the
     * user afterwards does not revise the stored type.
     */
    public void setConversationType(String conversationType) {
        if (user != null && user.isChaChaTeam()) {
            this.conversationType = "NORMAL";
        } else {
            this.conversationType = conversationType;
        }
    }

    public void setConversationUserId(long conversationUserId) {
        this.conversationUserId = conversationUserId;
    }

    public void setConversationUserMbxId(String conversationUserMbxId) {
        this.conversationUserMbxId = conversationUserMbxId == null ? "" : conversationUserMbxId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDisplayedIntimacy(boolean displayedIntimacy) {
        this.displayedIntimacy = displayedIntimacy;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public void setIsMatchPlus(boolean isMatchPlus) {
        this.isMatchPlus = isMatchPlus;
    }

    public void setIsNotificationMuted(boolean isNotificationMuted) {
        this.isNotificationMuted = isNotificationMuted;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public void setIsSyncTxSDK(int isSyncTxSDK) {
        this.isSyncTxSDK = isSyncTxSDK;
    }

    public void setLastActiveAt(long lastActiveAt) {
        this.lastActiveAt = lastActiveAt;
    }

    public void setLatestMessage(@Nullable OldConversationMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId == null ? "" : latestMessageId;
    }

    public void setMatchRequestList(List<Long> matchRequestList) {
        this.matchRequestList = matchRequestList;
    }

    public void setNotificationMuted(boolean notificationMuted) {
        isNotificationMuted = notificationMuted;
    }

    public void setRemoveStatus(int removeStatus) {
        this.removeStatus = removeStatus;
    }

    public void setSentGreetings(int sentGreetings) {
        this.sentGreetings = sentGreetings;
    }

    /**
     * Null becomes empty, which makes getTxConvId fall back to the id derived from the peer.
     */
    public void setTxConvId(String txConvId) {
        txConvId = txConvId != null ? txConvId : "";
        this.txConvId = txConvId;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public void setUser(@Nullable RelationUser user) {
        this.user = user;
    }

    /**
     * Creates the list on first use and skips ids already present, so repeated calls with the same
     * uid leave a single entry.
     */
    public void updateMatchRequestList(Long uid) {
        if (matchRequestList == null) {
            matchRequestList = new ArrayList<>();
        }
        if (matchRequestList.contains(uid)) {
            return;
        }
        matchRequestList.add(uid);
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(id);
        parcel.writeString(convId);
        parcel.writeString(txConvId);
        parcel.writeByte((byte) (isNotificationMuted ? 1 : 0));
        parcel.writeLong(currentUserId);
        parcel.writeLong(conversationUserId);
        parcel.writeString(conversationUserMbxId);
        parcel.writeString(conversationType);
        parcel.writeLong(createdAt);
        parcel.writeLong(updateAt);
        parcel.writeString(latestMessageId);
        parcel.writeLong(lastActiveAt);
        parcel.writeInt(isStick);
        parcel.writeInt(addScene);
        parcel.writeInt(sentGreetings);
        // A nested value may be null; readParcelable then returns null on the receiving side.
        parcel.writeParcelable(user, i);
        parcel.writeParcelable(latestMessage, i);
        parcel.writeInt(unReadCount);
        parcel.writeInt(isSyncTxSDK);
        parcel.writeInt(removeStatus);
        parcel.writeByte((byte) (displayedIntimacy ? 1 : 0));
        parcel.writeByte((byte) (isMatchPlus ? 1 : 0));
        parcel.writeList(matchRequestList);
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
