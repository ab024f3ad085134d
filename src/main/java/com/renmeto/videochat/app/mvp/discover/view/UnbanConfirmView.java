/*
 * Wraps an existing unlock-confirmation view. It binds cancel and confirm clicks on construction,
 * logs each choice to two analytics trackers, and hands confirmation to a ConfirmListener. Cancel
 * hides the view itself, while confirm does not hide it.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class UnbanConfirmView implements DestroyableView {

    private View rootView;
    private ConfirmListener confirmListener;

    public UnbanConfirmView(View rootView) {
        this.rootView = rootView;
        // Binding here attaches the cancel and confirm click listeners to views inside rootView.
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        if (rootView.getVisibility() == View.VISIBLE) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Hides before dropping rootView, since hide does nothing once rootView is null.
        hide();
        rootView = null;
    }

    public void onClose() {
        AnalyticsTracker2.getInstance().trackEvent("UNLOCK_POPUP_SHOW", "result", "cancel");
        DwhAnalyticUtil.getInstance().trackEvent("UNLOCK_POPUP_SHOW", "result", "cancel");
        hide();
    }

    public void onConfirm() {
        // With no listener set, a confirm tap does nothing, not even the analytics calls.
        if (confirmListener != null) {
            AnalyticsTracker2.getInstance().trackEvent("UNLOCK_POPUP_SHOW", "result", "confirm");
            DwhAnalyticUtil.getInstance().trackEvent("UNLOCK_POPUP_SHOW", "result", "confirm");
            confirmListener.onConfirmed();
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmed();
    }
}
