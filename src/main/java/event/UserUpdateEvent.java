package event;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Posted when the signed-in user was saved with new values.
 */
public class UserUpdateEvent {
    private OldUser user;

    public UserUpdateEvent() {
    }

    public UserUpdateEvent(OldUser user) {
        this.user = user;
    }

    public OldUser getUser() {
        return user;
    }
}
