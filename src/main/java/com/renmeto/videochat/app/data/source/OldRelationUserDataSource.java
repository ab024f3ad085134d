/*
 * Declares storage of OldRelationUser records per user: written singly or as a list, read by
 * integer id or as a full list, with a separate friend-list read returning the same record type.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldRelationUser;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface OldRelationUserDataSource extends BaseDataSource {

  void set(OldUser user, OldRelationUser relationUser,
      SetDataSourceCallback<OldRelationUser> callback);

  void setRelationUsers(OldUser user, List<OldRelationUser> relationUsers,
      SetDataSourceCallback<List<OldRelationUser>> callback);

  void get(OldUser user, int relationUserId, GetDataSourceCallback<OldRelationUser> callback);

  void getRelationUserList(OldUser user, GetDataSourceCallback<List<OldRelationUser>> callback);

  void getFriendList(OldUser user, GetDataSourceCallback<List<OldRelationUser>> callback);
}
