/*
 * Declares storage for a user's blocked-user list: the whole list or a single entry can be
 * written, and every read or write reports back through a callback instead of a return value.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.BlockUser;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface BlockListDataSource extends BaseDataSource {
    void setBlockList(OldUser user, List<BlockUser> blockList, SetDataSourceCallback<List<BlockUser>> callback);

    void setBlockId(OldUser user, BlockUser block, SetDataSourceCallback<BlockUser> callback);

    void getBlockList(OldUser user, GetDataSourceCallback<List<BlockUser>> callback);
}
