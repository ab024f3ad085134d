/*
 * Shows match users as chat rows whose swipe layout holds report, unmatch, voice and video
 * buttons, and sends taps on the row or a button to an OnSwipeMenuListener. The adapter keeps the
 * OldMatchUser list; replaceData, removeItem and updateItem change it and then notify the
 * RecyclerView. onBindViewHolder hands each row its user and the current listener. Each bind
 * resets the row's swipe menus and installs a listener that runs a one-time swipe guide cycle,
 * recording in PreferenceStore when the cycle has finished.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.swipe.SwipeHorizontalMenuLayout;
import com.renmeto.videochat.app.widget.swipe.SwipeMenuView;
import com.renmeto.videochat.app.widget.swipe.listener.SwipeMenuListener;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class NewFriendsSwipeAdapter extends RecyclerView.Adapter {

  private static final org.slf4j.Logger logger = LoggerFactory
      .getLogger(NewFriendsSwipeAdapter.class);

  private List<OldMatchUser> users;
  /**
   * Read on each bind rather than stored in the holder, so a listener set later reaches rows as
   * soon as they are rebound.
   */
  private OnSwipeMenuListener listener;

  public NewFriendsSwipeAdapter() {
    users = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_recycle_swipe_chat, null);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    ((ViewHolder) holder).bind(users.get(position), listener);
  }


  @Override
  public int getItemCount() {
    return users.size();
  }

  /**
   * With isLoadMore false, historyUsers replaces the list; otherwise historyUsers are appended to
   * it.
   */
  public void replaceData(boolean isLoadMore, List<OldMatchUser> historyUsers,
      AppConfigInformation configInformation) {
    if (!isLoadMore) {
      this.users.clear();
    }
    this.users.addAll(historyUsers);
    notifyDataSetChanged();
  }

  public void removeItem(int position) {
    this.users.remove(position);
    notifyItemRemoved(position);
    // Rebinds the rows that shifted up, so their click handlers capture the user now at each
    // position.
    notifyItemRangeChanged(position, users.size() - position);
  }

  public void setOnSwipeMenuListener(
      NewFriendsSwipeAdapter.OnSwipeMenuListener listener) {
    this.listener = listener;
  }

  public void updateItem(int position, OldMatchUser user) {
    logger.debug("change item:{}", position, user);
    this.users.set(position, user);

    notifyItemChanged(position);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {


    CircleImageView mAvator;
    TextView mName;
    TextView mContent;
    TextView mTime;
    TextView mUnreadCount;
    TextView mUnreadMoreTenCount;
    ImageView mMute;

    View mDeleteColor;
    View mReportView;
    View mUnmatchView;
    View mVoiceView;
    View mVideoView;

    SwipeHorizontalMenuLayout mSwipeView;

    /**
     * Pause between steps of the swipe guide: each step is posted this many milliseconds after the
     * previous menu change.
     */
    private int guideDelayMs = 1000;

    private RequestOptions avatarOptions = new RequestOptions().dontAnimate().centerCrop().placeholder(R.drawable.icon_video_head_124);


    public ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }

    public void bind(final OldMatchUser user, final OnSwipeMenuListener listener) {
      mName.setText(user.getFirstName());

      com.bumptech.glide.Glide.with(CCApplication.getInstance())
          .load(user.getMiniAvatar()).apply(avatarOptions)
          .into(mAvator);

      // The description is the convo_default_des string formatted with the first name, followed by
      // the match time passed through TimeUtils.formatSeconds.
      String content =
          ResourceUtils.getString(R.string.convo_default_des, new Object[]{user.getFirstName()})
              + TimeUtils.formatSeconds(user.getMatchTime());

      mContent.setText(content);

      // getMatchTime is in seconds, so it is multiplied by 1000 first; a match time of 1600
      // becomes 1,600,000 ms.
      mTime.setText(TimeUtils.formatMillis(user.getMatchTime() * 1000));

      boolean isClickMatch = user.isClickMatch();

      {
        // The counter always reads 1 and is shown only while the match has not been clicked.
        mUnreadCount.setText("1");
        mUnreadCount.setVisibility(isClickMatch ? View.GONE : View.VISIBLE);
      }

      {
        mMute.setVisibility(View.INVISIBLE);
      }


      // A recycled row may have been left with a menu open, so every bind closes both menus and
      // turns swiping off.
      mSwipeView.closeBeginMenu();
      mSwipeView.closeEndMenu();
      mSwipeView.setSwipeEnable(false);
      // Each bind replaces all the click handlers, so every handler acts on the user bound last.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mSwipeView.closeBeginMenu();

          if (listener != null) {
            listener.onChatClick(user);
          }
        }
      });


      mReportView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mSwipeView.closeBeginMenu();

          if (listener != null) {
            listener.onReportClick(user);
          }
        }
      });

      mUnmatchView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          mSwipeView.closeEndMenu();

          if (listener != null) {
            listener.onUnmatchClick(user);
          }
        }
      });

      mVoiceView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          mSwipeView.closeEndMenu();

          if (listener != null) {
            listener.onVoiceClick(user);
          }
        }
      });

      mVideoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (listener != null) {
            listener.onVideoClick(user);
          }
        }
      });

      //切换动画引导设置
      mSwipeView.setSwipeListener(new SwipeMenuListener() {
        // Last step of the guide: it marks the guide as shown in PreferenceStore and removes this
        // listener, so no further steps are posted for this row.
        @Override
        public void beginMenuClosed(SwipeMenuView menuView) {
          logger.debug("showGuideAnim beginMenuClosed");
          PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOW_CHAT_SWIPE_GUIDE", true);
          mSwipeView.setSwipeListener(null);
        }

        // Starts the guide loop. Each menu change posts the next step after guideDelayMs: the end
        // menu closes, then the begin menu opens, then the begin menu closes. Nothing in bind
        // opens a menu, so the loop begins only from a menu change made elsewhere.
        @Override
        public void endMenuOpened(SwipeMenuView menuView) {
          logger.debug("showGuideAnim endMenuOpened");
          mSwipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
              // unbind sets mSwipeView to null, and this delayed runnable can fire after that, so
              // it returns instead of using the released view.
              if (mSwipeView == null) {
                return;
              }
              mSwipeView.smoothCloseEndMenu();
            }
          }, guideDelayMs);
        }

        @Override
        public void endMenuClosed(SwipeMenuView menuView) {
          logger.debug("showGuideAnim endMenuClosed");
          mSwipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (mSwipeView == null) {
                return;
              }
              mSwipeView.smoothOpenBeginMenu();
            }
          }, guideDelayMs);
        }

        @Override
        public void beginMenuOpened(SwipeMenuView menuView) {
          logger.debug("showGuideAnim beginMenuOpened");
          mSwipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (mSwipeView == null) {
                return;
              }
              mSwipeView.smoothCloseBeginMenu();
            }
          }, guideDelayMs);
        }
      });

    }


  }

  /**
   * Each callback receives the OldMatchUser of the row whose element was tapped; the holder skips
   * the call when no listener is set.
   */
  public interface OnSwipeMenuListener {

    public void onChatClick(OldMatchUser user);

    public void onReportClick(OldMatchUser user);

    public void onUnmatchClick(OldMatchUser user);

    public void onVoiceClick(OldMatchUser user);

    public void onVideoClick(OldMatchUser user);
  }
}
