/*
 * Supplies a state-saving fragment pager with exactly two discover content fragments: the first
 * constructor argument at position 0 and the second at position 1. The pager base calls getCount
 * and getItem; the same two instances are handed back on every call rather than new ones.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renmeto.videochat.app.mvp.discover.fragment.AbstractDiscoverContentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverVerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final Logger logger = LoggerFactory.getLogger(
        DiscoverVerticalViewPagerAdapter.class);

    private AbstractDiscoverContentFragment firstFragment;
    private AbstractDiscoverContentFragment secondFragment;

    private List<AbstractDiscoverContentFragment> fragments;

    public DiscoverVerticalViewPagerAdapter(FragmentManager fm, AbstractDiscoverContentFragment firstFragment,
        AbstractDiscoverContentFragment secondFragment) {
        super(fm);
        this.firstFragment = firstFragment;
        this.secondFragment =  secondFragment;
        // The list always holds two entries, even if either argument is null, so getCount reports
        // 2 regardless.
        fragments = new ArrayList<>(
            Arrays.asList(this.firstFragment, this.secondFragment));
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        logger.debug("get itme position {}", position);
        // Positions outside 0..1 throw IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }
}
