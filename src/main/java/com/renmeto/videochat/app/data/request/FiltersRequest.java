package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for discover cards matching the stored filters.
 */
public class FiltersRequest extends BaseRequest {
    @SerializedName("filters")
    private FilterInfo filters;
    @SerializedName("type")
    private int type;

    public FilterInfo getFilters() {
        return filters;
    }

    public void setFilters(FilterInfo filters) {
        this.filters = filters;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
