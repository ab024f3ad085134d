/*
 * Declares a read of the user's RebuyMatchGem data and an update that passes the current match
 * count, whose callback also receives a RebuyMatchGem.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RebuyMatchGem;

public interface RebuyDataSource extends BaseDataSource {

  void getRebuyMatchGems(OldUser user, GetDataSourceCallback<RebuyMatchGem> callback);

  void updateMatchTimes(OldUser user, int currentMatchTimes,
      SetDataSourceCallback<RebuyMatchGem> callback);
}
