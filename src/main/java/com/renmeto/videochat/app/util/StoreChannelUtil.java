package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.AppConstants;

/**
 * The tag a store channel is reported under, as the store's origin or source.
 */
public final class StoreChannelUtil {

    private StoreChannelUtil() {
    }

    public static String getOrigin(AppConstants.StoreChannel channel) {
        return channel == null ? "" : channel.getTag();
    }

    public static String getSource(AppConstants.StoreChannel channel) {
        return getOrigin(channel);
    }
}
