/*
 * Implements the RVC view contract by delegating each call to the presenter or to the host view
 * given at construction. updateTimer, getStopWatchView, closeView, getActivity and resetView go to
 * the host view. The other eight go to presenter methods whose names differ from the contract's:
 * for example, showLoading becomes sendLikeRequest(true) and hideLoading becomes
 * sendLikeRequest(false).
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import android.app.Activity;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.view.StopWatchView;

public class RvcViewAdapter implements RvcViewContract {
    private MatchConversationView presenter;
    private VideoChatHostView view;

    public RvcViewAdapter(MatchConversationView presenter, VideoChatHostView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void enterRvcPage() {
        // Opens the gift dialog with source rvc and a null second argument.
        presenter.showGiftDialog("rvc", null);
    }

    @Override
    public void updateTimer(long second, AppConstants.StoreChannel storeChannel, String storeAction) {
        // The contract has no gem cost, so a fixed -1 is passed as the store's gem cost.
        this.view.showStore(second, -1, storeChannel, storeAction);
    }

    @Override
    public void showLoading() {
        presenter.sendLikeRequest(true);
    }

    @Override
    public void hideLoading() {
        presenter.sendLikeRequest(false);
    }

    @Override
    public StopWatchView getStopWatchView() {
        // Looks up the stopwatch by id in the host view on every call. The cast requires
        // R.id.swTimer to be a StopWatchView.
        return (StopWatchView) view.findViewById(R.id.swTimer);
    }

    @Override
    public void setTimerVisible(boolean visible) {
        presenter.onReverseCameraClicked(visible);
    }

    @Override
    public void showMessage(String msg) {
        presenter.sendTextMessage(msg);
    }

    @Override
    public void closeView() {
        view.hideMatchCard();
    }

    @Override
    public void onCallDisconnected() {
        presenter.onCallDisconnected();
    }

    @Override
    public void reportEvent(String eventName, String named, AppConstants.ActionType action_id) {
        presenter.skipVideoChat(eventName, named, action_id);
    }

    @Override
    public Activity getActivity() {
        return view.getAgoraActivity();
    }

    @Override
    public void resetView() {
        view.resetVideo();
    }

    @Override
    public void showMatchState(String type) {
        presenter.reportFriendRequest(type);
    }
}
