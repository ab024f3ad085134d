package adconfig;

/**
 * OpenRTB values the ad kit sends for its video and banner slots.
 */
public final class AdConstants {
    /** VAST 2.0, 3.0 and their wrappers, VAST 4.0. */
    public static final int[] VIDEO_PROTOCOLS = {2, 3, 5, 6, 7};
    public static final String[] VIDEO_MIMES = {"video/mp4"};
    /** Auto-play with sound, auto-play muted. */
    public static final int[] VIDEO_PLAYBACK_METHODS = {1, 2};
    /** Progressive download. */
    public static final int[] VIDEO_DELIVERY = {2};
    /** Static, HTML and iframe companions. */
    public static final int[] VIDEO_COMPANION_TYPES = {1, 2, 3};
    public static final String[] BANNER_MIMES = {"image/jpeg", "image/png", "image/gif"};
    /** MRAID 1.0 and 2.0. */
    public static final int[] BANNER_API = {3, 5};

    private AdConstants() {
    }
}
