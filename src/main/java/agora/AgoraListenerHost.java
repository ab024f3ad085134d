package agora;

import android.view.TextureView;

import com.renmeto.videochat.app.mvp.videocall2.RvcPresenter;

import rtc.RemoteVideoCallback;

/**
 * Hands the RTC events of the match room (AgoraEventHandler, main thread) on to the match screen's
 * presenter.
 */
public class AgoraListenerHost implements RemoteVideoCallback {
    private final RvcPresenter presenter;

    public AgoraListenerHost(RvcPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRemoteUserJoined(int uid) {
        presenter.onRemoteUserJoined(uid);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid) {
        presenter.onRemoteVideoReady();
    }

    @Override
    public void onRemoteUserOffline(int uid, int reason) {
        presenter.onRemoteUserOffline(uid, reason);
    }

    @Override
    public void onRemoteViewCreated(TextureView view) {
        presenter.bindRemoteView(view);
    }
}
