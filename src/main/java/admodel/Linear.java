package admodel;

/** VAST Linear element. */
public class Linear {
    public VideoClicks videoClicks;
    public MediaFiles mediaFiles;
    public Icons icons;
}
