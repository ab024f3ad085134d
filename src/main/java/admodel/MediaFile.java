package admodel;

/** VAST MediaFile element; url is its text. */
public class MediaFile {
    public String url;
}
