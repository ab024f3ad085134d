/*
 * Shows a prompt when the balance may not cover a private call, and lets the user either recharge
 * or call. The caller supplies the fee, the balance, and optionally a conversation and listener
 * before the view is created. onViewCreated then builds the fee text, striking through the old
 * price when a backpack coupon exists. The confirm label reads "recharge" or "call now" depending
 * on insufficientFunds, which updateBalance and markInsufficient can change while the dialog is
 * open. Both buttons report to the ActionListener.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.backpack.ticket.BackpackTicketManager;
import app.analytics.EventTracker;
import app.analytics.ResourceHelper;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.exts.MyStrikeThroughSpan;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogCommonTipsBinding;

/**
 * 余额不足以发起通话时的提示 dialog
 */
public class NoMoneyForCallDialog extends BaseDialog {

    //diamond fee
    int callFee;
    /**
     * Used only for the comparison with callFee; it is never shown in the text.
     */
    int balance;
    private PcCouponTicket coupon;
    /**
     * True when the fee is greater than the balance. For example, fee 60 and balance 50 gives
     * true, while fee 50 and balance 50 gives false. This flag picks the confirm label and decides
     * whether confirm dismisses the dialog.
     */
    private boolean insufficientFunds;
    private CombinedConversationWrapper conversation;
    private ActionListener listener;
    private DialogCommonTipsBinding binding;

    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        binding = DialogCommonTipsBinding.inflate(inflater);
        return binding;
    }

    public void setFeeAndBalance(int balance, int fee) {
        this.balance = balance;
        this.callFee = fee;
        // Strict comparison, so a balance that exactly equals the fee counts as enough.
        this.insufficientFunds = fee > balance;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Forces the insufficient state whatever the stored numbers say, then relabels the confirm
     * button at once.
     */
    public void markInsufficient() {
        this.insufficientFunds = true;
        updateConfirmButton();
    }

    /**
     * 更新余额，判断文案
     *
     * @param balance 余额
     */
    public void updateBalance(int balance) {
        this.balance = balance;
        // Recomputed against the field callFee from setFeeAndBalance, not against the user's fee
        // that onViewCreated may display.
        this.insufficientFunds = this.callFee > balance;
        updateConfirmButton();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This local shadows the field. When the conversation has a user, the displayed fee comes
        // from that user's private call fee, but insufficientFunds still reflects the field value.
        int callFee;
        boolean PCPromotionFee;
        if (EventTracker.hasConversationUser(conversation)) {
            callFee = conversation.getConversation().getUser().getPrivateCallFee();
            PCPromotionFee = conversation.getConversation().getUser().getIsPrivateCallFee();
        } else {
            callFee = this.callFee;
            PCPromotionFee = false;

        }

        // A non-null coupon switches the content to a discounted price with the original struck
        // through.
        coupon = BackpackTicketManager.INSTANCE.getPcCoupon();
        if (coupon != null) {
            // The fee is padded with spaces, so fee 100 becomes " 100 ". The strike-through span
            // then covers those five characters at the first place they appear in the rendered
            // text.
            String oldPrice = " " + callFee + " ";
            // BufferType.SPANNABLE makes getText return a Spannable, which is what allows the cast
            // on the next line.
            binding.tvContent.setText(ResourceUtils.getString(R.string.no_money_call_fee, oldPrice + " " + coupon.getDiscountPrice(callFee, PCPromotionFee)), TextView.BufferType.SPANNABLE);
            Spannable oldSpan = (Spannable) binding.tvContent.getText();
            int start = oldSpan.toString().indexOf(oldPrice);
            oldSpan.setSpan(new MyStrikeThroughSpan(ResourceHelper.getColor(R.color.price_strike), true), start, start + oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            showFeeText(callFee);
        }
        binding.tvConfirm.setVisibility(View.VISIBLE);
        binding.tvCancel.setVisibility(View.VISIBLE);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvContent.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.no_money_title);
        binding.tvCancel.setText(R.string.common_cancel_button);
        // Only the title, content, cancel and confirm views are shown; the close icon is hidden.
        binding.ivClose.setVisibility(View.GONE);
        // Runs after the binding exists, so the label matches whatever state the setters left.
        updateConfirmButton();
        setupClickListeners();
    }

    private void setupClickListeners() {
        // Confirm button listener
        binding.tvConfirm.setOnClickListener(v -> {
            if (ClickUtils.isClickDouble()) return;
            // Confirm dismisses only when funds are short; when the call is affordable, the dialog
            // stays up. The listener is told in both cases, with the flag.
            if (insufficientFunds) {
                dismiss();
            }
            if (listener != null) {
                listener.onConfirmClicked(conversation, insufficientFunds);
            }
        });

        // Cancel button listener
        binding.tvCancel.setOnClickListener(v -> {
            // Cancel notifies the listener before dismissing, then logs the same PC_POPUP cancel
            // event to two trackers.
            if (ClickUtils.isClickDouble()) return;
            if (listener != null) {
                listener.onCancelClicked();
            }
            dismiss();
            AppConfigHelper.getInstance().logEventWithParam("PC_POPUP", "action", "cancel");
            DwhTracker.getInstance().trackEventWithParam("PC_POPUP", "action", "cancel");
        });
    }

    private void updateConfirmButton() {
        //确定按钮的文案，会根据用户的余额变化
        binding.tvConfirm.setText(insufficientFunds ? R.string.no_money_recharge : R.string.no_money_call_now);
    }

    private void showFeeText(int callFee) {
        // Used when there is no coupon: the template receives the plain fee with no
        // strike-through.
        binding.tvContent.setText(ResourceUtils.getString(R.string.no_money_call_fee, callFee));
    }

    /**
     * onConfirmClicked receives the flag, so the receiver can choose between recharge and calling.
     */
    public interface ActionListener {
        void onConfirmClicked(CombinedConversationWrapper conversation, boolean isInsufficientFunds);

        void onCancelClicked();
    }
}
