package com.renmeto.videochat.app.mvp.nearby;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;

/**
 * The nearby screen's presenter: the main fragment's listener plus what the card stack reports.
 */
public interface NearbyPresenter extends NearbyListener {

    void attach(NearbyMainFragment view, NearbyActivity activity);

    OldUser getCurrentUser();

    void resumePlayback();

    void restartMatching();

    void onIdle();

    void onCardSwiped(NearbyCardUser card);

    void onCardLiked();

    void onCardDisliked(NearbyCardUser card);

    void onCardSkipped(boolean a, String reason, String c);

    void onBackCard(NearbyCardUser card, boolean b);

    void onSwipeProgress(int progress);

    /** The incoming call prompt was accepted; video tells a video call from a voice call. */
    void acceptCall(CombinedConversationWrapper conversation, String roomId, String requestId, String sourceTag, boolean video);

    /** The incoming call prompt was rejected or left unanswered. */
    void rejectCall(CombinedConversationWrapper conversation, String roomId, String requestId, boolean video);
}
