package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import java.util.List;

/**
 * Recent Instagram medias of a user.
 */
public class GetRecentInsMediaResponse {
    @SerializedName("media_list")
    private List<MediaItem> mediaList;

    public List<MediaItem> getMediaList() {
        return mediaList;
    }
}
