/*
 * Reply listing pending friend invites. Gson fills a list of AddFriend entries from invite_list,
 * and each entry's getFriendRequest flattens its embedded user profile and invite data into a
 * FriendRequest. The conversion copies fields one by one, so a field added to FriendRequest must
 * be mapped here as well.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.FriendRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddFriendListResponse {

    @SerializedName("invite_list")
    List<AddFriend> addFriends;

    public List<AddFriend> getAddFriends() {
        return addFriends;
    }

    @Override
    public String toString() {
        return "GetAddFriendListResponse{" +
                "addFriends=" + addFriends +
                '}';
    }

    public static final class AddFriend {

        @SerializedName("create_date_ts")
        int createAt;

        @SerializedName("from")
        int fromUid;

        @SerializedName("to")
        int toUid;

        @SerializedName("origin")
        int source;

        @SerializedName("user")
        GetOldOtherUserV3Response user;

        @SerializedName("session")
        String session;

        /**
         * Builds a fresh FriendRequest on each call. Session, timestamp and origin come from the
         * invite itself, and every profile field comes from user, so user must be non-null or the
         * first user call throws NullPointerException.
         */
        public FriendRequest getFriendRequest() {
            FriendRequest friendRequest = new FriendRequest();

            friendRequest.setSession(session);
            friendRequest.setCreateAt(createAt);
            friendRequest.setSource(source);
            friendRequest.setUid(user.getUid());
            friendRequest.setGender(user.getGender());
            // banned becomes true only when getBanned() returns exactly 1; a value of 0 or 2 reads
            // as false.
            friendRequest.setBanned(user.getBanned() == 1);
            friendRequest.setPraise(user.getPraise());
            friendRequest.setFirstName(user.getFirstName());
            friendRequest.setBirthday(user.getBirthday());
            friendRequest.setUserName(user.getUserName());
            friendRequest.setAvatar(user.getAvatar());
            friendRequest.setCity(user.getCity());
            friendRequest.setCountry(user.getCountry());
            friendRequest.setMoney(user.getMoney());
            friendRequest.setMiniAvatar(user.getMiniAvatar());
            friendRequest.setInstagramId(user.getInstagramId());
            friendRequest.setSnapchatId(user.getSnapchatId());
            // 2 when the request was sent by this user, 1 otherwise
            friendRequest.setStatus(fromUid == user.getUid() ? 2 : 1);

            // Example of the status set above: with fromUid 42 and a user uid of 42 the status is
            // 2, while fromUid 7 gives 1.
            return friendRequest;
        }

        @Override
        public String toString() {
            return "AddFriend{" +
                    "fromUid=" + fromUid +
                    ", toUid=" + toUid +
                    ", user=" + user +
                    ", session='" + session + '\'' +
                    ", createAt=" + createAt +
                    ", source=" + source +
                    '}';
        }
    }
}
