package chat;

import android.os.Parcelable;

/**
 * An item of a chat list: the other user, by IM id, and whether they are online.
 */
public interface ChatItemInfo extends Parcelable {
    String getMbxUid();

    void setOnline(boolean online);
}
