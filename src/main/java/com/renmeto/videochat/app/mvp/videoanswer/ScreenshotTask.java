/*
 * A Runnable that, when run, forwards a screenshot request to a VideoAnswerView2 with the second,
 * room id and target uid captured at construction. It does nothing if it was built with a null
 * view.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

public class ScreenshotTask implements Runnable {

    private int screenshotSecond;
    private String roomId;
    private long targetUid;
    private VideoAnswerView2 mView;

    public ScreenshotTask(int screenshotSecond, String roomId, long targetUid, VideoAnswerView2 view) {
        this.screenshotSecond = screenshotSecond;
        this.roomId = roomId;
        this.targetUid = targetUid;
        this.mView = view;
    }

    @Override
    public void run() {
        if (mView == null) {
            return;
        }
        mView.onScreenshotRequested(screenshotSecond, roomId, targetUid);
    }
}
