package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.request.BaseRequest;

import d.j.d.y.c_2;

import java.util.List;

/**
 * This is a request even though it sits in the response package.
 */
public class SaveCertifyImagesRequest extends BaseRequest {
    @c_2("image_urls")
    List<String> imageList;

    /**
     * Stores the caller's list itself, so later changes to it are seen.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
