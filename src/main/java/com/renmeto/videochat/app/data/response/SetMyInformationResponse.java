package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * Any of the three nested responses may be null, so check each one separately before use.
 */
public class SetMyInformationResponse extends BaseResponse {

    @c_2("user")
    private GetCurrentUserV4Response user;
    @c_2("edit_form_info")
    private  GetEditFromInfoResponse mEditFormInfo;

    @c_2("invalid_values")
    private InvalidParamResponse mInvalidParamResponse;

    public InvalidParamResponse getInvalidParamResponse() {
        return mInvalidParamResponse;
    }

    public GetCurrentUserV4Response getUser() {
        return user;
    }

    public GetEditFromInfoResponse getEditFormInfo() {
        return mEditFormInfo;
    }

}
