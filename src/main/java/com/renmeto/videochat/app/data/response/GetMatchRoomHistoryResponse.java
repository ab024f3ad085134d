package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.OldMatchUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of past match rooms, each with the users met in it.
 */
public class GetMatchRoomHistoryResponse extends BaseResponse {
    @SerializedName("list")
    private List<Room> list;

    public List<Room> getList() {
        return list;
    }

    /** The rooms in the stored form, in the server's order; rooms without users are left out. */
    public static List<MatchRoom> convert(GetMatchRoomHistoryResponse response) {
        List<MatchRoom> rooms = new ArrayList<>();
        if (response == null || response.list == null) {
            return rooms;
        }
        for (Room room : response.list) {
            List<OldMatchUser> users = new ArrayList<>();
            if (room.users != null) {
                for (GetOldOtherUserV2Response user : room.users) {
                    users.add(user.toOldMatchUser());
                }
            }
            if (!users.isEmpty()) {
                rooms.add(new MatchRoom(users, null));
            }
        }
        return rooms;
    }

    public static class Room {
        @SerializedName("users")
        private List<GetOldOtherUserV2Response> users;
    }
}
