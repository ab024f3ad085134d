package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.AppVersionInformation;
import java.util.List;

/**
 * Which app versions must or should update, as the server sends it.
 */
public class GetAppVersionInfoResponse {
    @SerializedName("latest_version")
    private String latestVersion;
    @SerializedName("forced_version_update")
    private VersionUpdate forcedVersionUpdate;
    @SerializedName("recommend_version_update")
    private VersionUpdate recommendVersionUpdate;

    public String getLatestVersion() {
        return latestVersion;
    }

    public VersionUpdate getForcedVersionUpdate() {
        return forcedVersionUpdate;
    }

    public VersionUpdate getRecommendVersionUpdate() {
        return recommendVersionUpdate;
    }

    /** The stored form of this reply. */
    public static AppVersionInformation convert(GetAppVersionInfoResponse response) {
        AppVersionInformation information = new AppVersionInformation();
        information.setLatestVersion(response.latestVersion);
        information.setForcedVersionUpdate(convert(response.forcedVersionUpdate));
        information.setRecommendVersionUpdate(convert(response.recommendVersionUpdate));
        return information;
    }

    private static AppVersionInformation.VersionUpdate convert(VersionUpdate update) {
        if (update == null) {
            return null;
        }
        AppVersionInformation.VersionUpdate result = new AppVersionInformation.VersionUpdate();
        result.setVersions(update.versions);
        result.setMinVersion(update.minVersion);
        result.setDescription(update.description);
        result.setDisplayInfos(update.displayInfos);
        return result;
    }

    public static class VersionUpdate {
        @SerializedName("versions")
        private List<String> versions;
        @SerializedName("min_version")
        private String minVersion;
        @SerializedName("description")
        private String description;
        @SerializedName("display_infos")
        private List<DisplayInfo> displayInfos;

        /** One block of the update text: type "list" carries a list of strings, others a string. */
        public static class DisplayInfo {
            @SerializedName("type")
            public String type;
            @SerializedName("value")
            public Object value;

            @Override
            public String toString() {
                return "DisplayInfo{type='" + type + "', value=" + value + '}';
            }
        }
    }
}
