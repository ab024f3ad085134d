package rtc;

import android.view.TextureView;

/**
 * The remote side of an RTC room as AgoraEventHandler reports it, on the main thread, for the one
 * uid it watches.
 */
public interface RemoteVideoCallback {
    void onRemoteUserJoined(int uid);

    void onFirstRemoteVideoFrame(int uid);

    void onRemoteUserOffline(int uid, int reason);

    void onRemoteViewCreated(TextureView view);
}
