/*
 * Request body for a page of match history: a page number plus a "use_new" flag, both readable
 * back and printed by toString.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchHistoryRequest extends BaseRequest {
    /**
     * Int page; stays 0 unless setPage is called, so an unset request sends page 0.
     */
    @SerializedName(value = "page")
    private int page;
    @SerializedName(value = "use_new")
    private boolean useNew;

    public int getPage() {
        return page;
    }

    public boolean isUseNew() {
        return useNew;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUseNew(boolean useNew) {
        this.useNew = useNew;
    }

    @Override
    public String toString() {
        return "MatchHistoryRequest{" +
                "page=" + page +
                ", useNew=" + useNew +
                '}';
    }
}
