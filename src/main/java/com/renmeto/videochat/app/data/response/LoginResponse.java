/*
 * Holds the server's reply to a login request, filled by Gson from the JSON keys named on each
 * field, and turns parts of it into app-side objects. getAppInformations reads the nested app_info
 * block and converts its config, notice and version parts into a list of AppInformation.
 * getCurrentUser turns the nested user block into an OldUser and copies this reply's
 * new-registration flag onto it. getBanStatus joins the punish_status entries into one display
 * string. Punishment, appeal and account-completion data stay as raw mapped values behind plain
 * getters and setters.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.OldUser;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Response from Server for Login Request
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("auth")
    private String auth;
    @SerializedName("is_complete")
    private boolean isComplete;
    @SerializedName("first_name")
    private String firstName;
    /**
     * Names of account fields the server still reports as missing; read only through
     * getIncompleteInfo.
     */
    @SerializedName("incomplete_info")
    private List<String> incompleteInfo;
    @SerializedName("register_token")
    private String registerToken;
    @SerializedName("normal_icon")
    private String icon;
    /**
     * Raw punishment entries; getBanStatus joins these into one string and treats null and an
     * empty list alike.
     */
    @SerializedName("punish_status")
    private List<String> punishStatus;
    @SerializedName("appeal_status")
    private int appealStatus;
    @SerializedName("punish_reason")
    private String punishReason;
    @SerializedName("age_appeal_status")
    int ageAppealStatus;
    @SerializedName("extra")
    private String extra;
    @SerializedName("msg")
    private String msg;
    /**
     * Nested app_info block; getAppInformations needs it present, because it calls its getters
     * with no null check.
     */
    @SerializedName("app_info")
    private GetAppInfoResponse getAppInfoResponse;
    /**
     * Nested user block; getCurrentUser needs it present, because it calls toOldUser on it
     * directly.
     */
    @SerializedName("user")
    private GetCurrentUserV4Response getCurrentUserResponse;
    /**
     * Copied onto the OldUser built by getCurrentUser, so the converted user carries the same
     * registration flag as this reply.
     */
    @SerializedName("is_new_registration")
    private boolean isNewRegistration;
    @SerializedName("union_uid")
    long unionUid;
    @SerializedName("invalid_values")
    private InvalidParamResponse mInvalidParamResponse;

    /**
     * Always returns three entries in a fixed order: config, then notice, then version. Each
     * nested part goes through its type's static convert and then getAppInformation. A caller that
     * reads by index depends on this order.
     */
    public List<AppInformation> getAppInformations() {
        List<AppInformation> informations = new ArrayList<>();
        GetAppInfoResponse appInfoResponse = getGetAppInfoResponse();
        informations.add(GetAppConfigResponse.convert(appInfoResponse.getGetAppConfigResponse()).getAppInformation());
        informations.add(GetAppNoticeInfoResponse.convert(appInfoResponse.getGetAppNoticeInfoResponse()).getAppInformation());
        informations.add(GetAppVersionInfoResponse.convert(appInfoResponse.getGetAppVersionInfoResponse()).getAppInformation());
        return informations;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getPunishStatus() {
        return punishStatus;
    }

    public void setPunishStatus(List<String> punishStatus) {
        this.punishStatus = punishStatus;
    }

    public String getPunishReason() {
        return punishReason;
    }

    public void setPunishReason(String punishReason) {
        this.punishReason = punishReason;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public List<String> getIncompleteInfo() {
        return incompleteInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    public GetCurrentUserV4Response getGetCurrentUserResponse() {
        return getCurrentUserResponse;
    }

    public InvalidParamResponse getInvalidParamResponse() {
        return mInvalidParamResponse;
    }

    public int getAgeAppealStatus() {
        return ageAppealStatus;
    }

    public void setAgeAppealStatus(int ageAppealStatus) {
        this.ageAppealStatus = ageAppealStatus;
    }

    /**
     * Returns "" when the list is null or empty. Otherwise each entry is followed by a full-width
     * comma, the last one included, so ["a","b"] gives "a，b，".
     */
    public String getBanStatus() {
        if (punishStatus == null || punishStatus.isEmpty()) {
            return "";
        }
        StringBuilder banStatus = new StringBuilder();
        for (String status : punishStatus) {
            banStatus.append(status);
            banStatus.append("，");
        }
        return banStatus.toString();
    }

    /**
     * Builds a new OldUser from the user block with toOldUser, then sets its new-registration flag
     * from isNewRegistration before returning it.
     */
    public OldUser getCurrentUser() {
        OldUser currentUser = getGetCurrentUserResponse().toOldUser();
        currentUser.setNewRegistration(isNewRegistration());
        return currentUser;
    }

    /**
     * Prints only the completion flag, the two nested responses and the registration flag under a
     * fixed label; auth, tokens and punishment data are left out.
     */
    @Override
    public String toString() {
        return "FacebookLoginResponse{" +
                "isComplete=" + isComplete +
                ", getAppInfoResponse=" + getAppInfoResponse +
                ", getCurrentUserResponse=" + getCurrentUserResponse +
                ", isNewRegistration=" + isNewRegistration +
                '}';
    }
}
