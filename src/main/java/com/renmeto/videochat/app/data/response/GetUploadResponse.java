/*
 * Response describing how to upload a file: the url, the HTTP method, the encoding type and the
 * form fields, parsed by Gson from upload_request. formData is declared as a HashMap, so Gson
 * builds a HashMap and callers get that concrete type back from the getter.
 */
package com.renmeto.videochat.app.data.response;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class GetUploadResponse extends BaseResponse {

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
        private HashMap<String, String> formData;
        private String method;
        private String url;
        public String getEnctype(){
            return enctype;
        }
        public HashMap<String, String> getFormData() {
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

        public void setFormData(HashMap<String, String> formData) {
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
