// Stand-in for ByteDance AlphaPlayer's controller (not served; it renders alpha videos with GL).
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import playercallback.PlayerAction;
import playercallback.PlayerMonitor;
import playermodel.DataSourceBuilder;

public interface IPlayerController {
    void setPlayerAction(PlayerAction playerAction);

    void setMonitor(PlayerMonitor monitor);

    void attachAlphaView(ViewGroup parentView);

    void detachAlphaView(ViewGroup parentView);

    void start(DataSourceBuilder dataSource);
}
