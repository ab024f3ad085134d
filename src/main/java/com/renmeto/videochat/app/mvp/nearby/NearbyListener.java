package com.renmeto.videochat.app.mvp.nearby;

import com.renmeto.videochat.app.common.contract.PlaybackController;

/**
 * What the nearby screen and its dialogs ask of the nearby presenter.
 */
public interface NearbyListener extends PlaybackController {

    void init();

    void onStart();

    void onStop();

    void onDestroy();

    void onViewAppeared();

    void loadNearby();

    void refresh();

    void reload(boolean a, boolean b);

    void loadMatchData();

    void onMatchDataReady();

    void resumeMatch();

    void stopMatch();

    void skip(String reason);

    void onExitDialogShown();

    void openCamera();

    void onCameraStopped();

    void switchVideo();

    boolean sendMessage();

    void sendTextMessage(String content);

    void editNearbyOption();
}
