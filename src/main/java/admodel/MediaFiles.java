package admodel;

import java.util.ArrayList;
import java.util.List;

/** VAST MediaFiles element. */
public class MediaFiles {
    public List<MediaFile> mediaFiles = new ArrayList<>();
}
