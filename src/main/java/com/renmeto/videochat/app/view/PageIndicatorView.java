/*
 * Draws a horizontal row of dot views, one per page; the dot at the current position gets the
 * selected drawable as its background and every other dot gets the unselected one. Subclasses
 * supply both drawables and may add margins. The drawables are created in this constructor, before
 * a subclass's own fields are initialized, so the create methods cannot rely on them.
 * bindViewPager sizes the row and keeps the highlight in step with a ViewPager2.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PageIndicatorView extends LinearLayout {


    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        selectedDrawable = createSelectedDrawable();
        unselectedDrawable = createUnselectedDrawable();
    }


    /**
     * Each dot wraps its content and has the subclass margins on its start and end sides only.
     */
    private ImageView getNewItemView() {
        ImageView view = new ImageView(getContext());

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(getItemMarginStart(), 0, getItemMarginEnd(), 0);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * margin start for dot
     */
    protected int getItemMarginStart() {
        return 0;
    }

    /**
     * margin end for dot
     */
    protected int getItemMarginEnd() {
        return 0;
    }

    protected abstract Drawable createSelectedDrawable();

    protected abstract Drawable createUnselectedDrawable();

    /**
     * bind viewpager2
     */
    public void bindViewPager(ViewPager2 viewPager, int pageCount) {
        setItemCount(pageCount);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The modulo maps a larger adapter position back onto the dots; for example,
                // position 7 with 3 pages highlights dot 1.
                setCurrentPosition(position % pageCount);
            }
        });
    }

    /**
     * initialize with number of items
     */
    public void setItemCount(int count) {
        setItemCountAndPosition(count, 0);
    }

    public void setItemCountAndPosition(int count, int position) {
        // A count of zero or one clears the row first; for one, the loop below then adds a single
        // new dot.
        if (count <= 1) {
            removeAllViews();
        }

        int childCount = getChildCount();
        // Dots are added or removed only at the end, so existing ones are reused; going from 5 to
        // 3 removes the dots at index 4 and then index 3.
        if (childCount <= count) {
            for (int i = childCount; i < count; i++) {
                addView(getNewItemView());
            }
        } else {
            for (int i = childCount - 1; i >= count; i--) {
                removeViewAt(i);
            }
        }

        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        // Negative positions and rows of at most one dot are ignored; a position past the end
        // falls back to dot 0, so 5 with 3 dots highlights the first dot.
        if (position < 0 || getChildCount() <= 1) {
            return;
        }

        if (position > getChildCount() - 1) {
            position = 0;
        }

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            // The same two Drawable instances are shared as backgrounds by all dots.
            child.setBackground(i == position ? selectedDrawable : unselectedDrawable);

        }
    }
}
