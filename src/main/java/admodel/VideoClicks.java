package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST VideoClicks element. */
public class VideoClicks {
    public String clickThrough;
    public List<String> clickTrackings = new ArrayList<>();
}
