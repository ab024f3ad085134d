package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST InLine element. */
public class InLine {
    public String adTitle;
    public String description;
    public List<String> impressions = new ArrayList<>();
    public Creatives creatives;
}
