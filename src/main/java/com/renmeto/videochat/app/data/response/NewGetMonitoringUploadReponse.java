/*
 * Holds one upload descriptor, mapped by Gson from the key "upload_request". The descriptor gives
 * the encoding type, form fields, HTTP method and URL for a single upload. Nothing here performs
 * the upload itself, and the getters return the mapped values unchanged, or null when a key is
 * absent.
 */
package com.renmeto.videochat.app.data.response;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class NewGetMonitoringUploadReponse extends BaseResponse {

    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    /**
     * Its fields have no SerializedName, so Gson matches the keys "enctype", "formData", "method"
     * and "url" by field name exactly; renaming a field breaks the mapping.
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
