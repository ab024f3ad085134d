package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * Lists of rejection reasons for each field. Any list may be null, so check for null as well as
 * for empty.
 */
public class InvalidParamResponse extends BaseResponse {
    @c_2("user_name")
    private List<String> invalidUsernameReasons;
    @c_2("education")
    private List<String> invalidEducationReasons;
    @c_2("job")
    private List<String> invalidJobReasons;
    @c_2("first_name")
    private List<String> invalidFirstNameReasons;
    @c_2("introduction")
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
