/*
 * A blank view whose width is always forced to half of the screen width minus 64 dp, while its
 * height follows the parent's measure spec.
 */
package com.renmeto.videochat.app.mvp.rvc.history.view;

import android.content.Context;
import android.view.View;

import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ScreenUtils;

public class FixedView extends View {

    public FixedView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 1080 px screen at density 3 gives (1080 - 192) / 2 = 444 px; integer
        // division drops any half pixel.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(64)) / 2, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
