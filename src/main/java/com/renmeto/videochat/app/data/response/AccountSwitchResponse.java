/*
 * Holds three account-level on/off switches read from the server. A key missing from the JSON
 * leaves its flag false. The setters let the app change a flag after parsing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AccountSwitchResponse extends BaseResponse {

    @SerializedName("auto_translate")
    private boolean autoTranslate;

    /**
     * The JSON key rvc_mute_with_report maps to enableRvcMuteReport, so search by the key when
     * tracing it.
     */
    @SerializedName("rvc_mute_with_report")
    private boolean enableRvcMuteReport;

    @SerializedName("invisible_match_history")
    private boolean invisibleMatchHistory;

    public boolean isAutoTranslate() {
        return autoTranslate;
    }

    public boolean isEnableRvcMuteReport() {
        return enableRvcMuteReport;
    }

    public boolean isInvisibleMatchHistory() {
        return invisibleMatchHistory;
    }

    public void setAutoTranslate(boolean autoTranslate) {
        this.autoTranslate = autoTranslate;
    }

    public void setEnableRvcMuteReport(boolean enableRvcMuteReport) {
        this.enableRvcMuteReport = enableRvcMuteReport;
    }

    public void setInvisibleMatchHistory(boolean invisibleMatchHistory) {
        this.invisibleMatchHistory = invisibleMatchHistory;
    }
}
