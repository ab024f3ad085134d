package com.renmeto.videochat.app.mvp.nearby.h;

import androidx.viewpager.widget.ViewPager;

import com.renmeto.videochat.app.mvp.nearby.adapter.NearbyPagerAdapter;
import com.renmeto.videochat.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * When the nearby pager settles on another page, the main page hears that it scrolled in (page 0)
 * or out (any other page).
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(PageChangeListener.class);

    private final VerticalViewPager viewPager;
    private final NearbyPagerAdapter pagerAdapter;

    private int currentIdx;

    public PageChangeListener(VerticalViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager must already have its NearbyPagerAdapter set.
        this.pagerAdapter = (NearbyPagerAdapter) viewPager.getAdapter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        LOGGER.debug("onPageSelected position={}", position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == currentIdx) {
            return;
        }
        currentIdx = currentItem;
        if (currentItem == 0) {
            pagerAdapter.getMainFragment().onScrollIn();
        } else {
            pagerAdapter.getMainFragment().onScrollOut();
        }
    }
}
