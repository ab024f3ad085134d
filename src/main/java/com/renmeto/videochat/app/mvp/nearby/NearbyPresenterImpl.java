package com.renmeto.videochat.app.mvp.nearby;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.NearbyOption;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The nearby screen's presenter. It knows the current user (the radar's avatar), the filter and
 * whether matching runs; the incoming call prompt's choices open the answer screens. The server
 * has no nearby list (ApiEndpointServiceV2 names none), so the card stack loads empty.
 */
public class NearbyPresenterImpl implements NearbyPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(NearbyPresenterImpl.class);

    private NearbyMainFragment view;
    private NearbyActivity activity;
    private OldUser currentUser;
    private final NearbyOption nearbyOption = new NearbyOption();
    private boolean paused;
    private boolean matching;

    @Override
    public void attach(NearbyMainFragment view, NearbyActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void init() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    @Override
    public OldUser getCurrentUser() {
        return currentUser;
    }

    @Override
    public void onStart() {
        resume();
    }

    @Override
    public void onStop() {
        pause();
    }

    @Override
    public void onDestroy() {
        release();
        view = null;
        activity = null;
    }

    @Override
    public void onViewAppeared() {
        LOG.debug("onViewAppeared matching:{}", matching);
    }

    @Override
    public void loadNearby() {
        if (view == null) {
            return;
        }
        view.onNearbyUsersLoaded(Collections.<NearbyCardUser>emptyList(), false, true);
    }

    @Override
    public void refresh() {
        loadNearby();
    }

    @Override
    public void reload(boolean a, boolean b) {
        loadMatchData();
        loadNearby();
    }

    /** The match data of the nearby page is the current user, shown in the radar circle. */
    @Override
    public void loadMatchData() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                if (view != null) {
                    view.onMatchDataLoaded(user);
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.onMatchDataFailed();
                }
            }
        });
    }

    @Override
    public void onMatchDataReady() {
        resumeMatch();
    }

    @Override
    public void resumeMatch() {
        if (paused || view == null) {
            return;
        }
        matching = true;
        view.onMatchStarted();
    }

    @Override
    public void stopMatch() {
        if (!matching) {
            return;
        }
        matching = false;
        if (view != null) {
            view.onMatchEnded();
        }
    }

    /** The user on the main page is passed over: the page goes back to searching. */
    @Override
    public void skip(String reason) {
        LOG.debug("skip {}", reason);
        if (view != null) {
            view.resetToNearby(currentUser);
        }
    }

    @Override
    public void onExitDialogShown() {
        pause();
    }

    /** The preview opens once the camera is allowed; a refusal is answered by the activity's callback. */
    @Override
    public void openCamera() {
        if (view == null || activity == null) {
            return;
        }
        if (activity.requestCameraPermission()) {
            view.onOpenCameraSuccess(currentUser, false, false);
            view.onCameraOpened();
        }
    }

    @Override
    public void onCameraStopped() {
        LOG.debug("onCameraStopped");
    }

    /** Without a video match there is no remote video to swap with. */
    @Override
    public void switchVideo() {
        LOG.debug("switchVideo without a match");
    }

    @Override
    public boolean sendMessage() {
        return view != null && view.onSendMessage();
    }

    @Override
    public void sendTextMessage(String content) {
        if (view != null) {
            view.onSendTextMessage(content);
        }
    }

    @Override
    public void editNearbyOption() {
        if (view != null) {
            view.editNearbyOption(nearbyOption, currentUser);
        }
    }

    @Override
    public void pause() {
        paused = true;
        stopMatch();
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void release() {
        pause();
    }

    @Override
    public void resumePlayback() {
        resume();
    }

    @Override
    public void restartMatching() {
        resumeMatch();
    }

    @Override
    public void onIdle() {
        stopMatch();
    }

    @Override
    public void onCardSwiped(NearbyCardUser card) {
        LOG.debug("onCardSwiped {}", card.getUid());
    }

    @Override
    public void onCardLiked() {
        LOG.debug("onCardLiked");
    }

    @Override
    public void onCardDisliked(NearbyCardUser card) {
        LOG.debug("onCardDisliked {}", card.getUid());
    }

    @Override
    public void onCardSkipped(boolean a, String reason, String c) {
        LOG.debug("onCardSkipped {}", reason);
    }

    @Override
    public void onBackCard(NearbyCardUser card, boolean b) {
        LOG.debug("onBackCard {}", card.getUid());
    }

    @Override
    public void onSwipeProgress(int progress) {
        LOG.trace("onSwipeProgress {}", progress);
    }

    /** roomId is the call's channel, requestId its key and sourceTag the accept path. */
    @Override
    public void acceptCall(CombinedConversationWrapper conversation, String roomId, String requestId, String sourceTag, boolean video) {
        if (view == null) {
            return;
        }
        if (video) {
            view.onAcceptedVideoCall(conversation, requestId, roomId, sourceTag, true);
        } else {
            view.onVideoCallConnected(conversation, requestId, roomId, sourceTag, true);
        }
    }

    @Override
    public void rejectCall(CombinedConversationWrapper conversation, String roomId, String requestId, boolean video) {
        if (view == null) {
            return;
        }
        if (video) {
            view.onVideoCallRejected();
        } else {
            view.onVoiceCallRejected();
        }
    }
}
