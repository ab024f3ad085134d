package com.renmeto.videochat.app.mvp.nearby.helper;

import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.match.MatchConnectCardNearbyFragment;
import com.renmeto.videochat.app.mvp.nearby.CardListView;
import com.renmeto.videochat.app.mvp.nearby.NearbyListener;
import com.renmeto.videochat.app.mvp.nearby.fragment.BaseNearbyFragment;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyEnterBackgroundFragment;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;

/**
 * The panels of the nearby main page (match card, background notice). Each is added hidden to the
 * page's panel container the first time it is asked for, then shown and hidden by the page.
 */
public class NearbyCardFragments implements BaseNearbyFragment.Host {

    private final NearbyListener presenter;
    private final NearbyMainFragment fragment;
    private final CardListView cardListView;
    private MatchConnectCardNearbyFragment matchCardFragment;
    private NearbyEnterBackgroundFragment backgroundFragment;

    public NearbyCardFragments(NearbyListener presenter, NearbyMainFragment fragment, CardListView cardListView) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.cardListView = cardListView;
    }

    public MatchConnectCardNearbyFragment getMatchCardFragment() {
        if (matchCardFragment == null) {
            matchCardFragment = new MatchConnectCardNearbyFragment();
            add(matchCardFragment);
        }
        return matchCardFragment;
    }

    public NearbyEnterBackgroundFragment getBackgroundFragment() {
        if (backgroundFragment == null) {
            backgroundFragment = new NearbyEnterBackgroundFragment();
            add(backgroundFragment);
        }
        return backgroundFragment;
    }

    private void add(BaseNearbyFragment panel) {
        panel.setHost(this);
        FragmentManager manager = fragment.getChildFragmentManager();
        manager.beginTransaction()
                .add(R.id.nearby_card_panel_container, panel)
                .hide(panel)
                .commitAllowingStateLoss();
    }

    @Override
    public void closeMatchCard(boolean keepSwiping) {
        fragment.onCardStateChanged(keepSwiping);
        if (keepSwiping) {
            cardListView.resumeNearbyCards();
        }
    }

    @Override
    public void onNoAvatarLimitGuide() {
        // Sending a message needs an avatar: the user is taken to add one.
        presenter.pause();
        ActivityNavigator.openEditProfile(fragment.getContext(), "nearby");
    }
}
