package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of ids.
 */
public class LongArrayResponse extends BaseResponse {
    @SerializedName("list")
    private List<Long> list;

    public List<Long> getList() {
        return list;
    }
}
