package resumeaccount;

import android.app.Activity;

import com.renmeto.videochat.app.data.OldUser;

/**
 * The account-recovery screen as its presenter sees it.
 */
public interface ResumeAccountView {

    /** The request is done: close the screen. */
    void closeAfterCleanup();

    void onUserLoaded(OldUser oldUser);

    void onTimeUpdated(long time);

    void onMessage(String message);

    Activity getHostActivity();

    void showError(String message);
}
