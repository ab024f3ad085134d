package event;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Posted when a product was bought during a match.
 */
public class BuyProductEvent {
    private OldUser user;

    public BuyProductEvent() {
    }

    public BuyProductEvent(OldUser user) {
        this.user = user;
    }

    public OldUser getUser() {
        return user;
    }
}
