/*
 * Mapped by Gson from a reply carrying three online counts, "both", "boys" and "girls"; each
 * defaults to 0 when its key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class MatchOnLineNumResponse {

    @SerializedName("both")
    private int both;
    @SerializedName("boys")
    private int boys;
    @SerializedName("girls")
    private int girls;

    public int getBoth() {
        return both;
    }

    public void setBoth(int both) {
        this.both = both;
    }

    public int getBoys() {
        return boys;
    }

    public void setBoys(int boys) {
        this.boys = boys;
    }

    public int getGirls() {
        return girls;
    }

    public void setGirls(int girls) {
        this.girls = girls;
    }
}
