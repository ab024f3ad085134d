/*
 * Lazily builds and caches the controllers for the match screen's sub-views and wires their
 * listeners to the presenter and host. Each controller is built from a ViewStub or layout found in
 * the host the first time it is requested. The stage-two, risk-info, stage-one and card
 * controllers are also recorded in lifecycleViews, so pause, resume and destroy pass one call on
 * to all of them in creation order. destroy drops the presenter, host and state holder, so any
 * getter that still has to build its view must run before it. Cached views are returned without
 * touching the host.
 */
package com.renmeto.videochat.app.mvp.rvc.helper;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.mvp.discover.view.MatchBlurController;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.MatchViewMarker;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.mvp.rvc.listener.MatchStageCallback;
import com.renmeto.videochat.app.mvp.rvc.listener.RvcViewAdapter;
import com.renmeto.videochat.app.mvp.rvc.view.FreeMatchView;
import com.renmeto.videochat.app.mvp.rvc.view.MatchRiskInfoView;
import com.renmeto.videochat.app.mvp.rvc.view.MatchStageOneView;
import com.renmeto.videochat.app.mvp.rvc.view.RandomChatView;

import media.MediaManager;

import java.util.ArrayList;
import java.util.List;

public class MatchViewHelper {

    /**
     * Filled from MediaManager.instance.get() on first request and reused afterwards.
     */
    private MediaManager mediaManager;

    private FreeMatchView stageTwoView;

    private MatchRiskInfoView riskInfoView;

    private MatchStageOneView stageOneView;

    private RandomChatView cardView;

    private MatchConversationView matchPresenter;

    private VideoChatHostView hostFragment;

    private MatchViewMarker stateHolder;
    private MatchBlurController discoverView;

    /**
     * Holds only the views created so far, each once, in the order their getters first ran. The
     * blur controller and the media manager are never added, so the lifecycle loops skip them.
     */
    private List<BaseVideoCallView> lifecycleViews = new ArrayList<>();


    public MatchViewHelper(MatchConversationView matchPresenter, VideoChatHostView hostFragment, MatchViewMarker stateHolder) {
        this.matchPresenter = matchPresenter;
        this.hostFragment = hostFragment;
        this.stateHolder = stateHolder;
    }

    /**
     * Calls onAttach on each registered view and then clears the shared references. The list
     * itself is not emptied.
     */
    public void destroy() {
        for (BaseVideoCallView view : lifecycleViews) {
            view.onAttach();
        }

        // From here on the blur listener skips removeBlur because it checks matchPresenter for
        // null. The risk-info callbacks have no such check and call straight through.
        matchPresenter = null;
        hostFragment = null;
        stateHolder = null;
    }

    /**
     * The stub is handed to MatchBlurController uninflated, so any inflation is left to that
     * class. The host lookup happens only on the first call.
     */
    public MatchBlurController getDiscoverView() {
        if (discoverView == null) {
            ViewStub view = hostFragment.findViewById(R.id.discoverViewStub);
            discoverView = new MatchBlurController(view);
        }

        // A new listener object is passed to setListener on every call, not only when the
        // controller is first built.
        discoverView.setListener(new MatchBlurController.BlurStateListener() {
            @Override
            public void onBlurChanged(boolean blur) {
                // Only a change to unblurred is forwarded, and only while destroy has not cleared
                // the presenter. A change to blurred does nothing here.
                if (matchPresenter != null && !blur) {
                    matchPresenter.removeBlur();
                }
            }
        });
        return discoverView;
    }

    /**
     * ViewStub.inflate replaces the stub in its parent and cannot be repeated. Caching the
     * controller is what keeps the stub from being inflated twice, and the same holds for the risk
     * and card views.
     */
    public FreeMatchView getStageTwoView() {
        if (stageTwoView == null) {
            ViewStub viewStub = hostFragment.findViewById(R.id.viewStub);
            View view = viewStub.inflate();
            stageTwoView = new FreeMatchView(view, hostFragment.getAgoraActivity());
            // Stage events go through MatchStageCallback, which splits them between host and
            // presenter.
            MatchStageCallback callback = new MatchStageCallback(hostFragment, matchPresenter);
            stageTwoView.setListener(callback);
            lifecycleViews.add(stageTwoView);
        }
        return stageTwoView;
    }

    public MatchRiskInfoView getRiskInfoView() {
        if (riskInfoView == null) {
            View riskPopupView = ((ViewStub) (hostFragment.findViewById(R.id.viewStubRiskPopup))).inflate();
            // Dismiss removes the blur and hidden clears the host's medium-risk state. Banned
            // exits the match with false and "other". Proceed skips the video chat with "skipped",
            // "other" and the NORMAL action type.
            riskInfoView = new MatchRiskInfoView(riskPopupView, new MatchRiskInfoView.RiskInfoCallback() {
                @Override
                public void onDismissed() {
                    matchPresenter.removeBlur();
                }

                @Override
                public void onHidden() {
                    hostFragment.onMediumRiskCleared();
                }

                @Override
                public void onBanned() {
                    matchPresenter.exitMatch(false, "other");
                }

                @Override
                public void onProceed() {
                    matchPresenter.skipVideoChat("skipped", "other", AppConstants.ActionType.NORMAL);
                }
            });
            lifecycleViews.add(riskInfoView);
        }
        return riskInfoView;
    }

    /**
     * Wraps an existing FrameLayout rather than a stub, so nothing is inflated here.
     */
    public MatchStageOneView getStageOneView() {
        if (stageOneView == null) {
            FrameLayout layout = hostFragment.findViewById(R.id.stage1_r);
            stageOneView = new MatchStageOneView(layout, hostFragment);
            lifecycleViews.add(stageOneView);
        }

        return stageOneView;
    }

    public MediaManager getMediaManager() {
        if (mediaManager == null) {
            // Later calls return this same object even if the shared instance changes afterwards.
            mediaManager = MediaManager.instance.get();
        }

        return mediaManager;
    }

    public RandomChatView getCardView() {
        if (cardView == null) {
            ViewStub viewStub = hostFragment.findViewById(R.id.viewStub2);
            View view = viewStub.inflate();
            cardView = new RandomChatView(view, hostFragment.getAgoraActivity());
            // Card events go to an RvcViewAdapter built from the presenter and host held at the
            // first call.
            RvcViewAdapter listener = new RvcViewAdapter(matchPresenter, hostFragment);
            cardView.setListener(listener);
            lifecycleViews.add(cardView);
        }
        return cardView;
    }

    /**
     * pause calls onBind and resume calls onUnbind on each registered view. A view is included
     * only once its getter has run.
     */
    public void pause() {
        for (BaseVideoCallView view : lifecycleViews) {
            view.onBind();
        }
    }

    public void resume() {
        for (BaseVideoCallView view : lifecycleViews) {
            view.onUnbind();
        }
    }
}
