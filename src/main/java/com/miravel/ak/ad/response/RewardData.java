package com.miravel.ak.ad.response;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.base.response.IResponse;
import com.miravel.ak.ad.listener.AkVideoListener;
import com.miravel.ak.ad.listener.RewardEventListener;
import com.miravel.ak.info.AkVideoOption;

/**
 * A loaded rewarded video with the same show flow as InterstitialData. onReward is delivered
 * through the RewardEventListener passed to setEventListener.
 */
public interface RewardData extends IResponse<RewardEventListener>{
    /**
     * Whether the ad is ready to be shown
     * @return true if the ad is ready
     */
    boolean isReady();

    /**
     * Use this method to display ads
     * @param activity the activity to show the ad in
     */
    void onAdShow(@NonNull Activity activity);

    /**
     * Playback events go here. Ad events and the reward go to the listener given to
     * setEventListener.
     */
    void setVideoListener(@NonNull AkVideoListener videoListener);

    /**
     * Set the video playback option
     * @param akVideoOption the video option
     */
    void setVideoOption(@NonNull AkVideoOption akVideoOption);
}
