/*
 * Declares one read that passes the user's list of GameMode entries to the callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.GameMode;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface GameModeDataSource extends BaseDataSource {

    void getGameModeList(OldUser user, GetDataSourceCallback<List<GameMode>> callback);
}
