/*
 * Request body whose only own field is a fixed extension, always sent as jpeg.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetPreMatchShootRequest extends BaseRequest {

    @SerializedName(value = "extension")
    private String extension = "jpeg";

}
