/*
 * Captures a room id and the first matched user's uid from a match when built. On each run it
 * passes them, with the screenshot second, to the view's onRoomGapScreenshot. With no view, run
 * does nothing but the NBS hooks.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.RvcScreenshotView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ScreenshotRunnable implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(ScreenshotRunnable.class);
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private RvcScreenshotView mView;
    private MatchConversationView mPresenter;
    private String roomId;
    private int screenshotSecond;
    private long targetUid;

    public ScreenshotRunnable(int screenshotSecond,
                              OldMatch match,
                              MatchConversationView presenter,
                              RvcScreenshotView view) {
        this.screenshotSecond = screenshotSecond;
        this.mPresenter = presenter;
        this.mView = view;

        // A null match leaves roomId null and targetUid 0. A non-null match must have a room and a
        // first user, because the uid chain is read without checks.
        if (match != null) {
            this.roomId = match.getChannelName();
            this.targetUid = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
            logger.debug("roomScreenshotSecond :{}, room:{}", screenshotSecond, roomId);

        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The early return still calls sufRunMethod, so every preRunMethod has its matching end
        // call.
        if (mView == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }

        mView.onRoomGapScreenshot(screenshotSecond, roomId, targetUid);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
