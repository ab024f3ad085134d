/*
 * Declares package-visible view fields for a matched-user overlay: camera switch, send,
 * add-friend, report and reaction buttons, the reaction panel, the like tip, the gift animation
 * and the chat list. It also takes part in the DestroyableView lifecycle.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchUserView implements DestroyableView {
    private static final Logger LOGGER = LoggerFactory.getLogger(NewMatchUserView.class);

    /**
     * Fields have package access, so a binder class in this package can assign them.
     */
    View mTurnCameraBtn;

    View mSendMessageBtn;

    ImageView mAddFriendBtn;

    ImageView mReportBtn;

    ImageView mReactionBtn;

    View mMatchUserReactionContent;

    TextView mMatchUserLikeTip;

    LottieAnimationView mSendGiftSuccessView;

    RecyclerView mChatMessagesView;

    public void onLikeRequestClick() {
        throw null;
    }

    public void onReactionClapClick() {
        throw null;
    }

    public void onReactionClick() {
        throw null;
    }

    public void onReactionFistClick() {
        throw null;
    }

    public void onReactionHeartClick() {
        throw null;
    }

    public void onReactionJoyClick() {
        throw null;
    }

    public void onReportUser() {
        throw null;
    }

    public void onSendMsgClick() {
        throw null;
    }


    @Override
    public void destroy() {

    }


}
