/*
 * A HorizontalViewPager whose one-argument setCurrentItem jumps straight to the page, without the
 * scroll animation.
 */
package com.renmeto.videochat.app.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorizontalNoSmoothViewPager extends HorizontalViewPager {

    private static final Logger LOG = LoggerFactory.getLogger(HorizontalNoSmoothViewPager.class);

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

}
