package params;

import com.miravel.ak.ad.listener.AkVideoListener;
import com.miravel.ak.ad.listener.InterstitialVideoEventListener;

import admodel.BidResponse;

/**
 * What an interstitial ad hands to its landing page.
 */
public class InterstitialParams {
    public int orientation;
    public BidResponse bidResponse;
    public AkVideoListener videoListener;
    public InterstitialVideoEventListener eventListener;
}
