package com.renmeto.videochat.app.data.source;


import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

/**
 * The users a user was matched with, and the match rooms they met in.
 */
public interface OldMatchUserDataSource extends BaseDataSource {

    void get(OldUser oldUser, GetDataSourceCallback<List<OldMatchUser>> callback);

    void set(OldUser oldUser, OldMatchUser value, SetDataSourceCallback<OldMatchUser> callback);

    void set(OldUser oldUser, List<OldMatchUser> value, SetDataSourceCallback<List<OldMatchUser>> callback);

    void del(OldUser oldUser, long userId, SetDataSourceCallback<Boolean> callback);

    void getMatchRoomList(OldUser oldUser, int page, GetDataSourceCallback<List<MatchRoom>> callback);

    void setMatchRoom(OldUser oldUser, MatchRoom matchRoom, SetDataSourceCallback<MatchRoom> callback);

    void setMatchRoomList(OldUser oldUser, List<MatchRoom> value, SetDataSourceCallback<List<MatchRoom>> callback);

    void refresh(OldUser oldUser);
}
