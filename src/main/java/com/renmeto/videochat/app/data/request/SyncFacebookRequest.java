/*
 * Request body pairing a Facebook user access token with the attributes to sync. The attribute
 * list is kept as JSON text inside a String field rather than as a Java list.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.JsonUtil;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SyncFacebookRequest extends BaseRequest {

    @SerializedName("user_access_token")
    private String facebookToken;

    // JSON array of field names
    @SerializedName("attribute_sync")
    private String fields;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    /**
     * Parses the stored text into a List<String> through JsonUtil with a type token, appends the
     * field and writes the whole list back as text. Every call therefore re-reads and
     * re-serializes the full list, and a repeated name is appended again rather than merged.
     */
    public void addField(String field) {
        List<String> fieldList = (List<String>) JsonUtil.fromJson(fields, new TypeToken<List<String>>() {}.getType());
        fieldList.add(field);
        fields = JsonUtil.toJson(fieldList);
    }

    public String getFields() {
        return fields;
    }

    public String getFacebookToken() {
        return facebookToken;
    }
}
