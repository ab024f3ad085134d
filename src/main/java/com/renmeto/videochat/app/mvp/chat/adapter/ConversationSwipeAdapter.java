package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.source.entities.OldConversationMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation list. Besides conversations it shows two placeholder rows that the
 * list builds itself: the ad entry (user id -2) and the greetings entry (user id -1). A tap goes
 * to the click listener, a swipe menu action to the swipe listener.
 */
public class ConversationSwipeAdapter extends RecyclerView.Adapter<ConversationSwipeAdapter.ViewHolder> {

  static final long AD_ENTRY_UID = -2L;
  static final long GREETING_ENTRY_UID = -1L;
  /** Counts above this show in the wide badge. */
  static final int MAX_SMALL_COUNT = 9;

  public interface ConversationClickListener {
    void onGreetingClicked();

    void onAdClicked();

    void onConversationClicked(CombinedConversationWrapper wrapper);
  }

  /** Actions of the swipe menu of a row; a screen handles the ones its menu offers. */
  public interface ConversationSwipeListener {
    default void onItemClick(CombinedConversationWrapper conversation) {
    }

    default void onItemSwiped(CombinedConversationWrapper conversation) {
    }

    default void onSwipeOpen(CombinedConversationWrapper conversation) {
    }

    default void onReportClick(CombinedConversationWrapper conversation) {
    }

    default void onDeleteClick(CombinedConversationWrapper conversation) {
    }

    default void onMarkReadClick(CombinedConversationWrapper conversation) {
    }

    default void onPrimaryActionClick(CombinedConversationWrapper conversation) {
    }

    default void onSecondaryActionClick(CombinedConversationWrapper conversation) {
    }
  }

  private final List<CombinedConversationWrapper> conversations = new ArrayList<>();
  private OldUser currentUser;
  private ConversationClickListener clickListener;
  private ConversationSwipeListener swipeListener;

  public void setClickListener(ConversationClickListener listener) {
    clickListener = listener;
  }

  public void setSwipeListener(ConversationSwipeListener listener) {
    swipeListener = listener;
  }

  public void setOnConversationSwipeListener(ConversationSwipeListener listener) {
    swipeListener = listener;
  }

  /** Shows a copy of the list, so later changes to the caller's list need another call. */
  public void setConversations(List<CombinedConversationWrapper> list, OldUser user) {
    currentUser = user;
    conversations.clear();
    if (list != null) {
      conversations.addAll(list);
    }
    notifyDataSetChanged();
  }

  public void setData(List<CombinedConversationWrapper> list, OldUser user) {
    setConversations(list, user);
  }

  public void replaceData(List<CombinedConversationWrapper> list, OldUser user) {
    setConversations(list, user);
  }

  public OldUser getCurrentUser() {
    return currentUser;
  }

  public CombinedConversationWrapper getItem(int position) {
    return conversations.get(position);
  }

  @Override
  public int getItemCount() {
    return conversations.size();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_recycle_swipe_chat, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final CombinedConversationWrapper wrapper = conversations.get(position);
    long uid = wrapper.getUid();
    if (uid == AD_ENTRY_UID) {
      holder.name.setText(R.string.ads_free_match_guide_tips);
      holder.content.setText("");
      holder.showCount(0);
    } else if (uid == GREETING_ENTRY_UID) {
      holder.name.setText(R.string.chat_say_hi);
      holder.content.setText(String.valueOf(wrapper.getGreetingCount()));
      holder.showCount(wrapper.getUnreadCount());
    } else if (wrapper.isHollaTeam()) {
      // The team's row (uid 1) has no user: it is named and pictured as its chat shows it.
      holder.name.setText(R.string.conv_team_name);
      holder.content.setText("");
      holder.showCount(wrapper.getUnreadCount());
      Glide.with(holder.avatar).load(R.drawable.ic_chat_avatar).into(holder.avatar);
    } else {
      holder.name.setText(wrapper.getRelationUser() == null ? ""
          : wrapper.getRelationUser().getFirstName());
      OldConversationMessage latest = wrapper.getLatestMessage();
      holder.content.setText(latest == null ? "" : latest.getBody());
      holder.time.setText(latest == null ? "" : TimeUtils.formatTime(latest.getCreateAt()));
      holder.showCount(wrapper.getUnreadCount());
      holder.mute.setVisibility(wrapper.isNotificationMuted() ? View.VISIBLE : View.INVISIBLE);
      if (wrapper.getRelationUser() != null) {
        Glide.with(holder.avatar).load(wrapper.getRelationUser().getMiniAvatar())
            .placeholder(R.drawable.icon_video_head_124).into(holder.avatar);
      }
    }
    holder.itemView.setOnClickListener(v -> {
      if (swipeListener != null) {
        swipeListener.onItemClick(wrapper);
      }
      if (clickListener == null) {
        return;
      }
      if (uid == AD_ENTRY_UID) {
        clickListener.onAdClicked();
      } else if (uid == GREETING_ENTRY_UID) {
        clickListener.onGreetingClicked();
      } else {
        clickListener.onConversationClicked(wrapper);
      }
    });
    holder.reportView.setOnClickListener(v -> {
      if (swipeListener != null) {
        swipeListener.onReportClick(wrapper);
      }
    });
    holder.deleteView.setOnClickListener(v -> {
      if (swipeListener != null) {
        swipeListener.onDeleteClick(wrapper);
      }
    });
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView avatar;
    final TextView name;
    final TextView content;
    final TextView time;
    final TextView unreadCount;
    final TextView unreadMoreTenCount;
    final ImageView mute;
    final View reportView;
    final View deleteView;

    ViewHolder(View itemView) {
      super(itemView);
      avatar = itemView.findViewById(R.id.iv_chat_msg_avator);
      name = itemView.findViewById(R.id.tv_chat_msg_name);
      content = itemView.findViewById(R.id.tv_chat_msg_content);
      time = itemView.findViewById(R.id.tv_chat_msg_time);
      unreadCount = itemView.findViewById(R.id.tv_chat_msg_count);
      unreadMoreTenCount = itemView.findViewById(R.id.tv_chat_msg_more_ten_count);
      mute = itemView.findViewById(R.id.iv_chat_msg_mute);
      reportView = itemView.findViewById(R.id.ll_swipe_chat_report);
      deleteView = itemView.findViewById(R.id.ll_swipe_chat_unmatch);
    }

    /** 1..9 in the small badge, more in the wide one, none for 0 or less. */
    void showCount(int count) {
      unreadCount.setVisibility(count > 0 && count <= MAX_SMALL_COUNT ? View.VISIBLE : View.GONE);
      unreadMoreTenCount.setVisibility(count > MAX_SMALL_COUNT ? View.VISIBLE : View.GONE);
      unreadCount.setText(String.valueOf(count));
      unreadMoreTenCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }
  }
}
