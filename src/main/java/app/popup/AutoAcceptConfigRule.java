/*
 * A popup rule for guide events that shows the auto blur popup when BlurGuideHelper says the blur
 * guide should be shown. handle sets the triggered flag that isHandled reports, so PopupManager
 * stops at this rule only when the popup was actually shown.
 */
package app.popup;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.helper.BlurGuideHelper;
import com.renmeto.videochat.app.mvp.videocall2.RvcScreenshotView;

import app.popupevent.GuidePopupEvent;

public class AutoAcceptConfigRule implements PopupRule {
    private RvcScreenshotView view;
    private boolean triggered;

    public AutoAcceptConfigRule(RvcScreenshotView view, AppConfigInformation information) {
        this.view = view;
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
        // Reset first so a flag left over from an earlier event cannot mark this one as handled.
        triggered = false;
        if (BlurGuideHelper.INSTANCE.shouldShowBlurGuide()) {
            view.onAutoBlurPopup();
            triggered = true;
        }
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
