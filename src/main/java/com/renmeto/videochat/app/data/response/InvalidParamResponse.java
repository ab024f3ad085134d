/*
 * Error reply for profile edits that lists, for each rejected field, the reasons the server gave.
 * Each key holds an array of reason strings, and a field that passed has no key and stays null.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InvalidParamResponse extends BaseResponse {
    /**
     * Keys follow the server's field names: user_name, education, job, first_name and
     * introduction.
     */
    @SerializedName("user_name")
    private List<String> invalidUsernameReasons;
    @SerializedName("education")
    private List<String> invalidEducationReasons;
    @SerializedName("job")
    private List<String> invalidJobReasons;
    @SerializedName("first_name")
    private List<String> invalidFirstNameReasons;
    @SerializedName("introduction")
    private List<String> invalidIntroductionReasons;

    /**
     * description 检查无效的用户名
     *
     * @return java.util.List<java.lang.String>
     */
    public List<String> getInvalidUsernameReasons() {
        return invalidUsernameReasons;
    }

    public List<String> getInvalidEducationReasons() {
        return invalidEducationReasons;
    }

    public List<String> getInvalidJobReasons() {
        return invalidJobReasons;
    }

    public List<String> getInvalidFirstNameReasons() {
        return invalidFirstNameReasons;
    }

    public List<String> getInvalidIntroductionReasons() {
        return invalidIntroductionReasons;
    }
}
