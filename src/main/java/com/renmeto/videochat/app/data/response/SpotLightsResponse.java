/*
 * Parses a list of spotlight users plus a free super message flag, and converts the users into
 * NearbyCardUser cards.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.NearbyCardUser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpotLightsResponse extends BaseResponse {
    @SerializedName("list")
    private List<GetOldOtherUserV3Response> list;
    @SerializedName("free_super_message")
    private boolean freeSupMsg;


    /**
     * Never returns null: a null response or a null list gives an empty list. Each element must be
     * non-null, because getNearbyUser is called on it; the original order is kept.
     */
    public static List<NearbyCardUser> convert(SpotLightsResponse response) {
        List<NearbyCardUser> item = new ArrayList<NearbyCardUser>();
        if (response != null && response.getList()!=null) {
            for (GetOldOtherUserV3Response other : response.getList()) {
                item.add(other.getNearbyUser());
            }
        }
        return item;
    }


    public List<GetOldOtherUserV3Response> getList() {
        return list;
    }

    public boolean isFreeSupMsg() {
        return freeSupMsg;
    }
}
