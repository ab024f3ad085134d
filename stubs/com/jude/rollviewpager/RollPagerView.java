// Working replacement for RollViewPager's RollPagerView (com.jude.rollviewpager, jcenter-only): a ViewPager that
// turns to the next page every few seconds while playing, with an optional page indicator at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends FrameLayout {
    private static final long PLAY_DELAY_MS = 3000;

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private HintView hintView;
    private boolean playing = true;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            int real = realCount();
            if (adapter instanceof LoopPagerAdapter && real > 1) {
                // start on a first page in the middle of the loop, so both directions go on
                int middle = adapter.getCount() / 2;
                viewPager.setCurrentItem(middle - middle % real, false);
            }
        }
        initHint();
        schedule();
    }

    /** Shows the indicator at the bottom center; null removes it. */
    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        if (hintView instanceof View) {
            addView((View) hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        initHint();
    }

    public void pause() {
        playing = false;
        removeCallbacks(turn);
    }

    public void resume() {
        playing = true;
        schedule();
    }

    private int realCount() {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void initHint() {
        if (hintView != null) {
            int count = realCount();
            hintView.initView(count, 1);
            if (count > 0) {
                hintView.setCurrent(viewPager.getCurrentItem() % count);
            }
        }
    }

    private void schedule() {
        removeCallbacks(turn);
        if (playing && isAttachedToWindow()) {
            postDelayed(turn, PLAY_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
