/*
 * Adapts command-dispatcher match callbacks to a VideoAnswerView. Foreground and background
 * messages map to onReceiveResume and onReceivePause, gift requests to onReceiveAskGift and gem
 * payments to onReceiveSendGift. Text messages go through the adapter's own handler before
 * reaching the view.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.OldMatchMessage;

import app.im.command.CommandDispatcher;

public class MatchMessageListener extends CommandDispatcher.MatchListenerAdapter {
    private VideoAnswerView view;

    public MatchMessageListener(VideoAnswerView view) {
        this.view = view;
    }

    @Override
    public void onEnterForeground(OldMatchMessage msg) {
        view.onReceiveResume(msg);
    }

    @Override
    public void onEnterBackground(OldMatchMessage msg) {
        view.onReceivePause(msg);
    }

    @Override
    public void onAskGift(OldMatchMessage msg) {
        view.onReceiveAskGift(msg);
    }

    @Override
    public void onPayGem(OldMatchMessage msg) {
        view.onReceiveSendGift(msg);
    }

    @Override
    public void onReceiveTextMessage(OldMatchMessage msg) {
        super.onReceiveTextMessage(msg);
        view.onReceiveTextMessage(msg);
    }
}
