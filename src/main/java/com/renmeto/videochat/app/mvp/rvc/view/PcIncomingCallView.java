/*
 * Shows an incoming paid-call bar for one conversation, with accept and reject buttons and an
 * automatic reject after a delay taken from remote config. bind fills the name, price, avatar and
 * IDs, and show makes the bar visible and posts autoRejectTask on a Handler. accept, reject and
 * onDetach each remove the pending task, so a user choice cancels the automatic reject. Each
 * outcome notifies the listener and, when a conversation is bound, logs VIDEO_CHAT_RECEIVED_CLICK
 * to two trackers with the result.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.ViewPcGirlVideoCallBinding;
import com.core.im.source.entities.RelationUser;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import app.backpack.ticket.BackpackTicketManager;

public class PcIncomingCallView extends BaseVideoCallView {
    private View rootView;
    private ViewPcGirlVideoCallBinding binding;
    private IncomingCallListener listener;
    private CombinedConversationWrapper conversation;
    private String sessionId;
    private String roomId;
    private String source;
    /**
     * The avatar is centre-cropped with no fade-in, and the placeholder shows while it loads.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .centerCrop()
            .dontAnimate()
            .placeholder(R.drawable.paid_video_default_avatar);
    private Handler handler;
    /**
     * Runs on the handler's thread once the waiting time passes without accept or reject, and
     * sends the same listener call as a manual reject.
     */
    private Runnable autoRejectTask = new Runnable() {
        @Override
        public void run() {
            // 超过一定时间，未接听来电，默认拒绝
            if (listener != null) {
                listener.onReject(conversation, sessionId, roomId);
            }
            if (conversation != null) {
                reportResult("auto_reject");
            }
        }
    };
    private long talentUid;
    private PcCouponTicket couponTicket;

    /**
     * Needs a bound conversation; every caller checks it first. The coupon fields come from the
     * ticket fetched at the last bind and are added whenever it is non-null, whether or not it was
     * valid.
     */
    private void reportResult(String result) {
        RelationUser user = conversation.getConversation().getUser();
        HashMap<String, String> dwhParams = new HashMap<>();
        dwhParams.put("talent_uid", String.valueOf(talentUid));
        dwhParams.put("from", "bar");
        dwhParams.put("result", result);
        dwhParams.put("talent_app", user.getAppName());
        dwhParams.put("talent_app_version", user.getAppVersion());
        if (couponTicket != null) {
            dwhParams.put("discount", String.valueOf(couponTicket.getExtras().getDiscount()));
            dwhParams.put("coupon_id", String.valueOf(couponTicket.getId()));
        }
        dwhParams.put("room_id", roomId);
        dwhParams.put("with_dwh_app_id", String.valueOf(user.getManageAppId()) );
        AppConfigHelper.getInstance().logEventWithMap("VIDEO_CHAT_RECEIVED_CLICK", dwhParams);
        DwhTracker.getInstance().trackEventWithMap("VIDEO_CHAT_RECEIVED_CLICK", dwhParams);
    }

    public PcIncomingCallView(View root) {
        this.rootView = root;
        binding = ViewPcGirlVideoCallBinding.bind(rootView);
        // The no-argument Handler uses the constructing thread's Looper, so the view must be built
        // on a thread that has one, such as the main thread.
        handler = new Handler();
        binding.firstLayout.setOnClickListener(view -> {
            accept();
        });
        binding.secondLayout.setOnClickListener(view -> {
            reject();
        });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        onDetach();
        rootView = null;
        autoRejectTask = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(autoRejectTask);
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onUnbind() {

    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // Removing before posting makes a repeated show restart the countdown instead of queuing a
        // second reject.
        handler.removeCallbacks(autoRejectTask);
        // postDelayed takes milliseconds, so the configured duration is used as a millisecond
        // delay.
        handler.postDelayed(autoRejectTask, RemoteConfigHelper.getInstance().getPcWaitingDuration());

    }

    public void accept() {
        // Cancels the pending automatic reject so it cannot fire after the user has accepted.
        handler.removeCallbacks(autoRejectTask);
        if (listener != null) {
            listener.onAccept(conversation, sessionId, roomId, source);
        }
        if (conversation != null) {
            reportResult("accept");
        }
    }

    public void reject() {
        // Same cancellation as accept, so a manual reject is not followed by a second, automatic
        // one.
        handler.removeCallbacks(autoRejectTask);
        if (listener != null) {
            listener.onReject(conversation, sessionId, roomId);
        }
        if (conversation != null) {
            reportResult("reject");
        }
    }

    public void setListener(IncomingCallListener listener) {
        this.listener = listener;
    }

    public void bind(CombinedConversationWrapper conversationWrapper, String sessionId, String roomId, String fromWhere) {
        this.conversation = conversationWrapper;
        this.sessionId = sessionId;
        this.roomId = roomId;
        this.source = fromWhere;
        // The accept label is formatted with the user's display name from the relation user.
        binding.firstText.setText(ResourceUtils.getFormattedString(R.string.payment_paid_video_call_incoming_call_accept , conversationWrapper.getRelationUser().getAvailableName()));
        int price = conversationWrapper.getConversation().getUser().getPrivateCallFee();
        boolean isPrivateCallFee = conversationWrapper.getConversation().getUser().getIsPrivateCallFee();
        // The coupon is fetched again on every bind, so each call shows the current one.
        couponTicket = BackpackTicketManager.INSTANCE.getPcCoupon();
        int discountPrice = price;
        // Without a valid coupon the shown price stays the user's private call fee; with one, the
        // coupon computes the discounted price from that fee and the private-fee flag.
        if (couponTicket != null && couponTicket.isValid()) {
            // 有优惠券，做价格内容的拼接。
            discountPrice = couponTicket.getDiscountPrice(price, isPrivateCallFee);
        }

        ResourceUtils.setFormattedText(R.string.video_chat_call_request_coin, binding.secondText, discountPrice);
        Glide.with(binding.avatarImage.getContext())
                .load(conversation.getRelationUser().getMiniAvatar())
                .apply(avatarOptions)
                .into(binding.avatarImage);
        // Stored for reportResult, which runs later on accept, reject or timeout.
        talentUid = conversation.getConversation().getUser().getUid();
    }

    public interface IncomingCallListener {
        void onReject(CombinedConversationWrapper wrapper, String sessionId, String roomId);
        void onAccept(CombinedConversationWrapper wrapper, String sessionId, String roomId, String fromWhere);
    }
}
