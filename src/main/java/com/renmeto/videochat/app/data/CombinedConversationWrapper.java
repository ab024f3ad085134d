/*
 * Wraps a ConversationWrapper and adds list-display state: greeting count, intimacy level, an
 * online flag and a swipe-animation flag. Most getters delegate through the wrapped
 * ConversationWrapper to its Conversation and user. The null-guarded ones return null, false, 0 or
 * an empty string when a link in that chain is missing, while the others assume the wrapper is
 * present. The latest message is cached locally and replaced only by a newer one. Parceling keeps
 * only the wrapper, the cached latest message and the intimacy level.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;

import online.OnlineItem;

/**
 * 用于兼容新版会话和旧版会话
 */
public class CombinedConversationWrapper implements Parcelable, OnlineItem {
    /**
     * Creator required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CombinedConversationWrapper> CREATOR = new Creator<CombinedConversationWrapper>() {
        @Override
        public CombinedConversationWrapper createFromParcel(Parcel in) {
            return new CombinedConversationWrapper(in);
        }

        @Override
        public CombinedConversationWrapper[] newArray(int size) {
            return new CombinedConversationWrapper[size];
        }
    };
    private ConversationWrapper mNewConversationWrapper;
    private int greetingCount;
    private OldConversationMessage mLatestMessage;
    private int intimacyLevel;
    //是否在线
    private boolean isOnline;
    private boolean needSwipeAnim;

    public CombinedConversationWrapper(ConversationWrapper newConvWrapper) {
        mNewConversationWrapper = newConvWrapper;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them. greetingCount, isOnline and
     * needSwipeAnim are not in the parcel, so they come back as 0 or false.
     */
    protected CombinedConversationWrapper(Parcel in) {
        mNewConversationWrapper = in.readParcelable(ConversationWrapper.class.getClassLoader());
        mLatestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        intimacyLevel = in.readInt();
    }

    /**
     * Clears only the inner wrapper's fallback message; the locally cached mLatestMessage is left
     * as is.
     */
    public void cleanLatestMessage() {
        if (hasNewConversationWrapper()) {
            mNewConversationWrapper.cleanLatestMessage();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppVersion() {
        // Any exception along the chain, such as a missing conversation or user, yields an empty
        // string.
        try {
            return getConversation().getUser().getAppVersion();
        } catch (Exception e) {
            return "";
        }
    }

    @Nullable
    public Conversation getConversation() {
        if (hasNewConversationWrapper()) {
            return mNewConversationWrapper.getConversation();
        }
        return null;
    }

    public ConversationWrapper getConversationWrapper() {
        return mNewConversationWrapper;
    }

    /**
     * Has no null check and requires the inner wrapper, as do getRelationUser, getUnreadCount,
     * isNotificationMuted, muteNotification and setUnreadCount.
     */
    public long getCurrentUserId() {
        return getConversationWrapper().getCurrentUserId();
    }

    public int getGreetingCount() {
        return greetingCount;
    }

    public int getIntimacyLevel() {
        return intimacyLevel;
    }

    public OldConversationMessage getLatestMessage() {
        // Caches the inner wrapper's message the first time it is non-null. After that the cached
        // value is returned, even if the inner one changes.
        if (mLatestMessage == null) {
            OldConversationMessage msg = mNewConversationWrapper.getLatestMessage();
            if (msg != null) {
                mLatestMessage = msg;
            }
        }
        return mLatestMessage;
    }

    @Override
    public String getMbxUid() {
        if (mNewConversationWrapper != null
                && mNewConversationWrapper.getConversation() != null
                && mNewConversationWrapper.getConversation().getUser() != null) {
            return mNewConversationWrapper.getConversation().getUser().getMbxUid();
        }
        return null;
    }

    @Nullable
    public String getNewConversationSession() {
        if (mNewConversationWrapper != null) {
            return mNewConversationWrapper.getConversationSession();
        }
        return null;
    }

    /**
     * Always null here, so getSessionKey depends only on the new conversation session.
     */
    @Nullable
    public String getOldConversationSession() {
        return null;
    }

    public RelationUserWrapper getRelationUser() {
        return getConversationWrapper().getRelationUser();
    }

    public String getSessionKey() {
        String event = getNewConversationSession();
        return event == null ? "" : event;
    }

    /**
     * 0 is returned when there is no wrapper or no relation user.
     */
    public long getUid() {
        if (getConversationWrapper() != null
                && getConversationWrapper().getRelationUser() != null) {
            return getConversationWrapper().getRelationUser().getUid();
        }
        return 0L;
    }

    public int getUnreadCount() {
        return mNewConversationWrapper.getUnreadCount();
    }

    public boolean hasNewConversationWrapper() {
        return mNewConversationWrapper != null;
    }

    public boolean isAppTeam() {
        if (mNewConversationWrapper != null
                && mNewConversationWrapper.getConversation() != null
                && mNewConversationWrapper.getConversation().getUser() != null) {
            return mNewConversationWrapper.getConversation().getUser().isAppTeam();
        }
        return false;
    }

    public boolean isHollaTeam() {
        if (mNewConversationWrapper != null
                && mNewConversationWrapper.getConversation() != null
                && mNewConversationWrapper.getConversation().getUser() != null) {
            return mNewConversationWrapper.getConversation().getUser().isChaChaTeam();
        }
        return false;
    }

    public boolean isNeedSwipeAnim() {
        return needSwipeAnim;
    }

    public boolean isNewBigR() {
        //是否为新 big_R 会话（add_scene = 42）
        return mNewConversationWrapper != null
                && mNewConversationWrapper.getConversation() != null
                && mNewConversationWrapper.getConversation().getAddScene() == 42;
    }

    public boolean isNotificationMuted() {
        return getConversationWrapper().isNotificationMuted();
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void muteNotification(boolean muted) {
        getConversationWrapper().muteNotification(muted);
    }

    public void setGreetingCount(int greetingCount) {
        this.greetingCount = greetingCount;
    }

    public void setIntimacyLevel(int intimacyLevel) {
        this.intimacyLevel = intimacyLevel;
    }

    public void setLatestMessage(@NonNull OldConversationMessage conversationMessage) {
        // Calling getLatestMessage first pulls in the inner wrapper's message, so the new message
        // is compared against it even if nothing was cached yet.
        OldConversationMessage latestMessage = getLatestMessage();
        // Replaces the message only when none exists or the new one has a strictly later createAt.
        // With a current createAt of 100, a new message at 100 leaves it unchanged, while one at
        // 101 replaces it and is also set on the Conversation when there is one.
        if (latestMessage == null || latestMessage.getCreateAt() < conversationMessage.getCreateAt()) {
            mLatestMessage = conversationMessage;
            if (getConversation() != null) {
                getConversation().setLatestMessage(conversationMessage);
            }
        }
    }

    public void setNeedSwipeAnim(boolean needSwipeAnim) {
        this.needSwipeAnim = needSwipeAnim;
    }

    @Override
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setUnreadCount(int unreadCount) {
        mNewConversationWrapper.setUnreadCount(unreadCount);
    }

    @Override
    public String toString() {
        // Reads the unread count through the inner wrapper, so the wrapper must be non-null here
        // too.
        return "CombinedConversationWrapper{"
                + ", mNewConversationWrapper=" + mNewConversationWrapper
                + ", mLatestMessage=" + mLatestMessage
                + ", mUnreadCount=" + mNewConversationWrapper.getUnreadCount()
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeParcelable(this.mNewConversationWrapper, flags);
        dest.writeParcelable(this.mLatestMessage, flags);
        dest.writeInt(this.intimacyLevel);
    }
}
