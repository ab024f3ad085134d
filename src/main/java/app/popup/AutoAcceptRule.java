/*
 * A popup rule for guide events that shows an auto-accept guide when auto accept is off in the
 * held app config and AutoAcceptHelper allows the guide. The config comes from the constructor. It
 * is replaced by a freshly fetched one whenever an AutoAcceptUpdatedEvent is posted on the default
 * EventBus, so destroy must be called to unregister the rule. handle sets the triggered flag that
 * isHandled reports to PopupManager.
 */
package app.popup;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.AutoAcceptHelper;
import com.renmeto.videochat.app.mvp.videocall2.RvcScreenshotView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.FetchCallback;
import app.config.AutoAcceptUpdatedEvent;
import app.popupevent.GuidePopupEvent;

public class AutoAcceptRule implements PopupRule {
    private RvcScreenshotView view;
    private boolean triggered;
    private AppConfigInformation config;

    public AutoAcceptRule(RvcScreenshotView view, AppConfigInformation config) {
        this.view = view;
        this.config = config;
        // Registers at construction so config follows AutoAcceptUpdatedEvent; the default bus
        // keeps this rule until destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isHandled(PopupEvent model) {
        return triggered;
    }

    @Override
    public boolean accepts(PopupEvent model) {
        return model instanceof GuidePopupEvent;
    }

    @Override
    public void handle(PopupEvent model) {
        // Reset first so only this event's outcome decides whether dispatch stops here; a null
        // config also leaves it false.
        triggered = false;
        // show guide about auto accept feature
        if(config != null && !config.isAutoAccept()
                && AutoAcceptHelper.INSTANCE.shouldShowAutoAcceptGuide()) {
            // The two limits are checked separately. If both are reached, guide 1 and then guide 2
            // are shown in that order, and either one marks the event handled.
            if (AutoAcceptHelper.INSTANCE.isSkipLimitReached()) {
                view.showAutoAcceptGuide(1);
                triggered = true;
            }
            if (AutoAcceptHelper.INSTANCE.isRequestLimitReached()) {
                view.showAutoAcceptGuide(2);
                triggered = true;
            }
        }
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {
        // Balances the register call in the constructor; without it the bus keeps the rule and its
        // view alive.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The event's contents are ignored and the config is fetched
     * again; a failed fetch keeps the previous config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoAcceptChangeEvent(AutoAcceptUpdatedEvent event) {
        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                config = appConfigInformation;
            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
