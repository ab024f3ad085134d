/*
 * Base for content pages inside the discover screen: it holds the parent DiscoverOnePFragment and
 * gives subclasses empty hooks for refresh, show, hide and data-change events.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.rvc.fr.DiscoverOnePFragment;

public class AbstractDiscoverContentFragment extends BaseFragment {
    protected DiscoverOnePFragment discoverFragment;

    public DiscoverOnePFragment getDiscoverFragment() {
        return discoverFragment;
    }

    public void setDiscoverFragment(DiscoverOnePFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    public void onRefreshRequested() {
    }

    public BaseAgoraActivity getAgoraActivity() {
        // Needs setDiscoverFragment first, because a null parent throws here.
        return discoverFragment.getMainActivity();
    }

    public void onPageShown() {
    }

    public void onPageHidden() {

    }

    public void onDataChanged() {
    }
}
