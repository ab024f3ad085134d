package online;

/**
 * A listed user whose online state can be refreshed by uid.
 */
public interface UserItem {

    long getUid();

    void setOnline(boolean online);
}
