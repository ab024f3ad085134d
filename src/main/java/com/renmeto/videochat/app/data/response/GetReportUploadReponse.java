/*
 * Parses the server's answer to a report upload request into a single upload target: url, method,
 * enctype and the form fields to post with the file.
 */
package com.renmeto.videochat.app.data.response;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class GetReportUploadReponse extends BaseResponse {
  /**
   * Bound to upload_request, which holds a single object rather than the list used by the picture
   * and source uploads.
   */
  @SerializedName("upload_request")
  private UploadRequest uploadRequest;

  public void setUploadRequest(UploadRequest uploadRequest) {
    this.uploadRequest = uploadRequest;
  }

  public UploadRequest getUploadRequest() {
    return uploadRequest;
  }

  public static class UploadRequest {
    private String enctype;
    /**
     * A plain map rather than a fixed FormData class, so Gson keeps whatever field names the
     * server returns without a fixed schema.
     */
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
