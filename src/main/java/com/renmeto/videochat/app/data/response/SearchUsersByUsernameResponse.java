/*
 * Parses a username search result as a list of user records and maps each record into a
 * FriendSearch object.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.FriendSearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersByUsernameResponse {
    @SerializedName("user_list")
    List<GetOldOtherUserV3Response> users;

    public List<GetOldOtherUserV3Response> getUsers() {
        return users;
    }

    /**
     * Builds a new list in the same order as users, with one FriendSearch per record. users must
     * be non-null, or the loop throws a NullPointerException; an empty list gives an empty result.
     */
    public List<FriendSearch> toFriendSearchList(){
        List<FriendSearch> friendSearches = new ArrayList<>();
        for (GetOldOtherUserV3Response response:users){
            FriendSearch value = new FriendSearch();
            value.setUid(response.getUid());
            value.setGender(response.getGender());
            // The banned value arrives as a number, and only exactly 1 becomes true, so 0, 2 or -1
            // all map to false.
            value.setBanned(response.getBanned() == 1);
            value.setPraise(response.getPraise());
            value.setFirstName(response.getFirstName());
            value.setBirthday(response.getBirthday());
            value.setUserName(response.getUserName());
            value.setAvatar(response.getAvatar());
            value.setCity(response.getCity());
            value.setCountry(response.getCountry());
            value.setMoney(response.getMoney());
            value.setMiniAvatar(response.getMiniAvatar());
            value.setInstagramId(response.getInstagramId());
            value.setSnapchatId(response.getSnapchatId());
            friendSearches.add(value);
        }

        return friendSearches;
    }

    @Override
    public String toString() {
        return "SearchUserByUsernameResponse{" +
                "users=" + users +
                '}';
    }
}
