/*
 * A BaseDialog offering prime, gender and close actions, each forwarded to an optional
 * RequestLimitCallback. Close and prime notify the callback and then call dismissSafely. Gender
 * notifies without dismissing. The callback also decides whether the back key is intercepted, and
 * BaseDialog's rule applies when no listener is set.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTextView;

public class RequestLimitDialog extends BaseDialog {

    public interface RequestLimitCallback {
        void onPrime();
        void onGender();
        void onClose();
        boolean shouldInterceptBack();
    }

    public CustomTextView mDesText;
    CustomTextView mPrimeText;

    private RequestLimitCallback listener;

    public void setListener(RequestLimitCallback listener){
        this.listener = listener;
    }

    public void onCloseClicked(View view){
        if(listener != null){
            listener.onClose();
        }
        dismissSafely();
    }

    /**
     * Unlike the other two actions this does not dismiss, so the dialog stays visible after the
     * callback returns.
     */
    public void onGenderClicked(View view){
        if(listener != null){
            listener.onGender();
        }
    }

    public void onPrimeClicked(View view){
        if(listener != null){
            listener.onPrime();
        }
        dismissSafely();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns on BaseDialog's outside-touch dismissal once the view exists.
        setDismissOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_limit;
    }

    @Override
    protected boolean shouldInterceptBack() {
        if(listener != null){
            return listener.shouldInterceptBack();
        }
        return super.shouldInterceptBack();
    }
}
