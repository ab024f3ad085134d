package imconversation;

import android.app.Application;

import com.core.im.helper.ConversationHelper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;

import app.im.tencent.TxImManager;
import callback.UserCallbacks;
import imcallback.ConversationCallback;
import imcallback.LoginCallback;
import imservice.ImService;

/**
 * Runs the app's IM: the Application's init starts the IM service (Tencent IM) and logs the
 * current user in; refresh (after every reconnect, or when a lookup failed) logs in again if
 * needed and pulls the conversation list; the conversation callback receives what comes in.
 */
public final class ConversationManager {
    private static volatile ConversationManager instance;
    private ImService imService;
    private ConversationCallback conversationCallback;

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application application) {
        if (imService != null) {
            return;
        }
        imService = new TxImManager();
        imService.initSdk(application);
        if (conversationCallback != null) {
            imService.addMessageListener(conversationCallback);
        }
        refresh();
    }

    /**
     * The user logged in to the app: logs him in to the IM service too (nothing while that
     * service is not started yet; then init logs him in through refresh).
     */
    public void init(OldUser user, LoginCallback<Boolean> callback) {
        ImService service = imService;
        if (service != null) {
            service.loginUser(user, false, callback);
        }
    }

    /** The user logged out of the app: logs him out of the IM service. */
    public void release() {
        ImService service = imService;
        if (service != null) {
            service.logout();
        }
    }

    public void refresh() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                ImService service = imService;
                if (service != null) {
                    service.loginUser(user, false, null);
                }
                ConversationHelper.getInstance().getNowConversation(user);
            }
        });
    }

    /**
     * Sets where received commands and messages go; set once, later calls are ignored.
     */
    public synchronized void setConversationCallback(ConversationCallback callback) {
        if (conversationCallback != null || callback == null) {
            return;
        }
        conversationCallback = callback;
        if (imService != null) {
            imService.addMessageListener(callback);
        }
    }
}
