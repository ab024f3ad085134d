/*
 * Fades and shrinks ViewPager2 pages by their offset from the centered page: full opacity and size
 * at 0, down to half opacity and 90% scale one page away.
 */
package com.renmeto.videochat.app.mvp.rvc.history.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class DepthPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0.5f);
            page.setScaleX(0.9f);
            page.setScaleY(0.9f);
        } else if (position <= 0) {
            page.setAlpha(1 + position * 0.5f);
        } else {
            page.setAlpha(0.5f + (1 - position) * 0.5f);
        }

        // At position ±0.5 this gives 0.95. Beyond one page the product drops below 0.9 and the
        // floor holds it there, matching the values set above.
        float scale = Math.max(0.9f, 1 - Math.abs(position) * (1 - 0.9f));

        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
