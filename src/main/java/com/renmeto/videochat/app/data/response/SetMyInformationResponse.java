/*
 * Bundles three nested results of a profile update: the user, the edit form info and the details
 * under "invalid_values". Each getter returns null when its key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetMyInformationResponse extends BaseResponse {

    @SerializedName("user")
    private GetCurrentUserV4Response user;
    @SerializedName("edit_form_info")
    private  GetEditFromInfoResponse mEditFormInfo;

    @SerializedName("invalid_values")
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
