// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): no support server answers, so initialize and
// loginUser fail, logout succeeds and the messaging screen opens nothing. Answers run on the main thread.
package zendesk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import zendesk.android.events.ZendeskEventListener;
import zendesk.messaging.android.DefaultMessagingFactory;
import zendesk.messaging.android.Messaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Zendesk {
    private static final Zendesk INSTANCE = new Zendesk();
    private static final Exception UNAVAILABLE = new IllegalStateException("Zendesk is a stand-in: no support service");

    private final List<ZendeskEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Messaging messaging = context -> {
    };

    private Zendesk() {
    }

    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> success,
                                  FailureCallback<Throwable> failure, DefaultMessagingFactory messagingFactory) {
        post(() -> failure.onFailure(UNAVAILABLE));
    }

    public static Zendesk getInstance() {
        return INSTANCE;
    }

    public void loginUser(String jwt, SuccessCallback<ZendeskUser> success, FailureCallback<Throwable> failure) {
        post(() -> failure.onFailure(UNAVAILABLE));
    }

    public void logoutUser(SuccessCallback<Unit> success, FailureCallback<Throwable> failure) {
        post(() -> success.onSuccess(Unit.INSTANCE));
    }

    public void addEventListener(ZendeskEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(ZendeskEventListener listener) {
        listeners.remove(listener);
    }

    public Messaging getMessaging() {
        return messaging;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
