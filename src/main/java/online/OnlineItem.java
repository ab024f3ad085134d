package online;

/**
 * A listed user whose online state is refreshed by IM id.
 */
public interface OnlineItem {

    String getMbxUid();

    void setOnline(boolean online);
}
