package com.renmeto.videochat.app.mvp.discover.fragment;

import com.renmeto.videochat.app.mvp.common.BaseFragment;

/**
 * Card of the old discover screen, shown over the match view. hide takes the card off its host
 * and then calls onCardDismissed.
 */
public class BaseDiscoverFragment extends BaseFragment {

    public void refresh() {
    }

    public void onCardDismissed() {
    }

    public void hide() {
        if (isAdded() && !stateSaved) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else if (isAdded()) {
            return;
        }
        onCardDismissed();
    }
}
