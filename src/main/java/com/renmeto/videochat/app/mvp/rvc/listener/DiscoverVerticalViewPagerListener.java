/*
 * Once a vertical pager scroll settles on a different page, asks the newly shown discover fragment
 * to refresh, tells every other fragment its data changed, and then remembers that page.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import androidx.viewpager.widget.ViewPager;

import com.renmeto.videochat.app.mvp.discover.adapter.DiscoverVerticalViewPagerAdapter;
import com.renmeto.videochat.app.mvp.discover.fragment.AbstractDiscoverContentFragment;
import com.renmeto.videochat.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverVerticalViewPagerListener implements ViewPager.OnPageChangeListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(DiscoverVerticalViewPagerListener.class);

    private VerticalViewPager viewPager;
    /**
     * Read and cast once at construction, so the pager must already hold a
     * DiscoverVerticalViewPagerAdapter when this listener is built.
     */
    private DiscoverVerticalViewPagerAdapter pagerAdapter;

    /**
     * Starts at 0, so settling on page 0 before any move changes nothing.
     */
    private int currentFragmentIdx;

    public DiscoverVerticalViewPagerListener(VerticalViewPager viewPager) {
        this.viewPager = viewPager;
        this.pagerAdapter = (DiscoverVerticalViewPagerAdapter) viewPager.getAdapter();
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
        LOGGER.debug("onPageScrollStateChanged {}", state);
        // Selection and scroll events only log. Work waits for the idle state, so pages passed
        // during a fling are not refreshed.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = viewPager.getCurrentItem();
            LOGGER.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", currentItem, currentFragmentIdx);
            if (currentItem == currentFragmentIdx) {
                return;
            }
            // With 3 pages and a move from 0 to 2, fragment 2 gets onRefreshRequested while
            // fragments 0 and 1 get onDataChanged.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                AbstractDiscoverContentFragment fragment = (AbstractDiscoverContentFragment) pagerAdapter.getItem(i);
                if (i == currentItem) {
                    fragment.onRefreshRequested();
                } else {
                    fragment.onDataChanged();
                }
            }
            currentFragmentIdx = currentItem;
        }
    }
}
