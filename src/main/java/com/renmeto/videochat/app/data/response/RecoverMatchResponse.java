/*
 * Parses a recover-match reply: the recovered match under match, plus the money and reconnect
 * counts. RecoverMatchItem.update builds an OldMatchUser from it. The nested item holds the
 * matched user and the flags for the recovery payment.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.OldMatchUser;

import com.google.gson.annotations.SerializedName;

public class RecoverMatchResponse extends BaseResponse{

    @SerializedName("match")
    private RecoverMatchItem item;
    @SerializedName("money")
    private int money;
    @SerializedName("reconnect")
    private int reconnect;

    public RecoverMatchItem getItem() {
        return item;
    }

    public int getMoney() {
        return money;
    }

    public int getReconnect() {
        return reconnect;
    }

    public static class RecoverMatchItem{
        @SerializedName("type")
        private String type;
        @SerializedName("conversation_id")
        private String conversationId;
        @SerializedName("matched_at")
        private long matchTime;
        @SerializedName("user")
        private GetOldOtherUserV3Response matchUser;
        @SerializedName("recover_paid")
        private boolean recoverPaid;
        @SerializedName("recover_target")
        private boolean recoverTarget;

        public String getType() {
            return type;
        }

        public String getConversationId() {
            return conversationId;
        }

        public long getMatchTime() {
            return matchTime;
        }

        public GetOldOtherUserV3Response getMatchUser() {
            return matchUser;
        }

        public boolean isRecoverPaid() {
            return recoverPaid;
        }

        public boolean isRecoverTarget() {
            return recoverTarget;
        }

        /**
         * This method is static but takes the outer response rather than an item. It builds the
         * user by calling toOldMatchUser on the nested user, then overlays the match fields on
         * top; the item's type becomes the origin. Both the item and its user must be non-null, or
         * the first line throws a NullPointerException.
         */
        public static OldMatchUser update(RecoverMatchResponse response) {
            OldMatchUser mOldMatcher = response.getItem().getMatchUser().toOldMatchUser();
            mOldMatcher.setMatchTime(response.getItem().getMatchTime());
            mOldMatcher.setOrigin(response.getItem().getType());
            mOldMatcher.setConversationId(response.getItem().getConversationId());
            mOldMatcher.setRecoverPaid(response.getItem().isRecoverPaid());
            mOldMatcher.setRecoverTarget(response.getItem().isRecoverTarget());

            return mOldMatcher;
        }

    }
}
