package capture;

import java.io.File;

/**
 * Screen captures of the match: the listener gets each captured file and clears it when done.
 */
public final class CaptureHelper {

    private CaptureHelper() {
    }

    public interface Listener {
        void onCaptureFile(File file);

        void clearCapturedFile(File file);
    }
}
