/*
 * Wraps an IM Conversation together with a RelationUserWrapper built from its user, plus fallback
 * copies of the latest message and unread count. Reads prefer the Conversation's own values and
 * fall back to the local fields, while setUnreadCount writes both so they stay consistent. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;

public class ConversationWrapper implements Parcelable {
    public static final Creator<ConversationWrapper> CREATOR = new Creator<ConversationWrapper>() {
        @Override
        public ConversationWrapper createFromParcel(Parcel in) {
            return new ConversationWrapper(in);
        }

        @Override
        public ConversationWrapper[] newArray(int size) {
            return new ConversationWrapper[size];
        }
    };
    private Conversation mConversation;
    private RelationUserWrapper mRelationUserWrapper;
    private OldConversationMessage mLatestMessage;
    private int mUnreadCount;

    public ConversationWrapper(Conversation newConversation) {
        mConversation = newConversation;
        // The relation user is derived once, from the conversation's user, at construction; a null
        // conversation here throws.
        mRelationUserWrapper = new RelationUserWrapper(newConversation.getUser());
    }

    protected ConversationWrapper(Parcel in) {
        mConversation = in.readParcelable(Conversation.class.getClassLoader());
        mLatestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        mRelationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
        mUnreadCount = in.readInt();
    }

    /**
     * Clears only the local fallback; when the Conversation has its own latest message,
     * getLatestMessage still returns it.
     */
    public void cleanLatestMessage() {
        mLatestMessage = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public String getConversationSession() {
        // Prefixes the conversation id with Conversation.SESSION_PREFIX and requires a non-null
        // conversation.
        return Conversation.SESSION_PREFIX + mConversation.getConvId();
    }

    public long getCurrentUserId() {
        return mConversation.getCurrentUserId();
    }

    public OldConversationMessage getLatestMessage() {
        // The Conversation's message wins; the local field is used only when there is no
        // conversation or it has no latest message.
        if (mConversation != null && mConversation.getLatestMessage() != null) {
            return mConversation.getLatestMessage();
        }
        return mLatestMessage;
    }

    public RelationUserWrapper getRelationUser() {
        return mRelationUserWrapper;
    }

    public int getUnreadCount() {
        // With a conversation present, its count is used and mUnreadCount is ignored.
        if (mConversation != null) {
            return mConversation.getUnReadCount();
        }
        return mUnreadCount;
    }

    public boolean isNotificationMuted() {
        return mConversation.getIsNotificationMuted();
    }

    public void muteNotification(boolean muted) {
        mConversation.setIsNotificationMuted(muted);
    }

    public void setLatestMessage(OldConversationMessage latestMessage) {
        this.mLatestMessage = latestMessage;
    }

    public void setUnreadCount(int unreadCount) {
        if (mConversation != null) {
            mConversation.setUnReadCount(unreadCount);
        }
        // The local copy is kept in step so that it serves as the value whenever no conversation
        // is attached.
        mUnreadCount = unreadCount;
    }

    @Override
    public String toString() {
        return "ConversationWrapper{"
                + ", mConversation=" + mConversation
                + ", mLatestMessage=" + mLatestMessage
                + ", mRelationUserWrapper=" + mRelationUserWrapper
                + ", mUnreadCount=" + mUnreadCount
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is conversation, latest message, relation user, unread count, which the Parcel
        // constructor reads back in exactly this order.
        dest.writeParcelable(this.mConversation, flags);
        dest.writeParcelable(this.mLatestMessage, flags);
        dest.writeParcelable(this.mRelationUserWrapper, flags);
        dest.writeInt(this.mUnreadCount);
    }
}
