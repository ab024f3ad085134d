package com.renmeto.videochat.app.mvp.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The slides of the permission card, one LoginSlidePageFragment page for each permission the card
 * asks for (camera, microphone).
 */
public class PermissionPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGES = 2;

    public PermissionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        return new LoginSlidePageFragment();
    }
}
