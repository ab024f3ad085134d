/*
 * Shows an incoming paid video call. bindCall fills the caller text, the coupon-adjusted price and
 * the avatar, and stores the session, room and source values. showIncomingCall shows the view and
 * arms an auto-reject timer from UserManager's call timeout. The accept and reject handlers cancel
 * that timer and forward the stored values to the CallReceiveListener. Each outcome, including the
 * timed-out one, is logged by trackResult as a VIDEO_CHAT_RECEIVED_CLICK event, so bindCall must
 * run before any of them.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.backpack.ticket.BackpackTicketManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.core.im.source.entities.RelationUser;

import component.ViewComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.AnalyticsTracker2;

import java.util.HashMap;

import com.renmeto.videochat.app.manager.UserManager;

import com.bumptech.glide.request.RequestOptions;

public class PcgVideoCallReceiveView extends ViewComponent {

    @BindView(R.id.mDes)
    TextView mDes;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mCircleAvatar)
    CircleImageView mCircleAvatar;
    private View rootView;
    private CallReceiveListener callListener;
    private CombinedConversationWrapper conversation;

    private String sessionId;
    private String roomId;
    private String source;
    private Handler handler;
    private PcCouponTicket coupon;
    /**
     * Set at the end of bindCall and read only by trackResult.
     */
    private  long talentUid;


    /**
     * 统计数据
     */
    private void trackResult(String result) {
        RelationUser relationUser = conversation.getConversation().getRelationUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("talent_uid", String.valueOf(talentUid));
        map.put("from", "bar");
        map.put("result", result);
        map.put("talent_app", relationUser.getAppName());
        map.put("talent_app_version", relationUser.getAppVersion());
        if (coupon != null) {
            map.put("discount", String.valueOf(coupon.getExtras().getDiscount()));
            map.put("coupon_id", String.valueOf(coupon.getId()));
        }
        map.put("room_id", roomId);
        map.put("with_dwh_app_id", String.valueOf(relationUser.getManageAppId()));
        AnalyticsTracker2.getInstance().logEvent("VIDEO_CHAT_RECEIVED_CLICK", map);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    private RequestOptions avatarOptions =
        new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.one_camera_match_avatar);

    /**
     * Posted by showIncomingCall. If no button is pressed before the timeout, it reports a reject
     * and tracks it as auto_reject.
     */
    private Runnable autoRejectTask = new Runnable() {
        @Override
        public void run() {
            // 超时不处理, 算作 reject
            if (callListener != null) {
                callListener.onReject(conversation, sessionId, roomId);
            }
            if (conversation != null) {
                trackResult("auto_reject");
            }
        }
    };

    /**
     * hide runs before the task is nulled so its pending post is removed first.
     */
    @Override
    public void destroy() {
        super.destroy();
        hide();
        rootView = null;
        autoRejectTask = null;
    }

    @Override
    public void hide() {
        super.hide();
        // rootView and handler must be set, as they are from the constructor until destroy.
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(autoRejectTask);
    }

    public PcgVideoCallReceiveView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        handler = new Handler();
    }

    public void bindCall(CombinedConversationWrapper conversation, String sessionId, String roomId, String source) {
        this.conversation = conversation;
        this.sessionId = sessionId;
        this.roomId = roomId;
        this.source = source;

        mDes.setText(ResourceUtils.formatString(R.string.pcg_call_receive_des,
                conversation.getRelationUser().getAvailableName()));

        int coin = conversation.getConversation().getRelationUser().getPrivateCallFee();
        boolean isPrivateCallFee = conversation.getConversation().getRelationUser().getIsPrivateCallFee();
        // The soonest-expiring coupon is kept even when invalid; only a valid one changes the
        // price. Example: with no coupon, price equals the relation user's private call fee.
        PcCouponTicket ticket = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
        this.coupon = ticket;
        int price = ticket != null && ticket.isValid() ? this.coupon.getDiscountPrice(coin, isPrivateCallFee)
                : coin;
        ResourceUtils.setFormattedText(R.string.msg_dialog_video_price, mPrice, price);

        com.bumptech.glide.Glide.with(mCircleAvatar.getContext())
                .load(this.conversation.getRelationUser().getMiniAvatar())
                .apply(avatarOptions)
                .into(mCircleAvatar);

        talentUid = this.conversation.getConversation().getRelationUser().getUid();
    }

    public void showIncomingCall() {

        rootView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(autoRejectTask);
        // Removing first keeps at most one pending auto-reject, so calling this twice restarts the
        // full timeout.
        handler.postDelayed(autoRejectTask, UserManager.getInstance().getCallTimeout());
    }

    /**
     * No ids are given here; PcgVideoCallReceiveView_ViewBinding wires this to mAccept and
     * onRejectBtnClicked to mReject.
     */
    @OnClick
    public void onAcceptBtnClicked() {
        handler.removeCallbacks(autoRejectTask);
        if (callListener != null) {
            callListener.onAccept(conversation, sessionId, roomId, this.source);
        }
        if (conversation != null) {
            trackResult("accept");
        }
    }

    @OnClick
    public void onRejectBtnClicked() {
        handler.removeCallbacks(autoRejectTask);
        if (callListener != null) {
            callListener.onReject(conversation, sessionId, roomId);
        }
        if (conversation != null) {
            trackResult("reject");
        }
    }

    public void setCallListener(CallReceiveListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Both methods receive the values stored by bindCall; onAccept also gets the source string.
     */
    public interface CallReceiveListener {
        void onAccept(CombinedConversationWrapper conversation, String sessionId, String roomId, String source);

        void onReject(CombinedConversationWrapper conversation, String sessionId, String roomId);
    }
}
