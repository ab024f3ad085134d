/*
 * Body for asking about a media upload: Gson serializes the file extensions, the type, the
 * monitoring type and a porn score. Extensions build up through repeated setExtension calls, and
 * the other fields take one value each.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetSourceUploadRequest extends BaseRequest {

    /**
     * Initialised empty, so setExtension can append without a null check, and the list is
     * serialized even when no extension was added. Repeated calls with the same value add
     * duplicates.
     */
    @SerializedName("extensions")
    private List<String> extensions = new ArrayList<>();

    @SerializedName("extension")
    private String extension;

    @SerializedName("type")
    private String type;

    @SerializedName("monitoring_type")
    private String monitorType;

    /**
     * A primitive float, so the value 0.0 is sent when setPornScore is never called.
     */
    @SerializedName("porn_score")
    private float pornScore;

    public GetSourceUploadRequest() {
    }

    // Appends to the extensions list; the single extension field is left unset
    public void setExtension(String extension) {
        extensions.add(extension);
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public void setPornScore(float pornScore) {
        this.pornScore = pornScore;
    }

    public void setType(String type) {
        this.type = type;
    }
}
