package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST Creatives element. */
public class Creatives {
    public List<Creative> creatives = new ArrayList<>();
}
