package admodel;

/** A parsed VAST document; ad is its (last) Ad element. */
public class VastDocument {
    public Ad ad;
}
