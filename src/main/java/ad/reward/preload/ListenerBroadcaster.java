/*
 * Fans one download result out to every listener the download manager holds under that id, then
 * removes the id's entry so the finished download's listeners are not called again.
 */
package ad.reward.preload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 广播器
 */
public class ListenerBroadcaster implements DownloadListener2 {

    public final DownloadManager manager;

    public ListenerBroadcaster(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String uniqueId, File file) {
        List<DownloadListener2> listeners = manager.listenerMap.get(uniqueId);
        // With no listeners registered, the entry is left untouched.
        if (listeners == null || 0 >= listeners.size()) {
        	return;
        }
        // Iterates over a copy, so a callback that changes the registered list cannot break the
        // loop.
        for (DownloadListener2 l : new ArrayList<DownloadListener2>(listeners)) {
            l.onSuccess(uniqueId, file);
        }
        manager.listenerMap.remove(uniqueId);
    }

    @Override
    public void onError(String uniqueId, String error) {
        List<DownloadListener2> listeners = manager.listenerMap.get(uniqueId);
        if (listeners == null || 0 >= listeners.size()) {
        	return;
        }
        for (DownloadListener2 l : new ArrayList<DownloadListener2>(listeners)) {
            l.onError(uniqueId, error);
        }
        manager.listenerMap.remove(uniqueId);
    }
}
