// Stand-in for Agora RTC (io.agora.rtc2, native, not served): the constants the app passes to RtcEngine.
package io.agora.rtc2;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int LOG_FILTER_OFF = 0;

    public enum ExternalVideoSourceType {
        VIDEO_FRAME,
        ENCODED_VIDEO_FRAME
    }
}
