/*
 * Carries the card_list_cursor string returned when a nearby card list starts; it is null if the
 * key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NearbyCardStartResponse extends BaseResponse {
    @SerializedName("card_list_cursor")
    private String cardCursor;

    public String getCardCursor() {
        return cardCursor;
    }
}
