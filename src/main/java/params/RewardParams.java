package params;

import com.miravel.ak.ad.listener.AkVideoListener;
import com.miravel.ak.ad.listener.RewardEventListener;

import admodel.BidResponse;

/**
 * What a rewarded ad hands to its landing page.
 */
public class RewardParams {
    public int orientation;
    public BidResponse bidResponse;
    public AkVideoListener videoListener;
    public RewardEventListener eventListener;
}
