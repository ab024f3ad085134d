/*
 * Shows match-history entries in two linked views: a horizontal snapping RecyclerView strip at the
 * top and a ViewPager2 of cards below. setHistoryList gives both adapters the same list. The
 * page-change callback scrolls the strip, and the scroll listener moves the pager, with the shared
 * syncing flag keeping each from re-triggering the other and currentPosition holding the last
 * selected page. The presenter is created only once UserManager delivers the user, so the
 * video-call, chat and say-hi handlers check it for null. Delete and report open dialogs whose
 * callbacks reach the presenter, and onHistoryDeleted removes the current entry from both views.
 */
package com.renmeto.videochat.app.mvp.rvc.history;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import call.CallLauncher;

import com.bytedance.applog.tracker.Tracker;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstant;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.MatchHistory;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.mvp.rvc.history.view.DepthPageTransformer;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;
import com.gyf.immersionbar.ImmersionBar;

import callback.UserCallbacks.UserCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.renmeto.videochat.app.manager.UserManager;

import mvp.MvpPresenter;
import mvp.MvpView;

import navigation.AppNavigation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tracking.EventTracker;

import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.ViewUtils;

public class RvcMatchHistoryActivity extends BaseTwoPInviteActivity implements MvpView,
    TopAdapter.Callback, HistoryCardAdapter.Callback {

  /**
   * Stays null until the loadUser callback in initPresenter runs, so any handler reached before
   * then must check it.
   */
  private RvcMatchHistoryPresenter presenter;

  /**
   * These fields are filled by ButterKnife.bind in onCreate through the companion binding class,
   * so they can't be used before that call.
   */
  @BindView(2131362427)
  CustomTitleView mTitleView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(2131364296)
  ViewPager2 mViewPager;
  @BindView(2131362882)
  ImageView mSayHiView;
  @BindView(2131362746)
  ImageView mChatView;
  @BindView(2131363012)
  View mEmptyLayout;
  @BindView(2131363118)
  View mLoadingView;
  private TopAdapter topAdapter;
  private LinearSnapHelper snapHelper;
  /**
   * Shared by both scroll listeners and cleared only in a posted runnable, so it stays set for
   * callbacks fired before the next main-thread message.
   */
  private boolean syncing;
  /**
   * Index of the last page seen by onPageSelected; the strip's scroll distance is measured from
   * it.
   */
  private int currentPosition;
  private HistoryCardAdapter historyCardAdapter;
  private ReportUserDialog reportDialog;
  private Logger logger = LoggerFactory.getLogger(RvcMatchHistoryActivity.class);
  /**
   * One dialog instance is reused, but its listener is replaced on every call, so a report always
   * goes out with the uid and manageAppId of the latest entry.
   */
  private void showReportDialog(final Long uid, final int manageAppId) {
    if (reportDialog == null) {
      reportDialog = new ReportUserDialog();
    }
    reportDialog.setOnReportListener(new ReportUserDialog.OnReportListener() {
      @Override
      public void onReport(String reason) {
        presenter.reportUser(reason, uid, manageAppId);
      }
    });
    reportDialog.showDialog(getSupportFragmentManager());
  }

  /**
   * Turns a card page change into a strip scroll of (new page − previous page) × dpToPx(64)
   * pixels. For example, moving from page 1 to page 3 scrolls the strip right by 2 × dpToPx(64),
   * and moving back scrolls left by the same amount.
   */
  ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);
      // the flag keeps the pager and the top list from re-triggering each other
      if (!syncing) {
        syncing = true;
        mRecyclerView.smoothScrollBy((position - currentPosition) * DensityUtils.dpToPx(64.0F), 0);
        mRecyclerView.post(this::clearSyncing);
      }
      // Updated even while syncing, so the next delta is counted from the page actually shown.
      currentPosition = position;
    }

    private void clearSyncing() {
      syncing = false;
    }
  };

  /**
   * When the strip comes to rest, reads the adapter position of the snapped child, marks it
   * selected in topAdapter and moves the pager to that position minus one. For example, a snapped
   * strip position of 3 selects page 2.
   */
  RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (recyclerView != null) {
          View snapedView = null;
          try {
            // With no children there is nothing to snap to. Any failure below, such as a null snap
            // view, is caught and logged so that scrolling never ends the activity.
            if (recyclerView.getChildCount() > 0) {
              snapedView = snapHelper.findSnapView(recyclerView.getLayoutManager());
              int position;
              RecyclerView.LayoutParams params =
                  (RecyclerView.LayoutParams) snapedView.getLayoutParams();
              position = params.getAbsoluteAdapterPosition();
              topAdapter.setSelectedPosition(position);
              if (!syncing) {
                syncing = true;
                mViewPager.setCurrentItem(position - 1);
                mViewPager.post(this::clearSyncing);
              }
              Log.e("asdf", "currentPosition:" + position);
            }
          } catch (Exception ex) {
            Log.e("RvcMatchHistoryActivity", "onScrollStateChanged", ex);
          }
        }
      }
    }


    private void clearSyncing() {
      syncing = false;
    }
  };

  @Override
  public void showErrorToast() {
    ToastUtils.showToast(2131887453);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  /**
   * Ignores its argument; the presenter is built inside the loadUser callback with the loaded
   * user.
   */
  public void initPresenter(MvpPresenter presenter) {
    UserManager.getInstance().loadUser(new UserCallback() {
      @Override
      public void onUserLoaded(OldUser user) {
        RvcMatchHistoryActivity.this.presenter = new RvcMatchHistoryPresenter(
            RvcMatchHistoryActivity.this, user);
      }
    });
  }

  @Override
  public void showLoading() {
    mLoadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    mLoadingView.setVisibility(View.GONE);
  }

  /**
   * The click wiring for these handlers is done by the companion binding class, not by ids on the
   * annotation.
   */
  @OnClick
  public void onVideoCallClick() {
    if (presenter != null) {
      presenter.startVideoCall();
    }
  }

  @OnClick
  public void onEmptyClick() {
    // Finishes this screen before leaving the wider flow through AppNavigation.
    finish();
    AppNavigation.exitFlow();
  }

  boolean resumed;

  @Override
  protected void onResume() {
    super.onResume();
    resumed = false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks views up in it; the listeners
    // set below then need the bound fields.
    setContentView(2131558478);
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .statusBarColor(2131100342)
        .init();
    ButterKnife.bind(this);
    // Giving the loading view a click listener makes it clickable, so taps on it are consumed
    // instead of reaching the views underneath.
    mLoadingView.setOnClickListener(RvcMatchHistoryActivity::onLoadingClick);
    mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
      @Override
      public void onLeftClick() {
        RvcMatchHistoryActivity.this.finish();
      }
    });

    // A horizontal list with a LinearSnapHelper settles on a single child, which is what the
    // scroll listener reads as the selection.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecyclerView.setLayoutManager(layoutManager);
    snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(mRecyclerView);

    topAdapter = new TopAdapter(this);
    mRecyclerView.setAdapter(topAdapter);

    mViewPager.setPageTransformer(new DepthPageTransformer());
    mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    // Keeps up to three pages on each side of the current card laid out, so they are ready when
    // the pager moves.
    mViewPager.setOffscreenPageLimit(3);
    historyCardAdapter = new HistoryCardAdapter(this);
    historyCardAdapter.setCallback(this);
    mViewPager.setAdapter(historyCardAdapter);
    // Both listeners are attached only after the adapters are set, since they read from the
    // adapters.
    mViewPager.registerOnPageChangeCallback(pageChangeCallback);

    mRecyclerView.addOnScrollListener(scrollListener);

    // Runs last, so the views and adapters already exist by the time the presenter is created.
    initPresenter(null);
    ViewUtils.setVisible(mChatView, true);
  }

  @Override
  public void setHistoryList(List<MatchHistory> matchHistoryResponses) {
    topAdapter.setData(matchHistoryResponses);
    historyCardAdapter.setData(matchHistoryResponses);
  }

  @Override
  public void openProfile(MatchHistory matchHistoryResponse) {
    // Entries without a user are ignored, since the profile screen needs one.
    if (matchHistoryResponse.getUser() != null) {
      ActivityNavigator.openUserProfile(this, matchHistoryResponse.getUser(), "match_history");
    }
  }

  @Override
  public void showChatButton(MatchHistory matchHistoryResponse) {
    ViewUtils.setVisible(mSayHiView, false);
    ViewUtils.setVisible(mChatView, true);
  }

  @OnClick
  public void onChatClick() {
    if (presenter != null) {
      presenter.startChat();
    }
  }

  @OnClick
  public void onSayHiClick() {
    if (presenter != null) {
      presenter.startSayHi();
    }
  }

  @Override
  public void startMatchCall(int positon, User user) {
    CallLauncher.INSTANCE.with(user)
            .type(17)
            .source("match_history_pc")
            .callSource(AppConstant.CallSource.match_history)
            .build()
            .start(this);
  }

  @Override
  public void sayHi(MatchHistory matchHistoryResponse) {
    if (presenter != null) {
      presenter.sayHi(matchHistoryResponse);
    }
  }

  @Override
  public void showDeleteConfirm(MatchHistory matchHistoryResponse) {
    if (presenter != null) {
      EventTracker.track("MATCH_HISTORY_PROFILE_CLICK",
          "action", "delete", "pcg_uid",
          String.valueOf(matchHistoryResponse.getUid()));
      BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
      builder.message(getString(2131886807,
              matchHistoryResponse.getName())).
          positiveButton(getString(2131887830),
              new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke() {
                  presenter.deleteHistory(matchHistoryResponse.getId());
                  // Returning null satisfies the Function0<Unit> signature when it is written in
                  // Java.
                  return null;
                }
              }).negativeButton(getString(2131887754), new Function0<Unit>() {
        @Override
        public Unit invoke() {
          return null;
        }
      })
          .cancelable(false).build();
      BaseCommonDialog dialog = new BaseCommonDialog(builder);
      dialog.show(getSupportFragmentManager());
    }
  }

  @Override
  public void onReportClick(MatchHistory matchHistoryResponse) {
    // A report needs a user on the entry, because its manageAppId comes from that user.
    if (matchHistoryResponse.getUser() == null) {
      return;
    }
    // The uid comes from the history entry, and the manageAppId comes from the attached user.
    showReportDialog(matchHistoryResponse.getUid(), matchHistoryResponse.getUser().getManageAppId());
  }

  @Override
  public void onHistoryDeleted(long id) {
    if (historyCardAdapter != null && historyCardAdapter.getItemCount() > 0) {
      int currentItem = mViewPager.getCurrentItem();
      int itemCount = historyCardAdapter.getItemCount();
      topAdapter.removeItem(currentItem);
      topAdapter.notifyItemRangeRemoved(currentItem, topAdapter.getItemCount());
      topAdapter.notifyDataSetChanged();
      historyCardAdapter.removeItem(currentItem);
      // Handles removal of the last card. For example, with 4 cards and currentItem 3, 3 remain,
      // currentPosition becomes 2, the cards are fully refreshed and the pager moves to 2. In any
      // other position, notifyItemRemoved lets the following cards shift into place.
      if (currentItem == itemCount - 1) {
        currentPosition = itemCount - 2;
        topAdapter.setSelectedPosition(currentItem);
        historyCardAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(currentItem - 1);
      } else {
        historyCardAdapter.notifyItemRemoved(currentItem);
      }
      // Once the final entry is gone, the empty layout is shown over the now-blank views.
      if (historyCardAdapter.getItemCount() == 0) {
        showEmptyView();
      }
    }
  }

  @Override
  public void showEmptyView() {
    ViewUtils.setVisible(mEmptyLayout, true);
  }

  private static void onLoadingClick(View v) {
    // Passes the click to the analytics tracker; nothing else happens.
    Tracker.onClick(v);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
