package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.AppLaunchNoticeInformation;
import java.util.ArrayList;
import java.util.List;

/**
 * A launch notice as the server sends it.
 */
public class GetLaunchNoticeInfoResponse {
    @SerializedName("version")
    private String version;
    @SerializedName("text")
    private String text;
    @SerializedName("link")
    private String link;
    @SerializedName("end_at")
    private long endAt;

    public String getVersion() {
        return version;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public long getEndAt() {
        return endAt;
    }

    /** The notices in the stored form, in the same order; null gives an empty list. */
    public static List<AppLaunchNoticeInformation> convert(List<GetLaunchNoticeInfoResponse> notices) {
        List<AppLaunchNoticeInformation> result = new ArrayList<>();
        if (notices != null) {
            for (GetLaunchNoticeInfoResponse notice : notices) {
                result.add(new AppLaunchNoticeInformation(notice.version, notice.text, notice.link, notice.endAt));
            }
        }
        return result;
    }
}
