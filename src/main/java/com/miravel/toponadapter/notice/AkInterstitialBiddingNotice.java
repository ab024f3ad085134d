/*
 * Carries a cached interstitial ad and the currency its price is quoted in, and receives the
 * mediation layer's bidding results for that ad. The win and loss callbacks act only when an ad
 * was supplied: they gather the prices and any extra info into a map local to the call and write a
 * debug log. The display callback only logs.
 */
package com.miravel.toponadapter.notice;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.miravel.ak.ad.response.InterstitialData;
import com.miravel.ak.log.AkLogger;

import java.util.HashMap;
import java.util.Map;

public class AkInterstitialBiddingNotice implements ATBiddingNotice {

    private static final String TAG = "AkInterstitialBiddingNo";

    private ATAdConst.CURRENCY currency;
    private InterstitialData mAd;

    public AkInterstitialBiddingNotice(InterstitialData ad,ATAdConst.CURRENCY currency) {
        this.mAd = ad;
        this.currency = currency;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Returns the currency given to the constructor unchanged, null if null was passed.
        return this.currency;
    }

    /**
     * 竞价胜出通知
     */
    @Override
    public void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> adnOtherInfo) {
        if (mAd != null) {
            Map<String, Object> lossMap = new HashMap<>();
            lossMap.put("win_price", winPrice);
            lossMap.put("highest_loss_price", secondPrice);
            if(adnOtherInfo != null){
                // putAll runs after the fixed keys, so an entry named win_price or
                // highest_loss_price in adnOtherInfo replaces the price argument.
                lossMap.putAll(adnOtherInfo);
            }
            AkLogger.debug(TAG + " notifyBidWin");
        }
    }

    /**
     * 竞价失败通知
     */
    @Override
    public void notifyBidLoss(String lossReason,double winPrice, Map<String, Object> adnOtherInfo) {
        if (mAd != null) {
            Map<String, Object> lossMap = new HashMap<>();
            lossMap.put("win_price", winPrice);
            lossMap.put("loss_reason", lossReason);
            if(adnOtherInfo != null){
                // Same order as on a win: an adnOtherInfo entry named loss_reason or win_price
                // overrides the argument.
                lossMap.putAll(adnOtherInfo);
            }
            AkLogger.debug(TAG + " notifyBidLoss");
        }
    }

    /**
     *  竞价广告展示通知
     */
    @Override
    public void notifyBidDisplay(boolean isWinner, double displayPrice) {
        // Logged whether or not an ad is held. isWinner and displayPrice are not read.
        AkLogger.debug(TAG + " notifyBidDisplay");
    }
}
