/*
 * Shows notification-center messages in a RecyclerView and picks a row layout from each message's
 * numeric type code. All rows read one shared list owned by the adapter. getItemViewType maps a
 * message to a view type, onCreateViewHolder inflates the matching binding and holder, and
 * onBindViewHolder hands each holder the whole list, its position and the current listener.
 * Holders parse the message's JSON parameter, fill their views and set margins that depend on the
 * row's position. Taps are forwarded to the listener that was current when the row was last bound,
 * so setListener should run before rows bind.
 */
package com.renmeto.videochat.app.mvp.notification;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.parameter.HollaTeamImageJumpMessageParameter;
import com.renmeto.videochat.app.data.parameter.HollaTeamRedirectMessageParameter;
import com.renmeto.videochat.app.data.parameter.HollaTeamRewardMessageParameter;
import com.renmeto.videochat.app.data.parameter.HollaTeamThumbnailJumpMessageParameter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageAdapter;
import com.renmeto.videochat.app.mvp.chatmessage.holder.EmptyViewHolder;
import com.renmeto.videochat.app.mvp.chatmessage.holder.RichTextMessageViewHolder;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.ItemRecycleEmptyBinding;
import com.renmeto.videochat.databinding.ItemRecycleNotificationCenterImageJumpBinding;
import com.renmeto.videochat.databinding.ItemRecycleNotificationCenterReceiveBinding;
import com.renmeto.videochat.databinding.ItemRecycleNotificationCenterRedirectBinding;
import com.renmeto.videochat.databinding.ItemRecycleNotificationCenterThumbJumpBinding;
import com.renmeto.videochat.databinding.ItemRecycleNotificationMessageRewardBinding;
import com.renmeto.videochat.databinding.ItemRecycleRichTextBinding;
import com.core.im.source.entities.OldConversationMessage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rows are bound by position in messages, and some rows also read neighbouring entries, so every
 * change to the list goes through the two add methods, which rebind the whole data set.
 */
@NBSInstrumented
public class NotificationMessageAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(NotificationMessageAdapter.class);
    /**
     * Oldest message first: addMessage appends at the end and addMessages inserts at index 0.
     */
    private List<OldConversationMessage> messages = new ArrayList<>();
    /**
     * Overwritten from the parent on every onCreateViewHolder call and passed to the image holders
     * for Glide; it stays null until the first holder is created.
     */
    private Context context;
    /**
     * Read at bind time and captured by the click listeners, so a new listener reaches a row only
     * after that row is bound again.
     */
    private ChatMessageAdapter.ChatMessageListener listener;

    public void addMessage(OldConversationMessage message) {
        // The list runs oldest first, so the newest message goes last. A full data-set change
        // rebinds every row, which is needed because last-item margins and reward date headers
        // depend on neighbouring positions.
        messages.add(message);
        notifyDataSetChanged();
    }

    /**
     * With isPull the list is cleared first, so the batch replaces everything; otherwise the batch
     * goes in front of the existing items and keeps its own order. Example: list [C, D] and batch
     * [A, B] without pull gives [A, B, C, D]; the same batch with pull gives [A, B].
     */
    public void addMessages(List<OldConversationMessage> messages, boolean isPull) {
        logger.debug("getConversationMessages end");
        if (isPull) {
            this.messages.clear();
        }
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    public void setListener(ChatMessageAdapter.ChatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Each recognised type code maps to view types 2 to 7, which onCreateViewHolder turns into a
     * holder; any other code, including an unknown one, falls back to 1 and the plain HTML receive
     * row. A new code needs a case here and a matching case in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getMsgType() == 65) {
            return 2;
        } else if (messages.get(position).getMsgType() == 66) {
            return 3;
        } else if (messages.get(position).getMsgType() == 67) {
            return 4;
        } else if (messages.get(position).getMsgType() == 55) {
            return 5;
        } else if (messages.get(position).getMsgType() == 175) {
            return 6;//EmptyViewHolder
        } else if (messages.get(position).getMsgType() == 128) {
            return 7;
        }

        return 1;
    }

    /**
     * The final else casts without a check, so every view type that is not matched by the earlier
     * instanceof tests must be created as a ReceiveMessageViewHolder. A new holder class needs its
     * own branch here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        if (holder instanceof RedirectMessageViewHolder) {
            ((RedirectMessageViewHolder) holder).bind(messages, position, listener);
        } else if (holder instanceof ThumbJumpMessageViewHolder) {
            ((ThumbJumpMessageViewHolder) holder).bind(messages, position, listener);
        } else if (holder instanceof ImageJumpMessageViewHolder) {
            ((ImageJumpMessageViewHolder) holder).bind(messages, position, listener);
        } else if (holder instanceof RewardMessageViewHolder) {
            ((RewardMessageViewHolder) holder).bind(messages, position, listener);
        } else if (holder instanceof EmptyViewHolder) {
            // nothing to bind
        } else if (holder instanceof RichTextMessageViewHolder) {
            ((RichTextMessageViewHolder) holder).bind(messages, position, listener);
        } else {
            ((ReceiveMessageViewHolder) holder).bind(messages, position, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout inflater and the image-loading holders use the parent's context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 2:
                ItemRecycleNotificationCenterRedirectBinding redirectBinding = ItemRecycleNotificationCenterRedirectBinding.inflate(
                        inflater, parent, false);
                return new RedirectMessageViewHolder(redirectBinding);
            case 3:
                ItemRecycleNotificationCenterThumbJumpBinding thumbJumpBinding = ItemRecycleNotificationCenterThumbJumpBinding.inflate(
                        inflater, parent, false);
                return new ThumbJumpMessageViewHolder(context, thumbJumpBinding);
            case 4:
                ItemRecycleNotificationCenterImageJumpBinding imageJumpBinding = ItemRecycleNotificationCenterImageJumpBinding.inflate(
                        inflater, parent, false);
                return new ImageJumpMessageViewHolder(context, imageJumpBinding);
            case 5:
                ItemRecycleNotificationMessageRewardBinding rewardBinding = ItemRecycleNotificationMessageRewardBinding.inflate(
                        inflater, parent, false);
                return new RewardMessageViewHolder(rewardBinding);
            // This row has no data to show: onBindViewHolder skips holders of this class, so
            // messages with this type take up only the empty layout.
            case 6:
                ItemRecycleEmptyBinding binding = ItemRecycleEmptyBinding.inflate(inflater, parent, false);
                return new EmptyViewHolder(binding.getRoot());
            case 7:
                ItemRecycleRichTextBinding richTextBinding = ItemRecycleRichTextBinding.inflate(inflater, parent, false);
                return new RichTextMessageViewHolder(richTextBinding);
            // View type 1 and any other value not listed above end here.
            default:
                ItemRecycleNotificationCenterReceiveBinding receiveBinding = ItemRecycleNotificationCenterReceiveBinding.inflate(
                        inflater, parent, false);
                return new ReceiveMessageViewHolder(receiveBinding);
        }
    }

    /**
     * 跳转单个HTML消息
     */
    public static class RedirectMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleNotificationCenterRedirectBinding binding;

        public RedirectMessageViewHolder(ItemRecycleNotificationCenterRedirectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Builds the row from the parsed redirect parameter (HTML body, button title, jump URL)
         * and from fields of the message itself (read flag, creation time). A tap on the whole
         * container sends the jump URL to onLinkClick.
         */
        public void bind(List<OldConversationMessage> messages, int position,
                         ChatMessageAdapter.ChatMessageListener listener) {
            OldConversationMessage messageInfo = messages.get(position);
            HollaTeamRedirectMessageParameter param =
                    JsonUtil.fromJson(messageInfo.getParameter(), HollaTeamRedirectMessageParameter.class);
            // FROM_HTML_MODE_COMPACT turns the body markup into styled text, and block elements
            // are separated by single line breaks.
            binding.tvBody.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
            binding.unreadDot.setVisibility(messageInfo.isRead() ? View.GONE : View.VISIBLE);
            binding.tvButtonTitle.setText(param.getButtonTitle());
            binding.tvTime.setText(TimeUtils.formatRelativeTime(messageInfo.getCreateAt()));
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Repeated taps inside the ClickUtils window are dropped. The exit call has to
                    // run on this early return too, so enter and exit stay paired on every path.
                    if (ClickUtils.isClickDouble()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (null != listener) {
                        listener.onLinkClick(param.getJumpUrl());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Holders are recycled, so the bottom margin is reset to 0 for every row that is not
            // last. Otherwise a holder that was once the last row would keep its extra 16dp
            // further up the list. Example: with 10 messages only position 9 gets the 16dp bottom
            // margin; every row gets 12dp on top.
            int lastItemBottomMargin = 0;
            if (position == messages.size() - 1) {
                lastItemBottomMargin = DensityUtils.dpToPx(16.0F);
            } else {
                lastItemBottomMargin = 0;
            }
            ViewUtils.setMargins(binding.container, 0,
                    DensityUtils.dpToPx(12.0F),
                    0, lastItemBottomMargin);
        }
    }

    /**
     * 跳转缩略图消息
     */
    public static class ThumbJumpMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleNotificationCenterThumbJumpBinding binding;
        private Context context;

        public ThumbJumpMessageViewHolder(Context context, ItemRecycleNotificationCenterThumbJumpBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * Same flow as the redirect row, plus a title and a thumbnail loaded from the parameter's
         * image URL. The tap sends the parameter's jump URL.
         */
        public void bind(List<OldConversationMessage> messages, int position,
                         ChatMessageAdapter.ChatMessageListener listener) {
            OldConversationMessage messageInfo = messages.get(position);
            HollaTeamThumbnailJumpMessageParameter param =
                    JsonUtil.fromJson(messageInfo.getParameter(), HollaTeamThumbnailJumpMessageParameter.class);
            binding.tvBody.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
            binding.tvTitle.setText(param.getTitle());
            // centerCrop fills the thumbnail view and trims the image's overflow instead of
            // letting it be letterboxed.
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(context)
                    .load(param.getImageUrl())
                    .apply(options)
                    .into(binding.ivThumbnail);
            binding.unreadDot.setVisibility(messageInfo.isRead() ? View.GONE : View.VISIBLE);
            binding.tvTime.setText(TimeUtils.formatRelativeTime(messageInfo.getCreateAt()));
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickUtils.isClickDouble()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // A null listener turns the tap into a no-op after the instrumentation exit
                    // call.
                    if (null != listener) {
                        listener.onLinkClick(param.getJumpUrl());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            int lastItemBottomMargin = 0;
            if (position == messages.size() - 1) {
                lastItemBottomMargin = DensityUtils.dpToPx(16.0F);
            } else {
                lastItemBottomMargin = 0;
            }
            ViewUtils.setMargins(binding.container, 0,
                    DensityUtils.dpToPx(12.0F),
                    0, lastItemBottomMargin);
        }
    }

    /**
     * 跳转大图消息
     */
    public static class ImageJumpMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleNotificationCenterImageJumpBinding binding;
        private Context context;

        public ImageJumpMessageViewHolder(Context context, ItemRecycleNotificationCenterImageJumpBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        /**
         * Shows a title and a large image whose size is derived from the screen width. The unread
         * dot, time, tap handling and margins work as in the other jump rows.
         */
        public void bind(List<OldConversationMessage> messages, int position,
                         ChatMessageAdapter.ChatMessageListener listener) {
            OldConversationMessage messageInfo = messages.get(position);
            HollaTeamImageJumpMessageParameter param = JsonUtil.fromJson(messageInfo.getParameter(),
                    HollaTeamImageJumpMessageParameter.class);
            binding.tvTitle.setText(param.getTitle());
            //计算宽高
            int displayWidth = ScreenUtils.getScreenWidth();
            // Subtracts two 16dp and two 12dp horizontal insets from the screen width. For
            // example, on a 1080px screen where 16dp is 48px and 12dp is 36px: 1080 - 96 - 72 =
            // 912px.
            int itemWidth = displayWidth - DensityUtils.dpToPx(16.0F) * 2 - DensityUtils.dpToPx(12.0F) * 2;
            // Keeps a 304:160 width-to-height ratio with integer division, so the height is
            // rounded down. With 912px width: 912 * 160 / 304 = 480px.
            int itemHeight = itemWidth * 160 / 304;
            // The size is set before Glide loads, so centerCrop fits the image to these fixed
            // bounds rather than to the bitmap's own size.
            ViewUtils.setSize(binding.ivImage, itemWidth, itemHeight);
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(context)
                    .load(param.getImageUrl())
                    .apply(options)
                    .into(binding.ivImage);
            binding.unreadDot.setVisibility(messageInfo.isRead() ? View.GONE : View.VISIBLE);
            binding.tvTime.setText(TimeUtils.formatRelativeTime(messageInfo.getCreateAt()));
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickUtils.isClickDouble()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (null != listener) {
                        listener.onLinkClick(param.getJumpUrl());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            int lastItemBottomMargin = 0;
            if (position == messages.size() - 1) {
                lastItemBottomMargin = DensityUtils.dpToPx(16.0F);
            } else {
                lastItemBottomMargin = 0;
            }
            ViewUtils.setMargins(binding.container, 0,
                    DensityUtils.dpToPx(12.0F),
                    0, lastItemBottomMargin);
        }
    }

    /**
     * 奖励消息
     */
    public static class RewardMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleNotificationMessageRewardBinding binding;

        public RewardMessageViewHolder(ItemRecycleNotificationMessageRewardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The whole bind runs inside a try block. A failure at any step is logged, and views set
         * before it keep their new values while later ones keep whatever the recycled holder
         * showed before.
         */
        public void bind(List<OldConversationMessage> messages, int position,
                         ChatMessageAdapter.ChatMessageListener listener) {
            OldConversationMessage messageInfo = messages.get(position);
            logger.debug("RewardMessageViewHolder messageInfo:{}", messageInfo);
            try {
                binding.unreadDot.setVisibility(messageInfo.isRead() ? View.GONE : View.VISIBLE);
                messageInfo.getMsgType();
                HollaTeamRewardMessageParameter param = JsonUtil.fromJson(messageInfo.getParameter(), HollaTeamRewardMessageParameter.class);
                binding.tvBody.setText(Html.fromHtml(param.getBody(), Html.FROM_HTML_MODE_COMPACT));
                // Runs after setText because it works on the text already in tvBody, sizing the
                // icons at 16dp by 16dp.
                SpanUtils.addCoinIcons(binding.tvBody, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F));
                binding.tvTitle.setText(param.getTitle());

                // The date header compares this row only with the item just before it, whatever
                // that item's type. The first row never shows a header.
                if (position == 0) {
                    binding.tvDate.setVisibility(View.GONE);
                } else {
                    // minutes since the previous message
                    long durationTs = messageInfo.getCreateAt() / 1000L / 60L - messages.get(position - 1).getCreateAt() / 1000L / 60L;
                    if (durationTs > 5L) {
                        binding.tvDate.setText(TimeUtils.formatSmartDateTime(messageInfo.getCreateAt()));
                        binding.tvDate.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvDate.setVisibility(View.GONE);
                    }
                }

                int lastItemBottomMargin;
                if (position == messages.size() - 1) {
                    lastItemBottomMargin = DensityUtils.dpToPx(8.0F);
                } else {
                    lastItemBottomMargin = 0;
                }
                // Reward cards get 8dp side margins and 12dp on top. The bottom margin is reset to
                // 0 on rows that are not last, for the same recycling reason as in the other rows,
                // and the last row gets 8dp.
                ViewUtils.setMargins(binding.container, DensityUtils.dpToPx(8.0F),
                        DensityUtils.dpToPx(12.0F),
                        DensityUtils.dpToPx(8.0F), lastItemBottomMargin);

                // Label and enabled state both come from the message's reward-complete flag, so a
                // rebind restores them from the data and not from earlier taps.
                binding.tvClaim.setText(messageInfo.getIsRewardComplete() ? ResourceUtils.getString(R.string.reward_complete)
                        : ResourceUtils.getString(R.string.claim_bottom));
                binding.tvClaim.setEnabled(!messageInfo.getIsRewardComplete());

                // The listener is set only on the claim button, so tapping elsewhere on the card
                // does nothing here.
                binding.tvClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        logger.debug("onClicked");
                        if (ClickUtils.isClickDouble()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The button is disabled and relabelled at once, which stops further taps
                        // on it. Only the view changes, so the message's own reward flag stays as
                        // it was until the data is updated elsewhere.
                        if (null != binding.tvClaim) {
                            binding.tvClaim.setEnabled(false);
                            binding.tvClaim.setText(ResourceUtils.getString(R.string.reward_complete));
                        }
                        if (null != listener) {
                            // The reward id from the parameter is passed through
                            // onUserProfileClick, the same listener interface the chat message
                            // rows use.
                            listener.onUserProfileClick(param.getRewardId());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } catch (Exception e) {
                // Only the exception's string form is logged, not its stack trace.
                logger.error("chat message reward error:{}", e.toString());
            }
        }
    }

    /**
     * 无跳转HTML消息
     */
    public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleNotificationCenterReceiveBinding binding;

        public ReceiveMessageViewHolder(ItemRecycleNotificationCenterReceiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Unlike the other rows, the text comes from the message body itself and not from a JSON
         * parameter, and the row sets no click listener.
         */
        public void bind(List<OldConversationMessage> messages, int position,
                         ChatMessageAdapter.ChatMessageListener listener) {

            OldConversationMessage messageInfo = messages.get(position);
            // TextUtils.isEmpty treats null and "" alike, so both take the hidden branch.
            if (!TextUtils.isEmpty(messageInfo.getBody())) {
                binding.container.setVisibility(View.VISIBLE);
                binding.tvBody.setText(Html.fromHtml(messageInfo.getBody(), Html.FROM_HTML_MODE_COMPACT));
                binding.unreadDot.setVisibility(messageInfo.isRead() ? View.GONE : View.VISIBLE);
                binding.tvTime.setText(TimeUtils.formatRelativeTime(messageInfo.getCreateAt()));
                int lastItemBottomMargin = 0;
                if (position == messages.size() - 1) {
                    lastItemBottomMargin = DensityUtils.dpToPx(16.0F);
                } else {
                    lastItemBottomMargin = 0;
                }
                ViewUtils.setMargins(binding.container, 0,
                        DensityUtils.dpToPx(12.0F),
                        0, lastItemBottomMargin);
            } else {
                // The row is collapsed instead of showing a blank card, and the problem is sent to
                // Crashlytics as a non-fatal exception whose message includes the message's string
                // form. Margins are left unchanged in this branch because the container is gone.
                binding.container.setVisibility(View.GONE);
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("NotificationMessageAdapter " +
                        "message.getBody is null" + messageInfo));
            }
        }
    }
}
