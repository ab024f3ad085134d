package com.renmeto.videochat.app.util;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.app.data.AppConfigInformation;

/**
 * Plays a gift's animation in a Lottie view.
 */
public class GiftAnimUtil {

    /**
     * Loads the gift's Lottie url into the view and plays it; a gift without one plays nothing.
     */
    public static void playGiftAnim(LottieAnimationView view, AppConfigInformation.Gift gift) {
        if (TextUtils.isEmpty(gift.getLottie())) {
            return;
        }
        view.setAnimationFromUrl(gift.getLottie());
        view.playAnimation();
    }
}
