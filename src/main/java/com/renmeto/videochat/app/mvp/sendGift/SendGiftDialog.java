/*
 * Bottom dialog that shows paged gifts and the user's balance and forwards choices to a
 * GiftSendListener. onViewCreated pauses the idle timer, refreshes gift tickets, sets dataReady,
 * wires the gift and recharge clicks and starts loading. onDestroyView clears dataReady and
 * schedules the auto hide again. The gift list answer checks dataReady, so a list that arrives
 * after the view is gone is dropped.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.backpack.ticket.BackpackTicketManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;
import com.renmeto.videochat.databinding.DialogGiftsChooseBinding;

import callback.UserCallbacks;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendGiftDialog extends BaseDialog {
    private DialogGiftsChooseBinding binding;
    private GiftSendListener listener;
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * True only between onViewCreated and onDestroyView.
     */
    private boolean dataReady;

    private void setupClickListeners() {
        // 充值按钮点击
        binding.subtitleText.setOnClickListener(v -> {
            if (ClickUtils.isClickDouble()) {
                return;
            }
            if (listener != null) {
                listener.onRechargeRequested();
            }
            dismiss();
        });
    }

    private void loadData() {
        logger.debug("initViews");
        
        // 加载礼物列表
        GiftManager.getInstance().getGiftList(new GiftManager.GiftListObserver() {
            @Override
            public void onGiftsLoaded(List<List<AppConfigInformation.Gift>> giftsPerPage) {
                if (dataReady && binding.giftsView != null) {
                    binding.giftsView.setData(giftsPerPage);
                }
            }

            @Override
            public void onLoadFailed() {

            }
        });

        // 设置余额
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                // The balance is shown as the plain number in the title.
                String balance = String.valueOf(user.getMoney());
                binding.titleText.setText(balance);
            }
        });
    }

    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        // The binding is kept so the click setup and loading code can reach its views.
        binding = DialogGiftsChooseBinding.inflate(inflater);
        return binding;
    }

    @Override
    protected void onBackPressed() {
        // The listener hears of the close only when the double-click guard lets it through; the
        // base handling always runs first.
        super.onBackPressed();
        if (!ClickUtils.isClickDouble()) {
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    @Override
    protected void onOutsideTouch() {
        super.onOutsideTouch();
        if (!ClickUtils.isClickDouble()) {
            if (listener != null) {
                listener.onClosed();
            }
        }
    }

    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle icicle) {
        // Dims the background to 0.7 and uses the bottom dialog animation, but only when the
        // dialog has a window.
        Dialog dialog = super.onCreateDialog(icicle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.7f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimStyle;
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        dataReady = false;
        IdleTimer.getInstance().scheduleAutoHide();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IdleTimer.getInstance().cancelPending();
        BackpackTicketManager.INSTANCE.refreshGiftTickets();
        dataReady = true;
        // Enables both the back key and outside touch, the two paths that call onClosed; picking a
        // gift or recharging dismisses directly instead.
        setBackPressIgnored(false);
        setDismissOnTouchOutside(true);

        // A gift pick is forwarded and closes the dialog, unless it is a double click or no
        // listener is set.
        binding.giftsView.setOnItemClickListener((itemView, position, gift) -> {
            if (!ClickUtils.isClickDouble() && listener != null) {
                listener.onGiftSelected(gift);
                dismiss();
            }
        });

        loadData();
        setupClickListeners();
    }

    /**
     * Implemented by the presenter; onClosed comes only from the back key or an outside touch.
     */
    public interface GiftSendListener {
        void onGiftSelected(AppConfigInformation.Gift gift);
        void onRechargeRequested();
        void onClosed();
    }
}
