package admodel;

/** VAST Creative element: a linear video and/or companion ads. */
public class Creative {
    public Linear linear;
    public CompanionAds companionAds;
}
