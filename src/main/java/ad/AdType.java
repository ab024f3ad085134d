package ad;

/**
 * Ad formats of the ad kit. Factory.create dispatches on the declaration position, so the order
 * matters; id is the format sent with the request (9 is the banner).
 */
public enum AdType {
    NATIVE(1),
    SPLASH(2),
    REWARD(3),
    INTERSTITIAL(4),
    BANNER(9);

    public final int id;

    AdType(int id) {
        this.id = id;
    }
}
