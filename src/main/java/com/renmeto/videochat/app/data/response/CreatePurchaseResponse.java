package com.renmeto.videochat.app.data.response;

import json.JsonField;

public class CreatePurchaseResponse extends BaseResponse {

    /**
     * transaction_token, exposed read-only through getTransactionToken.
     */
    @JsonField("transaction_token")
    private String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }
}
