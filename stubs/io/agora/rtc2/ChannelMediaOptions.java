// Stand-in for Agora RTC (io.agora.rtc2, native, not served): options for joinChannel.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
