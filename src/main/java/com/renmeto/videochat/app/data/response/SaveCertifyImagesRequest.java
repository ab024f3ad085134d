/*
 * A request body despite its package, sending a list of image URLs under image_urls. setImageList
 * stores the caller's list itself.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveCertifyImagesRequest extends BaseRequest {
    @SerializedName("image_urls")
    List<String> imageList;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
