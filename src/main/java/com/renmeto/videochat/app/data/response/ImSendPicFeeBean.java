package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The price of sending a picture in chat, from the remote config.
 */
public class ImSendPicFeeBean {
    @SerializedName("conf_val")
    private int conf_val;

    public int getConf_val() {
        return conf_val;
    }

    public void setConf_val(int conf_val) {
        this.conf_val = conf_val;
    }

    @Override
    public String toString() {
        return "ImSendPicFeeBean{" + "conf_val=" + conf_val + '}';
    }
}
