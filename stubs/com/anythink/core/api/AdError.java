// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): a load or show failure.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** What every load here ends in. */
    static AdError noFill() {
        return new AdError("4001", "No fill: the ad service is a stand-in");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }
}
