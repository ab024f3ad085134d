package com.miravel.ak.info;

import android.content.res.Resources;

/**
 * Banner size given in dp; the pixel values follow the screen density.
 */
public class BannerAdSize {
    private final int widthDp;
    private final int heightDp;

    public BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getWidthPx() {
        return Math.round(widthDp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getHeightPx() {
        return Math.round(heightDp * Resources.getSystem().getDisplayMetrics().density);
    }
}
