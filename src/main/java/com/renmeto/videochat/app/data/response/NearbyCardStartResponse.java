package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Carries the cursor for loading the next page of cards.
 */
public class NearbyCardStartResponse extends BaseResponse {
    @c_2("card_list_cursor")
    private String cardCursor;

    public String getCardCursor() {
        return cardCursor;
    }
}
