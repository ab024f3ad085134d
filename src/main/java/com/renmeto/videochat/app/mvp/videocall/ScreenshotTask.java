/*
 * Runnable that, when run, asks the call view to take a screenshot using the second, room id and
 * target uid captured at construction; it does nothing if the view is null.
 */
package com.renmeto.videochat.app.mvp.videocall;

public class ScreenshotTask implements Runnable {

    private int screenshotSecond;
    private String roomId;
    private long targetUid;
    private VideoCallView mView;

    public ScreenshotTask(int screenshotSecond, String roomId, long targetUid, VideoCallView view) {
        super();
        this.screenshotSecond = screenshotSecond;
        this.roomId = roomId;
        this.targetUid = targetUid;
        mView = view;
    }

    @Override
    public void run() {
        if (mView == null) {
            return;
        }
        this.mView.takeScreenshot(screenshotSecond, roomId, targetUid);
    }
}
