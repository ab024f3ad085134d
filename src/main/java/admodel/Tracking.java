package admodel;

/** VAST Tracking element. */
public class Tracking {
}
