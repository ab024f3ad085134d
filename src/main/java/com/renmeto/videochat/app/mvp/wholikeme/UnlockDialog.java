package com.renmeto.videochat.app.mvp.wholikeme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Asks whether to spend a like-me coin on one locked entry. Confirm hands the entry to the
 * listener unless the host screen is gone.
 */
public class UnlockDialog extends NewStyleBaseConfirmDialog {

    public interface UnlockListener {
        void onConfirm(LikeMeItem item);

        boolean isHostDestroyed();
    }

    private UnlockListener unlockListener;
    private int coinCount;
    private LikeMeItem item;

    public UnlockDialog() {
        setListener(new ConfirmListener() {
            @Override
            public boolean onConfirm() {
                if (unlockListener != null && !unlockListener.isHostDestroyed()) {
                    unlockListener.onConfirm(item);
                }
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void setUnlockListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setItem(LikeMeItem item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTittleTextView.setText(R.string.like_me_unlock_title);
        mDescriptionTextView.setText(getString(R.string.like_me_unlock_desc, coinCount));
        return view;
    }
}
