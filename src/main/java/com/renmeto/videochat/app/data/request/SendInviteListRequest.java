/*
 * Request body sending a list of invite targets under "user_list". Each SendInvite entry holds a
 * name, a phone number under "tel", an int invite channel and a "facebook_id" string.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendInviteListRequest extends BaseRequest {

    @SerializedName(value = "user_list")
    private List<SendInvite> userList;

    public void setUserList(List<SendInvite> userList) {
        this.userList = userList;
    }

    /**
     * Nested static class, so entries can be built without an outer instance.
     */
    public static class SendInvite {
        @SerializedName(value = "name")
        private String name;

        @SerializedName(value = "tel")
        private String telNumber;

        @SerializedName(value = "invite_channel")
        private int inviteChannel;

        public void setInviteChannel(int inviteChannel) {
            this.inviteChannel = inviteChannel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }

        /**
         * Declared after the setters, it is still an ordinary field written under "facebook_id".
         */
        @SerializedName(value = "facebook_id")
        private String facebookId;

        public void setFacebookId(String facebookId) {
            this.facebookId = facebookId;
        }
    }
}
