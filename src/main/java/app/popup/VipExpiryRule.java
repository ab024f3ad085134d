/*
 * A popup rule for reward events that shows the renewal guide when stored flags say the user had
 * VCP or SVIP status last time. Both flags come from the default preference store, and handle sets
 * vipActive, which isHandled returns.
 */
package app.popup;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.videocall2.RvcScreenshotView;
import com.renmeto.videochat.app.util.PreferenceStore;

import app.popupevent.RewardPopupEvent;

public class VipExpiryRule implements PopupRule {
    private boolean vipActive;
    RvcScreenshotView view;
    private OldUser user;

    public VipExpiryRule(RvcScreenshotView view, OldUser user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public boolean isHandled(PopupEvent model) {
        return vipActive;
    }

    @Override
    public boolean accepts(PopupEvent model) {
        return model instanceof RewardPopupEvent;
    }

    @Override
    public void handle(PopupEvent model) {
        // show popup if the user was vcp or svip last time
        boolean lastIsVcp = PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP");
        boolean lastIsSvip = PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_SVIP");
        // Either flag is enough. For example, VCP false and SVIP true shows the guide and stops
        // PopupManager before any later reward rule runs.
        vipActive = lastIsVcp || lastIsSvip;
        if (vipActive) {
            this.view.showVcpRenewGuide(false, null);
        }
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
