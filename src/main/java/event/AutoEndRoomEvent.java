package event;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Posted when the server ends the current room; subscribers leave it.
 */
public class AutoEndRoomEvent {
    private OldUser user;

    public AutoEndRoomEvent() {
    }

    public AutoEndRoomEvent(OldUser user) {
        this.user = user;
    }

    public OldUser getUser() {
        return user;
    }
}
