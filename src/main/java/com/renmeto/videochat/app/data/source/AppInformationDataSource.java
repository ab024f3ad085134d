package com.renmeto.videochat.app.data.source;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;
import java.util.Map;

/**
 * App information of a user: config, notices and version rules, each stored as an AppInformation
 * under its key.
 */
public interface AppInformationDataSource extends BaseDataSource {

    void getAppInformations(@NonNull OldUser user, GetDataSourceCallback<Map<String, AppInformation>> callback);

    void getAppConfigInformation(@NonNull OldUser user, GetDataSourceCallback<AppConfigInformation> callback);

    void getAppNoticeInformation(@NonNull OldUser user, GetDataSourceCallback<AppNoticeInformation> callback);

    void getAppVersionInformation(@NonNull OldUser user, GetDataSourceCallback<AppVersionInformation> callback);

    void setAppInformations(@NonNull OldUser user, List<AppInformation> appInformations, SetDataSourceCallback<List<AppInformation>> callback);

    void setAppInformation(@NonNull OldUser user, AppInformation appInformation, SetDataSourceCallback<AppInformation> callback);
}
