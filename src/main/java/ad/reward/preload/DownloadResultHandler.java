/*
 * Turns the result of one reward video download into calls on the owning preloader. A missing file
 * or a download error becomes failure 25000, an existing file reports success, and an exception
 * while checking becomes failure 25003.
 */
package ad.reward.preload;

import com.miravel.ak.log.AkLogger;

import java.io.File;

public class DownloadResultHandler implements DownloadListener2 {
    
    public final PreloadTask task;

    public DownloadResultHandler(PreloadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String uniqueId, File file) {
    	try {
    		// A null or vanished file counts as a failed download, not a success.
    		if (file == null || !file.exists()) {
	            task.preLoader.notifyFailure(25000, "reward video download error");
    			return;
    		} 
    		task.preLoader.listener.onSuccess();
            AkLogger.debug("reward pre download success:" + file.getAbsolutePath());
    	} catch (Exception e) {
            AkLogger.debug(e);
			task.preLoader.notifyFailure(25003, "reward video file Exception:"+e.getMessage());
    	}
    }

    @Override
    public void onError(String uniqueId, String error) {
        task.preLoader.notifyFailure(25000, error);
    }
}
