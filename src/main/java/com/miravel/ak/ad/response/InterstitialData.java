package com.miravel.ak.ad.response;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.base.response.IResponse;
import com.miravel.ak.ad.listener.AkVideoListener;
import com.miravel.ak.ad.listener.InterstitialVideoEventListener;
import com.miravel.ak.info.AkVideoOption;

/**
 * A loaded interstitial video. isReady reports whether onAdShow can display it. Listeners and the
 * video option are configured through the setters below.
 */
public interface InterstitialData extends IResponse<InterstitialVideoEventListener> {
    boolean isReady();

    /**
     * Use this method to display ads
     *
     * @param activity
     *         the activity to show the ad in
     */

    void onAdShow(@NonNull Activity activity);

    /**
     * Receives playback events, separate from the ad events delivered to setEventListener.
     */
    void setVideoListener(@NonNull AkVideoListener videoListener);

    /**
     * Set the video playback option
     *
     * @param akVideoOption
     *         the video option
     */
    void setVideoOption(@NonNull AkVideoOption akVideoOption);
}
