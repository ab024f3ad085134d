/*
 * Holds one picture record as Gson reads it from JSON, and turns it into the app's
 * NearbyCardUser.NearbyUserPicture through the static convert method. Each field is bound to its
 * JSON key by @SerializedName, so renaming a Java field does not affect parsing, but changing a
 * key string does. Keys missing from the JSON leave the ints at 0 and the Strings at null.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.NearbyCardUser;

import com.google.gson.annotations.SerializedName;

public class NearbyCardPicResponse {

    @SerializedName("fullsize")
    private String fullsize;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * Read from the JSON key id, so the Java name and the wire name differ here.
     */
    @SerializedName("id")
    private int pic_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("updated_at")
    private String updated_at;
    @SerializedName("pic_token")
    private String pic_token;
    @SerializedName("pic_group_token")
    private String pic_group_token;
    @SerializedName("explicit_status")
    private String explicit_status;
    @SerializedName("face_check_status")
    private String face_check_status;
    /**
     * Kept as a String, and convert does not copy it across, so it can only be read through
     * getPic_index.
     */
    @SerializedName("pic_index")
    private String pic_index;

    /**
     * Copies the fields one by one through the getters into a new picture object. The response
     * must not be null, because the first getter call would throw a NullPointerException.
     */
    public static NearbyCardUser.NearbyUserPicture convert(NearbyCardPicResponse response){
        NearbyCardUser.NearbyUserPicture pic = new NearbyCardUser.NearbyUserPicture();
        pic.setPic_id(response.getPic_id());
        pic.setUser_id(response.getUser_id());
        pic.setFullsize(response.getFullsize());
        pic.setThumbnail(response.getThumbnail());
        pic.setPic_token(response.getPic_token());
        pic.setPic_group_token(response.getPic_group_token());
        pic.setExplicit_status(response.getExplicit_status());
        pic.setFace_check_status(response.getFace_check_status());
        pic.setCreated_at(response.getCreated_at());
        pic.setUpdated_at(response.getUpdated_at());
        return pic;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExplicit_status() {
        return explicit_status;
    }

    public String getFace_check_status() {
        return face_check_status;
    }

    public String getFullsize() {
        return fullsize;
    }

    public String getPic_group_token() {
        return pic_group_token;
    }

    public int getPic_id() {
        return pic_id;
    }

    public String getPic_index() {
        return pic_index;
    }

    public String getPic_token() {
        return pic_token;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }
}
