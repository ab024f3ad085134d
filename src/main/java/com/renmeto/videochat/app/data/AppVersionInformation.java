/*
 * Holds the latest version string and two update rules, forced and recommended, persisted as JSON
 * in an AppInformation record paired with the string APP_VERSION. Each VersionUpdate rule decides
 * through shouldUpdate whether a given installed version falls under it, either by being listed
 * explicitly or by being numerically older than the rule's minimum version.
 */
package com.renmeto.videochat.app.data;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.response.GetAppVersionInfoResponse;
import com.renmeto.videochat.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppVersionInformation {
    private String latestVersion;
    private VersionUpdate forcedVersionUpdate;
    private VersionUpdate recommendVersionUpdate;

    /**
     * Counterpart of getAppInformation: JsonUtil.convertObject rebuilds this object from the
     * stored record.
     */
    public static AppVersionInformation convert(AppInformation appInformation) {
        return JsonUtil.convertObject(appInformation, AppVersionInformation.class);
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_VERSION", JsonUtil.toJson(this));
    }

    public VersionUpdate getForcedVersionUpdate() {
        return forcedVersionUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public VersionUpdate getRecommendVersionUpdate() {
        return recommendVersionUpdate;
    }

    public void setForcedVersionUpdate(VersionUpdate forcedVersionUpdate) {
        this.forcedVersionUpdate = forcedVersionUpdate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRecommendVersionUpdate(VersionUpdate recommendVersionUpdate) {
        this.recommendVersionUpdate = recommendVersionUpdate;
    }

    @Override
    public String toString() {
        return "AppVersionInformation{" +
                "latestVersion=" + latestVersion +
                ", forcedVersionUpdate=" + forcedVersionUpdate +
                ", recommendVersionUpdate=" + recommendVersionUpdate +
                '}';
    }

    public static class VersionUpdate {

        private List<String> versions;
        private String minVersion;
        private String description;
        private List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos;

        public String getDescription() {
            return description;
        }

        public List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> getDisplayInfos() {
            return displayInfos;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public List<String> getVersions() {
            return versions;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos) {
            this.displayInfos = displayInfos;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public void setVersions(List<String> versions) {
            this.versions = versions;
        }

        /**
         * 版本比较
         *
         * @param version 版本
         * @return 该版本在 versions 中或低于 minVersion 时返回 true
         */
        public boolean shouldUpdate(@NonNull String version) {
            // An explicit match in versions wins before any numeric comparison; versions must be
            // non-null here.
            if (versions.contains(version)) {
                return true;
            }

            // Splits on literal dots. Copying into an ArrayList is needed because the padding
            // below adds elements, which the fixed-size Arrays.asList view cannot do.
            List<String> versionArray = new ArrayList<>(Arrays.asList(version.split("\\.")));
            List<String> minVersionArray = new ArrayList<>(Arrays.asList(minVersion.split("\\.")));

            // Segments are compared numerically, with the shorter list padded with 0 so both reach
            // the same length. Version 1.2 against minVersion 1.2.1 pads to 1.2.0; the first two
            // segments tie, and at the third, 0 - 1 < 0 gives true. Version 1.10 against 1.9 gives
            // 10 - 9 > 0, so false, where a string comparison would have called it older.
            for (int i = 0; i < Math.max(versionArray.size(), minVersionArray.size()); i++) {
                if (versionArray.size() < (i + 1)) {
                    versionArray.add("0");
                }

                if (minVersionArray.size() < (i + 1)) {
                    minVersionArray.add("0");
                }

                // A non-numeric segment makes Integer.valueOf throw NumberFormatException, which
                // shouldUpdate does not catch.
                if (Integer.valueOf(versionArray.get(i)) - Integer
                        .valueOf(minVersionArray.get(i)) != 0) {
                    return Integer.valueOf(versionArray.get(i)) - Integer
                            .valueOf(minVersionArray.get(i)) < 0;
                }
            }
            // 存在期望版本与现在版本一模一样
            return false;
        }

        @Override
        public String toString() {
            return "VersionUpdate{" +
                    "versions=" + versions +
                    ", minVersion='" + minVersion + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
