/*
 * Request body for starting or cancelling a match. The is_cancel, game, text_mode, version and
 * match_token values are sent under those keys, each filled through its own setter.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartMatchRequest extends BaseRequest {

    /**
     * Boolean wrappers let the value stay null, distinct from false, until setCancel or
     * setTextMode runs.
     */
    @SerializedName("is_cancel")
    private Boolean isCancel;

    @SerializedName("game")
    private String game;

    @SerializedName("text_mode")
    private Boolean isTextMode;

    @SerializedName("version")
    private String version;

    @SerializedName("match_token")
    private String matchToken;

    public void setCancel(Boolean cancel) {
        isCancel = cancel;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setTextMode(Boolean textMode) {
        isTextMode = textMode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMatchToken(String matchToken) {
        this.matchToken = matchToken;
    }

    /**
     * token and language are not declared here, so they are inherited from BaseRequest. game and
     * isTextMode are not printed.
     */
    @Override
    public String toString() {
        return "StartMatchRequest{" +
                "token='" + token + '\'' +
                ", isCancel=" + isCancel +
                ", language='" + language + '\'' +
                ", version='" + version + '\'' +
                ", matchToken='" + matchToken + '\'' +
                '}';
    }
}
