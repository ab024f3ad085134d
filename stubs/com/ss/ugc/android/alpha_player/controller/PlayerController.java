// Stand-in for ByteDance AlphaPlayer's controller (not served; it renders alpha videos with GL): it keeps its view
// and callbacks, and start() plays nothing.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import playercallback.PlayerAction;
import playercallback.PlayerMonitor;
import playermodel.DataSourceBuilder;
import playermodel.PlayerBuilder;

public class PlayerController implements IPlayerController {
    private PlayerAction playerAction;
    private PlayerMonitor monitor;
    private ViewGroup parentView;

    private PlayerController() {
    }

    public static PlayerController get(PlayerBuilder configuration, IMediaPlayer mediaPlayer) {
        return new PlayerController();
    }

    @Override
    public void setPlayerAction(PlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    @Override
    public void setMonitor(PlayerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void attachAlphaView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    public void detachAlphaView(ViewGroup parentView) {
        if (this.parentView == parentView) {
            this.parentView = null;
        }
    }

    @Override
    public void start(DataSourceBuilder dataSource) {
    }
}
