package admodel;

import java.util.ArrayList;
import java.util.List;

/**
 * OpenRTB bid response: the seat bids of one ad request.
 */
public class BidResponse {
    public String id;
    public String bidId;
    public String currency;
    public List<AdInfo> seatBids = new ArrayList<>();

    @Override
    public String toString() {
        return "BidResponse{id=" + id + ", bidId=" + bidId + ", currency=" + currency + ", seatBids=" + seatBids + "}";
    }
}
