package account;

import android.app.Activity;

import com.renmeto.videochat.app.data.OldUser;

/**
 * The account deletion screen as its presenter sees it.
 */
public interface AccountView {

    /** The deletion is scheduled; duration is the server's deletion time. */
    void onDeleteSuccess(long duration);

    void onDeleteFailed(String message);

    void onError(String message);

    void onRetry();

    Activity getActivity();

    void onUserLoaded(OldUser user);
}
