/*
 * Holds the server's reply for uploading source files, as Gson parses it. The reply has a CDN base
 * url and a list of upload targets, each giving the url, method, encoding type and a fixed set of
 * form fields to post with the file. Gson fills the fields by reflection, with @SerializedName for
 * keys that differ from the Java names. The setters let other code build or adjust a target by
 * hand.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetSourceResponse extends BaseResponse {

  /**
   * Bound to source_upload_request; null when the key is missing, so check it before iterating.
   */
  @SerializedName("source_upload_request")
  private List<UploadRequest> mUploadRequestList;

  /**
   * Bound to cdn_url; it is a separate value from the per-target upload url.
   */
  @SerializedName("cdn_url")
  private String cdnUrl;

  public String getCdnUrl() {
    return cdnUrl;
  }

  public List<UploadRequest> getUploadRequestList() {
    return mUploadRequestList;
  }

  public static class UploadRequest {

    private String enctype;
    private FormData formData;
    private String method;
    private String url;

    public String getEnctype() {
      return enctype;
    }

    public FormData getFormData() {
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

    public void setFormData(FormData formData) {
      this.formData = formData;
    }

    public void setMethod(String method) {
      this.method = method;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public static class FormData {

      private String acl;
      @SerializedName("Content-Type")
      private String ContentType;
      private String key;
      private String Policy;
      @SerializedName("X-Amz-Algorithm")
      private String XAmzAlgorithm;
      @SerializedName("X-Amz-Credential")
      private String XAmzCredential;
      @SerializedName("X-Amz-Date")
      private String XAmzDate;
      @SerializedName("X-Amz-Signature")
      private String XAmzSignature;
      @SerializedName("x-amz-meta-type")
      private String xamzmetatype;
      /**
       * Bound to x-amz-meta-user_id; the Java name drops the hyphens and underscore, and its
       * getter and setter follow that spelling.
       */
      @SerializedName("x-amz-meta-user_id")
      private String xamzmetauserId;

      public String getAcl() {
        return acl;
      }

      public String getContentType() {
        return ContentType;
      }

      public String getKey() {
        return key;
      }

      public String getPolicy() {
        return Policy;
      }

      public String getXAmzAlgorithm() {
        return XAmzAlgorithm;
      }

      public String getXAmzCredential() {
        return XAmzCredential;
      }

      public String getXAmzDate() {
        return XAmzDate;
      }

      public String getXAmzSignature() {
        return XAmzSignature;
      }

      public String getXamzmetatype() {
        return xamzmetatype;
      }

      public String getXamzmetauserId() {
        return xamzmetauserId;
      }

      public void setAcl(String acl) {
        this.acl = acl;
      }

      public void setContentType(String ContentType) {
        this.ContentType = ContentType;
      }

      public void setKey(String key) {
        this.key = key;
      }

      public void setPolicy(String Policy) {
        this.Policy = Policy;
      }

      public void setXAmzAlgorithm(String XAmzAlgorithm) {
        this.XAmzAlgorithm = XAmzAlgorithm;
      }

      public void setXAmzCredential(String XAmzCredential) {
        this.XAmzCredential = XAmzCredential;
      }

      public void setXAmzDate(String XAmzDate) {
        this.XAmzDate = XAmzDate;
      }

      public void setXAmzSignature(String XAmzSignature) {
        this.XAmzSignature = XAmzSignature;
      }

      public void setXamzmetatype(String xamzmetatype) {
        this.xamzmetatype = xamzmetatype;
      }

      public void setXamzmetauserId(String xamzmetauserId) {
        this.xamzmetauserId = xamzmetauserId;
      }
    }
  }
}
