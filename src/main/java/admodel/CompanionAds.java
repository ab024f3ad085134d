package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST CompanionAds element. */
public class CompanionAds {
    public List<Companion> companions = new ArrayList<>();
}
