/*
 * Wraps an inflated call layout that shows the peer's name and avatar and has top and bottom tap
 * areas. bindConversation stores the conversation, channel id, token and room type, and every
 * VideoCallListener callback receives these values back. showView makes the layout visible and
 * schedules a waiting timeout after a duration from remote config; onDetach hides the layout and
 * cancels that timeout.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.ViewVideoCallNewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class VideoCallView extends BaseVideoCallView {
    private View rootView;
    private ViewVideoCallNewBinding binding;
    private String agoraToken;
    private String channelId;
    private String roomType;
    private CombinedConversationWrapper conversation;
    private Handler handler;

    /**
     * Runs after the configured wait and passes the bound values to onWaitingTimeout; if no
     * listener is set when it runs, nothing happens.
     */
    private Runnable deferredCallback = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (listener != null) {
                listener.onWaitingTimeout(conversation, channelId, agoraToken);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    private VideoCallListener listener;

    public VideoCallView(View view) {
        this.rootView = view;
        binding = ViewVideoCallNewBinding.bind(view);
        // Uses the constructing thread's looper, so the timeout runs on that thread.
        handler = new Handler();
        binding.topLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                // Passes the values from the most recent bindConversation, which are all null
                // before the first bind.
                listener.onTopClick(conversation, channelId, agoraToken, roomType);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.bottomLayout.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (listener != null) {
                // Same as the top tap, but without roomType.
                listener.onBottomClick(conversation, channelId, agoraToken);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        onDetach();
        rootView = null;
        deferredCallback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootView.setVisibility(View.GONE);
        // Cancels a pending timeout so that onWaitingTimeout is not reported after the view is
        // hidden.
        handler.removeCallbacks(deferredCallback);
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onUnbind() {
    }

    public void setListener(VideoCallListener listener) {
        this.listener = listener;
    }

    /**
     * 配置数据
     */
    public void bindConversation(CombinedConversationWrapper conversation, String channelId, String agoraToken, String roomType) {
        this.conversation = conversation;
        this.channelId = channelId;
        this.agoraToken = agoraToken;
        this.roomType = roomType;
        // A null conversation still replaces the stored channel, token and room type, but leaves
        // the shown name and avatar as they were.
        if (conversation != null) {
            // 更新标题
            final String nameText = ResourceUtils.getString(R.string.message_calling_peer, conversation.getRelationUser().getAvailableName());
            binding.nameText.setText(nameText);
            // 更新头像
            RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_holder_avatar).dontAnimate().centerCrop();
            Glide.with(binding.avatar.getContext()).load(conversation.getRelationUser().getMiniAvatar()).apply(options).into(binding.avatar);
        }
    }

    /**
     * show the view
     */
    public void showView() {
        rootView.setVisibility(View.VISIBLE);
        // Posts without removing any earlier post; only onDetach cancels a pending timeout.
        handler.postDelayed(deferredCallback, RemoteConfigHelper.getInstance().getPcWaitingDuration());
    }

    public interface VideoCallListener {
        void onTopClick(CombinedConversationWrapper conversation, String channelId, String agoraToken, String roomType);

        void onBottomClick(CombinedConversationWrapper conversation, String channelId, String agoraToken);

        void onWaitingTimeout(CombinedConversationWrapper conversation, String channelId, String agoraToken);
    }
}
