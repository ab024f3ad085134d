/*
 * Feeds a RecyclerView of discover cards, each showing a user's photo, name, age, country,
 * introduction and private-call price. Only the card at position 0 gets video. Binding it resets
 * the shared VideoDownloader, downloads that card's clip into app storage, and reports readiness,
 * timeout or failure to the CardActionListener on the UI thread. Every other position hides its
 * player. The download timeout comes from app config, fetched at construction, and MyViewHolder
 * exposes player controls and swipe tinting to callers.
 */
package com.renmeto.videochat.app.mvp.carddiscover.adapter;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.response.CardListResponse;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.media.video.download.DownloadListener;
import com.renmeto.videochat.app.media.video.download.VideoDownloader;
import com.renmeto.videochat.app.mvp.carddiscover.view.RoundedCornerOutline;
import com.renmeto.videochat.app.mvp.carddiscover.view.playback.VideoPlayerManager;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.util.NetworkUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.ShimmerFrameLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
  private static final Logger LOG = LoggerFactory.getLogger(CardAdapter.class);

  private Activity activity;

  private List<CardListResponse.CardData> cards = new ArrayList<>();

  private CardActionListener listener;

  /**
   * Set each time position 0 is bound, that is, whenever a card becomes the top, video-playing
   * card; read through getLastBindTime.
   */
  private long lastBindTime;

  private int waitingDuration = 10; //默认下载视频的超时时间

  public CardAdapter(Activity activity) {
    this.activity = activity;
    // The config arrives asynchronously, so a card bound before it returns uses the default.
    // Errors, a null result or a zero duration all leave 10 in place.
    AppConfigManager.getInstance().getAppConfig(new DataCallback.ResultCallback<AppConfigInformation>() {
      @Override
      public void onFetched(AppConfigInformation data) {
        if (data != null && data.getMomento_download_waiting_duration() != 0) {
          waitingDuration = data.getMomento_download_waiting_duration();
        }
      }

      @Override
      public void onError(String message) {

      }
    });
  }

  /**
   * Replaces the whole list and redraws every item; the elements are copied into the existing list
   * with addAll.
   */
  public void setData(List<CardListResponse.CardData> data) {
    if (cards.size() > 0) {
      cards.clear();
    }
    cards.addAll(data);
    notifyDataSetChanged();
  }

  public long getLastBindTime() {
    return lastBindTime;
  }

  /**
   * Removes from the list without notifying the RecyclerView, so the caller issues the notify. On
   * an empty list it returns null. T is an unchecked cast chosen by the caller, so assigning the
   * result to a type other than CardData fails at the call site.
   */
  public <T> T removeItem(int index) {
    if (cards.size() == 0) return null;
    return (T) cards.remove(index);
  }

  /**
   * Bounds-checked read: with three cards, position 3 or higher yields null instead of throwing.
   */
  public CardListResponse.CardData getItem(int position) {
    if (cards == null) return null;
    if (cards.size() <= position) return null;
    return cards.get(position);
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_card_layout, parent, false);
    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, int position) {
    if (cards.get(position) == null) return;
    final CardListResponse.CardData card = cards.get(position);
    LOG.debug("onBindViewHolder   " + position + "   " + card.getFirst_name());
    // Only the first picture is loaded, at its full size; a card without pictures skips the load.
    if (card.getPicture_list() != null && card.getPicture_list().size() > 0) {
      String url = card.getPicture_list().get(0).getFullsize();
      Glide.with(activity).load(url).into(holder.avatarImageView);
    }

    holder.age.setText(String.valueOf(card.getAge()));
    // Empty fields are set to "" explicitly because holders are recycled and would otherwise keep
    // the previous card's text.
    if (!TextUtils.isEmpty(card.getFirst_name())) {
      holder.name.setText(card.getFirst_name());
    } else {
      holder.name.setText("");
    }

    if (!TextUtils.isEmpty(card.getNation())) {
      holder.country.setText(card.getNation());
    } else {
      holder.country.setText("");
    }
    if (!TextUtils.isEmpty(card.getIntroduction())) {
      holder.information.setText(card.getIntroduction());
    } else {
      holder.information.setText("");
    }
    // A fee of 0 shows no price; any other fee is formatted through the pc_price string.
    if (card.getPrivate_call_fee() != 0) {
      holder.coins.setText(ResourceUtils.getString(R.string.pc_price, card.getPrivate_call_fee()));
    } else {
      holder.coins.setText("");
    }


    if (position == 0) {
      //保证是第一条时再播放视频
      lastBindTime = System.currentTimeMillis();
      // A network type of -1 is treated as offline: the disconnected icon and text appear, the
      // shimmer stops, and no download starts.
      if (NetworkUtil.getNetworkType(activity) == -1) {
        holder.conneting.setVisibility(View.GONE);
        holder.disconnect.setVisibility(View.VISIBLE);
        holder.connectTip.setText(activity.getResources().getString(R.string.string_disconnected));
        holder.mShimmerFrameLayout.stopShimmerAnimation();
      } else {
        holder.conneting.setVisibility(View.VISIBLE);
        holder.disconnect.setVisibility(View.INVISIBLE);
        holder.connectTip.setText(activity.getResources().getString(R.string.string_connecting));
        holder.mShimmerFrameLayout.setAngle(ShimmerFrameLayout.Angle.CW_0);
        holder.mShimmerFrameLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
        holder.mShimmerFrameLayout.startShimmerAnimation();

        LOG.debug(card.getFirst_name() + "   " + position);

        VideoDownloader downloader = VideoDownloader.getInstance();
        // The downloader is a shared singleton, so it is reset before each new top card. The file
        // name is fixed, so every top card's clip is saved under the same name in the files
        // directory.
        downloader.reset();
        downloader.download(card.getVideo_url(), activity.getFilesDir().toString(), "card_video.mp4", waitingDuration, new DownloadListener() {
          @Override
          public void onFinished(final String filePath) {
            LOG.debug("onFinished   " + filePath);
            card.setFilePath(filePath);
            // Results are posted to the UI thread because the listener works with the holder's
            // views.
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // The path is always stored on the card, but the listener is told only when
                // VideoPlayerManager reports that nothing is playing.
                if (!VideoPlayerManager.getInstance().isPlaying()) {
                  if (listener != null){
                    listener.onVideoReady(holder.videoView, filePath);
                  }
                }
              }
            });
          }

          @Override
          public void onDownloadTimeOut(String url) {
            LOG.debug("onDownloadTimeOut");
            activity.runOnUiThread(() -> {
              if (listener != null) {
                listener.onCardTimeout(holder);
              }
            });
          }

          @Override
          public void onDownloadFailed(String error) {
            LOG.debug("onDownloadFailed  " + error);
            activity.runOnUiThread(() -> {
              if (listener != null) {
                listener.onCardTimeout(holder);
              }
            });
          }
        });
        downloader.enqueue(new String[]{card.getVideo_url()});


        holder.videoView.setStateListener((player, state) -> {
          LOG.debug("state = " + state);
        });


        // Focus changes are forwarded to the listener together with the player view.
        holder.videoView.setPlayerFocusChanged(hasFocus -> {
          LOG.debug("hasFocus = " + hasFocus);
          if (listener != null) {
            listener.onVideoFocusChanged(holder.videoView, hasFocus);
          }
        });
        holder.videoView.setResizeMode(4);
        holder.videoView.setPlayWhenReady(true);
        holder.videoView.setLooping(false);
        holder.videoView.setMute(false);
        // The player size comes from dimension resources, truncated to whole pixels by the int
        // cast.
        holder.videoView.setVideoSize((int) activity.getResources().getDimension(R.dimen.video_discover_mini_video_width), (int) activity.getResources().getDimension(R.dimen.video_discover_mini_video_height));

        // setOutlineProvider and setClipToOutline exist from API 21, so older devices show the
        // video without rounded corners.
        if (Build.VERSION.SDK_INT >= 21) {
          holder.videoView.setOutlineProvider(new RoundedCornerOutline(activity.getResources().getDimension(R.dimen.card_info_bar_corner_radius)));
          holder.videoView.setClipToOutline(true);
        }
      }
    } else {
      // Every card except the top one hides its player, so only one video is visible at a time.
      holder.videoView.setVisibility(View.GONE);
    }
  }

  /**
   * Inserts after the current end and announces only that range: with 5 cards and 3 new ones,
   * positions 5 to 7 are reported as inserted.
   */
  public void appendData(List<CardListResponse.CardData> items) {
    int posStart = cards.size();
    cards.addAll(items);
    notifyItemRangeInserted(posStart, items.size());
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  public void setListener(CardActionListener listener) {
    this.listener = listener;
  }

  public interface CardActionListener {
    void onCardTimeout(MyViewHolder holder);

    void onVideoReady(CustomPlayerView videoView, String local_path);

    void onVideoFocusChanged(CustomPlayerView videoView, boolean hasFocus);
  }

  /**
   * An inner, non-static class, because its colour lookups go through the adapter's activity.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarImageView;
    public ImageView likeImageView;
    public ImageView dislikeImageView;
    public RelativeLayout backgroud;
    public CustomPlayerView videoView;

    public TextView name;
    public TextView country;
    public TextView age;
    public TextView coins;
    public TextView information;
    public ImageView disconnect;
    public ImageView conneting;
    /**
     * Package-private, and filled by the binding class in this package.
     */
    ShimmerFrameLayout mShimmerFrameLayout;
    TextView connectTip;

    MyViewHolder(View view) {
      super(view);
      // ButterKnife.bind runs CardAdapter$MyViewHolder_ViewBinding, which fills every view field
      // of this holder.
      ButterKnife.bind(this, view);
    }

    /**
     * These player helpers check for a null videoView, which is its state after the binding is
     * cleared.
     */
    public boolean isVideoPlaying() {
      if (videoView != null) {
        return videoView.isPlaying();
      } else {
        return false;
      }
    }

    public void pauseVideo() {
      if (videoView != null) {
        videoView.pause();
      }
    }

    public void stopVideo() {
      if (videoView != null) {
        videoView.stop();
      }
    }

    public void releaseVideo() {
      if (videoView != null) {
        videoView.release();
      }
    }

    public void updateSwipeProgress(int status, float progress) {
      // 左右滑动动画效果：4 时显示不喜欢，8 时显示喜欢
      if (status == 4) {
        // The icon's alpha rises six times as fast as the tint. At progress -0.1 the icon is at
        // 0.6 and the background at 0.1, and Math.abs makes the sign of progress irrelevant. Any
        // status other than 4 or 8 clears both icons and the tint.
        dislikeImageView.setAlpha(Math.abs(progress) * 6);
        backgroud.setAlpha(Math.abs(progress));
        backgroud.setBackgroundColor(activity.getResources().getColor(R.color.red_e23558));
      } else if (status == 8) {
        likeImageView.setAlpha(Math.abs(progress) * 6);
        backgroud.setAlpha(Math.abs(progress));
        backgroud.setBackgroundColor(activity.getResources().getColor(R.color.green_02cc78));
      } else {
        backgroud.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        dislikeImageView.setAlpha(0);
        likeImageView.setAlpha(0);
      }
    }

    /**
     * Restores a card to its unswiped look and tears down its player. It calls videoView directly,
     * so the holder must still be bound.
     */
    public void resetCardState() {
      itemView.setAlpha(1f);
      dislikeImageView.setAlpha(0);
      likeImageView.setAlpha(0);
      backgroud.setBackgroundColor(activity.getResources().getColor(R.color.transparent));


      videoView.release();
      videoView.setVisibility(View.GONE);

    }
  }
}
