/*
 * Returns the transaction_token issued when a purchase is created, read-only after parsing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CreatePurchaseResponse extends BaseResponse {

    @SerializedName("transaction_token")
    private String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }
}
