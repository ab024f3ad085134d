/*
 * Holds one conversation row, pairing a relation user with its wrapper, the latest message and an
 * unread count. setRelationUser is the only setter for the user, and each call rebuilds the
 * wrapper from that same user, so the two stay in step. Equality depends only on the relation
 * user.
 */
package com.renmeto.videochat.app.data;

@Deprecated
public class OldConversation {
    private OldRelationUser relationUser;
    private RelationUserWrapper relationUserWrapper;
    private OldConversationMessage latestMessage;

    private int unReadCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || OldConversation.class != o.getClass()) return false;

        OldConversation that = (OldConversation) o;

        // Two conversations with no user compare equal. When both have users, full user equality
        // is tried first, and then the sessions alone decide, so users that differ in other fields
        // but share a session still match.
        if (this.relationUser == null && that.relationUser == null) return true;
        if (this.relationUser != null && that.relationUser != null){
            if (this.relationUser.equals(that.relationUser)) return true;
            //只通过session来判断是否相同
            return this.relationUser.getSession().equals(that.relationUser.getSession());
        }

        return false;
    }

    public OldConversationMessage getLatestMessage() {
        return latestMessage;
    }

    public OldRelationUser getRelationUser() {
        return relationUser;
    }

    public RelationUserWrapper getRelationUserWrapper() {
        return relationUserWrapper;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setLatestMessage(OldConversationMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setRelationUser(OldRelationUser relationUser) {
        this.relationUser = relationUser;
        this.relationUserWrapper = new RelationUserWrapper(relationUser);
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
