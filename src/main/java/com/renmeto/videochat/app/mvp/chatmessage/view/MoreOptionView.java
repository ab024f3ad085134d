/*
 * Options panel for a chat message, holding its root, the mute icon, text and wrapper, and the
 * unmatch wrapper. Its generated binding fills these fields and calls the root, mute, unmatch and
 * report handlers when the matching views are tapped.
 */
package com.renmeto.videochat.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreOptionView implements ChatMessageView {
    View mRootView;
    ImageView mMuteIcon;
    TextView mMuteText;
    LinearLayout mMuteWrapper;
    LinearLayout mUnmatchWrapper;

    public void onRootClick() {
        throw null;
    }

    public void onMuteClick() {
        throw null;
    }

    /**
     * The binding calls this method by exactly this name, so renaming it means changing the
     * binding too.
     */
    public void onUnmatcClick() {
        throw null;
    }


    public void onReportClick() {
        throw null;
    }
}
