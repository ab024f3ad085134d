package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the translator service call. q holds the texts as a JSON array of TranslatorSourceBean
 * and sign is computed by the caller over the other fields.
 */
public class TranslatorNewRequest {
    @SerializedName("appid")
    private int appid;
    @SerializedName("target")
    private String target;
    @SerializedName("ts")
    private long ts;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("q")
    private String q;
    @SerializedName("sign")
    private String sign;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public static class TranslatorSourceBean {
        @SerializedName("id")
        private int id;
        @SerializedName("text")
        private String text;

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
