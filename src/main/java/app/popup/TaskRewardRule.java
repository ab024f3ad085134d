/*
 * A popup rule for reward events that shows the exclusive reward popup at most once per calendar
 * day. It shows only when the app info reports active task rewards and a reward URL. The daily
 * check uses a last-shown time stored for the current user under a fixed key, and this rule only
 * reads that time.
 */
package app.popup;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.response.AppInfoV2Bean;
import com.renmeto.videochat.app.helper.AppInfoManager;
import com.renmeto.videochat.app.mvp.videocall2.RvcScreenshotView;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.popupevent.RewardPopupEvent;

public class TaskRewardRule implements PopupRule {
    private static final Logger LOG = LoggerFactory.getLogger(TaskRewardRule.class.getSimpleName());

    RvcScreenshotView view;
    private boolean shown;

    public TaskRewardRule(RvcScreenshotView view) {
        this.view = view;
    }

    @Override
    public boolean isHandled(PopupEvent model) {
        return shown;
    }

    @Override
    public boolean accepts(PopupEvent model) {
        return model instanceof RewardPopupEvent;
    }

    @Override
    public void handle(PopupEvent model) {
        // Reset first so a popup shown for an earlier event does not mark this one as handled.
        shown = false;
        // check whether any taskReward active
        AppInfoV2Bean appInfo = AppInfoManager.getInstance().getAppInfo();
        // A null app info, a reward count of zero, or an empty URL skips the popup.
        if (appInfo != null && appInfo.getUserTaskRewardNum() > 0 && !TextUtils.isEmpty(appInfo.getUserTaskRewardUrl())) {
            long last = PreferenceStore.getDefaultInstance().getLongForCurrentUser("TAST_REWARD_SHOW");
            // For example, a time stored yesterday shows the popup, and a time stored earlier
            // today skips it.
            if (TimeUtils.isBeforeToday(last)) {
                shown = true;
                this.view.onExclusiveReward(appInfo);
            }
        }
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
