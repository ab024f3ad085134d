// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): the SDK's store, kept in memory here.
package com.anythink.core.common.db;

import android.content.Context;

public class StorageProvider {
    private static final StorageProvider INSTANCE = new StorageProvider();

    private StorageProvider() {
    }

    public static StorageProvider getInstance(Context context) {
        return INSTANCE;
    }
}
