package momento;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.user.User;

/**
 * Callbacks of the momento call flow: retry the match, buy the new-user gift, or go on to the call
 * once the partner is loaded.
 */
public final class PurchaseCallbacks {

    private PurchaseCallbacks() {
    }

    public interface Listener {
        void onRetry();

        void onNewUserGift(@NonNull GetStoreItemResponse item);

        void onUserReady(@NonNull User item);
    }
}
