package com.miravel.ak.ad.bean;

/**
 * Privacy signals sent with each bid request (regs.coppa and regs.ext).
 */
public class PrivacyConfig {
    private final int gdpr;
    private final int coppa;
    private final String gdprConsent;
    private final String usPrivacy;

    public PrivacyConfig(int gdpr, int coppa, String gdprConsent, String usPrivacy) {
        this.gdpr = gdpr;
        this.coppa = coppa;
        this.gdprConsent = gdprConsent;
        this.usPrivacy = usPrivacy;
    }

    public int getGdpr() {
        return gdpr;
    }

    public int getCoppa() {
        return coppa;
    }

    public String getGdprConsent() {
        return gdprConsent;
    }

    public String getUsPrivacy() {
        return usPrivacy;
    }
}
