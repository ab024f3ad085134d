package admodel;

/** VAST Icon element. */
public class Icon {
    public String staticResource;
}
