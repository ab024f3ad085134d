/*
 * Lists the thirteen calls that RvcViewAdapter answers for RVC code. That adapter forwards each
 * one to the match presenter or the host video-chat view, so read RvcViewAdapter to see what each
 * call triggers.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import android.app.Activity;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.view.StopWatchView;

public interface RvcViewContract {
    void updateTimer(long second, AppConstants.StoreChannel storeChannel, String storeAction);

    Activity getActivity();

    void showLoading();

    void hideLoading();

    StopWatchView getStopWatchView();

    void setTimerVisible(boolean visible);

    void enterRvcPage();

    void showMessage(String msg);

    void closeView();

    void onCallDisconnected();

    void reportEvent(String eventName, String named, AppConstants.ActionType action_id);

    void resetView();

    void showMatchState(String type);
}
