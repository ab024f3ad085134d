/*
 * Confirm dialog for a private call that costs coins. It shows a title, a description built from
 * coinAmount, and a confirm button labelled call or recharge according to callMode. Cancel closes
 * the dialog and logs a PC_POPUP cancel event to two trackers, while confirm passes callMode to
 * the listener. setCallInfo has to run before the view is created, because onViewCreated reads
 * both values.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class RechargeForCallDialog extends NewStyleBaseConfirmDialog {
    
    public interface RechargeConfirmListener {
        void onConfirm(boolean callMode);
    }
    
    private RechargeConfirmListener rechargeListener;
    private int coinAmount;
    private boolean callMode;
    
    private void updateConfirmText() {
        if (callMode) {
            mConfirmTextView.setText(R.string.string_call);
        } else {
            mConfirmTextView.setText(R.string.string_recharge);
        }
    }
    
    public void setListener(RechargeConfirmListener listener) {
        this.rechargeListener = listener;
    }
    
    public void setCallInfo(int coinAmount, boolean callMode) {
        this.coinAmount = coinAmount;
        this.callMode = callMode;
    }
    
    /**
     * Switches a showing dialog to call mode, so the next confirm dismisses it and passes true to
     * the listener.
     */
    public void switchToCallMode() {
        this.callMode = true;
        updateConfirmText();
    }
    
    public void onCancelClick() {
        // isFastClick throttles taps on top of the binding's debounce, and a throttled tap does
        // nothing.
        if (ClickUtils.isFastClick()) return;
        dismiss();
        AnalyticsTracker2.getInstance().trackEvent("PC_POPUP", "action", "cancel");
        DwhAnalyticUtil.getInstance().trackEvent("PC_POPUP", "action", "cancel");
    }

    public void onConfirmClick() {
        if (ClickUtils.isFastClick()) return;
        
        // Only call mode closes the dialog. With callMode false the dialog stays showing and the
        // listener gets onConfirm(false).
        if (callMode) dismiss();
        if (rechargeListener != null) rechargeListener.onConfirm(callMode);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.private_call_popup_title);
        // coinAmount fills the format argument of private_call_popup_des, and it is 0 unless
        // setCallInfo ran first.
        mDescriptionTextView.setText(ResourceUtils.getString(R.string.private_call_popup_des, coinAmount));
        mCancelTextView.setText(R.string.string_cancel);
        mConfirmTextView.setText(R.string.string_recharge);
        // Replaces the recharge label set just above when callMode is true.
        updateConfirmText();
    }
    
}
