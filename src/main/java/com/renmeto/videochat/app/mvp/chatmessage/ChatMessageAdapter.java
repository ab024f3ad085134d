/*
 * Binds chat messages to a RecyclerView. getItemViewType maps each message's numeric type, and for
 * some types the sender or a parsed parameter, to a view type. onCreateViewHolder inflates the
 * matching layout binding into one of the nested holders, and onBindViewHolder hands that holder
 * the shared message list, its position, the avatar URLs and the listener. The adapter owns the
 * message list: addMessage keeps it in reverse compareTo order, and setMessages prepends pages.
 * Holders read their neighbours in that list to decide whether to show a time header. User actions
 * in the holders go to one ChatMessageListener whose methods all default to doing nothing.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.backpack.ChatBubbleTicket;
import com.renmeto.videochat.app.data.backpack.FrameTicket;
import com.renmeto.videochat.app.data.parameter.AddFriendMessageParameter;
import com.renmeto.videochat.app.data.parameter.AskGiftParameter;
import com.renmeto.videochat.app.data.parameter.ConvUnlockMessageParameter;
import com.renmeto.videochat.app.data.parameter.ConversationGiftMessageParameter;
import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.renmeto.videochat.app.data.parameter.TeamRichTextMessageParameter;
import com.renmeto.videochat.app.mvp.chatmessage.holder.EmptyViewHolder;
import com.renmeto.videochat.app.mvp.chatmessage.holder.RichTextMessageViewHolder;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.imageloader.NinePatchDrawableUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.VoiceMessagePlayer;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageFriendBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageGiftBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageLeadVideoCallBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessagePhotoBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageReceiveBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageReceiveGiftBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageSendBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageSendGiftBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageSendUnlockGiftBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageSystemBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageUnlockBinding;
import com.renmeto.videochat.databinding.ItemRecycleChatMessageUpdateBinding;
import com.renmeto.videochat.databinding.ItemRecycleEmptyBinding;
import com.renmeto.videochat.databinding.ItemRecycleRichTextBinding;
import com.core.im.source.entities.OldConversationMessage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.reflect.TypeToken;

@NBSInstrumented
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOGGER = LoggerFactory.getLogger(ChatMessageAdapter.class);

    /**
     * View types on the two sides of a margin rule. When a bound item's view type is in one list
     * and the item above it is in the other list, onBindViewHolder adds a 10dp top margin.
     * Changing either list changes which neighbouring rows get separated.
     */
    private static final List<Integer> GROUP_A_VIEW_TYPES = Arrays.asList(1, 6, 14, 17);
    private static final List<Integer> GROUP_B_VIEW_TYPES = Arrays.asList(2, 5, 4, 16);

    /**
     * Pixel size of the largest side of a media preview, computed once when the class is
     * initialised. It is shared by the three photo-sizing methods, which either use it directly or
     * pair it with 100dp or 140dp on the other side.
     */
    private static final int MAX_MEDIA_SIZE = DensityUtils.dpToPx(160.0F);

    /**
     * The adapter's only data source. Positions passed to every holder index into this list, and
     * holders look at position - 1 (and in one holder position + 1) to compare timestamps, so the
     * order of this list decides where time headers appear.
     */
    private List<OldConversationMessage> messages = new ArrayList<>();
    /**
     * Overwritten with the parent's context each time onCreateViewHolder runs; the holders keep
     * their own copy from construction.
     */
    private Context context;
    private boolean isTeamConversation;
    private CombinedConversationWrapper conversationWrapper;
    private ChatMessageListener listener;
    /**
     * Avatar URLs start empty so that the first non-empty value passed to the setters sticks; see
     * setSelfAvatarUrl.
     */
    private String selfAvatarUrl = "";
    private String peerAvatarUrl = "";
    /**
     * Passed only to LeadVideoCallMessageViewHolder, which formats it into its count text.
     */
    private int leadCallCount = 0;
    private String partnerName = "";
    /**
     * Both tickets may be null. applyBubbleAndFrame treats null as "use the default bubble and
     * hide the frame".
     */
    private ChatBubbleTicket bubbleTicket;
    private FrameTicket frameTicket;
    /**
     * Handed by reference to each ReceiveMessageViewHolder when it is created, so a holder keeps
     * the map that was current at its creation.
     */
    private HashMap<String, String> unlockedMediaMap;


    /**
     * Styles an already bound holder with the optional bubble and frame tickets. Only
     * SendMessageViewHolder and SystemMessageViewHolder supply views here; for every other holder,
     * bubble, text and both frames stay null and nothing changes. Each branch also sets the
     * non-ticket appearance explicitly, so a recycled holder that was once styled by a ticket
     * returns to the default look when the ticket is cleared.
     */
    private void applyBubbleAndFrame(RecyclerView.ViewHolder holder) {
        View bubble = null;
        TextView text = null;
        ImageView frame = null;
        ImageView giftFrame = null;

        // Only the send holder has a second frame view (c); for system holders giftFrame stays
        // null and its block below is skipped.
        if (holder instanceof SendMessageViewHolder) {
            SendMessageViewHolder h = (SendMessageViewHolder) holder;
            bubble = h.binding.o;
            text = h.binding.s;
            frame = h.binding.b;
            giftFrame = h.binding.c;
        } else if (holder instanceof SystemMessageViewHolder) {
            SystemMessageViewHolder h = (SystemMessageViewHolder) holder;
            bubble = h.binding.g;
            text = h.binding.i;
            frame = h.binding.b;
        }

        // Apply chat bubble
        if (bubble != null) {
            // With a bubble ticket, the background is loaded as a nine-patch from the ticket's URL
            // and the text colour comes from the ticket's colour string.
            if (bubbleTicket != null) {
                NinePatchDrawableUtils.INSTANCE.setNinePatchBackground(bubble, bubbleTicket.getExtras().getMsgBgUrl());
                if (text != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. The exception is swallowed, so the bubble background still applies
                    // and the text keeps whatever colour it had before.
                    try {
                        text.setTextColor(Color.parseColor(bubbleTicket.getExtras().getMsgTextColor()));
                    } catch (Throwable ignored) {}
                }
            } else {
                // Without a ticket, the default bubble drawable and white text are restored,
                // undoing styling left over from an earlier bind of this recycled holder.
                bubble.setBackground(ResourceUtils.getDrawable(R.drawable.bg_chat_bubble_default));
                if (text != null) {
                    text.setTextColor(ResourceUtils.getColor(R.color.text_white));
                }
            }
        }

        // Apply frame (avatar decoration)
        if (frame != null) {
            // The frame image is loaded with Glide and shown only while a frame ticket exists;
            // otherwise it is set to GONE so it takes no space.
            if (frameTicket != null) {
                com.bumptech.glide.Glide.with(frame).load(frameTicket.getExtras().getFrameUrl()).into(frame);
                frame.setVisibility(View.VISIBLE);
            } else {
                frame.setVisibility(View.GONE);
            }
        }

        // Same rule as the avatar frame above, applied to the send holder's second frame view and
        // using the same ticket URL.
        if (giftFrame != null) {
            if (frameTicket != null) {
                com.bumptech.glide.Glide.with(giftFrame).load(frameTicket.getExtras().getFrameUrl()).into(giftFrame);
                giftFrame.setVisibility(View.VISIBLE);
            } else {
                giftFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inserts or replaces one live message, then re-sorts and redraws the whole list. Temporary
     * messages are dropped before any state changes, so the conversation wrapper is not updated
     * for them either.
     */
    public void addMessage(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
        if (message.isTempMessage()){
            return;
        }
        this.conversationWrapper = conversationWrapper;
        try {
            // Removing first relies on the message's equals: when an equal message is already
            // present it is replaced rather than duplicated, and adding a brand-new message makes
            // the remove a no-op.
            messages.remove(message);
            messages.add(message);
            // Multiplying compareTo by -1 sorts in the reverse of the message's natural order. For
            // example, if compareTo orders A before B, the list ends up B, A.
            Collections.sort(messages, (message1, message2) -> {
                return message1.compareTo(message2) * -1;
            });
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder str = new StringBuilder();
            str.append("conversations create at :");
            for (OldConversationMessage m : messages) {
                str.append(m.getCreateAt()).append("，\n");
            }
            str.append("** end **");

            FirebaseCrashlytics.getInstance().log(str.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Runs even after a failed sort, so whatever order the list ended up in is what gets
        // displayed.
        notifyDataSetChanged();
    }

    /**
     * Set-once rule: the URL is stored only while the current value is empty, so later calls with
     * a different URL are ignored. A full rebind is requested only when there are items to redraw.
     * Passing an empty string leaves the field empty, so a later call can still set it.
     */
    public void setSelfAvatarUrl(String avatarUrl) {
        if (TextUtils.isEmpty(selfAvatarUrl)) {
            selfAvatarUrl = avatarUrl;
            if (getItemCount() > 0) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called several times per bind (by RecyclerView, and twice each for the level and margin
        // checks in onBindViewHolder). Type 166 parses JSON on every call, so keep this method
        // free of side effects.
        OldConversationMessage message = messages.get(position);
        int type = message.getMsgType();

        // These message types all map to view type 3 (AcceptFriendViewHolder). That holder hides
        // the item again for 1029 and 1030.
        if (type == 4 ||
                type == 37 ||
                type == 1029 ||
                type == 1030 ||
                type == 54 ||
                type == 41 ||
                type == 211) {
            return 3;
        } else if (type == 1 ||
                type == 10001 ||
                type == 84 ||
                type == 6 ||
                type == 82 ||
                type == 7 ||
                type == 8 ||
                type == 83 ||
                type == 9 ||
                type == 76 ||
                type == 1026 ||
                type == 1023 ||
                type == 1025 ||
                type == 1024 ||
                type == 1033 ||
                type == 125) {
            // Sender and current user ids are compared with ==, so these message types split into
            // view type 1 (own, send layout) or 2 (other, receive layout). That choice also
            // decides which margin group the row belongs to.
            if (messages.get(position).getSenderUid() == messages.get(position).getCurrentUserId()) {
                return 1;
            } else {
                return 2;
            }
        } else if (type == 10002) {
            return 5;
        } else if (type == 128) {
            return 7;
        } else if (type == 142) {
            return 8;
        } else if (type == 148) {
            return 13;
        } else if (type == 166) {
            // For type 166, the view type depends on the JSON parameter. An empty parameter skips
            // parsing and falls back to 4.
            String body = message.getParameter();
            if (!TextUtils.isEmpty(body)) {
                ConvUnlockMessageParameter convUnlockMessageParameter = JsonUtil.fromJson(body,
                        ConvUnlockMessageParameter.class);
                // Example: a parameter whose convUnlockType is 5 gives view type 14
                // (UnlockGiftMessageViewHolder); any other value gives 4, which onCreateViewHolder
                // has no case for and so builds its default holder.
                return convUnlockMessageParameter.getConvUnlockType() == 5 ? 14 : 4;
            }
            return 4;
        } else if (type == 176) {
            return 15;
        } else if (type == 10003 || type == 1034) {
            // Same own/other split as above, but it picks the gift layouts: 17 for own
            // (SendGiftMessageViewHolder) and 16 for other (ReceiveGiftMessageViewHolder).
            if (messages.get(position).getSenderUid() == messages.get(position).getCurrentUserId()) {
                return 17;
            } else {
                return 16;
            }
        } else if (type == 153) {
            return 18;
        } else if (type == 140 || type == 163) {
            return 19;
        } else {
            // Every unlisted message type lands on 4 and is therefore shown by
            // UpdateMessageViewHolder through the switch's default branch.
            return 4;
        }
    }

    /**
     * Replaces (isInit true) or extends (isInit false) the list with a page of messages. Unlike
     * addMessage, nothing is sorted, so callers must pass pages already in display order. The team
     * flag stored here is handed to every BaseViewHolder on the next bind.
     */
    public void setMessages(List<OldConversationMessage> messages, CombinedConversationWrapper conversationWrapper, boolean isInit, boolean isTeamConversation) {
        this.conversationWrapper = conversationWrapper;
        this.isTeamConversation = isTeamConversation;
        if (isInit) {
            this.messages.clear();
        }
        // Pages are inserted at index 0, ahead of what is already loaded. For example, an existing
        // [C, D] plus a page [A, B] becomes [A, B, C, D].
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    /**
     * Only stores the tickets and requests no redraw, so the new bubble and frame show up as rows
     * are next bound by applyBubbleAndFrame.
     */
    public void setTickets(FrameTicket frameTicket, ChatBubbleTicket bubbleTicket) {
        this.frameTicket = frameTicket;
        this.bubbleTicket = bubbleTicket;
    }

    public void setListener(ChatMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before receive holders are created for it to reach them. onCreateViewHolder
     * passes this reference into each new ReceiveMessageViewHolder, and existing holders keep the
     * map they were built with.
     */
    public void setUnlockedMediaMap(HashMap<String, String> unlockedMediaMap) {
        this.unlockedMediaMap = unlockedMediaMap;
    }

    /**
     * Same set-once rule as setSelfAvatarUrl: only the first non-empty URL is kept.
     */
    public void setPeerAvatarUrl(String avatarUrl) {
        if (TextUtils.isEmpty(peerAvatarUrl)) {
            peerAvatarUrl = avatarUrl;
            if (getItemCount() > 0) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Set-once like the avatar URLs; the text shown by TextMatchAddFriendMessageViewHolder takes
     * its partner name from the listener's getPartnerName instead.
     */
    public void setPartnerName(String name) {
        if (TextUtils.isEmpty(partnerName)) {
            partnerName = name;
            if (getItemCount() > 0) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike the set-once setters, this always overwrites and rebinds everything whenever the list
     * is non-empty, so the lead-call card's count stays current.
     */
    public void setLeadCallCount(int count) {
        this.leadCallCount = count;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the monitoring instrumentation; it does not affect binding.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // 10: first item, 11: same view type as the previous item, 12: different view type
        int level = 10;
        // Compares this row's view type with the row above it. For example, two consecutive own
        // messages (1, 1) give 11, and an own message after a received one (2 then 1) gives 12.
        if (position != 0) {
            int condition = getItemViewType(position) == getItemViewType(position - 1)
                    ? 11 : 12;
            level = condition;
        }
        // Dispatch order matters: the gift and photo holders extend BaseViewHolder, so they are
        // bound by this first branch. Bubble and frame styling is applied only to holders that
        // pass this check.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(selfAvatarUrl, peerAvatarUrl, messages, position, level,
                    isTeamConversation, listener);
            // Runs after bind so the ticket styling overrides whatever background and text colour
            // bind left on the row.
            applyBubbleAndFrame(holder);
        } else if (holder instanceof RichTextMessageViewHolder) {
            ((RichTextMessageViewHolder) holder).bind(messages, position, listener);
        } else if (holder instanceof LeadVideoCallMessageViewHolder) {
            ((LeadVideoCallMessageViewHolder) holder).bindLeadVideoCall(selfAvatarUrl, peerAvatarUrl,
                    messages, position, leadCallCount, listener);
        } else if (holder instanceof EmptyViewHolder) {
            // nothing to bind
        } else if (holder instanceof SendGiftMessageViewHolder) {
            ((SendGiftMessageViewHolder) holder).bind(selfAvatarUrl, peerAvatarUrl,
                    messages, position, level, isTeamConversation, listener);
        } else if (holder instanceof ReceiveGiftMessageViewHolder) {
            ((ReceiveGiftMessageViewHolder) holder).bind(selfAvatarUrl, peerAvatarUrl,
                    messages, position, level, isTeamConversation, listener);
        } else if (holder instanceof ReceivePhotoMessageViewHolder) {
            ((ReceivePhotoMessageViewHolder) holder).bind(selfAvatarUrl, peerAvatarUrl,
                    messages, position, level, isTeamConversation, listener);
        }
        // The margin is written on every bind, including the zero cases, because a recycled row
        // keeps the margin from its previous position.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position > 0) {
            int currentViewType = getItemViewType(position);
            int previousViewType = getItemViewType(position - 1);

            // Example: the previous row is type 2 (received) and this row is type 1 (sent), so the
            // margin is 10dp. Two rows of type 1 or 1 followed by 6 are in the same group and get
            // 0. Types outside both lists never trigger the margin.
            boolean shouldAddMargin = (GROUP_A_VIEW_TYPES.contains(currentViewType) && GROUP_B_VIEW_TYPES.contains(previousViewType))
                    || (GROUP_A_VIEW_TYPES.contains(previousViewType) && GROUP_B_VIEW_TYPES.contains(currentViewType));

            layoutParams.topMargin = shouldAddMargin ? DensityUtils.dpToPx(10.0F) : 0;
        } else {
            // The first row has nothing above it, so its margin is cleared.
            layoutParams.topMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent context is kept in the adapter field and handed to holders that load images
        // with Glide.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // View type 4 has no case of its own and falls to default, as does any other unlisted
        // value.
        switch (viewType) {
            case 1:
                ItemRecycleChatMessageSendBinding sendBinding = ItemRecycleChatMessageSendBinding.inflate(inflater, parent, false);
                return new SendMessageViewHolder(context, sendBinding);

            case 2:
                ItemRecycleChatMessageReceiveBinding receiveBinding = ItemRecycleChatMessageReceiveBinding.inflate(inflater, parent, false);
                // The receive holder gets the map reference the adapter holds at this moment; see
                // setUnlockedMediaMap.
                return new ReceiveMessageViewHolder(context, receiveBinding, unlockedMediaMap);

            case 3:
                ItemRecycleChatMessageFriendBinding friendBinding = ItemRecycleChatMessageFriendBinding.inflate(inflater, parent, false);
                // Types 3 and 19 inflate the same friend layout but wrap it in different holders:
                // a plain body text here, and like/mutual text for 19.
                return new AcceptFriendViewHolder(friendBinding);

            case 5:
                ItemRecycleChatMessageGiftBinding giftBinding = ItemRecycleChatMessageGiftBinding.inflate(inflater, parent, false);
                return new AskGiftViewHolder(context, giftBinding);

            case 6:
                ItemRecycleChatMessageSystemBinding systemBinding = ItemRecycleChatMessageSystemBinding.inflate(inflater, parent, false);
                return new SystemMessageViewHolder(context, systemBinding);

            case 7:
                ItemRecycleRichTextBinding richTextBinding = ItemRecycleRichTextBinding.inflate(inflater, parent, false);
                return new RichTextMessageViewHolder(richTextBinding);

            case 8:
                ItemRecycleChatMessageLeadVideoCallBinding leadVideoCallBinding = ItemRecycleChatMessageLeadVideoCallBinding.inflate(inflater, parent, false);
                return new LeadVideoCallMessageViewHolder(context, leadVideoCallBinding);

            case 13:
                ItemRecycleChatMessageUnlockBinding unlockBinding = ItemRecycleChatMessageUnlockBinding.inflate(inflater, parent, false);
                return new UnlockMessageViewHolder(unlockBinding);

            case 14:
                ItemRecycleChatMessageSendUnlockGiftBinding sendUnlockBinding = ItemRecycleChatMessageSendUnlockGiftBinding.inflate(inflater, parent, false);
                return new UnlockGiftMessageViewHolder(context, sendUnlockBinding);

            case 15:
                ItemRecycleEmptyBinding emptyBinding = ItemRecycleEmptyBinding.inflate(inflater, parent, false);
                return new EmptyViewHolder(emptyBinding.getRoot());

            case 16:
                ItemRecycleChatMessageReceiveGiftBinding receiveGiftBinding = ItemRecycleChatMessageReceiveGiftBinding.inflate(inflater, parent, false);
                return new ReceiveGiftMessageViewHolder(context, receiveGiftBinding);

            case 17:
                ItemRecycleChatMessageSendGiftBinding sendGiftBinding = ItemRecycleChatMessageSendGiftBinding.inflate(inflater, parent, false);
                return new SendGiftMessageViewHolder(context, sendGiftBinding);

            case 18:
                ItemRecycleChatMessagePhotoBinding photoBinding = ItemRecycleChatMessagePhotoBinding.inflate(inflater, parent, false);
                return new ReceivePhotoMessageViewHolder(context, photoBinding);

            case 19:
                ItemRecycleChatMessageFriendBinding addFriendBinding = ItemRecycleChatMessageFriendBinding.inflate(inflater, parent, false);
                return new TextMatchAddFriendMessageViewHolder(addFriendBinding);

            // Covers view type 4, which getItemViewType returns for unknown message types, type
            // 166 with a non-5 unlock type and any unlisted value.
            default:
                ItemRecycleChatMessageUpdateBinding defaultBinding = ItemRecycleChatMessageUpdateBinding.inflate(inflater, parent, false);
                return new UpdateMessageViewHolder(defaultBinding);
        }
    }

    /**
     * Pushes a second text result into an already visible received row without a full rebind. The
     * message is found with indexOf, which uses equals, and the update is dropped when the message
     * is missing, is not a received message (view type 2) or there is no RecyclerView.
     */
    public void updateRawResult(
            String rawResult,
            OldConversationMessage targetMessage,
            RecyclerView recyclerView) {
        // 查找目标消息的位置
        int position = messages.indexOf(targetMessage);

        // 确保找到的位置是有效的
        if (position < 0 || getItemViewType(position) != 2 || recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position + 1);
        if (holder != null) {
            if (holder instanceof ReceiveMessageViewHolder) {
                // Nothing is shown when the result equals the message body, the same rule
                // ReceiveMessageViewHolder.bind applies to getRawResult.
                boolean isChanged = !rawResult.equals(targetMessage.getBody());
                if (isChanged) {
                    ((ReceiveMessageViewHolder) holder).showRawResult(rawResult);
                }
            }
            if (position == messages.size() - 1) {
                recyclerView.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // 在 RecyclerView 完成布局后，执行滑动操作
                        if (recyclerView == null){
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        recyclerView.scrollToPosition(getItemCount());
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }
    }


    /**
     * Common base for holders that take the full bind argument set from onBindViewHolder. Being a
     * BaseViewHolder is also what makes a holder eligible for applyBubbleAndFrame.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Each implementation receives the whole shared list plus its own position, so it can look
         * at neighbouring messages. It must not keep or change the list.
         */
        abstract void bind(
                String selfAvatarUrl,
                String peerAvatarUrl,
                List<OldConversationMessage> messages,
                int position,
                int level,
                boolean isTeamConversation,
                ChatMessageListener listener);
    }

    /**
     * Renders received messages of view type 2: plain bodies, parsed media (question cards,
     * photos, videos, locked videos, voice notes) and optional raw-result text. Each bind resets
     * the views that vary between messages before choosing a branch, because the holder is
     * recycled across different messages.
     */
    @NBSInstrumented
    public static class ReceiveMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageReceiveBinding binding;

        private Context context;
        /**
         * Replaced by the constructor argument, so after construction this holds the adapter's map
         * at creation time and can be null if the adapter never received one.
         */
        HashMap<String, String> unlockedMediaMap = new HashMap<>();

        public ReceiveMessageViewHolder(Context context, ItemRecycleChatMessageReceiveBinding binding, HashMap<String, String> unlockedMediaMap) {
            super(binding.getRoot());
            this.binding = binding;
            this.unlockedMediaMap = unlockedMediaMap;
            this.context = context;
        }
        /**
         * Avatar loads use the placeholder for both loading and failure, so an empty or broken URL
         * still shows the placeholder image.
         */
        private final RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .error(R.drawable.chat_avatar_placeholder)
                .dontAnimate();

        private final RequestOptions imageOptions = new RequestOptions()
                .centerCrop().dontAnimate();

        private final RequestOptions roundedImageOptions = new RequestOptions()
                .fitCenter()
                .dontAnimate();

        /**
         * Used for locked media (message type 4 without an unlocked URL). The thumbnail is
         * centre-cropped and blurred behind a flat placeholder colour.
         */
        private final RequestOptions blurredOptions = new RequestOptions()
                .placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder)))
                .centerCrop()
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(4, 3))
                .dontAnimate();
        /**
         * Sizes the media container (g) from the image's pixel dimensions and sets the scale type
         * of image view j. Examples: 900x900 gives 160x160dp with FIT_XY; 300x900 gives 100x160dp;
         * 900x300 gives 160x100dp; 800x600 gives 160x140dp; 600x800 gives 140x160dp. Non-photo
         * types or a zero or negative dimension keep 160x160dp. Returns whether the message type
         * is 1, which the caller uses to choose fitCenter options.
         */
        private boolean applyPhotoSize(int messageType, int width, int height) {
            float targetWidth = MAX_MEDIA_SIZE;
            float targetHeight = MAX_MEDIA_SIZE;
            boolean isPhotoMessage = messageType == 1;

            if (isPhotoMessage) {
                if (width > 0 && height > 0) {
                    if (height == width) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.j.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else if (height > width * 2) {
                        targetWidth = DensityUtils.dpToPx(100.0F);
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (width > height * 2) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = DensityUtils.dpToPx(100.0F);
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (width > height * 1) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = DensityUtils.dpToPx(140.0F);
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        targetWidth = DensityUtils.dpToPx(140.0F);
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }

            // The computed size is applied even when no branch ran, which resets a recycled
            // container to the default 160x160dp.
            ViewGroup.LayoutParams params = binding.g.getLayoutParams();
            params.width = (int) targetWidth;
            params.height = (int) targetHeight;
            binding.g.setLayoutParams(params);

            return isPhotoMessage;
        }

        /**
         * An empty result leaves the raw-result views as they are, so calling this cannot hide a
         * result that is already shown.
         */
        public void showRawResult(String result) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            binding.y.setText(result);
            binding.e.setVisibility(View.VISIBLE);
            binding.y.setVisibility(View.VISIBLE);
        }


        @Override
        public void bind(
                String selfAvatarUrl,
                String peerAvatarUrl,
                List<OldConversationMessage> messages,
                int position,
                int level,
                boolean isTeamConversation,
                ChatMessageListener listener) {
            // Only the voice branch sets a listener on n. Clearing it first stops a recycled
            // holder from playing a previous message's audio when tapped.
            binding.n.setOnClickListener(null);
            OldConversationMessage message = messages.get(position);
            String body = message.getParameter();
            binding.w.setText(message.getBody());
            // Hides every view that only some branches show, so a bind starts from a blank state
            // whatever this holder showed before.
            binding.r.setVisibility(View.GONE);
            binding.q.setVisibility(View.GONE);
            binding.z.setVisibility(View.GONE);
            binding.C.setVisibility(View.GONE);
            binding.A.setVisibility(View.GONE);
            binding.B.setVisibility(View.GONE);
            binding.m.setVisibility(View.GONE);
            binding.l.setVisibility(View.GONE);
            // Media handling needs both type 76 and a non-empty parameter. Type 76 with an empty
            // parameter takes the plain-body branch below.
            if (message.getMsgType() == 76 && !TextUtils.isEmpty(body)) {
                MediaMessageParameter mediaMessageParameter = JsonUtil.fromJson(body, MediaMessageParameter.class);
                // The parsed parameter is stored on the message so later handlers (click
                // callbacks, unlock updates) can read it without parsing again.
                message.setMediaMessageParameter(mediaMessageParameter);
                binding.p.setVisibility(View.GONE);
                // Media message type 6 shows the question card: the question text, two answer
                // buttons and a second question view that is shown once the question has been
                // answered.
                if (mediaMessageParameter.getMessageType() == 6) {
                    binding.f.setVisibility(View.GONE);
                    binding.h.setVisibility(View.VISIBLE);
                    Glide.with(context).load(peerAvatarUrl).apply(avatarOptions).into(binding.b);
                    binding.u.setText(mediaMessageParameter.getQuestion());
                    // The answer field is itself a JSON array. Button texts are set only when at
                    // least two entries parse; otherwise they keep their previous text.
                    List<String> answers = JsonUtil.fromJson(mediaMessageParameter.getAnswer(), List.class);
                    if (answers != null && answers.size() > 1) {
                        binding.s.setText(answers.get(0));
                        binding.t.setText(answers.get(1));
                    }
                    binding.v.setText(mediaMessageParameter.getQuestion());
                    // Whether the question was answered is remembered per message id in
                    // preferences, so the answered state survives rebinds and restarts.
                    Boolean hasAnswer = PreferenceStore.getDefaultInstance().getBooleanWithDefault("ANSWER_QUESTION" + message.getMessageId(), false);
                    if (hasAnswer) {
                        binding.v.setVisibility(View.VISIBLE);
                        binding.o.setVisibility(View.GONE);
                    } else {
                        binding.v.setVisibility(View.GONE);
                        binding.o.setVisibility(View.VISIBLE);
                        // Each answer button reports its index (0 or 1), switches the card to the
                        // answered view at once and records the answered flag, so the buttons are
                        // not shown again for this message.
                        binding.s.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                if (listener != null) {
                                    listener.onAnswerSelect(0, message);
                                }
                                binding.o.setVisibility(View.GONE);
                                binding.v.setVisibility(View.VISIBLE);
                                PreferenceStore.getDefaultInstance().putBoolean("ANSWER_QUESTION" + message.getMessageId(), true);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        binding.t.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                if (listener != null) {
                                    listener.onAnswerSelect(1, message);
                                }
                                binding.o.setVisibility(View.GONE);
                                binding.v.setVisibility(View.VISIBLE);
                                PreferenceStore.getDefaultInstance().putBoolean("ANSWER_QUESTION" + message.getMessageId(), true);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                    Glide.with(context).load(peerAvatarUrl).apply(avatarOptions).into(binding.d);
                } else {
                    binding.h.setVisibility(View.GONE);
                    binding.f.setVisibility(View.VISIBLE);
                    // The unlocked URL is looked up by the media id, and only when the id is
                    // non-empty. A null url means the media is still locked.
                    String url = null;
                    if (!TextUtils.isEmpty(mediaMessageParameter.getId())) {
                        url = unlockedMediaMap.get(mediaMessageParameter.getId());
                    }
                    int width = mediaMessageParameter.getWidth();
                    int height = mediaMessageParameter.getHeight();
                    // The return value is true only for media message type 1, which then loads
                    // with fitCenter; all other types use centre-crop.
                    boolean isRounded = applyPhotoSize(mediaMessageParameter.getMessageType(), width, height);
                    RequestOptions options = isRounded ? roundedImageOptions : imageOptions;

                    // Types 1 and 3 take the else branch (photos with report handling); 2, 4 and 5
                    // are handled here. Any other type in this branch loads no image.
                    if (mediaMessageParameter.getMessageType() != 1 && mediaMessageParameter.getMessageType() != 3) {
                        if (mediaMessageParameter.getMessageType() == 2) {
                            Glide.with(context).load(mediaMessageParameter.getVideoUrl()).apply(options).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).into(binding.j);
                        } else if (mediaMessageParameter.getMessageType() == 4) {
                            // A locked item (no unlocked URL) shows its thumbnail blurred. Once
                            // unlocked, the parameter is marked unlocked and its video URL is
                            // replaced with the unlocked one before the unblurred thumbnail loads.
                            if (TextUtils.isEmpty(url)) {
                                Glide.with(context).load(mediaMessageParameter.getThumbnail()).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).apply(blurredOptions).into(binding.j);
                            } else {
                                mediaMessageParameter.setUnlock(true);
                                mediaMessageParameter.setVideoUrl(url);
                                Glide.with(context).load(mediaMessageParameter.getThumbnail()).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).apply(options).into(binding.j);
                            }
                        } else if (mediaMessageParameter.getMessageType() == 5) {
                            // The voice branch swaps back to the text bubble (p) and hides the
                            // media frame. The duration replaces the body text, followed by a
                            // double-quote mark, for example 12".
                            binding.p.setVisibility(View.VISIBLE);
                            binding.f.setVisibility(View.GONE);
                            VoiceMessagePlayer.getInstance().bindView(binding.r, binding.q, mediaMessageParameter.getAudioUrl());
                            Glide.with(context).load(peerAvatarUrl).apply(options).into(binding.b);
                            int duration = mediaMessageParameter.getDuration();
                            binding.w.setText(duration + "\"");
                            // Bar width in pixels is (duration - 1) * 200 / 59, so 2s gives 3px,
                            // 30s gives 98px and 60s gives 200px. A duration of 1 or less hides
                            // the bar.
                            if (duration > 1) {
                                binding.z.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams params = binding.z.getLayoutParams();
                                params.width = (int) ((duration - 1) * 200 / 59f);
                                binding.z.setLayoutParams(params);
                            } else {
                                binding.z.setVisibility(View.GONE);
                            }

                            // The key is per message id, so the unplayed marker (C) disappears for
                            // good after the first tap, which also starts playback through the
                            // shared player.
                            Boolean hasPlay = PreferenceStore.getDefaultInstance().getBooleanWithDefault("PLAY_VIOICE_MSG" + message.getMessageId(), false);
                            binding.C.setVisibility(hasPlay ? View.GONE : View.VISIBLE);
                            binding.n.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    binding.C.setVisibility(View.GONE);
                                    PreferenceStore.getDefaultInstance().putBoolean("PLAY_VIOICE_MSG" + message.getMessageId(), true);
                                    VoiceMessagePlayer.getInstance().play(binding.r, binding.q, mediaMessageParameter.getAudioUrl());
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                    } else {
                        // An unlocked URL replaces both the full-size and thumbnail URLs on the
                        // parsed parameter, so the loads below and later click handlers use it.
                        if (!TextUtils.isEmpty(url)) {
                            mediaMessageParameter.setUnlock(true);
                            mediaMessageParameter.setFullSize(url);
                            mediaMessageParameter.setThumbnail(url);
                        }
                        // Reported photos show overlay views and a strongly blurred image sized to
                        // the media's own dimensions. Unreported photos show the m view and the
                        // normal image.
                        if (message.isReport()) {
                            binding.A.setVisibility(View.VISIBLE);
                            binding.B.setVisibility(View.VISIBLE);
                            binding.l.setVisibility(View.VISIBLE);
                            // Built per bind because override takes this message's width and
                            // height; its blur uses a much larger second argument than
                            // blurredOptions.
                            RequestOptions reportOptions = new RequestOptions()
                                    .placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder)))
                                    .fitCenter().override(width, height)
                                    .transform(new jp.wasabeef.glide.transformations.BlurTransformation(4, 60))
                                    .dontAnimate();
                            Glide.with(context).load(mediaMessageParameter.getThumbnail()).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).apply(reportOptions).into(binding.j);
                            binding.A.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    if (listener != null && !message.isReport()) {
                                        listener.onReportClick(message);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        } else {
                            binding.m.setVisibility(View.VISIBLE);
                            Glide.with(context).load(mediaMessageParameter.getThumbnail()).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).apply(options).into(binding.j);
                            binding.m.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v);
                                    if (listener != null && !message.isReport()) {
                                        listener.onReportClick(message);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        }
                    }
                    // The k view is visible only for media types 2 and 4, the two video cases.
                    binding.k.setVisibility(mediaMessageParameter.getMessageType() != 2 && mediaMessageParameter.getMessageType() != 4 ? View.GONE : View.VISIBLE);
                    Glide.with(context).load(peerAvatarUrl).apply(avatarOptions).into(binding.c);
                }
            } else {
                // Non-media messages use the plain text bubble with the peer avatar, and both
                // media containers are hidden.
                binding.p.setVisibility(View.VISIBLE);
                Glide.with(context).load(peerAvatarUrl).apply(avatarOptions).into(binding.b);
                binding.f.setVisibility(View.GONE);
                binding.h.setVisibility(View.GONE);
            }
            // Raw-result views are hidden for every message first, so only message type 1 can show
            // them below.
            binding.e.setVisibility(View.GONE);
            binding.y.setVisibility(View.GONE);
            if (message.getMsgType() == 1) {
                String rawResult = message.getRawResult();
                // When there is no distinct raw result, the listener is told that the text was
                // shown. This happens on every such bind, not once per message.
                if (rawResult == null || rawResult.isEmpty() || rawResult.equals(message.getBody())) {
                    binding.y.setVisibility(View.GONE);
                    binding.e.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onTextResultShown(message, isTeamConversation);
                    }
                } else {
                    binding.y.setText(rawResult);
                    binding.y.setVisibility(View.VISIBLE);
                    binding.e.setVisibility(View.VISIBLE);
                }
            }
            // The time header shows for the first row and whenever this message's createAt,
            // divided by 1000 and then 60, is more than 5 greater than the previous row's.
            // Example: 360000 against 0 gives 6 - 0 = 6 and shows; 300000 against 0 gives 5 and
            // hides.
            if (position == 0) {
                binding.x.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.x.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minus = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minus > 5) {
                    binding.x.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                    binding.x.setVisibility(View.VISIBLE);
                } else {
                    binding.x.setVisibility(View.GONE);
                }
            }
            // These message types get a trailing icon in the body text; all others have any icon
            // cleared so a recycled row does not keep one.
            if (message.getMsgType() == 6 ||
                    message.getMsgType() == 82 ||
                    message.getMsgType() == 7 ||
                    message.getMsgType() == 9 ||
                    message.getMsgType() == 8 ||
                    message.getMsgType() == 83) {
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_chat_system_msg);
                // setCompoundDrawablesRelative uses the drawable's own bounds rather than its
                // intrinsic size, so the bounds must be set first or the icon is drawn at zero
                // size.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));
                binding.w.setCompoundDrawablesRelative(null, null, drawable, null);
            } else {
                binding.w.setCompoundDrawablesRelative(null, null, null, null);
            }
            // Clicks on the content and on all three avatar views first ask ClickUtils whether
            // this is a repeated click and return early if so.
            binding.g.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isClickDouble()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (listener != null) {
                    listener.onMessageClick(v, message);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.b.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isClickDouble()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (listener != null) {
                    listener.onAvatarClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.c.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isClickDouble()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (listener != null) {
                    listener.onAvatarClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            });
            binding.d.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isClickDouble()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (listener != null) {
                    listener.onAvatarClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }

    /**
     * Renders own messages of view type 1: text, voice notes, photos with send-status indicators
     * and placeholder bubbles. An infinite rotation animator is kept per holder and cancelled at
     * the start of every bind.
     */
    @NBSInstrumented
    public static class SendMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageSendBinding binding;
        private ObjectAnimator rotationAnimator;
        private Context context;
        private RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .dontAnimate();

        /**
         * Same size table as ReceiveMessageViewHolder.applyPhotoSize, applied to the h container
         * and j image, except that non-photo types also force CENTER_CROP and nothing is returned.
         */
        private void applyImageSize(int messageType, int width, int height) {
            float targetWidth = MAX_MEDIA_SIZE;
            float targetHeight = MAX_MEDIA_SIZE;
            boolean isPhotoMessage = messageType == 1;

            if (isPhotoMessage) {
                if (width > 0 && height > 0) {
                    if (height == width) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.j.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else if (height > width * 2) {
                        targetWidth = DensityUtils.dpToPx(100.0F);
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (width > height * 2) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = DensityUtils.dpToPx(100.0F);
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (width > height * 1) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = DensityUtils.dpToPx(140.0F);
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        targetWidth = DensityUtils.dpToPx(140.0F);
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            } else {
                // Resets the scale type for non-photo media, so a recycled holder does not keep
                // FIT_XY from an earlier square photo.
                binding.j.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            ViewGroup.LayoutParams params = binding.h.getLayoutParams();
            params.width = (int) targetWidth;
            params.height = (int) targetHeight;
            binding.h.setLayoutParams(params);
        }


        public SendMessageViewHolder(Context context, ItemRecycleChatMessageSendBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        public void bindSendMessage(
                String selfAvatarUrl,
                List<OldConversationMessage> messages,
                ChatMessageListener listener,
                int position, int level) {
            // A recycled holder may still be spinning the sending icon from a previous message;
            // cancelling and dropping the animator keeps the spin from showing on a message that
            // has already been sent or has failed.
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
                rotationAnimator = null;
            }
            // Listeners and the r view's visibility are reset because only some branches set them.
            // Without this, a photo bind would leave r hidden for the next text message in this
            // holder.
            binding.o.setOnClickListener(null);
            binding.r.setOnClickListener(null);
            binding.r.setVisibility(View.VISIBLE);
            OldConversationMessage message = messages.get(position);

            binding.v.setVisibility(View.GONE);
            binding.n.setVisibility(View.GONE);
            binding.u.setVisibility(View.GONE);
            if (position == 0) {
                binding.t.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.t.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minus = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minus > 5) {
                    binding.t.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                    binding.t.setVisibility(View.VISIBLE);
                } else {
                    binding.t.setVisibility(View.GONE);
                }
            }
            Glide.with(context).load(selfAvatarUrl).apply(avatarOptions).into(binding.d);
            Glide.with(context).load(selfAvatarUrl).apply(avatarOptions).into(binding.e);
            String body = message.getParameter();
            // Type 76 with a non-empty parameter is parsed as media. Only media types 5 (voice)
            // and 1 (photo) are handled; other media types show the bubble with whatever the text
            // view last held.
            if (message.getMsgType() == 76 && !TextUtils.isEmpty(body)) {
                binding.o.setVisibility(View.VISIBLE);
                binding.i.setVisibility(View.GONE);
                MediaMessageParameter mediaMessageParameter = JsonUtil.fromJson(body, MediaMessageParameter.class);
                message.setMediaMessageParameter(mediaMessageParameter);
                // Same duration display and bar width formula as the receive side: 200 * (duration
                // - 1) / 59 pixels, hidden for 1s or less.
                if (mediaMessageParameter.getMessageType() == 5) {
                    VoiceMessagePlayer.getInstance().bindView(binding.q, binding.p, mediaMessageParameter.getAudioUrl());
                    int duration = mediaMessageParameter.getDuration();
                    binding.s.setText(duration + "\"");
                    if (duration > 1) {
                        binding.u.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = binding.u.getLayoutParams();
                        params.width = (int) ((duration - 1) * 200 / 59f);
                        binding.u.setLayoutParams(params);
                    } else {
                        binding.u.setVisibility(View.GONE);
                    }
                    binding.o.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            VoiceMessagePlayer.getInstance().play(binding.q, binding.p, mediaMessageParameter.getAudioUrl());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else if (mediaMessageParameter.getMessageType() == 1) {
                    binding.r.setVisibility(View.GONE);
                    int width = mediaMessageParameter.getWidth();
                    int height = mediaMessageParameter.getHeight();
                    int messageType = mediaMessageParameter.getMessageType();
                    binding.n.setVisibility(View.VISIBLE);
                    Glide.with(context).load(mediaMessageParameter.getThumbnail()).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).into(binding.j);
                    applyImageSize(messageType, width, height);
                    // Status 2 or -1 shows the failed icon and cancels any view animation on the
                    // sending icon. Status 1 shows the sending icon and starts the rotation. Any
                    // other status hides both icons.
                    if (message.getSendStatus() == 2 ||
                            message.getSendStatus() == -1 ) {
                        binding.l.setVisibility(View.VISIBLE);
                        binding.m.setVisibility(View.GONE);
                        binding.l.setImageResource(R.drawable.ic_msg_send_failed);
                        Animation animation = binding.m.getAnimation();
                        if(animation != null){
                            animation.cancel();
                        }
                    } else if (message.getSendStatus() == 1) {
                        binding.v.setVisibility(View.VISIBLE);
                        binding.m.setVisibility(View.VISIBLE);
                        binding.l.setVisibility(View.GONE);
                        binding.m.setImageResource(R.drawable.ic_msg_sending);
                        startRotation(binding.m);
                    } else {
                        binding.m.setVisibility(View.GONE);
                        binding.l.setVisibility(View.GONE);
                    }
                    // Tapping a failed photo asks to resend and passes its status; tapping any
                    // other photo opens it through onMessageClick.
                    binding.h.setOnClickListener(v -> {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (ClickUtils.isClickDouble()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (listener != null) {
                            if (message.getSendStatus() == 2
                                    || message.getSendStatus() == -1) {
                                listener.onResendClick(message.getSendStatus());
                            } else {
                                listener.onMessageClick(v, message);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    });
                }
            } else if (message.getMsgType() == 10001) {
                // Type 10001 shows the placeholder view instead of the bubble.
                showPlaceholder();
            } else if (message.getMsgType() == 1) {
                // For type 1, the parameter is parsed as a JSON object. Only a Boolean true under
                // isSayHi switches to the placeholder; a missing key, a non-Boolean value or false
                // shows the body as text.
                String msgParams = message.getParameter();
                if (msgParams != null && !msgParams.isEmpty()) {
                    Gson parser = new Gson();
                    Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
                    Map<String,Object> params = parser.fromJson(msgParams, type);
                    if (params.get("isSayHi") instanceof Boolean
                            && (Boolean) params.get("isSayHi")) {
                        showPlaceholder();
                    } else {
                        showTextMessage(message);
                    }
                } else {
                    showTextMessage(message);
                }
            } else {
                showTextMessage(message);
            }

            // The same message types that get the icon on the receive side show the k view here.
            if (message.getMsgType() == 6 ||
                    message.getMsgType() == 82 ||
                    message.getMsgType() == 7 ||
                    message.getMsgType() == 9 ||
                    message.getMsgType() == 8 ||
                    message.getMsgType() == 83) {
                binding.k.setVisibility(View.VISIBLE);
            } else {
                binding.k.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(
                String selfAvatarUrl,
                String peerAvatarUrl,
                List<OldConversationMessage> messages,
                int position,
                int level,
                boolean isTeamConversation,
                ChatMessageListener listener) {
            bindSendMessage(selfAvatarUrl, messages, listener, position, level);
        }

        /**
         * One turn every 500ms, repeated without end. The animator is stored so the next bind can
         * cancel it.
         */
        private void startRotation(AppCompatImageView valueAnimatorIv) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    valueAnimatorIv, "rotation", 0f, 360f);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setDuration(500);
            rotationAnimator = objectAnimator;
            objectAnimator.start();
        }

        /**
         * Hides the voice icons and duration bar as well, because this holder may previously have
         * shown a voice note.
         */
        private void showTextMessage(OldConversationMessage message) {
            binding.o.setVisibility(View.VISIBLE);
            binding.i.setVisibility(View.GONE);
            binding.p.setVisibility(View.GONE);
            binding.q.setVisibility(View.GONE);
            binding.s.setText(message.getBody());
            binding.u.setVisibility(View.GONE);
        }

        /**
         * Leaves the other views untouched; hiding the bubble (o) is enough to swap it for the
         * placeholder (i).
         */
        private void showPlaceholder() {
            binding.o.setVisibility(View.GONE);
            binding.i.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a message body as a single centred text. Types 1029 and 1030 reach this holder through
     * view type 3 but are hidden here.
     */
    public static class AcceptFriendViewHolder extends BaseViewHolder {
        ItemRecycleChatMessageFriendBinding binding;

        public AcceptFriendViewHolder(ItemRecycleChatMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            setMessageInfo(messages.get(position));
        }

        public void setMessageInfo(OldConversationMessage message) {
            LOGGER.debug("setMessageInfo AcceptFriendViewHolder:{}, body:{}",
                    message.getMsgType(), message.getBody());
            // The visible branch restores itemView visibility, which a recycled holder needs after
            // it has shown a hidden 1029 or 1030 message.
            if (message.getMsgType() == 1029 || message.getMsgType() == 1030) {
                itemView.setVisibility(View.GONE);
                binding.b.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                binding.b.setVisibility(View.VISIBLE);
                binding.b.setText(message.getBody());
            }
        }
    }

    /**
     * Renders view type 6 with a time header, body text, a gift image taken from the parsed
     * parameter and the avatar. bind passes selfAvatarUrl as that avatar.
     */
    public static class SystemMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageSystemBinding binding;
        private Context context;

        public SystemMessageViewHolder(Context context, ItemRecycleChatMessageSystemBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        public void bindSystemMessage(List<OldConversationMessage> messages, int position, String avatarUrl, int level) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.h.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.h.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                } else {
                    binding.h.setVisibility(View.GONE);
                }
            }
            binding.i.setText(message.getBody());
            // The parameter is parsed as a gift parameter without an emptiness check, unlike the
            // gift holders, which return early on an empty parameter.
            ConversationGiftMessageParameter conversationGiftMessageParameter = JsonUtil.fromJson(message.getParameter(), ConversationGiftMessageParameter.class);
            Glide.with(context).load(conversationGiftMessageParameter.getImg()).into(binding.e);
            Glide.with(context).load(avatarUrl).into(binding.c);
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            bindSystemMessage(messages, position, selfAvatarUrl, level);
        }


    }

    /**
     * Renders the lead video call card for view type 8. It extends RecyclerView.ViewHolder
     * directly, so onBindViewHolder binds it through its own branch with leadCallCount and applies
     * no bubble or margin styling beyond the shared top margin.
     */
    @NBSInstrumented
    public static class LeadVideoCallMessageViewHolder extends RecyclerView.ViewHolder {
        private ItemRecycleChatMessageLeadVideoCallBinding binding;
        private Context context;
        private RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .dontAnimate();
        public LeadVideoCallMessageViewHolder(Context context, ItemRecycleChatMessageLeadVideoCallBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding = binding;
        }

        public void bindLeadVideoCall(String selfAvatar, String peerAvatar,
                                      List<OldConversationMessage> messages,
                                      int position, int leadCallCount,
                                      ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.h.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.h.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                } else {
                    binding.h.setVisibility(View.GONE);
                }
            }

            Glide.with(context).load(selfAvatar).apply(avatarOptions).into(binding.c);
            Glide.with(context).load(peerAvatar).apply(avatarOptions).into(binding.d);
            // The count comes from the adapter's leadCallCount and is inserted into a format
            // string resource.
            binding.g.setText(ResourceUtils.getStringFormatted(R.string.lead_video_call_count, leadCallCount));
            // On click, auto-send in FakePcUtils is turned off and an analytics event is logged,
            // both before the listener receives the card click name.
            binding.f.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                FakePcUtils.INSTANCE.setAutoSendEnabled(false);
                app.analytics.EventTracker.logEventNoParams("CONV_CARD_PC_CLICK");
                listener.onCardClick("conv_card_pc");
                NBSActionInstrumentation.onClickEventExit();
            });
        }

    }

    /**
     * Shows only the body text of view type 13 messages; there is no time header or avatar.
     */
    public static class UnlockMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageUnlockBinding binding;

        public UnlockMessageViewHolder(ItemRecycleChatMessageUnlockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            binding.c.setText(message.getBody());
        }
    }

    /**
     * View type 14 (type 166 with unlock type 5): a time header and the own avatar. The message
     * body is not shown.
     */
    public static class UnlockGiftMessageViewHolder extends BaseViewHolder {
        private RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .dontAnimate();
        private ItemRecycleChatMessageSendUnlockGiftBinding binding;
        private Context context;

        public UnlockGiftMessageViewHolder(Context context, ItemRecycleChatMessageSendUnlockGiftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.g.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.g.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.g.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                    binding.g.setVisibility(View.VISIBLE);
                } else {
                    binding.g.setVisibility(View.GONE);
                }
            }
            Glide.with(context).load(selfAvatarUrl).apply(avatarOptions).into(binding.c);
        }
    }

    /**
     * Default holder for view type 4 and unknown types. It hides four message types and otherwise
     * shows the body with a relative time. Tapping the row calls onUpdateClick.
     */
    public static class UpdateMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageUpdateBinding binding;

        public UpdateMessageViewHolder(ItemRecycleChatMessageUpdateBinding update) {
            super(update.getRoot());
            this.binding = update;
        }

        public void bindUpdate(List<OldConversationMessage> messages, int position, int level,
                               ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            // These four types are hidden entirely; the listener and texts from an earlier bind
            // are not cleared in that case.
            if (message.getMsgType() == 1029
                    || message.getMsgType() == 1030
                    || message.getMsgType() == 39
                    || message.getMsgType() == 52) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                binding.c.setText(message.getBody());
                // This holder compares with the item at position + 1, not position - 1 like the
                // other holders, and it always shows the time on the last item. Example: createAt
                // 600000 against a next item at 0 gives 10 - 0 = 10, so the relative time is
                // shown.
                if (position == messages.size() - 1) {
                    binding.d.setText(TimeUtils.formatRelativeTime(message.getCreateAt()));
                    binding.d.setVisibility(View.VISIBLE);
                } else {
                    OldConversationMessage prevMessage = messages.get(position + 1);
                    long minute = message.getCreateAt() / 1000 / 60 - prevMessage.getCreateAt() / 1000 / 60;
                    if (minute > 5) {
                        binding.d.setVisibility(View.VISIBLE);
                        binding.d.setText(TimeUtils.formatRelativeTime(message.getCreateAt()));
                    } else {
                        binding.d.setVisibility(View.GONE);
                    }
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (listener != null) {
                            listener.onUpdateClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            bindUpdate(messages, position, level, listener);
        }
    }

    /**
     * Renders view type 18, messages whose parameter is a JSON array of media parameters. Only the
     * first entry is shown, sized as a photo and opened through onPhotoClick.
     */
    @NBSInstrumented
    public static class ReceivePhotoMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessagePhotoBinding binding;
        private Context context;
        private RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .error(R.drawable.chat_avatar_placeholder)
                .dontAnimate();
        private final RequestOptions imageOptions = new RequestOptions()
                .centerCrop().dontAnimate();

        private final RequestOptions roundedImageOptions = new RequestOptions()
                .fitCenter()
                .dontAnimate();

        /**
         * Same sizing table as the receive holder, applied to container d and image e. The caller
         * always passes type 1, so this always returns true.
         */
        private boolean applyPhotoSize(int messageType, int width, int height) {
            float targetWidth = MAX_MEDIA_SIZE;
            float targetHeight = MAX_MEDIA_SIZE;
            boolean isPhotoMessage = messageType == 1;

            if (isPhotoMessage) {
                if (width > 0 && height > 0) {
                    if (height == width) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.e.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else if (height > width * 2) {
                        targetWidth = DensityUtils.dpToPx(100.0F);
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.e.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (width > height * 2) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = DensityUtils.dpToPx(100.0F);
                        binding.e.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (width > height * 1) {
                        targetWidth = MAX_MEDIA_SIZE;
                        targetHeight = DensityUtils.dpToPx(140.0F);
                        binding.e.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        targetWidth = DensityUtils.dpToPx(140.0F);
                        targetHeight = MAX_MEDIA_SIZE;
                        binding.e.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }

            ViewGroup.LayoutParams params = binding.d.getLayoutParams();
            params.width = (int) targetWidth;
            params.height = (int) targetHeight;
            binding.d.setLayoutParams(params);

            return isPhotoMessage;
        }
        public ReceivePhotoMessageViewHolder(
                @NonNull Context context,
                ItemRecycleChatMessagePhotoBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding=binding;
        }

        @Override
        void bind(
                String selfAvatarUrl,
                String peerAvatarUrl,
                List<OldConversationMessage> messages,
                int position,
                int level,
                boolean isTeamConversation,
                ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.h.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.h.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.h.setVisibility(View.VISIBLE);
                    binding.h.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                } else {
                    binding.h.setVisibility(View.GONE);
                }
            }
            Glide.with(context).load(peerAvatarUrl).apply(avatarOptions).into(binding.b);
            // A TypeToken is needed so the JSON array is parsed into a typed List of
            // MediaMessageParameter rather than raw maps.
            Type listType = new TypeToken<List<MediaMessageParameter>>(){}.getType();
            List<MediaMessageParameter> mediaMessageParameters = JsonUtil.fromJson(message.getParameter(), listType);
            // With no entries, the bind stops after the header and avatar, so the image view and
            // its click listener keep whatever an earlier bind set.
            if (CollectionUtils.isEmpty(mediaMessageParameters)){
                return;
            }
            MediaMessageParameter mediaMessageParameter = mediaMessageParameters.get(0);
            binding.c.setVisibility(View.VISIBLE);
            String id = mediaMessageParameter.getId();
            int width = mediaMessageParameter.getWidth();
            int height = mediaMessageParameter.getHeight();
            int mediaMessageType = mediaMessageParameter.getMessageType();
            // Passing the literal 1 always applies the photo size rules and fitCenter, whatever
            // the media's own message type is.
            boolean isRounded = applyPhotoSize(1, width, height);
            RequestOptions options = isRounded ? roundedImageOptions : imageOptions;
            String url;
            // The full-size URL is preferred and the thumbnail is used only when the full-size URL
            // is null or empty.
            if (mediaMessageParameter.getFullSize() == null || TextUtils.isEmpty(mediaMessageParameter.getFullSize())) {
                url = mediaMessageParameter.getThumbnail();
            } else {
                url = mediaMessageParameter.getFullSize();
            }
            Glide.with(context).load(url).placeholder(new ColorDrawable(ResourceUtils.getColor(R.color.chat_media_placeholder))).apply(options).into(binding.e);
            binding.d.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isClickDouble()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (listener!=null){
                    listener.onPhotoClick(view, message, mediaMessageParameter);
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }

    /**
     * Renders received gifts (view type 16): a time header, the peer avatar, the body, and the
     * gift image from the parsed parameter, which reports a tap as a received gift.
     */
    public static class ReceiveGiftMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageReceiveGiftBinding binding;
        private Context context;
        private RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .dontAnimate();
        public ReceiveGiftMessageViewHolder(
                @NonNull Context context,
                ItemRecycleChatMessageReceiveGiftBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding=binding;
        }

        @Override
        void bind(
                String selfAvatarUrl,
                String peerAvatarUrl,
                List<OldConversationMessage> messages,
                int position,
                int level,
                boolean isTeamConversation,
                ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.f.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.f.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.f.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                    binding.f.setVisibility(View.VISIBLE);
                } else {
                    binding.f.setVisibility(View.GONE);
                }
            }
            Glide.with(context).load(peerAvatarUrl).apply(avatarOptions).into(binding.b);
            binding.e.setText(message.getBody());
            if (TextUtils.isEmpty(message.getParameter())) {
                return;
            }
            ConversationGiftMessageParameter conversationGiftMessage = JsonUtil.fromJson(message.getParameter(),
                    ConversationGiftMessageParameter.class);
            // The gift image is loaded with the application context, so Glide ties the request to
            // the application's lifecycle instead of this view's.
            Glide.with(CCApplication.getInstance())
                    .load(conversationGiftMessage.getImg()).centerCrop()
                    .into(binding.c);
            binding.c.setVisibility(View.VISIBLE);
            // The id is copied into a local so the click listener reports the gift of the message
            // bound at that time.
            int giftId = conversationGiftMessage.getGiftId();
            binding.c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (listener != null) {
                        listener.onGiftClick(giftId, false);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Mirror of ReceiveGiftMessageViewHolder for own gifts (view type 17). It uses the own avatar
     * and reports taps with isSendGift true.
     */
    public static class SendGiftMessageViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageSendGiftBinding binding;
        private Context context;
        private RequestOptions avatarOptions = new RequestOptions()
                .centerCrop().placeholder(R.drawable.chat_avatar_placeholder)
                .dontAnimate();
        public SendGiftMessageViewHolder(
                @NonNull Context context,
                ItemRecycleChatMessageSendGiftBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding=binding;
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.f.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.f.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.f.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                    binding.f.setVisibility(View.VISIBLE);
                } else {
                    binding.f.setVisibility(View.GONE);
                }
            }
            Glide.with(context).load(selfAvatarUrl).apply(avatarOptions).into(binding.b);
            binding.e.setText(message.getBody());
            if (TextUtils.isEmpty(message.getParameter())) {
                return;
            }
            ConversationGiftMessageParameter conversationGiftMessage = JsonUtil.fromJson(message.getParameter(),
                    ConversationGiftMessageParameter.class);
            Glide.with(CCApplication.getInstance())
                    .load(conversationGiftMessage.getImg()).centerCrop()
                    .into(binding.c);
            binding.c.setVisibility(View.VISIBLE);
            int giftId = conversationGiftMessage.getGiftId();
            binding.c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (listener != null) {
                        listener.onGiftClick(giftId, true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Renders view type 19 messages as like or mutual-like text, using the partner name supplied
     * by the listener at bind time.
     */
    public static class TextMatchAddFriendMessageViewHolder extends BaseViewHolder {
        private ChatMessageListener listener;
        private ItemRecycleChatMessageFriendBinding binding;

        public TextMatchAddFriendMessageViewHolder(ItemRecycleChatMessageFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            this.listener = listener;
            bindFriendMessage(messages.get(position));
        }

        public void bindFriendMessage(OldConversationMessage message) {
            // Without a listener the bind returns before parsing, leaving the text from any
            // earlier bind.
            if (listener == null) {
                return;
            }
            long currentUserId = message.getCurrentUserId();
            AddFriendMessageParameter parameter = JsonUtil.fromJson(message.getParameter(), AddFriendMessageParameter.class);
            // the sender falls back to the message sender when the parameter carries none
            long senderUid = parameter.getSendUid() == 0L ? message.getSenderUid() : parameter.getSendUid();
            String text;
            // Mutual wins over direction. Otherwise, a sender equal to the current user gives the
            // "you liked" text and anyone else gives the "liked you" text with the partner name.
            // Only the mutual text gets the formatted time appended after a space.
            if (parameter.isMutual()) {
                text = ResourceUtils.getStringFormatted(R.string.chat_message_like_mutual, listener.getPartnerName()) + " "
                        + TimeUtils.formatSmartDateTime(message.getCreateAt());
            } else if (currentUserId == senderUid) {
                text = ResourceUtils.getString(R.string.chat_message_you_liked);
            } else {
                text = ResourceUtils.getStringFormatted(R.string.chat_message_liked_you, listener.getPartnerName());
            }
            binding.b.setVisibility(View.VISIBLE);
            binding.b.setText(text);
        }
    }

    /**
     * Renders an ask-gift card (view type 5). The gift's price and icon are filled in
     * asynchronously from GiftManager, and the buy action is enabled only after that lookup
     * succeeds.
     */
    public static class AskGiftViewHolder extends BaseViewHolder {
        private ItemRecycleChatMessageGiftBinding binding;
        private String giftTag;
        private Context context;

        public AskGiftViewHolder(Context context, ItemRecycleChatMessageGiftBinding binding) {
            super(binding.getRoot());
            this.context = context;
            this.binding=binding;
        }

        @Override
        void bind(String selfAvatarUrl, String peerAvatarUrl, List<OldConversationMessage> messages, int position, int level, boolean isTeamConversation, ChatMessageListener listener) {
            bindAskGift(messages, position, listener);
        }

        public void bindAskGift(List<OldConversationMessage> messages, int position,
                                ChatMessageListener listener) {
            OldConversationMessage message = messages.get(position);
            if (position == 0) {
                binding.e.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                binding.e.setVisibility(View.VISIBLE);
            } else {
                OldConversationMessage lastMessage = messages.get(position - 1);
                long minute = message.getCreateAt() / 1000 / 60 - lastMessage.getCreateAt() / 1000 / 60;
                if (minute > 5) {
                    binding.e.setText(TimeUtils.formatSmartDateTime(message.getCreateAt()));
                    binding.e.setVisibility(View.VISIBLE);
                } else {
                    binding.e.setVisibility(View.GONE);
                }
            }
            String body = message.getParameter();
            // Clearing the buy listener first means a recycled card cannot buy the previous
            // message's gift while the new lookup is pending.
            binding.f.setOnClickListener(null);
            AskGiftParameter askGift = JsonUtil.fromJson(body, AskGiftParameter.class);
            // The request is tagged with the message hash code, and the callback applies a result
            // only while this holder is still bound to that message.
            giftTag = String.valueOf(message.hashCode());
            GiftManager.getInstance().getGiftItem(askGift.getGiftId(),
                    giftTag, new GiftManager.GiftItemCallback() {
                        @Override
                        public void onGiftReady(AppConfigInformation.Gift gift, String tag) {
                            if (String.valueOf(message.hashCode()).equals(tag)
                                    && tag.equals(AskGiftViewHolder.this.giftTag)) {
                                // A gift with a non-empty ticket id shows its discount price;
                                // otherwise the regular price.
                                if (!TextUtils.isEmpty(gift.getTicketId())) {
                                    binding.d.setText(String.valueOf(gift.getDiscountPrice()));
                                } else {
                                    binding.d.setText(String.valueOf(gift.getPrice()));
                                }
                                RequestOptions options = new RequestOptions().dontAnimate().centerCrop();
                                Glide.with(context)
                                        .load(gift.getIcon())
                                        .apply(options)
                                        .into(binding.b);
                                AskGiftViewHolder.this.binding.f.setOnClickListener(view -> {
                                    NBSActionInstrumentation.onClickEventEnter(view);
                                    if (listener != null) {
                                        listener.onGiftBuy(askGift.getGiftId(), gift.getTicketId(), gift);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                });
                            }
                        }

                        // Errors are ignored, so the card keeps the buy action disabled and
                        // whatever price and icon the views already held.
                        @Override
                        public void onError(String error) {
                        }
                    });
        }
    }

    /**
     * Callback surface for every holder action. All methods have empty defaults and getPartnerName
     * returns an empty string, so an implementation overrides only what it needs, and
     * unimplemented actions silently do nothing.
     */
    public static interface ChatMessageListener {
        default void onAvatarClick() {

        }

        default String getPartnerName() {
            return "";
        }

        default void onLinkClick(String link) {

        }

        default void onRichTextClick(TeamRichTextMessageParameter parameter, long msgId) {

        }
        default void onGiftClick(int giftId, boolean isSendGift) {

        }

        default void onUpdateClick() {

        }

        default void onGiftBuy(int giftId, String ticketId, AppConfigInformation.Gift gift) {

        }

        default void onMessageClick(View v, OldConversationMessage message) {

        }

        default void onResendClick(int sendStatus) {

        }

        default void onTextResultShown(OldConversationMessage message, boolean isTeamConversation) {

        }

        default void onUserProfileClick(long peerId) {
        }

        default void onPhotoClick(View view, OldConversationMessage message, MediaMessageParameter mediaMessageParameter) {

        }

        default void onReportClick(OldConversationMessage message) {
        }

        default void onCardClick(String eventName) {
        }

        default void onAnswerSelect(int index, OldConversationMessage message) {
        }
    }

}
