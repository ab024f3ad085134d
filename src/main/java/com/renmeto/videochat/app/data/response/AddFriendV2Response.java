/*
 * Reply to an add-friend call. Gson fills a nested Relationship from the relationship key, and
 * getRelationUser turns its embedded user into a RelationUser tagged with the relationship's
 * origin.
 */
package com.renmeto.videochat.app.data.response;

import com.core.im.source.entities.RelationUser;

import com.google.gson.annotations.SerializedName;

public class AddFriendV2Response {

    @SerializedName("relationship")
    Relationship relationship;

    /**
     * Returns null when either relationship or its user is absent. Otherwise it asks the embedded
     * user response for a RelationUser and copies the origin value into its source; for example,
     * origin 3 yields a RelationUser whose source is 3.
     */
    public RelationUser getRelationUser() {
        RelationUser friend = null;
        if (this.relationship != null) {
            if (this.relationship.user != null) {
                friend = this.relationship.user.getRelationUser();
                friend.setSource(this.relationship.source);
            }
        }

        return friend;
    }

    @Override
    public String toString() {
        return "AddFriendV2Response{" +
                "relationship=" + relationship +
                '}';
    }

    /**
     * One relationship record: sender and receiver uids, a status, an origin, a session string,
     * the other user's profile and a creation timestamp read from create_date_ts. Missing int keys
     * stay 0.
     */
    public static class Relationship {

        @SerializedName("from")
        int fromUid;

        @SerializedName("to")
        int toUid;

        @SerializedName("status")
        int status;

        @SerializedName("origin")
        int source;

        @SerializedName("session")
        String session;

        @SerializedName("user")
        GetOldOtherUserV3Response user;

        @SerializedName("create_date_ts")
        int createAt;

        @Override
        public String toString() {
            return "Relationship{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", status=" + status +
                    ", source=" + source +
                    ", session='" + session + '\'' +
                    ", user=" + user +
                    ", createAt=" + createAt +
                    '}';
        }
    }
}
