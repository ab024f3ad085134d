/*
 * Declares storage of one MatchSession per user, read, written and deleted through BaseDataSource
 * callback types without extending that interface.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.MatchSession;
import com.renmeto.videochat.app.data.OldUser;

public interface MatchSessionDataSource {

  void getMatchSession(OldUser user, BaseDataSource.GetDataSourceCallback<MatchSession> callback);

  /**
   * Argument order differs from the other methods here: the session comes before the user.
   */
  void setMatchSession(MatchSession matchSession, OldUser user,
      BaseDataSource.SetDataSourceCallback<MatchSession> callback);

  void deleteMatchSession(OldUser user, BaseDataSource.SetDataSourceCallback<Boolean> callback);

}
