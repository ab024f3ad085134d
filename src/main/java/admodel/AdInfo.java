package admodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One seat bid: the bids a seat placed.
 */
public class AdInfo {
    public List<Bid> bids = new ArrayList<>();

    @Override
    public String toString() {
        return "AdInfo{bids=" + bids + "}";
    }
}
