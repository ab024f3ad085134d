package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Where and how to upload a chat image: a pre-signed form post whose fields are sent as given.
 */
public class GetIMResponse extends BaseResponse {

    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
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

        public static class FormData {
            @SerializedName("acl")
            private String acl;
            @SerializedName("key")
            private String key;
            @SerializedName("X-Amz-Credential")
            private String xAmzCredential;
            @SerializedName("X-Amz-Algorithm")
            private String xAmzAlgorithm;
            @SerializedName("X-Amz-Date")
            private String xAmzDate;
            @SerializedName("Policy")
            private String policy;
            @SerializedName("X-Amz-Signature")
            private String xAmzSignature;
            @SerializedName("Content-Type")
            private String contentType;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;
            @SerializedName("x-amz-meta-is_monkey")
            private String xamzmetaisMonkey;
            @SerializedName("x-amz-meta-from_uid")
            private String xamzmetafromUid;
            @SerializedName("x-amz-meta-target_uid")
            private String xamzmetatargetUid;
            @SerializedName("x-amz-meta-conv_id")
            private String xamzmetaconvId;

            public String getAcl() {
                return acl;
            }

            public String getKey() {
                return key;
            }

            public String getxAmzCredential() {
                return xAmzCredential;
            }

            public String getxAmzAlgorithm() {
                return xAmzAlgorithm;
            }

            public String getxAmzDate() {
                return xAmzDate;
            }

            public String getPolicy() {
                return policy;
            }

            public String getxAmzSignature() {
                return xAmzSignature;
            }

            public String getContentType() {
                return contentType;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetaisMonkey() {
                return xamzmetaisMonkey;
            }

            public String getXamzmetafromUid() {
                return xamzmetafromUid;
            }

            public String getXamzmetatargetUid() {
                return xamzmetatargetUid;
            }

            public String getXamzmetaconvId() {
                return xamzmetaconvId;
            }

            @Override
            public String toString() {
                return "FormData{key='" + key + "', contentType='" + contentType + "'}";
            }
        }
    }
}
