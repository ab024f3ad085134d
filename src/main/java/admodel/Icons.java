package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST Icons element. */
public class Icons {
    public List<Icon> icons = new ArrayList<>();
}
