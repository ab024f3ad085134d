/*
 * Shows friend users in two lists: a horizontal strip of new friends inside a header view, and a
 * vertical friend list that carries that header as its first row. The presenter fills them through
 * showNewFriendList and showFriendList, and each list asks the presenter for more when scrolling
 * stops on its last item. Two nullable flags record whether each first page came back empty; once
 * both are known, updateVisibility shows the list container and hides the friend list when both
 * are empty. Lifecycle calls are forwarded to the presenter, and EventBus registration lasts from
 * onStart to onStop.
 */
package com.renmeto.videochat.app.mvp.friend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.FriendUserHelper;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.renmeto.videochat.databinding.ActivityFriendBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.config.TimestampEvent;

import java.util.ArrayList;
import java.util.List;

import tracking.LifecycleListTracker;

import callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several overrides below exist only to wrap the super call in instrumentation hooks.
 */
@NBSInstrumented
public class FriendActivity extends BaseTwoPInviteActivity implements FriendView {
    private ActivityFriendBinding binding;
    private FriendPresenter presenter;
    private HeaderRecyclerAdapter smartAdapter;
    private FriendAdapter friendAdapter;
    private NewFriendAdapter newFriendAdapter;
    private View headerView;
    private RecyclerView newFriendsRecycler;
    private View emptyView;
    private TextView titleCount;
    /**
     * Both flags stay null until the matching list gets its first page; updateVisibility does
     * nothing until both are set.
     */
    private Boolean noNewFriends;
    private Boolean noFriends;

    private LifecycleListTracker newFriendsTracker;
    private LifecycleListTracker friendsTracker;
    private RecyclerView.OnScrollListener friendScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastPosition = layoutManager.findLastVisibleItemPosition();

            // childCount > 0 stops an empty list from matching: with no items itemCount - 1 is -1,
            // and findLastVisibleItemPosition also returns -1.
            int childCount = recyclerView.getChildCount();

            // load the next page once scrolling stops at the last item
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == itemCount - 1 && childCount > 0) {
                if (presenter != null) {
                    presenter.loadFriends(true);
                }
            }
        }
    };

    /**
     * Same paging trigger as the friend list, applied to the horizontal new-friend strip.
     */
    private RecyclerView.OnScrollListener newFriendScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastPosition = layoutManager.findLastVisibleItemPosition();

            int childCount = recyclerView.getChildCount();

            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == itemCount - 1 && childCount > 0) {
                if (presenter != null) {
                    presenter.loadNewFriends(true, false);
                }
            }
        }
    };
    private FriendAdapter.OnItemClickListener friendClickListener = new FriendAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(OldMatchUser matchUser) {
            openUserProfile(matchUser);
        }
    };
    /**
     * Tapping a card opens the profile; tapping its action button asks the presenter to open a
     * chat.
     */
    private NewFriendAdapter.OnNewFriendActionListener newFriendClickListener = new NewFriendAdapter.OnNewFriendActionListener() {

        @Override
        public void onItemClick(OldMatchUser matchUser) {
            openUserProfile(matchUser);
        }

        @Override
        public void onActionClick(OldMatchUser matchUser) {
            // presenter is null after onDestroy, so late taps are ignored.
            if (presenter != null) {
                presenter.openChat(matchUser);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDefaultInsetsTo(binding.titleView);

        // The presenter starts before the lists exist; the show methods check their views and
        // adapters for null.
        presenter = new FriendPresenterImpl(this, this);
        presenter.onCreate();

        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {

            @Override
            public void onLeftClick() {
                FriendActivity.this.finish();
            }
        });
        // Order matters: initNewFriendsList builds headerView, which initFriendList then adds as
        // the friend list's header.
        initNewFriendsList();
        initFriendList();
        initRefreshLayout();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void exitPage() {
        this.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Ends any refresh or load-more animation and turns the layout's own load-more off; paging
     * comes from the scroll listeners.
     */
    private void resetRefreshState() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void initNewFriendsList() {
        // Inflated without a parent; the header adapter later makes it the first row of the friend
        // list.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_search, null);
        emptyView = headerView.findViewById(R.id.header_search_txt);
        newFriendsRecycler = headerView.findViewById(R.id.popular_hosts_recycler);

        titleCount = headerView.findViewById(R.id.frag_explore_title_count);
        newFriendsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        newFriendsRecycler.setAdapter(newFriendAdapter = new NewFriendAdapter());
        newFriendsRecycler.setItemAnimator(null);
        newFriendsRecycler.addOnScrollListener(newFriendScrollListener);
        newFriendAdapter.setItemClickListener(newFriendClickListener);
        // The trackers follow the activity lifecycle and are reset whenever a first page replaces
        // a list.
        newFriendsTracker = new LifecycleListTracker(getLifecycle(), newFriendsRecycler);
    }

    private void initFriendList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        friendAdapter = new FriendAdapter();
        smartAdapter = new HeaderRecyclerAdapter(friendAdapter);
        smartAdapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(smartAdapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addOnScrollListener(friendScrollListener);
        friendAdapter.setItemClickListener(friendClickListener);
        friendsTracker = new LifecycleListTracker(getLifecycle(), binding.recyclerView);
    }

    private void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // do nothing
        });
    }

    private void openUserProfile(OldMatchUser matchUser) {
        ActivityNavigator.openProfile(this, matchUser.getUser(), "FRIEND");
    }

    /**
     * Acts only after both lists have reported. Example: no new friends but 3 friends keeps the
     * title count and friend list visible and the list container hidden.
     */
    private void updateVisibility() {
        if (noNewFriends == null || noFriends == null) {
            return;
        }
        binding.listContainer.setVisibility((noNewFriends && noFriends) ? View.VISIBLE : View.GONE);
        titleCount.setVisibility((noNewFriends && noFriends) ? View.GONE : View.VISIBLE);
        binding.recyclerView.setVisibility((noNewFriends && noFriends) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFriendList(List<OldMatchUser> data, boolean loadMore, OldUser currentUser) {
        if (binding != null) {
            resetRefreshState();
            // Only a first page can mark the list empty; an empty load-more page leaves noFriends
            // false.
            noFriends = CollectionUtils.isEmpty(data) && !loadMore;
            if (friendAdapter != null && titleCount != null) {
                friendAdapter.updateData(loadMore, data, currentUser);
                if (!loadMore) {
                    friendsTracker.resetTracking();
                }
                // A load-more page shows the adapter's count after updateData; a first page shows
                // its own size. Example: a first page of 10 gives "(10)", and an empty first page
                // gives "(0)".
                int count = loadMore ? friendAdapter.getItemCount() : 0;
                if (!loadMore && !CollectionUtils.isEmpty(data)) {
                    count += data.size();
                }
                titleCount.setText(ResourceUtils.getString(R.string.friends) + "(" + count + ")");
                updateVisibility();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showRefreshing() {
        if (binding == null) {
            return;
        }
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void showNewFriendList(List<OldMatchUser> data, boolean loadMore, OldUser currentUser) {
        if (emptyView != null) {
            // updateVisibility is not called here, so this flag takes effect on the next
            // showFriendList.
            noNewFriends = CollectionUtils.isEmpty(data) && !loadMore;
            // The header text and the strip are hidden together when the first page is empty.
            emptyView.setVisibility(noNewFriends ? View.GONE : View.VISIBLE);
            newFriendsRecycler.setVisibility(noNewFriends ? View.GONE : View.VISIBLE);
            if (!CollectionUtils.isEmpty(data)) {
                newFriendAdapter.updateData(loadMore, data, currentUser);
                if (!loadMore) {
                    newFriendsTracker.resetTracking();
                }
                // Unread entries are collected, the friend count is cleared at once, and each
                // entry is later marked read and saved through FriendUserHelper.
                List<OldMatchUser> unreadList = new ArrayList<>();
                for (final OldMatchUser matchUser : data) {
                    if (matchUser != null && matchUser.isUnread()) {
                        unreadList.add(matchUser);
                    }
                }
                if (!CollectionUtils.isEmpty(unreadList)) {
                    FriendUserHelper.getInstance().clearFriendCount();
                    // post queues the marking to run on the main thread after this call returns.
                    newFriendsRecycler.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            for (OldMatchUser matchUser : unreadList) {
                                matchUser.setUnread(false);
                                FriendUserHelper.getInstance().setFriendUser(matchUser, new ResultCallback.UserSaveCallback<>());
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });

                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the field is nulled; the listeners check for null
        // afterwards.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    /**
     * A sticky event with a nonzero timestamp is consumed and removed so it is not delivered again
     * on the next registration; a zero timestamp leaves it in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFriendDelete(TimestampEvent timestampEvent) {
        if (timestampEvent != null && timestampEvent.getTimestamp() != 0L) {
            EventBus.getDefault().removeStickyEvent(timestampEvent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The isRegistered guard avoids the exception EventBus throws on a second registration;
        // registering here also delivers any pending sticky event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        // The presenter stops before this activity unregisters.
        presenter.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
