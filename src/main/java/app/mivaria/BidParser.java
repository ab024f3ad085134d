/*
 * Pulls display values out of a bid response. getAdMarkup and getFirstSeatBid walk down to the
 * first seat bid, and getAdMarkup also to its first bid; each logs an error and returns null at
 * the first level that is missing. The AdInfo getters look only at the first bid and reach into
 * its VAST tree. Inside their try blocks, an exception from a missing node becomes null, 0 or an
 * empty list instead of being thrown. The icon, media and companion getters first find a matching
 * creative, then take the first entry of that creative's list.
 */
package app.mivaria;

import com.miravel.ak.log.AkLogger;

import admodel.AdInfo;
import admodel.BidResponse;
import admodel.Creative;
import admodel.Linear;
import admodel.VastDocument;

import java.util.Collections;
import java.util.List;

public class BidParser {

    /**
     * Only the first seat bid and its first bid are examined; later entries are ignored. Markup
     * that is only whitespace counts as missing, so the caller gets either null or text with at
     * least one non-space character, returned untrimmed.
     */
    public static String getAdMarkup(BidResponse bidResponse) {
        if (bidResponse == null) {
            AkLogger.error("BidParser: bidResponse is null");
            return null;
        }

        List<AdInfo> seatBid = bidResponse.seatBids;
        if (seatBid == null || seatBid.isEmpty()) {
            AkLogger.error("BidParser: seatBid list is empty or null");
            return null;
        }

        AdInfo adInfo = seatBid.get(0);
        if (adInfo.bids == null || adInfo.bids.isEmpty()) {
            AkLogger.error("BidParser: bid list in seatBid is empty or null");
            return null;
        }

        String adm = adInfo.bids.get(0).adm;
        if (adm == null || adm.trim().isEmpty()) {
            AkLogger.error("BidParser: adm is null or empty");
            return null;
        }
        return adm;
    }

    public static AdInfo getFirstSeatBid(BidResponse bidResponse) {
        if (bidResponse == null) {
            AkLogger.error("BidParser bidResponse is null");
            return null;
        }

        List<AdInfo> seatBid = bidResponse.seatBids;
        if (seatBid == null || seatBid.isEmpty()) {
            AkLogger.error("BidParser seatBid list is empty or null");
            return null;
        }

        return seatBid.get(0);
    }

    /**
     * Falls back to "USD" only when the whole response is null; a response whose currency field is
     * null still yields null.
     */
    public static String getCurrency(BidResponse bidResponse) {
        if (bidResponse == null) {
            return "USD";
        } else {
            return bidResponse.currency;
        }
    }

    /**
     * Returns an empty list when there is no bid. It returns null when the bid has no VAST
     * document, or the document lacks an ad or inline part, because the resulting
     * NullPointerException is caught here.
     */
    public static List<String> getTrackerUrls(AdInfo adInfo) {
        if (adInfo == null || adInfo.bids == null || adInfo.bids.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            VastDocument document = adInfo.bids.get(0).vastDocument;
            return document.ad.inLine.impressions;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the InLine description of the first bid's VAST document; a missing document, ad or
     * inline node ends in null.
     */
    public static String getDestinationUrl(AdInfo adInfo) {
        if (adInfo == null || adInfo.bids.isEmpty()) {
            return null;
        }
        try {
            VastDocument vastDocument = adInfo.bids.get(0).vastDocument;
            return vastDocument.ad.inLine.description;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the InLine ad title of the first bid's document, with the same null handling as the
     * description getter.
     */
    public static String getSourceId(AdInfo adInfo) {
        if (adInfo == null || adInfo.bids.isEmpty()) {
            return null;
        }
        try {
            VastDocument vastDocument = adInfo.bids.get(0).vastDocument;
            return vastDocument.ad.inLine.adTitle;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing bid or a failure reading it gives 0, so a zero result cannot tell "no bid" apart
     * from a bid priced at zero.
     */
    public static double getPrice(AdInfo adInfo) {
        if (adInfo == null || adInfo.bids.isEmpty()) {
            return 0;
        }
        try {
            return adInfo.bids.get(0).price;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Scans the first bid's creatives in document order and returns the first one with a Linear
     * part; null entries are skipped, and a missing list or node yields null.
     */
    public static Creative findLinearCreative(AdInfo adInfo) {
        if (adInfo == null || adInfo.bids.isEmpty()) {
            return null;
        }
        try {
            VastDocument document = adInfo.bids.get(0).vastDocument;
            List<Creative> creativeList = document.ad.inLine.creatives.creatives;
            if (creativeList == null) {
                return null;
            }
            for (Creative creative : creativeList) {
                if (creative == null) {
                    continue;
                }
                if (creative.linear != null) {
                    return creative;
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Same scan as findLinearCreative but matching on a companion-ads block, so a creative holding
     * both parts can be returned by both methods.
     */
    public static Creative findCompanionCreative(AdInfo adInfo) {
        if (adInfo == null || adInfo.bids.isEmpty()) {
            return null;
        }
        try {
            VastDocument document = adInfo.bids.get(0).vastDocument;
            List<Creative> creativeList = document.ad.inLine.creatives.creatives;
            if (creativeList == null) {
                return null;
            }
            for (Creative creative : creativeList) {
                if (creative == null) {
                    continue;
                }
                if (creative.companionAds != null) {
                    return creative;
                }
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Takes the static resource of the first icon; an empty icon list makes get(0) throw, which is
     * caught and becomes null.
     */
    public static String getLinearIconUrl(AdInfo adInfo) {
        try {
            Creative creative = findLinearCreative(adInfo);
            if (creative == null) {
                return null;
            }
            Linear linear = creative.linear;
            return linear.icons.icons.get(0).staticResource;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Returns the URL of the first media file of the linear creative, or null when any step on the
     * way is missing.
     */
    public static String getLinearMediaUrl(AdInfo adInfo) {
        try {
            Creative creative = findLinearCreative(adInfo);
            if (creative == null) {
                return null;
            }
            Linear linear = creative.linear;
            return linear.mediaFiles.mediaFiles.get(0).url;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Returns the static resource of the first companion inside the first creative that has a
     * companion-ads block.
     */
    public static String getCompanionUrl(AdInfo adInfo) {
        try {
            Creative creative = findCompanionCreative(adInfo);
            if (creative == null) {
                return null;
            }
            return creative.companionAds.companions.get(0).staticResource;
        } catch (Exception ignore) {
        }
        return null;
    }
}
