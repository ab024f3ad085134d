package com.renmeto.videochat.app.data;

import json.JsonField;

public class AccountConfig {
    @JsonField(value = "zendesk_jwt")
    private String zendeskJwt;

    @JsonField(value = "rank_url")
    private String rankUrl;

    /**
     * Read from the "male_rank_icons" key. The getter hands out this array itself, not a copy.
     */
    @JsonField(value = "male_rank_icons")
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
