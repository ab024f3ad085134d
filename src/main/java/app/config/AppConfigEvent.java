/*
 * Carries app configuration information plus a flag saying whether it came from a cache, and
 * publishes a new instance on the default EventBus through post.
 */
package app.config;

import com.renmeto.videochat.app.data.AppConfigInformation;

import org.greenrobot.eventbus.EventBus;

public class AppConfigEvent {
    private boolean fromCache;
    private AppConfigInformation information;

    public AppConfigEvent(boolean fromCache, AppConfigInformation information) {
        this.fromCache = fromCache;
        this.information = information;
    }

    public static void post(boolean fromCache, AppConfigInformation information) {
        EventBus.getDefault().post(new AppConfigEvent(fromCache, information));
    }
}
