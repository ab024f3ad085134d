/*
 * Lists matched users in a swipeable RecyclerView and switches to an empty-state scroll view when
 * there are none. newInstance supplies the presenter and ChatView. Data comes in through
 * onMatchUserListChanged, which caches the list and config and renders them, and through
 * removeMatch and removeMatchAt for single rows. A loading dialog built in onCreateView is
 * dismissed after each render that reaches the adapter. Cached data is replayed in onViewCreated,
 * and stopping a scroll on the last row asks the presenter for more match users.
 */
package com.renmeto.videochat.app.mvp.chat;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.mvp.chat.adapter.NewFriendsSwipeAdapter;
import com.renmeto.videochat.app.mvp.chat.controller.ChatController;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewFriendsFragment extends BaseFragment {

  private static final Logger logger = LoggerFactory.getLogger(NewFriendsFragment.class);

  private View rootView;
  private NewFriendsSwipeAdapter adapter;
  private HeaderRecyclerAdapter wrapperAdapter;

  private ChatPresenter presenter;
  private ChatView chatView;

  RecyclerView mMainRecyclerView;

  NestedScrollView llScrollView;

  private Dialog loadingDialog;

  /**
   * Uses the same divider-position computation as the conversation list and looks for the same
   * divider id inside the first visible row.
   */
  private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDrawOver(c, parent, state);
      int firstPos = ((LinearLayoutManager) parent.getLayoutManager())
          .findFirstVisibleItemPosition();
      if (firstPos == -1) {
        return;
      }
      if (firstPos == 0) {
        View dividerView = parent.getChildAt(0).findViewById(R.id.chat_conv_title_divider);
        if (dividerView != null) {
          float y = dividerView.getTop() + parent.getChildAt(0).getY();
          if (y < 0) {
          } else if (y == 0) {
          } else {
          }
        }
      }
    }
  };

  /**
   * Requests the next page of match users when scrolling settles with the last wrapper position
   * visible. childCount > 0 stops an empty list from triggering, since both the last position and
   * count minus one are -1 there.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
      int totalItemCount = recyclerView.getAdapter().getItemCount();
      int lastVisibleCount = lm.findLastVisibleItemPosition();
      int childCount = recyclerView.getChildCount();
      if (((newState == RecyclerView.SCROLL_STATE_IDLE) && (lastVisibleCount
          == (totalItemCount - 1)) && (childCount > 0))) {
        if (presenter != null) {
          presenter.loadMoreMatchUsers(true);
        }
      }
    }

  };

  private NewFriendsSwipeAdapter.OnSwipeMenuListener swipeListener = new NewFriendsSwipeAdapter
      .OnSwipeMenuListener() {

    @Override
    public void onItemClick(OldMatchUser user) {
      // Ignores taps that ClickUtils treats as too fast, so one match is not opened twice.
      if (ClickUtils.isFastClick()) {
        return;
      }
      if (presenter == null) {
        return;
      }
      presenter.openMatchUser(user);
    }

    @Override
    public void onSmileClick(OldMatchUser user) {
      if (presenter != null) {
      }
    }

    @Override
    public void onShopClick(OldMatchUser match) {
      if (presenter != null) {
      }
    }

    @Override
    public void onSwipeOpen(OldMatchUser matchUser) {
    }

    @Override
    public void onSwipeClose(OldMatchUser matchUser) {
    }
  };

  /**
   * The list holds the header wrapper, while data and the swipe-menu listener go to the inner
   * adapter. This must run after binding.
   */
  private void initRecyclerView() {
    mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new NewFriendsSwipeAdapter();
    wrapperAdapter = new HeaderRecyclerAdapter(adapter);
    mMainRecyclerView.setAdapter(wrapperAdapter);
    mMainRecyclerView.addItemDecoration(itemDecoration);
    mMainRecyclerView.setItemAnimator(null);

    mMainRecyclerView.addOnScrollListener(scrollListener);

    adapter.setOnSwipeMenuListener(swipeListener);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    logger.debug("onActivityCreated");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_chat_new_friends, container, false);
    // Binding must come first, because initRecyclerView uses mMainRecyclerView.
    ButterKnife.bind(this, rootView);
    initRecyclerView();
    ChatController controller = new ChatController(presenter, chatView);

    // This class never shows the dialog; refreshMatchUsers only dismisses it.
    loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(getActivity());

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Replays a list that arrived before the view existed, with pullToRefresh false through the
    // two-argument overload.
    if (matchUsers != null && appConfig != null) {
      refreshMatchUsers(matchUsers, appConfig);
    }
    logger.debug("onViewCreated");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  public static NewFriendsFragment newInstance(ChatPresenter presenter,
                                               ChatView chatView) {
    NewFriendsFragment fragment = new NewFriendsFragment();
    fragment.presenter = presenter;
    fragment.chatView = chatView;
    return fragment;
  }

  /**
   * The last list and config received, kept so they can be replayed once the view is built.
   */
  private List<OldMatchUser> matchUsers;
  private AppConfigInformation appConfig;

  public void onMatchUserListChanged(boolean pullToRefresh, List<OldMatchUser> matchUsers,
                                     AppConfigInformation appConfig) {
    logger.debug("normal onMatchUserListChanged result :{}", matchUsers.size());
    // Cached before rendering, so the list survives an early call made before the view exists.
    this.matchUsers = matchUsers;
    this.appConfig = appConfig;
    refreshMatchUsers(pullToRefresh, matchUsers, appConfig);
  }

  private void refreshMatchUsers(boolean pullToRefresh, List<OldMatchUser> matchUsers,
                                 AppConfigInformation appConfig) {
    // A null list and an empty list both count as empty.
    boolean isEmpty = matchUsers == null || matchUsers.size() == 0;
    if(llScrollView ==null||mMainRecyclerView==null){
      return;
    }
    llScrollView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    mMainRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    // Without the adapter or dialog, only the visibility switch happens; the data is not handed
    // over and nothing is dismissed.
    if (adapter == null || loadingDialog == null) {
      return;
    }

    adapter.replaceData(pullToRefresh, matchUsers, appConfig);

    // Dismissed only after the adapter has the new data.
    loadingDialog.dismiss();
  }

  /**
   * Used for replay, where the refresh kind is not known; it passes false.
   */
  private void refreshMatchUsers(List<OldMatchUser> matchUsers,
                                 AppConfigInformation appConfig) {
    this.refreshMatchUsers(false, matchUsers, appConfig);
  }

  /**
   * Passes pos and user to adapter.updateItem. The cached list and the empty-state views are left
   * unchanged.
   */
  public void removeMatch(int pos, OldMatchUser user) {
    logger.debug("onDeleteMatch pos:{}", pos);
    if (adapter == null) {
      return;
    }
    adapter.updateItem(pos, user);
  }

  /**
   * Updates the cache even when the adapter is absent, so a later onViewCreated replays the
   * shorter list. It then removes the row at index. If the supplied list is null or empty, it
   * shows the empty state; for example, removing the last match with an empty list shows
   * llScrollView and hides the recycler.
   */
  public void removeMatchAt(int index, List<OldMatchUser> matchUsers,
                            AppConfigInformation config) {
    logger.debug("onDeleteMatch index:{}", index);
    this.matchUsers = matchUsers;
    this.appConfig = config;
    // The list is not touched until initRecyclerView has created the adapter.
    if (adapter == null) {
      return;
    }
    adapter.removeItem(index);
    if ((matchUsers == null || matchUsers.isEmpty()) && llScrollView != null
        && mMainRecyclerView != null) {
      llScrollView.setVisibility(View.VISIBLE);
      mMainRecyclerView.setVisibility(View.GONE);
    }
  }
}
