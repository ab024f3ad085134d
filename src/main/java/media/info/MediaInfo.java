package media.info;

/**
 * What a PlayerControl reports about the media it has open.
 */
public class MediaInfo {
}
