package com.renmeto.videochat.app.mvp.nearby.fragment;

import androidx.fragment.app.Fragment;

import com.renmeto.videochat.app.mvp.discover.fragment.DiscoverMaskFragment;

/**
 * The lower page is an empty mask, as on the discover screen: scrolling to it leaves the card
 * stack behind the pager in view.
 */
public class SubFragmentHelperImpl implements SubFragmentHelper {

    private NearbyFragment fragment;
    private Fragment subFragment;

    @Override
    public void attach(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getSubFragment() {
        if (subFragment == null) {
            subFragment = new DiscoverMaskFragment();
        }
        return subFragment;
    }
}
