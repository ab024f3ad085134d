// Working replacement for RollViewPager's page indicator type (com.jude.rollviewpager, jcenter-only).
package com.jude.rollviewpager;

public interface HintView {
    /** Builds the indicator for length pages; gravity 0, 1 or 2 is left, center or right. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
