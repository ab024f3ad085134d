package com.renmeto.videochat.app.data.source.local;

import com.renmeto.videochat.app.data.BlockUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BlockListDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each signed-in user's block list in memory for the life of the process.
 */
public class BlockListLocalDataSource implements BlockListDataSource {

    private final Map<Long, List<BlockUser>> blockLists = new HashMap<>();

    @Override
    public synchronized void setBlockList(OldUser user, List<BlockUser> blockList, SetDataSourceCallback<List<BlockUser>> callback) {
        List<BlockUser> stored = new ArrayList<>(blockList);
        blockLists.put(user.getUid(), stored);
        callback.onUpdated(stored);
    }

    @Override
    public synchronized void setBlockId(OldUser user, BlockUser block, SetDataSourceCallback<BlockUser> callback) {
        List<BlockUser> stored = blockLists.get(user.getUid());
        if (stored == null) {
            stored = new ArrayList<>();
            blockLists.put(user.getUid(), stored);
        }
        stored.add(block);
        callback.onUpdated(block);
    }

    @Override
    public synchronized void getBlockList(OldUser user, GetDataSourceCallback<List<BlockUser>> callback) {
        List<BlockUser> stored = blockLists.get(user.getUid());
        if (stored == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(new ArrayList<>(stored));
        }
    }

    @Override
    public synchronized void refresh() {
        blockLists.clear();
    }
}
