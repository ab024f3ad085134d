/*
 * Declares access to VCP status and subscription info plus setCurrentUser; the local
 * implementation answers not-available for status calls until a user has been set.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;

public interface VCPDataSource extends BaseDataSource {

    void getVCPStatus(GetDataSourceCallback<VCPStatusInfo> callback);

    void getVCPSubsInfo(GetDataSourceCallback<VCPSubsInfo> callback);

    void setCurrentUser(OldUser user);

    void setVCPStatus(VCPStatusInfo VCPStatusInfo, GetDataSourceCallback<VCPStatusInfo> callback);
}
