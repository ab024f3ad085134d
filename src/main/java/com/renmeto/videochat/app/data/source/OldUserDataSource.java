package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;

/**
 * The signed-in user's own record, read by token and uid.
 */
public interface OldUserDataSource extends BaseDataSource {

    void get(String token, long uid, GetDataSourceCallback<OldUser> callback);

    void set(OldUser user, SetDataSourceCallback<OldUser> callback);
}
