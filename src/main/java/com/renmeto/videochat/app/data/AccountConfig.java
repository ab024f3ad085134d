/*
 * Account settings read from JSON, with each field bound by @SerializedName to a snake_case key.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class AccountConfig {
    @SerializedName(value = "zendesk_jwt")
    private String zendeskJwt;

    @SerializedName(value = "rank_url")
    private String rankUrl;

    /**
     * The Java name differs from its JSON key "male_rank_icons", which the annotation keeps in
     * sync.
     */
    @SerializedName(value = "male_rank_icons")
    private String likesEntryPics[];

    public String[] getLikesEntryPics() {
        return likesEntryPics;
    }

    public String getZendeskJwt() {
        return zendeskJwt;
    }

    public String getRankUrl() {
        return rankUrl;
    }


}
