/*
 * Holds the launch notices and their version, stored as a JSON string in an AppInformation record
 * paired with the string APP_NOTICE. convert reads such a record back through JsonUtil, and
 * getAppInformation produces one.
 */
package com.renmeto.videochat.app.data;

import android.util.Log;

import com.renmeto.videochat.app.util.JsonUtil;

import java.util.List;

public class AppNoticeInformation {

    private long version;
    private List<AppLaunchNoticeInformation> launchNoticeList;

    public static AppNoticeInformation convert(AppInformation appInformation) {
        return JsonUtil.convertObject(appInformation, AppNoticeInformation.class);
    }

    public AppInformation getAppInformation() {
        return new AppInformation("APP_NOTICE", JsonUtil.toJson(this));
    }

    /**
     * Each call removes expired notices from the held list itself, not from a copy, so they are
     * gone for later callers too. endAt is compared with the current time in whole seconds: with
     * endAt 100 and currentTimeMillis 101000, 100 < 101 and the notice is dropped. A null or empty
     * list is returned as is.
     */
    public List<AppLaunchNoticeInformation> getLaunchNoticeList() {
        if (launchNoticeList != null && launchNoticeList.size() > 0) {
            for (int i = 0; i < launchNoticeList.size(); i++) {
                AppLaunchNoticeInformation noticeInformation = launchNoticeList.get(i);
                Log.d("AppNoticeInformation","noticeInformation.getEndAt()  = " + noticeInformation.getEndAt());
                Log.d("AppNoticeInformation","System.currentTimeMillis()  = " + System.currentTimeMillis());
                if (noticeInformation.getEndAt() < System.currentTimeMillis() / 1000) {
                    launchNoticeList.remove(noticeInformation);
                    // 删除后下一项移到当前下标
                    i--;
                }
            }
        }
        return launchNoticeList;
    }

    public long getVersion() {
        return version;
    }

    public void setLaunchNoticeList(List<AppLaunchNoticeInformation> launchNoticeList) {
        this.launchNoticeList = launchNoticeList;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "AppNoticeInformation{" +
                "version=" + version +
                ", LaunchNoticeList='" + launchNoticeList + '\'' +
                '}';
    }
}
