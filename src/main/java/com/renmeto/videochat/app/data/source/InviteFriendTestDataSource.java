/*
 * Declares a read of successfully invited users as RelationUser records, plus an argument-free
 * refresh, without extending BaseDataSource.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUser;

import java.util.List;

public interface InviteFriendTestDataSource {
    void getInviteSuccessList(OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback);
    void refresh();
}
