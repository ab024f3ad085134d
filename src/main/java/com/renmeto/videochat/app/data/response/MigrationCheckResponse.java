/*
 * Mapped by Gson from a migration-check reply, with a register token and a small nested login-user
 * object. The getters flatten that object and return null or 0 when it is missing.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class MigrationCheckResponse {

    @SerializedName("register_token")
    private String registerToken;
    @SerializedName("login_user")
    private MiniUser loginUser;

    public String getLoginUser() {
        return loginUser != null ? loginUser.name : null;
    }


    /**
     * Returns 0 when no login_user object was sent, which reads the same as a user id of 0.
     */
    public long getLoginUserId() {
        return loginUser != null ? loginUser.id : 0;
    }


    public String getRegisterToken() {
        return registerToken;
    }

    @Override
    public String toString() {
        return "MigrationCheckResponse{" +
                "registerToken='" + registerToken + '\'' +
                ", loginUser='" + loginUser + '\'' +
                '}';
    }

    /**
     * The id field has no SerializedName, so Gson reads it from the key "id"; the name comes from
     * "first_name".
     */
    class MiniUser {
        @SerializedName("first_name")
        public String name;
        public long id;
    }

}
