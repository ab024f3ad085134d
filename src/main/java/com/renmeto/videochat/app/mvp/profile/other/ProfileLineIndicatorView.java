/*
 * Supplies the drawables for a page indicator laid out as a rounded track with an 18 by 3 dp bar
 * for the current page. The base indicator view asks for the selected and unselected drawables;
 * the constructor paints the track behind them.
 */
package com.renmeto.videochat.app.mvp.profile.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.DensityUtils;

public class ProfileLineIndicatorView extends com.renmeto.videochat.app.view.PageIndicatorView {

    public ProfileLineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded background track drawn behind all the page bars, tinted by the parsed hex color.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#33ffffff"));
        gd.setCornerRadius(DensityUtils.dp(2));
        this.setBackground(gd);
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // Primary-color bar, 18 dp wide and 3 dp tall, with the same corner radius as the track.
        drawable.setSize(DensityUtils.dp(18), DensityUtils.dp(3));
        drawable.setColor(ResourceUtils.getColor(R.color.colorPrimary));
        drawable.setCornerRadius(DensityUtils.dp(2));
        return drawable;
    }

    @Override
    public Drawable createUnselectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // Same size as the selected bar but transparent, so unselected pages show only the track.
        drawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        drawable.setSize(DensityUtils.dp(18), DensityUtils.dp(3));
        return drawable;
    }
}
