package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.FilterEntry;
import java.util.List;

/**
 * The face filters the server offers.
 */
public class GetFilterEntryListResponse extends BaseResponse {
    @SerializedName("list")
    private List<FilterEntry> filterEntryList;

    public List<FilterEntry> getFilterEntryList() {
        return filterEntryList;
    }
}
