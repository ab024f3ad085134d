/*
 * Describes an ad slot through read-only state queries (type, priority, and loaded, cached,
 * expired, ready, clickable and rewardable flags). It also nests a listener interface whose
 * callbacks report events for a slot.
 */
package ads.core;

public interface AdSlotInfo {
    int getAdType();

    boolean isLoaded();

    boolean isCached();

    boolean isExpired();

    boolean isReady();

    boolean isClickable();

    boolean isRewardable();

    int getPriority();

    /**
     * Every callback passes the slot first, so one listener can serve several slots and tell them
     * apart.
     */
    interface AdEventListener {
        void onAdLoaded(AdSlotInfo slotInfo);

        void onAdError(AdSlotInfo slotInfo, com.bykv.vk.openvk.IlO.IlO.IlO.EO.b_2 error);

        void onAdStarted(AdSlotInfo slotInfo, long time);

        void onAdPlayed(AdSlotInfo slotInfo, long time, long duration);

        void onAdClosed(AdSlotInfo slotInfo);

        void onAdClicked(AdSlotInfo slotInfo);

        void onAdTimeUpdate(AdSlotInfo slotInfo, int pos, int max, int min);

        void onAdProgress(AdSlotInfo slotInfo, int progress);

        void onAdSizeChanged(AdSlotInfo slotInfo, int width, int height);

        void onAdVisibilityChanged(AdSlotInfo slotInfo, boolean visible);

        void onAdPaused(AdSlotInfo slotInfo);

        void onAdResumed(AdSlotInfo slotInfo, int i);

        void onAdDismissed(AdSlotInfo slotInfo);
    }
}
