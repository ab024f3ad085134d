package media;

import android.view.ViewGroup;

import com.renmeto.videochat.app.data.user.User;

import java.util.concurrent.atomic.AtomicReference;

import momento.PurchaseCallbacks;

/**
 * The momento call of the match screen: the partner it is for, the container its view sits in,
 * the mic state and the purchase listener that retries, buys the new-user gift or goes on to the
 * call. It is active while it has a partner.
 */
public class MediaManager {
    public static final AtomicReference<MediaManager> instance = new AtomicReference<>(new MediaManager());

    private User user;
    private ViewGroup container;
    private boolean micEnabled = true;
    private PurchaseCallbacks.Listener purchaseListener;

    public boolean isActive() {
        return user != null;
    }

    public void attachTo(ViewGroup container) {
        this.container = container;
    }

    public void setMicEnabled(boolean enabled) {
        this.micEnabled = enabled;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setPurchaseListener(PurchaseCallbacks.Listener listener) {
        this.purchaseListener = listener;
    }
}
