package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.MatchOptionTag;
import com.renmeto.videochat.app.data.VideoMatchOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The video match filter as the server stores it; tags are sent by id.
 */
public class GetVideoMatchOptionV3Response extends BaseResponse {
    @SerializedName("gender")
    private String gender;
    @SerializedName("language")
    private String language;
    @SerializedName("location")
    private String location;
    @SerializedName("tag_list")
    private List<Integer> tagList;

    public String getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation() {
        return location;
    }

    public List<Integer> getTagList() {
        return tagList;
    }

    /** The stored form; the tags keep the server's order. */
    public static VideoMatchOption convert(GetVideoMatchOptionV3Response response) {
        VideoMatchOption option = new VideoMatchOption();
        option.setGender(response.gender);
        option.setLanguage(response.language);
        option.setLocation(response.location);
        List<MatchOptionTag> tags = new ArrayList<>();
        if (response.tagList != null) {
            for (Integer tid : response.tagList) {
                MatchOptionTag tag = new MatchOptionTag();
                tag.setTid(tid);
                tags.add(tag);
            }
        }
        option.setMatchTagList(tags);
        return option;
    }
}
