/*
 * Lists greeting conversations as cards, each with an avatar, a country flag, a name with age, a
 * gender icon, the latest message text and an unread count. A long press opens a mask over a card
 * that offers report and unmatch. The adapter keeps the one open card in selectedHolder, which
 * every holder can reach because ViewHolder is an inner class. setMaskVisible is the only place
 * that opens or closes a mask or changes selectedHolder, and handleTouch lets a caller close the
 * mask when a touch lands outside the card. Actions go to GreetingActionListener with the wrapper
 * last bound to the card.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.source.entities.OldConversationMessage;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.view.CustomTextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GreetingAdapter extends RecyclerView.Adapter<GreetingAdapter.ViewHolder> {

    private static final Logger LOGGER = LoggerFactory.getLogger(GreetingAdapter.class);

    public interface GreetingActionListener {

        void onUnMatch(CombinedConversationWrapper wrapper);

        void onReport(CombinedConversationWrapper wrapper);

        void onItemClick(CombinedConversationWrapper wrapper);
    }

    private List<CombinedConversationWrapper> conversations = new ArrayList<>();
    private GreetingActionListener listener;

    /**
     * The holder whose mask is open, or null. It holds a holder, not a position, so bind() closes
     * the mask before reuse to keep the two in step.
     */
    private ViewHolder selectedHolder = null;

    public GreetingAdapter(GreetingActionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is used as given, not copied. Each holder that gets rebound also has its mask
     * closed.
     */
    public void setConversations(List<CombinedConversationWrapper> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(ViewHolder holder, int i) {
        // A null entry would fail inside bind(), which reads the wrapper at once.
        CombinedConversationWrapper wrapper = conversations.get(i);
        holder.bind(wrapper);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent, without attaching, keeps the layout's root parameters.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_flow_recycle_chat_messages, viewGroup, false);
        GreetingAdapter.ViewHolder holder = new GreetingAdapter.ViewHolder(view, listener);
        return holder;
    }

    @Override public int getItemCount() {
        return conversations.size();
    }

    /**
     * Inner rather than static so that setMaskVisible can read and write the adapter's
     * selectedHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CombinedConversationWrapper conversation;
        /**
         * Built once per holder and reused for every avatar load. dontAnimate skips Glide's
         * transition when a recycled view gets a new image.
         */
        private RequestOptions avatarOptions;
        private GreetingActionListener listener;

        ImageView mAvator;
        ImageView mFlagView;
        View mBottomBar;
        CustomTextView mName;
        TextView mContent;
        View mMaskWrapper;
        TextView mReportView;
        TextView mUnMatchView;
        TextView mUnreadCount;

        public ViewHolder(View view, GreetingActionListener listener) {
            super(view);

            avatarOptions = new RequestOptions().dontAnimate().centerCrop();
            this.listener = listener;

            // Must run before the listeners below, because they are set on views that
            // ButterKnife.bind assigns.
            ButterKnife.bind(this, view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // conversation is the wrapper from the latest bind(); a click before any bind
                    // passes null.
                    listener.onItemClick(conversation);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    setMaskVisible(true);
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    return true;
                }
            });

            mReportView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Each mask action closes the mask first, then reports the wrapper this holder
                    // currently shows.
                    setMaskVisible(false);
                    listener.onReport(conversation);
                }
            });
            mUnMatchView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    setMaskVisible(false);
                    listener.onUnMatch(conversation);
                }
            });
            // A tap on the mask outside the two actions just closes it.
            mMaskWrapper.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    setMaskVisible(false);
                }
            });
        }

        public void bind(CombinedConversationWrapper conversation) {
            // Holders are reused, so this runs first. Otherwise a holder recycled while open would
            // show the mask over a new conversation and stay in selectedHolder.
            setMaskVisible(false);
            this.conversation = conversation;
            RelationUserWrapper user = this.conversation.getRelationUser();
            OldConversationMessage message = this.conversation.getLatestMessage();

            int unreadCount = conversation.getUnreadCount();
            // A count of zero or less hides the badge. It is hidden explicitly because a reused
            // holder may have shown one.
            if (unreadCount > 0) {
                mUnreadCount.setText(String.valueOf(unreadCount));
                mUnreadCount.setVisibility(View.VISIBLE);
            } else {
                mUnreadCount.setVisibility(View.GONE);
            }

            // set message content
            mContent.setText(message.getBody());

            LOGGER.debug("relation user vip:{}", user.isVipNoAge());

            // VIP users show the full name. Everyone else gets the name cut by StringUtils.truncate
            // with a limit of 10, then a comma and the age.
            if (user.isVipNoAge()){
                mName.setText(user.getAvailableName());
            } else {
                mName.setText(StringUtils.truncate(user.getAvailableName(), 10) + "," + user.getAge());
            }

            // set gender icon
            mName.setDrawableWithSize(ResourceUtils.getGenderIconRes(user.getGender()),
                    DensityUtils.dpToPx(20.0f), DensityUtils.dpToPx(20.0f));

            // The flag resource is chosen by ResourceUtils from the user's country.
            mFlagView.setImageResource(ResourceUtils.getCountryFlagRes(CCApplication.getInstance(), user.getCountry()));

            // set avatar
            com.bumptech.glide.Glide.with(CCApplication.getInstance())
                    .load(user.getMiniAvatar()).apply(avatarOptions)
                    .into(mAvator);
        }

        // Shows or hides the report/unmatch mask; only one item keeps it open at a time
        public void setMaskVisible(boolean visible) {
            // Example: card A is open and the user long-presses card B. A's mask is hidden, its
            // bottom bar shown and selectedHolder cleared; then B's mask is shown, its bar hidden,
            // and selectedHolder becomes B.
            if (visible) {
                if (selectedHolder != null) {
                    selectedHolder.mMaskWrapper.setVisibility(View.GONE);
                    selectedHolder.mBottomBar.setVisibility(View.VISIBLE);
                    selectedHolder = null;
                }
            }
            mMaskWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
            mBottomBar.setVisibility(visible ? View.GONE : View.VISIBLE);

            // Hiding clears selectedHolder only when this holder is the open one. Closing any
            // other card, as bind() does on every row, leaves the open card's reference intact.
            if (visible) {
                selectedHolder = this;
            } else if (this == selectedHolder){
                selectedHolder = null;
            }
        }
    }

    // Closes the open mask when a touch lands outside its item; returns true if the touch was consumed
    public boolean handleTouch(MotionEvent e) {
        // e must be in the RecyclerView's coordinates, since getHitRect gives the item's bounds
        // within its parent. A null event, or no open mask, falls through to false.
        if (selectedHolder != null && e != null) {
            Rect viewRect = new Rect();
            selectedHolder.itemView.getHitRect(viewRect);
            // A touch inside the open card returns false, so the card's own report, unmatch and
            // mask clicks still receive it.
            if (!viewRect.contains((int)e.getX(), (int) e.getY())) {
                selectedHolder.setMaskVisible(false);
                return true;
            }
        }
        return false;
    }
}
