/*
 * Holds a list of upload descriptors, mapped by Gson from "images_upload_request". Each
 * UploadRequest carries an encoding type, form fields, an HTTP method and a URL for sending one
 * picture. Nothing here performs the upload; callers read these values to build their own
 * requests.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class MultiPicturesUploadResponse extends BaseResponse {

    @SerializedName("images_upload_request")
    private List<UploadRequest> mUploadRequestList;

    public List<UploadRequest> getUploadRequestList() {
        return mUploadRequestList;
    }

    /**
     * None of its fields carry SerializedName, so Gson matches the JSON keys to the field names
     * exactly: "enctype", "formData", "method" and "url". Renaming a field breaks the mapping.
     */
    public static class UploadRequest {
        private String enctype;
        private Map<String, String> formData;
        private String method;
        private String url;

        public String getEnctype() {
            return enctype;
        }

        public Map<String, String> getFormData() {
            return formData;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public void setEnctype(String enctype) {
            this.enctype = enctype;
        }

        public void setFormData(Map<String, String> formData) {
            this.formData = formData;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
