package com.renmeto.videochat.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import app.config.IndexEvent;

/**
 * Registered by BaseAgoraActivity for connectivity changes. Each change is posted as an IndexEvent:
 * the connected network's type, or -1 when there is no connection (the match page then shows its
 * no-network tip).
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int index = info != null && info.isConnected() ? info.getType() : -1;
        EventBus.getDefault().post(new IndexEvent(index));
    }
}
