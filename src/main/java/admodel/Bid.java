package admodel;

/**
 * One bid; adm is the markup, parsed into vastDocument when it is a VAST document.
 */
public class Bid {
    public String id;
    public String adid;
    public String impid;
    public double price;
    public String nurl;
    public String lurl;
    public String adm;
    public int width;
    public int height;
    public VastDocument vastDocument;

    @Override
    public String toString() {
        return "Bid{id=" + id + ", impid=" + impid + ", price=" + price + ", vast=" + (vastDocument != null) + "}";
    }
}
