package com.renmeto.videochat.app.mvp.nearby.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;
import com.renmeto.videochat.app.mvp.nearby.fragment.SubFragmentHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The nearby card screen's vertical pager: the main page first, then the helper's lower page.
 * getItem returns these same instances.
 */
public class NearbyPagerAdapter extends FragmentStatePagerAdapter {

    private final NearbyMainFragment mainFragment;
    private final List<Fragment> fragments;

    public NearbyPagerAdapter(FragmentManager fm, NearbyMainFragment mainFragment, SubFragmentHelper subFragmentHelper) {
        super(fm);
        this.mainFragment = mainFragment;
        fragments = new ArrayList<>(Arrays.asList(mainFragment, subFragmentHelper.getSubFragment()));
    }

    public NearbyMainFragment getMainFragment() {
        return mainFragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
