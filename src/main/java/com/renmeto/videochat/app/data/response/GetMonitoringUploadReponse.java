/*
 * Response holding the server's instructions for uploading a monitoring file: the target url, the
 * HTTP method, the encoding type and the form fields. Gson parses them from upload_request, and
 * uploadRequest stays null when the JSON lacks that key.
 */
package com.renmeto.videochat.app.data.response;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadReponse extends BaseResponse{
    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    public static class UploadRequest{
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
