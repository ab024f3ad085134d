package admodel;

/** VAST Ad element. */
public class Ad {
    public InLine inLine;
}
