package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST TrackingEvents element. */
public class TrackingEvents {
    public List<Tracking> trackings = new ArrayList<>();
}
