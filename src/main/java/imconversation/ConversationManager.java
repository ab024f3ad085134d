package imconversation;

import android.app.Application;

import com.core.im.helper.ConversationHelper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;

import app.im.tencent.TxImManager;
import callback.UserCallbacks;
import imcallback.ConversationCallback;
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
