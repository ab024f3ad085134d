package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.Media;
import java.util.List;

/**
 * The secret medias of a user.
 */
public class SecretMediaListResponse extends BaseResponse {
    @SerializedName("list")
    private List<Media> list;

    public List<Media> getList() {
        return list;
    }
}
