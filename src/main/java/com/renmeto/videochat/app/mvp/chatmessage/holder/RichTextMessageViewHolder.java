/*
 * Binds one rich-text message into a RecyclerView row. The message's JSON parameter is parsed into
 * TeamRichTextMessageParameter. Each part (title, body, image, button) is shown only when its
 * field is non-empty. Tapping the row forwards the parsed parameter and the sender id to the
 * adapter's ChatMessageListener, but only when a jump URL is present. The last row in the list
 * gets extra bottom padding.
 */
package com.renmeto.videochat.app.mvp.chatmessage.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.app.data.parameter.TeamRichTextMessageParameter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageAdapter;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.ItemRecycleRichTextBinding;
import com.core.im.source.entities.OldConversationMessage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import g5.ImageLoader;
import app.analytics.EventTracker;

import java.util.List;

@NBSInstrumented
public class RichTextMessageViewHolder extends RecyclerView.ViewHolder {

    private ItemRecycleRichTextBinding binding;

    public RichTextMessageViewHolder(ItemRecycleRichTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(List<OldConversationMessage> list, int position, final ChatMessageAdapter.ChatMessageListener chatMessageListener) {

        final OldConversationMessage message = list.get(position);
        // The parameter is parsed on every bind, so a recycled row always reflects the message at
        // this position.
        final TeamRichTextMessageParameter richTextMessageParameter =
                JsonUtil.fromJson(message.getParameter(), TeamRichTextMessageParameter.class);

        String title = richTextMessageParameter.getTitle();
        if (TextUtils.isEmpty(title)) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            // Two-character backslash-n sequences in the payload are turned into real line breaks
            // before display. The body text gets the same treatment.
            title = title.replace("\\n", "\n");
            SpanUtils.setText(binding.titleView, title);
            binding.titleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(richTextMessageParameter.getBody())) {
            binding.bodyView.setVisibility(View.GONE);
        } else {
            String body = richTextMessageParameter.getBody().replace("\\n", "\n");
            SpanUtils.setText(binding.bodyView, body);
            binding.bodyView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(richTextMessageParameter.getImageUrl())) {
            binding.imageView.setVisibility(View.GONE);
        } else {
            // The image width is the screen width minus two 16dp and two 12dp insets, and the
            // height follows a 304:160 ratio. Example: a 1080px screen at density 3 gives 1080 -
            // 96 - 72 = 912px wide and 912 * 160 / 304 = 480px high.
            int imgMaxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16.0F) * 2 - DensityUtils.dp2px(12.0F) * 2;
            int imgHeight = imgMaxWidth * 160 / 304;
            ViewUtils.setSize(binding.imageView, imgMaxWidth, imgHeight);
            binding.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(binding.imageView, richTextMessageParameter.getImageUrl());
        }

        if (TextUtils.isEmpty(richTextMessageParameter.getBtnTitle())) {
            binding.buttonView.setVisibility(View.GONE);
        } else {
            binding.buttonView.setText(richTextMessageParameter.getBtnTitle());
            binding.buttonView.setVisibility(View.VISIBLE);
        }

        // The unread dot is set from the read flag on every bind, because a recycled row would
        // otherwise keep the previous message's state.
        binding.unreadView.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);

        //时间
        binding.timeView.setText(TimeUtils.formatRelativeTime(message.getCreateAt()));

        itemView.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Rapid repeat taps are ignored, but the instrumentation exit call must still run
            // before returning.
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (chatMessageListener != null) {
                // Rows without a jump URL are clickable but do nothing. When a jump URL is
                // present, the click is logged as an analytics event before the listener receives
                // it.
                if (!TextUtils.isEmpty(richTextMessageParameter.getJumpUrl())) {
                    EventTracker.logEventWithTwoParamsAgain("HT_MSG_CLICK",
                            "push_source", "third_party_payment_msg",
                            "with_uid", String.valueOf(message.getSenderUid()));
                    chatMessageListener.onRichTextClick(richTextMessageParameter, message.getSenderUid());
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        });

        // Bottom padding is 0 except on the final row, which gets 16dp. Top and side padding are
        // reset on every bind so recycled rows stay consistent.
        int padding = 0;
        //如果是最下面一个，padding加大
        if (position == list.size() - 1) {
            padding = DensityUtils.dp2px(16.0F);
        }
        binding.contentLayout.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(16.0F), padding);
    }
}
