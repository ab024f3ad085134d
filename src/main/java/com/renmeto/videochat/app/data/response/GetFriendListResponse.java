package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.RelationUser;
import java.util.List;

/**
 * The friend list.
 */
public class GetFriendListResponse extends BaseResponse {
    @SerializedName("list")
    private List<RelationUser> relationUsers;

    public List<RelationUser> getRelationUsers() {
        return relationUsers;
    }
}
