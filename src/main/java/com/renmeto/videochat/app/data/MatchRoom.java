package com.renmeto.videochat.app.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A match with one or more other users. Stored per signed-in user under a token made of the
 * matched users' uids; the users themselves are OldMatchUser rows carrying the same token.
 */
public class MatchRoom {
    private Long id;
    private long currentUserId;
    private String matchRoomToken;
    private long updatedAt;
    private List<OldMatchUser> matchUserList;
    private CombinedConversationWrapper conversationWrapper;
    private List<OtherUserWrapper> otherUserWrappers;

    public MatchRoom() {
    }

    public MatchRoom(List<OldMatchUser> matchUserList, CombinedConversationWrapper conversationWrapper) {
        this.matchUserList = matchUserList;
        this.conversationWrapper = conversationWrapper;
        setMatchRoomToken();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getMatchRoomToken() {
        return matchRoomToken;
    }

    public void setMatchRoomToken(String matchRoomToken) {
        this.matchRoomToken = matchRoomToken;
    }

    /** Derives the token from the matched users: their uids in ascending order, joined by "_". */
    public void setMatchRoomToken() {
        if (matchUserList == null || matchUserList.isEmpty()) {
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (OldMatchUser user : matchUserList) {
            uids.add(user.getUid());
        }
        Collections.sort(uids);
        StringBuilder token = new StringBuilder();
        for (Long uid : uids) {
            if (token.length() > 0) {
                token.append('_');
            }
            token.append(uid);
        }
        matchRoomToken = token.toString();
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<OldMatchUser> getMatchUserList() {
        return matchUserList;
    }

    public void setMatchUserList(List<OldMatchUser> matchUserList) {
        this.matchUserList = matchUserList;
        this.otherUserWrappers = null;
    }

    /** One wrapper per matched user, in list order, made once per user list. */
    public List<OtherUserWrapper> getOtherUserWrappers() {
        if (otherUserWrappers == null) {
            otherUserWrappers = new ArrayList<>();
            if (matchUserList != null) {
                for (OldMatchUser user : matchUserList) {
                    otherUserWrappers.add(new OtherUserWrapper(user, conversationWrapper));
                }
            }
        }
        return otherUserWrappers;
    }

    public OtherUserWrapper getFirstMatchUserWrapper() {
        List<OtherUserWrapper> wrappers = getOtherUserWrappers();
        return wrappers.isEmpty() ? null : wrappers.get(0);
    }

    public OldMatchUser.MatchMedia getMatchMedia() {
        return matchUserList == null || matchUserList.isEmpty() ? null : matchUserList.get(0).getMatchMedia();
    }

    /** A room with exactly one other user. */
    public boolean isMatchOnePRoom() {
        return matchUserList != null && matchUserList.size() == 1;
    }

    /** A one-user room with a real (not staged) match. */
    public boolean isNormalOnepModeRoom() {
        return isMatchOnePRoom() && !matchUserList.get(0).isFakeMatch();
    }

    @Override
    public String toString() {
        return "MatchRoom{matchRoomToken='" + matchRoomToken + "', updatedAt=" + updatedAt + ", matchUserList=" + matchUserList + '}';
    }
}
