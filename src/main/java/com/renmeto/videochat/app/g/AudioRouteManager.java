package com.renmeto.videochat.app.g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.renmeto.videochat.app.CCApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the voice call views when a headset is plugged in or out, so the loudspeaker button can
 * follow the audio route. It listens for the plug broadcast while it has listeners.
 */
public class AudioRouteManager {

    public interface AudioRouteListener {
        void onAudioRouteChanged(boolean speakerphone);
    }

    private static final AudioRouteManager INSTANCE = new AudioRouteManager();

    private final List<AudioRouteListener> listeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean headsetOn = isHeadsetOn();
            for (AudioRouteListener listener : listeners) {
                listener.onAudioRouteChanged(headsetOn);
            }
        }
    };

    public static AudioRouteManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AudioRouteListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            CCApplication.getInstance().registerReceiver(headsetReceiver,
                    new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
        }
    }

    public void removeListener(AudioRouteListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            CCApplication.getInstance().unregisterReceiver(headsetReceiver);
        }
    }

    /**
     * A wired or a bluetooth headset carries the call audio.
     */
    @SuppressWarnings("deprecation")
    public boolean isHeadsetOn() {
        AudioManager audioManager =
                (AudioManager) CCApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
    }
}
