package imservice;

import android.content.Context;

import com.renmeto.videochat.app.data.OldUser;

import imcallback.ConversationCallback;
import imcallback.LoginCallback;

/**
 * The IM service the app's conversations run over (TxImManager: Tencent IM).
 */
public interface ImService {
    void initSdk(Context context);

    boolean isLoggedIn();

    /**
     * Logs oldUser in; unless forceLogin, nothing happens while already logged in.
     */
    void loginUser(OldUser oldUser, boolean forceLogin, LoginCallback<Boolean> callback);

    void logout();

    /** Commands and messages the service receives go to listener. */
    void addMessageListener(ConversationCallback listener);
}
