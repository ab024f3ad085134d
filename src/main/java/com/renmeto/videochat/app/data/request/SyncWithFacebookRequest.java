/*
 * Request body pairing a Facebook user access token with a list of attribute names to sync. The
 * names are sent as a real JSON array under attribute_sync.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncWithFacebookRequest extends BaseRequest {

    /**
     * Attribute names callers can pass to addField. FIELD_GENDER and FILED_AGE are the two defined
     * here.
     */
    public static final String FIELD_GENDER = "gender";

    public static final String FILED_AGE = "age";

    @SerializedName("user_access_token")
    private String facebookToken;

    @SerializedName("attribute_sync")
    private List<String> fields;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    /**
     * Creates the list on first use, so a request with no addField call keeps fields null. Calls
     * append in order and keep duplicates: adding gender and then age gives [gender, age].
     */
    public void addField(String field) {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        fields.add(field);
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    @Override
    public String toString() {
        return "SyncWithFacebookRequest{" +
                "facebookToken='" + facebookToken + '\'' +
                ", fields='" + fields + '\'' +
                '}';
    }
}
