package com.renmeto.videochat.app.mvp.nearby.fragment;

import androidx.fragment.app.Fragment;

/**
 * Gives the nearby card screen the page that sits below its main page in the vertical pager.
 */
public interface SubFragmentHelper {

    void attach(NearbyFragment fragment);

    Fragment getSubFragment();
}
