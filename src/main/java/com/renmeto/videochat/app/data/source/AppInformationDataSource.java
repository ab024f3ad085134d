package com.renmeto.videochat.app.data.source;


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

    void getAppInformations(OldUser user, GetDataSourceCallback<Map<String, AppInformation>> callback);

    void getAppConfigInformation(OldUser user, GetDataSourceCallback<AppConfigInformation> callback);

    void getAppNoticeInformation(OldUser user, GetDataSourceCallback<AppNoticeInformation> callback);

    void getAppVersionInformation(OldUser user, GetDataSourceCallback<AppVersionInformation> callback);

    void setAppInformations(OldUser user, List<AppInformation> appInformations, SetDataSourceCallback<List<AppInformation>> callback);

    void setAppInformation(OldUser user, AppInformation appInformation, SetDataSourceCallback<AppInformation> callback);
}
