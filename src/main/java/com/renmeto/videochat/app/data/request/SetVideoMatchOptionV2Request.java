/*
 * Carries the user's video-match preferences (a gender string, a list of integer tag ids and a
 * location string) in a request body. Gson writes each field under its annotated key, so the Java
 * names gender, tagList and location appear as gender, pref_tags_array and pref_loc.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetVideoMatchOptionV2Request extends BaseRequest {

    @SerializedName("gender")
    private String gender;

    /**
     * The integer tag ids go out as a JSON array under pref_tags_array, in the order of the
     * caller's list.
     */
    @SerializedName("pref_tags_array")
    private List<Integer> tagList;

    @SerializedName("pref_loc")
    private String location;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setTagList(List<Integer> tagList) {
        this.tagList = tagList;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Prints the raw field values, so a list that was never set shows as null.
        return "SetVideoMatchOptionV2Request{" +
                "gender='" + gender + '\'' +
                ", tagList=" + tagList +
                ", location='" + location + '\'' +
                '}';
    }
}
