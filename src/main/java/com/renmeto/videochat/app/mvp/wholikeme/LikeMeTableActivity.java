/*
 * Screen listing the people who liked the current user in a two-column grid, with a coin counter
 * and a slide-in panel for answering one of them. A LikeMePresenterImpl created in onCreate loads
 * pages of items, unlocks items and records like or dislike choices. It reports back through the
 * LikeMeTableView callbacks, which update the adapter or close the screen when nothing is left.
 * Tapping an unlocked item opens the panel with that user's card, and tapping a locked one opens
 * an unlock dialog. The panel's open flag and selected user are set together in showChooseLikeCard
 * and cleared together in hideChooseLikeCard, which back presses and the like and dislike buttons
 * call.
 */
package com.renmeto.videochat.app.mvp.wholikeme;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.photoselector.view.GridSpacingItemDecoration;
import com.renmeto.videochat.app.mvp.supmsgstore.CoinCountEvent;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.TimeUtils;
import g5.ImageLoader;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.card.CardViewHelper;
import com.renmeto.videochat.app.widget.card.CardViewHolder;
import com.renmeto.videochat.app.widget.dialog.InsPhotoGalleryDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikeMeTableActivity extends BaseActivity implements LikeMeTableView {


  /**
   * These view fields are filled by ButterKnife.bind in onCreate and are null before that.
   */
  CustomTitleView mTitle;
  RecyclerView mRvLikeMe;
  TextView mTvCoinCount;
  LinearLayout mChooseLikeContainer;
  FrameLayout mChooseLikeCardContainer;
  CustomTitleView mChooseLikeTitle;
  ImageView mIvBottomLike;
  ImageView mIvBottomDis;
  Logger logger = LoggerFactory.getLogger(LikeMeTableActivity.class);


  private LikeMeAdapter adapter;
  private UnlockDialog unlockDialog;
  LikeMePresenter presenter;
  /**
   * True while the choose-like panel is shown; onBackPressed uses it to close the panel before
   * leaving the screen.
   */
  private boolean chooseLikeOpen;
  /**
   * The user shown on the open panel; it is null while the panel is closed, which makes
   * onViewClicked ignore the buttons.
   */
  private NearbyCardUser selectedUser;
  /**
   * Both animations are loaded on first use and then reused, each with a single listener.
   */
  private Animation slideInAnimation;
  private Animation slideOutAnimation;

  private UnlockDialog.UnlockListener unlockListener = new UnlockDialog.UnlockListener() {
    @Override
    public void onConfirm(LikeMeItem item) {
      logger.debug("unlock onConfirm:{}", item);

      // A null item from the dialog is only logged, and nothing is unlocked.
      if (item != null) {
        presenter.unlockItem(item);
      }
    }

    @Override
    public boolean isHostDestroyed() {
      // Lets the dialog check whether this activity is already destroyed.
      return LikeMeTableActivity.this.isActivityDestroyed();
    }
  };

  private LikeMeAdapter.OnItemClickListener itemClickListener = new LikeMeAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(final LikeMeItem item) {
      logger.debug("onItemClick:{}", item);
      // Unlocked users open the answer panel; locked ones open the unlock dialog with the
      // presenter's current coin count.
      if (item.isUnlocked()) {
        showChooseLikeCard(item.getUser());
      } else {
        showUnlockDialog(item, presenter.getCoinCount());
      }
      //数据分析
      AnalyticsTracker2.getInstance().trackEvent("LIKE_LIST_USER_CLICK", "unlock", item.isUnlocked() ? "true" : "false");
    }
  };

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // The cast relies on the GridLayoutManager set in initViews.
      GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();

      int totalItemCount = recyclerView.getAdapter().getItemCount();
      int lastVisibleItem = lm.findLastVisibleItemPosition();
      int loadingRange = recyclerView.getChildCount();

      // More is requested only when scrolling has stopped with the last item visible and at least
      // one row attached; for example, with 10 items the request fires when position 9 is the last
      // visible one. Each later stop at the end requests again.
      if ((newState == RecyclerView.SCROLL_STATE_IDLE) && lastVisibleItem == totalItemCount - 1 && loadingRange > 0) {
        if (presenter != null) {
          presenter.loadMore(true);
        }
      }
    }
  };

  /**
   * Only onMore and onPhotoClick act here; like-state changes, actions and reports from the card
   * do nothing.
   */
  private  CardViewHolder.CardActionListener cardActionListener = new CardViewHolder.CardActionListener() {
    @Override
    public void onAction(int action) {

    }

    @Override
    public void onReport(NearbyCardUser reportedUser) {

    }

    @Override
    public void onMore(NearbyCardUser oneStepUser) {
      // Instagram opens only when the user has a non-empty id.
      if (!TextUtils.isEmpty(oneStepUser.getInstagramId())) {
        ActivityNavigator.openInstagram((Context) LikeMeTableActivity.this, oneStepUser.getInstagramId());
      }
    }

    @Override
    public void onLikeStateChanged(boolean like, View showingCard, View hidingCard) {

    }

    @Override
    public void onPhotoClick(List<MediaItem> imageUrls, int firstShow, String userId, String userName) {
      InsPhotoGalleryDialog.newInstance(imageUrls, firstShow, userId, userName).showDialog(getSupportFragmentManager());
    }
  };

  @Override
  public void onCoinCountRefresh(int coinCount) {
    logger.debug("onCoinCountRefresh(): count = {}", coinCount);
    // Skipped when the counter view is not bound.
    if (mTvCoinCount != null) {
      mTvCoinCount.setText(String.valueOf(coinCount));
    }
  }

  @Override
  public void onBackPressed() {
    if (chooseLikeOpen) {
      hideChooseLikeCard();
    } else {
      super.onBackPressed();
    }
  }

  private void hideChooseLikeCard() {
    // State is cleared at once, before the slide-out runs, so the panel buttons stop acting
    // immediately.
    selectedUser = null;
    chooseLikeOpen = false;

    if (slideOutAnimation == null) {
      slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right);
      slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // INVISIBLE rather than GONE keeps the panel's layout space for the next slide-in.
          mChooseLikeContainer.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }
    mChooseLikeContainer.startAnimation(slideOutAnimation);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCoinCountUpdate(CoinCountEvent event) {
    // The event's contents are not read; the current user is fetched and its like-me coin count is
    // shown.
    UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
      @Override
      public void onFetched(OldUser user) {
        onCoinCountRefresh(user.getLikeMeCoin());
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_like_me_table_layout);
    // Binding must come before initViews, which uses the bound fields. The presenter is created
    // and started after the adapter exists, because its callbacks use the adapter.
    ButterKnife.bind(this);
    initViews();

    setPresenter(new LikeMePresenterImpl(this, this));

    presenter.onCreate();
  }

  private void initViews() {
    mTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
      @Override
      public void onLeftClick() {
        LikeMeTableActivity.this.finish();
      }
    });

    mChooseLikeTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
      @Override
      public void onLeftClick() {
        LikeMeTableActivity.this.hideChooseLikeCard();
      }
    });

    // Two columns, with a decoration that adds 6 dp spacing for the same span count.
    mRvLikeMe.setLayoutManager(new GridLayoutManager(this, 2));
    mRvLikeMe.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(6.0F), true));
    mRvLikeMe.addOnScrollListener(scrollListener);
    adapter = new LikeMeAdapter();
    adapter.setOnItemClickListener(itemClickListener);
    mRvLikeMe.setAdapter(adapter);
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  public void onProductCountClick(View v) {
    //prevent double click
    if (ClickUtils.isFastDoubleClick()) {
      return;
    }

    ActivityNavigator.openStore(this, "", "", "like_list_btn");
  }

  @Override
  public void showLoadingState(boolean show) {
    if (show) {
      showLoading();
    } else {
      hideLoading();
    }
  }

  private void showUnlockDialog(LikeMeItem item, int coinCount) {
    // The dialog, its listener and its coin count are set only when the dialog is first created;
    // later calls reuse it and change only the item before showing it.
    if (unlockDialog == null) {
      unlockDialog = new UnlockDialog();
      unlockDialog.setUnlockListener(unlockListener);
      unlockDialog.setCoinCount(coinCount);
    }
    unlockDialog.setItem(item);

    unlockDialog.showDialog(getSupportFragmentManager());
  }

  public void setPresenter(LikeMePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onItemsLoaded(List<LikeMeItem> items, int totalSize) {
    // An empty page or a total of zero closes the screen instead of showing an empty grid.
    if (totalSize > 0 && items != null && items.size() > 0) {
      adapter.setItems(items);
    } else {
      finish();
    }
  }

  @Override
  public void onItemUnlocked(LikeMeItem likeMeItem) {
    // Items without a user are not refreshed; otherwise the row is rebound to show its unlocked
    // state.
    if (likeMeItem.getUser() != null) {
      adapter.removeItem(likeMeItem);
    }
  }

  @Override
  public void onUserChosen(final NearbyCardUser user, boolean isNewMatch, int totalSize) {
    // A total of zero after the choice closes the screen; otherwise the chosen user leaves the
    // grid.
    if (totalSize > 0) {
      adapter.removeUser(user);

      // show match bar
      if (isNewMatch) {
        // A new match bar is inflated for each new match and shown through showNotificationBar
        // with 5000 as its duration argument.
        final View matchBar = getLayoutInflater().inflate(R.layout.view_a_new_match_bar, null);

        ImageLoader.getInstance()
            .loadAvatar((CircleImageView) matchBar.findViewById(R.id.receive_match_bar_left),
                user.getMiniAvatar());
        matchBar.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Stamps the match with the current time before opening the chat.
            OldMatchUser matchUser = user.getOldMatchUser();
            matchUser.setMatchTime(TimeUtils.currentTime());
            ActivityNavigator.openChat(LikeMeTableActivity.this, matchUser);
            matchBar.setVisibility(View.GONE);

            // The same event goes to both analytics trackers; the close button below sends ignore
            // instead of click.
            AnalyticsTracker2.getInstance().trackEvent("MUTUAL_LIKE_BAR", "action", "click", "like_list", "true");
            DwhAnalyticUtil.getInstance().trackEvent("MUTUAL_LIKE_BAR", "action", "click", "like_list", "true");
          }
        });

        matchBar.findViewById(R.id.receive_match_bar_close).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            matchBar.setVisibility(View.GONE);
            AnalyticsTracker2.getInstance().trackEvent("MUTUAL_LIKE_BAR", "action", "ignore", "like_list", "true");
            DwhAnalyticUtil.getInstance().trackEvent("MUTUAL_LIKE_BAR", "action", "ignore", "like_list", "true");
          }
        });
        showNotificationBar(matchBar, 5000);
      }
    } else {
      finish();
    }
  }

  private void showChooseLikeCard(NearbyCardUser likedUser) {
    chooseLikeOpen = true;
    selectedUser = likedUser;

    // Cleared first so the container holds only the newly bound card.
    mChooseLikeCardContainer.removeAllViews();
    CardViewHelper.bindCard(this, mChooseLikeCardContainer,
        selectedUser, false,
        cardActionListener, false);

    mChooseLikeTitle.setTitleText(selectedUser.getFirstName());

    // Kept hidden until the slide-in starts, when onAnimationStart makes it visible.
    mChooseLikeContainer.setVisibility(View.INVISIBLE);
    if (slideInAnimation == null) {
      slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
      slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          mChooseLikeContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }

    mChooseLikeContainer.startAnimation(slideInAnimation);
  }

  public void onViewClicked(View view) {
    // With no selected user, that is while the panel is closed, taps do nothing.
    if (selectedUser != null) {
      switch (view.getId()) {
        case R.id.iv_bottom_like:
          presenter.chooseLike(selectedUser, true);
          break;
        case R.id.iv_bottom_dis:
          presenter.chooseLike(selectedUser, false);
          break;
        default:
          break;
      }

      // The panel also closes for any other clicked id.
      hideChooseLikeCard();
    }
  }
}
