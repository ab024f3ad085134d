/*
 * Request body that names which account fields to fetch, as a list of strings under fields. The
 * setter keeps the list by reference.
 */
package com.renmeto.videochat.app.data.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAccountInfoRequest extends BaseRequest {

    @SerializedName(value = "fields")
    List<String> fields;

    public void setFields(List<String> fields) {
        this.fields = fields;
    }
}
