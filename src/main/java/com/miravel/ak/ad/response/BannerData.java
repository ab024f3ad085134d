/*
 * A banner response that supplies its ad view and renders it into a given Activity.
 */
package com.miravel.ak.ad.response;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.base.response.IResponse;
import com.miravel.ak.ad.listener.BannerEventListener;

public interface BannerData extends IResponse<BannerEventListener> {
    View getAdView();

    void render(@NonNull Activity activity);
}
