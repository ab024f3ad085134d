package admodel;

/** VAST Companion element. */
public class Companion {
    public String staticResource;
}
