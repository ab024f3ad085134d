/*
 * Shows room chat messages in a RecyclerView, newest at position 0, as either text rows or gift
 * rows. Callers add or clear messages, and each message's gift drawable picks its row type.
 * onCreateViewHolder inflates the matching binding and caches the context and VIP flag, and
 * onBindViewHolder fills in the avatar, text and layout. Because rows are recycled, binding sets
 * every property it touches on each pass instead of relying on defaults.
 */
package com.renmeto.videochat.app.widget.roomchat;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.databinding.ItemRoomChatMessageLayoutBinding;
import com.renmeto.videochat.databinding.ItemRoomGiftMessageLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MessageBean> messages = new ArrayList<>();
    private Context context;
    private boolean vip = false;

    public void addMessage(MessageBean message) {
        // Inserting at 0 with notifyItemInserted updates a single new row instead of rebinding the
        // whole list.
        messages.add(0, message);
        notifyItemInserted(0);
    }

    public void addMessageAndScroll(MessageBean message, RecyclerView recyclerView) {
        addMessage(message);
        // The new message sits at position 0, so scrolling there brings it into view.
        recyclerView.scrollToPosition(0);
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is a gift row and type 1 a text row; onCreateViewHolder falls back to a text row
        // for any other type.
        MessageBean message = messages.get(position);
        if (message.getGiftDrawable() != null) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean message = messages.get(position);
        // The placeholder shows until the avatar loads, and dontAnimate turns off Glide's
        // transition.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.icon_user_default_avatar).dontAnimate();
        if (holder instanceof ChatViewHolder) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            chatViewHolder.binding.avatarImageView.setBackgroundResource(R.color.transparent);

            // A numeric string is loaded as a resource id; anything else is loaded as a path or
            // URL.
            if (StringUtils.isInteger(message.getAvatar())) {
                Glide.with(context)
                        .load(Integer.valueOf(message.getAvatar()))
                        .apply(requestOptions)
                        .into(chatViewHolder.binding.avatarImageView);
            } else {
                Glide.with(context)
                        .load(message.getAvatar())
                        .apply(requestOptions)
                        .into(chatViewHolder.binding.avatarImageView);
            }

            // Style 1 renders the raw text with the message's left and right icons through
            // SpanUtils; any other style sets plain text.
            if (1 == message.getTextStyle()) {
                SpanUtils.setTextWithIcons(chatViewHolder.binding.messageTextView, message.getRawText(), 14, false, message.getLeftIconRes(), message.getRightIconRes(), DensityUtils.sp2px(16f), DensityUtils.sp2px(20f));
            } else {
                chatViewHolder.binding.messageTextView.setText(message.getRawText());
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chatViewHolder.binding.messageTextView.getLayoutParams();
            // With no distinct translation, the translation and divider are hidden, and the
            // message text is measured at 14sp and compared with the view's last measured width.
            // For example, 150px of text in a 200px view is centred vertically with no top margin.
            // A view that has never been measured has width 0, so it gets the default gravity with
            // a 4dp top margin.
            if (TextUtils.isEmpty(message.getTranslatedText()) || message.getTranslatedText().equals(message.getRawText())) {
                chatViewHolder.binding.translatedTextView.setVisibility(View.GONE);
                chatViewHolder.binding.dividerView.setVisibility(View.GONE);
                int messageWidth = chatViewHolder.binding.messageTextView.getMeasuredWidth();
                Paint paint = chatViewHolder.binding.messageTextView.getPaint();
                // This changes the text view's own paint, so the measurement uses 14sp whatever
                // the size was before.
                paint.setTextSize(DensityUtils.sp2px(14f));
                int textWidth = (int) paint.measureText(chatViewHolder.binding.messageTextView.getText().toString());
                if (messageWidth > textWidth) {
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.topMargin = 0;
                } else {
                    // -1 is LinearLayout's default gravity
                    params.gravity = -1;
                    params.topMargin = DensityUtils.dp2px(4f);
                }
            } else {
                // A distinct translation is shown together with the divider, and the message keeps
                // the default gravity with a 4dp top margin.
                chatViewHolder.binding.translatedTextView.setText(message.getTranslatedText());
                chatViewHolder.binding.translatedTextView.setVisibility(View.VISIBLE);
                chatViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
                params.gravity = -1;
                params.topMargin = DensityUtils.dp2px(4f);
            }
            // Side and bottom margins are set on every bind so recycled rows keep the same
            // spacing.
            params.leftMargin = DensityUtils.dp2px(4f);
            params.rightMargin = DensityUtils.dp2px(4f);
            params.bottomMargin = DensityUtils.dp2px(4f);
            chatViewHolder.binding.messageTextView.setLayoutParams(params);
        } else {
            GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
            // The highlighted background needs both the cached VIP flag and a highlighted message.
            // Otherwise it goes back to transparent so a recycled row drops an old highlight.
            giftViewHolder.binding.avatarImageView.setBackgroundResource(vip && message.isHighlighted() ? R.drawable.shape_room_gift_background_vip_1 : R.color.transparent);
            if (StringUtils.isInteger(message.getAvatar())) {
                Glide.with(context)
                        .load(Integer.valueOf(message.getAvatar()))
                        .apply(requestOptions)
                        .into(giftViewHolder.binding.avatarImageView);
            } else {
                Glide.with(context)
                        .load(message.getAvatar())
                        .apply(requestOptions)
                        .into(giftViewHolder.binding.avatarImageView);
            }

            // The localized text gets a "[gift]" placeholder, which the next call replaces with
            // the gift drawable at 22dp square.
            String content = ResourceUtils.getString(R.string.app_sent_gift) + " [gift]";
            giftViewHolder.binding.messageTextView.setText(content);
            SpanUtils.replaceWithImage(giftViewHolder.binding.messageTextView, "[gift]", message.getGiftDrawable(), DensityUtils.dp2px(22f), DensityUtils.dp2px(22f));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both values are refreshed only when a holder is created. A VIP change therefore shows in
        // binds only after some new holder has been made, and binding uses the context of the last
        // parent seen.
        vip = PrimeHelper.getInstance().isVip();
        context = parent.getContext();
        if (viewType == 1) {
            return new ChatViewHolder(ItemRoomChatMessageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == 2) {
            return new GiftViewHolder(ItemRoomGiftMessageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new ChatViewHolder(ItemRoomChatMessageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        private ItemRoomChatMessageLayoutBinding binding;

        ChatViewHolder(ItemRoomChatMessageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        private ItemRoomGiftMessageLayoutBinding binding;

        GiftViewHolder(ItemRoomGiftMessageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
