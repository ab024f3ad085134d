/*
 * Posts an empty event as sticky on the default EventBus, so subscribers that register later still
 * receive it.
 */
package app.config;

import org.greenrobot.eventbus.EventBus;

public class RefreshEvent {
    public static void post() {
        EventBus.getDefault().postSticky(new RefreshEvent());
    }
}
