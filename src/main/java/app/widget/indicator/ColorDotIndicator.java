/*
 * Supplies DotIndicator with two plain colored dots, one for the selected page and one for the
 * others. Each dot is 8dp square with a 4dp corner radius, and because the radius is half the
 * side, the dot draws as a circle.
 */
package app.widget.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.Util;

public class ColorDotIndicator extends DotIndicator {
    private int selectedColor, unselectedColor;

    public ColorDotIndicator(Context context, int selectedColor, int unselectedColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public Drawable getSelectedDrawable() {
        GradientDrawable dd = new GradientDrawable();
        dd.setColor(selectedColor);
        // A 4dp radius on an 8dp square rounds the corners fully, which turns the square into a
        // circle.
        dd.setCornerRadius(Util.dip2px(getContext(), 4));
        dd.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dd;
    }

    @Override
    public Drawable getUnselectedDrawable() {
        // A new drawable is built on each call. DotIndicator calls this once per initView and
        // shares the result across all unselected dots.
        GradientDrawable dd = new GradientDrawable();
        dd.setColor(unselectedColor);
        dd.setCornerRadius(Util.dip2px(getContext(), 4));
        dd.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dd;
    }
}
