package event;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Posted when the VIP status of the signed-in user changed.
 */
public class VipStatusEvent {
    private OldUser user;

    public VipStatusEvent() {
    }

    public VipStatusEvent(OldUser user) {
        this.user = user;
    }

    public OldUser getUser() {
        return user;
    }
}
