package com.renmeto.videochat.app.mvp.friend;

import com.renmeto.videochat.app.data.OldMatchUser;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

/**
 * Orders users by unread state, then by friend creation time, newest first.
 */
public class MatchUserComparator implements Comparator<OldMatchUser> {

    @Override
    public int compare(OldMatchUser o1, OldMatchUser o2) {
        if (o1 == null) {
            return -1;
        }

        if (o2 == null) {
            return -1;
        }
        // The time arguments are passed as o2 then o1, the reverse of the unread pair. That swap
        // gives the newest-first order.
        return ComparisonChain.start()
                .compareTrueFirst(o1.isUnread(), o2.isUnread())
                .compare(o2.getFriendCreateTime(), o1.getFriendCreateTime())
                .result();
    }
}
