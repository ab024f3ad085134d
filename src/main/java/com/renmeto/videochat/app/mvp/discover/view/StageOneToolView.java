/*
 * Holds the gender icon and label and the chat and notification dot views, plus the me, chat and
 * notification click handlers that its binding wires up.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class StageOneToolView implements DestroyableView {
    ImageView mGenderIcon;
    TextView mGenderText;
    View mChatDot;
    View mNotificationDot;

    public void onMeClick() {
        throw null;
    }

    public void onChatClick() {
        throw null;
    }

    public void onNotificationClick() {
        throw null;
    }
}
