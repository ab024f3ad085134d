/*
 * Draws a horizontal row of dots, one per page, for a rolling pager hint. initView rebuilds the
 * row using the drawables the subclass supplies. setCurrent then moves the selected drawable from
 * the previous dot to the new one. Before initView is called, count is 0, so setCurrent ignores
 * every index.
 */
package app.widget.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DotIndicator extends LinearLayout implements com.jude.rollviewpager.HintView {
    private int count = 0;
    private int currentIndex = 0;
    private Drawable selectedDrawable, unselectedDrawable;
    private ImageView[] dots;

    public DotIndicator(Context context) {
        super(context);
    }

    @Override
    public void initView(int count, int gravity) {
        this.removeAllViews();
        this.currentIndex = 0;
        this.setOrientation(HORIZONTAL);
        // Gravity codes are 0 for left, 1 for center and 2 for right. Any other value leaves the
        // layout's gravity unchanged.
        switch (gravity) {
            case 0:
                this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                this.setGravity(Gravity.CENTER);
                break;
            case 2:
                this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
        this.count = count;
        dots = new ImageView[count];
        // Each drawable is fetched once and shared by all dots.
        selectedDrawable = getSelectedDrawable();
        unselectedDrawable = getUnselectedDrawable();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp: 10px on each side, so adjacent dots are 20px
            // apart.
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageView.setBackgroundDrawable(unselectedDrawable);
            dots[i] = imageView;
            this.addView(dots[i]);
        }
        // currentIndex was reset to 0 above, so this call clears dot 0 and then selects it. With a
        // count of 0, the call returns early.
        setCurrent(0);
    }

    public abstract Drawable getSelectedDrawable();

    public abstract Drawable getUnselectedDrawable();

    @Override
    public void setCurrent(int current) {
        // Out-of-range indexes are ignored. For example, with count 3 the valid indexes are 0 to
        // 2, so 3 or -1 changes nothing.
        if (current < 0 | current > count - 1)
            return;
        // The old dot is cleared before the new one is set. If the index is unchanged, the same
        // dot is simply selected again.
        dots[currentIndex].setBackgroundDrawable(unselectedDrawable);
        dots[current].setBackgroundDrawable(selectedDrawable);
        currentIndex = current;
    }
}
