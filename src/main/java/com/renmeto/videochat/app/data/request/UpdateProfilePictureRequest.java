/*
 * Sends the user's profile pictures as a JSON array named pictures, each element an
 * UpdateProfilePicture with pic_token and fullsize. Callers build the elements first, then pass
 * the whole list at once.
 */
package com.renmeto.videochat.app.data.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateProfilePictureRequest extends BaseRequest {

    public static class UpdateProfilePicture {
        @SerializedName("pic_token")
        private String picToken;
        @SerializedName("fullsize")
        private String fullsize;

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public void setPicToken(String picToken) {
            this.picToken = picToken;
        }
    }

    @SerializedName("pictures")
    private List<UpdateProfilePicture> mUpdateProfilePictures;

    /**
     * Keeps the list the caller passes, not a copy, so entries added before serialization are sent
     * too.
     */
    public void setUpdateProfilePictures(List<UpdateProfilePicture> updateProfilePictures) {
        mUpdateProfilePictures = updateProfilePictures;
    }
}
