/*
 * Shows a list of OldMatchUser rows, each with a name, an avatar and a donut progress that counts
 * down how long a match has left before it expires. Callers fill the list with replaceData, which
 * also supplies the AppConfigInformation whose valid-seconds value bind needs, and edit single
 * rows with removeItem and updateItem. Every position reports view type 11, so onCreateViewHolder
 * always builds a SingleMatchRoomHolder. onBindViewHolder passes that holder the list, the
 * position and a first/middle/last code that picks the row's margins.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.LoggerFactory;

public class MatchRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final org.slf4j.Logger logger = LoggerFactory
      .getLogger(MatchRoomAdapter.class);

  private List<OldMatchUser> users;
  /**
   * Must be set by replaceData before the first row is bound, because bind parses its
   * match-valid-seconds value.
   */
  private AppConfigInformation configInfo;
  /**
   * Passed to holders only when they are created, so a listener set later does not reach holders
   * that already exist.
   */
  private OnMatchRoomClickListener listener;

  public MatchRoomAdapter() {
    users = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
    // Type 12 builds the two-person row. Any other type, including the 11 that getItemViewType
    // returns, builds the single-person row.
    if (itemType == 12) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_recycle_match_history_twop_room, parent, false);
      return new TwoPMatchRoomHolder(view, listener);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_recycle_match_history_single_room, parent, false);
      return new SingleMatchRoomHolder(view, listener);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // 1: first item, 2: middle item, 3: last item
    int backGroundType = 2;
    // This check runs before the position-0 check, so in a one-item list position 0 ends as 1, not
    // 3. With five items, position 0 gets 1, positions 1 to 3 get 2, and position 4 gets 3.
    if (position == getItemCount() - 1) {
      backGroundType = 3;
    }
    if (position == 0) {
      backGroundType = 1;
    }
    if (holder instanceof SingleMatchRoomHolder) {
      ((SingleMatchRoomHolder) holder).bind(users, position, backGroundType, configInfo);
    } else if (holder instanceof TwoPMatchRoomHolder) {
    }
  }

  // every item is shown as a single-person room
  @Override
  public int getItemViewType(int position) {
    return 11;
  }

  @Override
  public int getItemCount() {
    return users.size();
  }

  public void setOnMatchRoomClickListener(OnMatchRoomClickListener listener) {
    this.listener = listener;
  }

  /**
   * With isLoadMore false the old rows are dropped first, so only historyUsers are shown. With
   * true, historyUsers are appended after the existing rows.
   */
  public void replaceData(boolean isLoadMore, List<OldMatchUser> historyUsers,
      AppConfigInformation configInformation) {
    if (!isLoadMore) {
      this.users.clear();
    }
    this.users.addAll(historyUsers);
    notifyDataSetChanged();
    configInfo = configInformation;
  }

  public void removeItem(int position) {
    this.users.remove(position);
    notifyItemRemoved(position);
    // Rebinds every row after the removed one so it picks up its new position and margin code.
    // Removing position 1 of five leaves four rows and rebinds positions 1 to 3.
    notifyItemRangeChanged(position, users.size() - position);
  }

  public void updateItem(int position, OldMatchUser user) {
    logger.debug("change item:{}", position, user);
    this.users.set(position, user);

    notifyItemChanged(position);
  }

  public static class SingleMatchRoomHolder extends RecyclerView.ViewHolder {


    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE);

    DonutProgress mDateProgress;

    CircleImageView mHistoryAvatar;
    TextView mHistoryName;
    LinearLayout mHistoryItem;

    View mHistoryClickView;

    View mHistoryColorView;

    private MatchRoomAdapter.OnMatchRoomClickListener listener;


    /**
     * ButterKnife.bind fills the view fields through the matching _ViewBinding class, so they are
     * null until it returns.
     */
    public SingleMatchRoomHolder(View itemView, MatchRoomAdapter.OnMatchRoomClickListener listener) {
      super(itemView);

      this.listener = listener;

      ButterKnife.bind(this, itemView);
    }


    public boolean isRtl() {
      return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
          == View.LAYOUT_DIRECTION_RTL;
    }


    public void bind(final List<OldMatchUser> users, int position, int backgroundType,
        AppConfigInformation configInformation) {
      final OldMatchUser user = users.get(position);
      long currentTime = TimeUtils.currentTimeSeconds();

      // Long.parseLong throws NumberFormatException if the configured value is null or not a whole
      // number.
      long validSeconds = Long.parseLong(configInformation.getMatchValidSeconds());
      long matchTime = user.getMatchTime();
      long matchEndTime = validSeconds + matchTime;
      logger.debug("match room bind id:{}, now:{}, match:{}, valid :{}, condition:{}",
          user.getConversationId(), currentTime, matchEndTime, validSeconds,
          currentTime < matchEndTime);
      // A row counts as expired only when it has no conversation id and its valid window has run
      // out. It is then dimmed to half opacity and its progress is shown as full, 1 of 1.
      if (TextUtils.isEmpty(user.getConversationId()) && currentTime >= matchEndTime) {
        //失效
        mHistoryColorView.setBackgroundResource(R.drawable.shape_oval_2dp_gray_f1efef_solid);
        itemView.setAlpha(0.5f);
        itemView.setClickable(false);

        mDateProgress.setMax(1);
        mDateProgress.setProgress(1);

      } else {
        mHistoryColorView.setBackgroundResource(R.drawable.shape_oval_2dp_red_ff5346_solid);
        itemView.setAlpha(1);
        itemView.setClickable(true);
        // Example: with 86400 valid seconds, matchTime 1000 and now 50000, the window ends at
        // 87400, so the progress is 49000 of 86400. A row with a conversation id, or with a
        // matchTime still in the future, gets an empty progress of 0 of 0 instead.
        if (TextUtils.isEmpty(user.getConversationId()) && currentTime < matchEndTime
            && currentTime >= matchTime) {
          //还在有效期
          int progress = (int) (currentTime - matchTime);
          logger.debug("match room bind time:{}, max:{}", progress, validSeconds);

          mDateProgress.setMax((int) validSeconds);
          mDateProgress.setProgress(progress);

        } else {
          mDateProgress.setMax(0);
          mDateProgress.setProgress(0);
        }
      }

      mHistoryName.setText(user.getFirstName());
      mHistoryName.setTextColor(ResourceUtils.getColor(user.getGenderColorSelected()));


      // The click marker stays visible until this match has been clicked. The click handler also
      // hides it at once, before the listener runs.
      mHistoryClickView.setVisibility(user.isClickMatch() ? View.GONE : View.VISIBLE);


      avatarOptions.placeholder(AbstractUser.getDefaultAvatar());
      com.bumptech.glide.Glide.with(CCApplication.getInstance())
          .load(user.getMiniAvatar()).apply(avatarOptions)
          .into(mHistoryAvatar);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mHistoryClickView != null) {
            mHistoryClickView.setVisibility(View.GONE);
          }
          listener.onItemClick(user);
        }
      });

      // Margins follow the reading direction. Left to right, the first row gets 16dp on the left,
      // middle rows get 8dp on the left, and the last row gets 8dp on the left plus 16dp on the
      // right; right to left swaps the two sides. Any other backgroundType leaves the margins
      // unchanged.
      if (isRtl()) {
        switch (backgroundType) {
          case 1: {
            ViewUtils
                .setMargins(mHistoryItem, 0, 0, DensityUtils.dpToPx(16f), 0);
            break;
          }
          case 2: {
            ViewUtils
                .setMargins(mHistoryItem, 0, 0, DensityUtils.dpToPx(8f), 0);
            break;
          }
          case 3: {
            ViewUtils
                .setMargins(mHistoryItem, DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(8f),
                    0);
            break;
          }
        }

      } else {
        switch (backgroundType) {
          case 1: {
            ViewUtils
                .setMargins(mHistoryItem, DensityUtils.dpToPx(16f), 0, 0, 0);
            break;
          }
          case 2: {
            ViewUtils
                .setMargins(mHistoryItem, DensityUtils.dpToPx(8f), 0, 0, 0);
            break;
          }
          case 3: {
            ViewUtils
                .setMargins(mHistoryItem, DensityUtils.dpToPx(8f), 0,
                    DensityUtils.dpToPx(16f), 0);
            break;
          }
        }

      }
    }


  }

  /**
   * Holds the left and right halves of a two-person row; ButterKnife.bind fills its fields in the
   * constructor.
   */
  public static class TwoPMatchRoomHolder extends RecyclerView.ViewHolder {


    View mHistoryLeftItem;
    RoundedImageView mHistoryLeftAvatar;
    TextView mHistoryLeftName;
    ImageView mLeftIsFriendView;

    View mHistoryRightItem;
    RoundedImageView mHistoryRightAvatar;
    TextView mHistoryRightName;
    ImageView mRightIsFriendView;


    public TwoPMatchRoomHolder(View itemView,
        MatchRoomAdapter.OnMatchRoomClickListener listener) {
      super(itemView);

      new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE);
      ButterKnife.bind(this, itemView);
    }


  }


  /**
   * Receives the OldMatchUser of a single-person row when that row is tapped.
   */
  public interface OnMatchRoomClickListener {

    public void onItemClick(OldMatchUser user);
  }
}
