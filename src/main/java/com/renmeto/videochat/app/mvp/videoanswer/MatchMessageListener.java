package com.renmeto.videochat.app.mvp.videoanswer;

import com.renmeto.videochat.app.data.OldMatchMessage;

import app.im.command.CommandDispatcher;

/**
 * Routes match commands to the view. A gift goes to onCallStatus and a match request goes to
 * onCallMessage. Text keeps the adapter's own handling before it is forwarded.
 */
public class MatchMessageListener extends CommandDispatcher.MatchListenerAdapter {
    private VideoAnswerView view;

    public MatchMessageListener(VideoAnswerView view) {
        this.view = view;
    }

    @Override
    public void onEnterForeground(OldMatchMessage msg) {
        view.onEnterForeground(msg);
    }

    @Override
    public void onEnterBackground(OldMatchMessage msg) {
        view.onEnterBackground(msg);
    }

    @Override
    public void onAdkGift(OldMatchMessage msg) {
        view.onCallStatus(msg);
    }

    @Override
    public void onMatchRequestSent(OldMatchMessage msg) {
        view.onCallMessage(msg);
    }

    @Override
    public void onTextReceived(OldMatchMessage msg) {
        super.onTextReceived(msg);
        view.onMatchMessage(msg);
    }
}
