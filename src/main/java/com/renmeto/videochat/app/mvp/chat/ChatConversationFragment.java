/*
 * Shows the chat tab's conversation list in a RecyclerView, with a header that holds the
 * match-history and friend entries, a notification-permission banner and a scrolling avatar strip.
 * ConversationListPresenter delivers rows through onConversationListLoaded, and GreetingPresenter
 * delivers greeting counts through onGreetingListChanged. Both paths store state in shared fields
 * and end in refreshConversationList. That method inserts synthetic rows into the shared
 * conversations list before handing it to ConversationSwipeAdapter: an administrator row with uid
 * 1, an ad row with uid -2 and a greeting row with uid -1. The presenters live from onCreate to
 * onDestroy, views are built in onCreateView, and EventBus delivery runs only between onStart and
 * onStop.
 */
package com.renmeto.videochat.app.mvp.chat;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.operationbanner.OperationBannerManager;
import com.renmeto.videochat.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.renmeto.videochat.app.mvp.chat.greeting.GreetingPresenter;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.rvc.view.AvatarScrollController;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.renmeto.videochat.databinding.FragMainChatConversationBinding;
import com.renmeto.videochat.databinding.RecycleHeaderChatConversationBinding;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.RelationUser;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.analytics.EventTracker;
import app.analytics.ResourceHelper;
import app.config.ConversationsUpdatedEvent;
import app.config.EmptyConversationEvent;
import tracking.LifecycleListTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements both view interfaces, so the two presenters created in onCreate report to this one
 * fragment.
 */
@NBSInstrumented
public class ChatConversationFragment extends MainActivity.AbstractMainFragment
        implements ConversationListView, GreetingView {

    private static final Logger LOGGER = LoggerFactory.getLogger(ChatConversationFragment.class);

    private FragMainChatConversationBinding binding;
    private View rootView;
    private ConversationSwipeAdapter swipeAdapter;
    private HeaderRecyclerAdapter smartAdapter;
    private View headerView;
    private RecycleHeaderChatConversationBinding headerBinding;
    /**
     * Package-private and set to null in onDestroy, so later callers must null-check it.
     */
    ConversationListPresenter presenter;
    @Nullable
    private List<CombinedConversationWrapper> conversations;
    @Nullable
    private OldUser currentUser;
    /**
     * Stays -1 until the greeting list reports. applySpecialUnreadCounts copies it as is, while
     * addSpecialEntries only copies non-negative values.
     */
    private int unreadCount = -1;
    /**
     * Seeded per user from PreferenceStore in onViewCreated and written back in
     * onGreetingListChanged, so a greeting row can appear before the first greeting list arrives.
     */
    private int greetingCount;
    /**
     * Set only by the banner's close button and kept only in memory, so it lasts for this fragment
     * instance.
     */
    private boolean permissionDismissed = false;
    private GreetingPresenter greetingPresenter;
    private AvatarScrollController iconAnimator;
    private OperationBannerManager bannerPresenter;
    private LifecycleListTracker exposureTracker;

    // 当recyclerView拉到底部时，加载更多item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastPositions = layoutManager.findLastVisibleItemPosition();
            int visibleCount = recyclerView.getChildCount();
            // Fires only once scrolling has settled, the last item of the outer adapter is visible
            // and the loading view is not showing. For example, with itemCount 21 it needs
            // position 20 to be visible.
            if (binding.loadingView.getVisibility() != View.VISIBLE && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastPositions == itemCount - 1 && visibleCount > 0) {
                presenter.loadMore();
            }
        }
    };

    /**
     * Drops fast repeat taps before passing row clicks back to this fragment.
     */
    private ConversationSwipeAdapter.ConversationClickListener swipeHandler = new FragmentSwipeHandler(this);
    /**
     * Created once and reused, so the next addSpecialEntries call can find and remove the row it
     * inserted before adding it again.
     */
    private CombinedConversationWrapper greetingEntry = null;

    /**
     * Removes any ad and greeting rows left from an earlier call, then rebuilds them. The ad row
     * is added when the ad manager allows it and the user is neither SVip nor Vcp; the greeting
     * row is added when greetingCount is positive. The rows go below a leading app-team row,
     * otherwise at the top: [team, A, B] becomes [team, ad, greeting, A, B] and [A, B] becomes
     * [ad, greeting, A, B].
     */
    private void addSpecialEntries(List<CombinedConversationWrapper> conversations) {
        if (conversations == null) {
            return;
        }
        // Removing first keeps repeated refreshes from stacking duplicate special rows.
        if (adEntry != null && conversations.contains(adEntry)) {
            conversations.remove(adEntry);
        }
        if (greetingEntry != null && conversations.contains(greetingEntry)) {
            conversations.remove(greetingEntry);
        }
        boolean isAdNoviceEnableUser = !CurrentUserHelper.getInstance().getUser().getIsSVip() && !CurrentUserHelper.getInstance().getUser().getIsVcp();
        List<CombinedConversationWrapper> specialConversations = new ArrayList<>();
        if (AdsManager.INSTANCE.isMatchOverScene() && AdsManager.INSTANCE.isPushNoviceAvailable() && isAdNoviceEnableUser) {
            if (this.adEntry == null) {
                Conversation conversation = new Conversation();
                RelationUser relationUser = new RelationUser();
                // The ad row is a bare Conversation whose user carries only uid -2.
                relationUser.setUid(-2L);
                conversation.setUser(relationUser);
                this.adEntry = new CombinedConversationWrapper(new ConversationWrapper(conversation));
            }
            specialConversations.add(this.adEntry);
            // The show event is reported only while the tab is visible and before onDestroy clears
            // the presenter.
            if (presenter != null && isShowingInMain()) {
                AnalyticsTracker2.create("ad_enter_source_show")
                        .addParam("source", "chat")
                        .report();
            }
        }
        if (this.greetingCount > 0) {
            if (this.greetingEntry == null) {
                Conversation conversation = new Conversation();
                RelationUser relationUser = new RelationUser();
                // The greeting row is a bare Conversation whose user carries only uid -1.
                relationUser.setUid(-1L);
                conversation.setUser(relationUser);
                this.greetingEntry = new CombinedConversationWrapper(new ConversationWrapper(conversation));
            }

            // A count of -1 leaves the value already stored on the reused entry.
            if (this.unreadCount >= 0) {
                greetingEntry.setUnreadCount(unreadCount);
            }
            greetingEntry.setGreetingCount(greetingCount);

            specialConversations.add(this.greetingEntry);
        }
        if (!specialConversations.isEmpty()) {
            // With no real rows, the special rows are simply appended in ad-then-greeting order.
            if (conversations.isEmpty()) {
                conversations.addAll(specialConversations);
            } else {
                CombinedConversationWrapper first = conversations.get(0);
                if (first.isAppTeam()) { // 需要将系统紧随在系统会话之后
                    if (conversations.size() > 1) {
                        conversations.addAll(1, specialConversations); // 系统会话的下方
                    } else {
                        conversations.addAll(specialConversations);
                    }
                } else {
                    conversations.addAll(0, specialConversations);
                }
            }
        }
    }


    /**
     * Prepends an administrator row with uid 1 unless the list already starts with a team row. An
     * empty list therefore becomes one row, so after a load refreshConversationList never shows
     * the empty view.
     */
    private void addAdministratorEntry(List<CombinedConversationWrapper> conversations) {
        if (conversations == null) {
            return;
        }

        if (conversations.size() == 0 || !conversations.get(0).isHollaTeam()) {
            Conversation conversation = new Conversation();
            RelationUser relationUser = new RelationUser();
            relationUser.setUid(1L);
            relationUser.setMbxUid("administrator");
            conversation.setUser(relationUser);
            conversations.add(0, new CombinedConversationWrapper(new ConversationWrapper(conversation)));
        }
    }

    /**
     * setupHeaderViews must run before addHeaderView because it creates headerView. The header
     * adapter wraps the swipe adapter so the header scrolls with the rows.
     */
    private void setupRecyclerView() {
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.swipeAdapter = new ConversationSwipeAdapter();
        this.smartAdapter = new HeaderRecyclerAdapter(this.swipeAdapter);
        setupHeaderViews();
        this.smartAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(this.smartAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(scrollListener);

        swipeAdapter.setClickListener(swipeHandler);

        // Bound to the fragment lifecycle; onConversationListLoaded later asks it to record the
        // visible rows.
        exposureTracker = new LifecycleListTracker(getLifecycle(), recyclerView);
    }

    /**
     * Returns the fifteen avatar drawables in random order; onResume passes a fresh shuffle to the
     * avatar strip each time.
     */
    @NonNull
    private static List<Object> shuffledIconIds() {
        List<Object> iconIds = new ArrayList<>();
        iconIds.add(R.drawable.conv_scroll_avatar_1);
        iconIds.add(R.drawable.conv_scroll_avatar_2);
        iconIds.add(R.drawable.conv_scroll_avatar_3);
        iconIds.add(R.drawable.conv_scroll_avatar_4);
        iconIds.add(R.drawable.conv_scroll_avatar_5);
        iconIds.add(R.drawable.conv_scroll_avatar_6);
        iconIds.add(R.drawable.conv_scroll_avatar_7);
        iconIds.add(R.drawable.conv_scroll_avatar_8);
        iconIds.add(R.drawable.conv_scroll_avatar_9);
        iconIds.add(R.drawable.conv_scroll_avatar_10);
        iconIds.add(R.drawable.conv_scroll_avatar_11);
        iconIds.add(R.drawable.conv_scroll_avatar_12);
        iconIds.add(R.drawable.conv_scroll_avatar_13);
        iconIds.add(R.drawable.conv_scroll_avatar_14);
        iconIds.add(R.drawable.conv_scroll_avatar_15);
        Collections.shuffle(iconIds);
        return iconIds;
    }

    /**
     * Inflates the header against the RecyclerView without attaching it, since the header adapter
     * adds it. Each click handler drops fast repeat taps and closes the NBS enter with an exit on
     * both return paths.
     */
    private void setupHeaderViews() {
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.recycle_header_chat_conversation, binding.recyclerView, false);
        headerBinding = RecycleHeaderChatConversationBinding.bind(headerView);
        // headerBinding is assigned just above, so this call gets past its null guard and sets the
        // banner's first state.
        updateNotificationBanner();
        headerBinding.matchHistoryEntry.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // requireActivity throws when the fragment is not attached, so navigation is skipped
            // in that case.
            if (isAdded() && !isDetached()) {
                EventTracker.logEventNoParams("MATCH_HISTORY_CLICK");
                ActivityNavigator.openMatchHistory(requireActivity());
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        headerBinding.friendEntry.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (isAdded() && !isDetached()) {
                ActivityNavigator.openFriend(requireActivity());
            }
            NBSActionInstrumentation.onClickEventExit();
        });

        headerBinding.notificationCloseButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Hides the banner for the rest of this fragment instance even while the permission is
            // still missing.
            permissionDismissed = true;
            updateNotificationBanner();
            NBSActionInstrumentation.onClickEventExit();
        });

        headerBinding.notificationEnableButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The result arrives in PermissionCallback, which rechecks the banner on grant or
            // opens system settings on a permanent denial.
            XXPermissions.with(this)
                    .permission(Manifest.permission.POST_NOTIFICATIONS)
                    .request(new PermissionCallback(this));
            NBSActionInstrumentation.onClickEventExit();
        });

        iconAnimator = new AvatarScrollController(headerBinding.avatarScrollLayout.getRoot(),
                3,
                ResourceHelper.intToPxApp(28),
                ResourceHelper.intToPxApp(8));
        // The strip is laid out once here; its items are supplied and scrolling is started in
        // onResume.
        iconAnimator.setupLayout();
        iconAnimator.setOnClickCallback(() -> {
            if (ClickUtils.isFastClick()) {
                return null;
            }

            ActivityNavigator.openFriend(requireActivity());
            return null;
        });
    }

    /**
     * Shows the banner only while POST_NOTIFICATIONS is not granted and the user has not dismissed
     * it. It returns early until the header is bound, and it is package-private so
     * PermissionCallback can call it.
     */
    final void updateNotificationBanner() {
        if (headerBinding == null) {
            return;
        }

        if (XXPermissions.isGranted(requireContext(), Manifest.permission.POST_NOTIFICATIONS) || permissionDismissed) {
            headerBinding.notificationBanner.setVisibility(View.GONE);
        } else {
            headerBinding.notificationBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the operation banner at most once per fragment, because a non-null bannerPresenter
     * returns early. It is skipped in UGC mode and when detached, and onDestroy releases it.
     */
    private void showOperationBanner() {
        if (AppInformationHelper.getInstance().isUgcMode() || bannerPresenter != null || !isAdded() || isDetached()) {
            return;
        }
        bannerPresenter = new OperationBannerManager();
        bannerPresenter.show("chat_list", binding.bannerContainer, requireActivity());
    }

    /**
     * Updates the counts on the greeting row already in the list, without adding, removing or
     * moving any row.
     */
    private void applySpecialUnreadCounts() {
        if (this.greetingEntry != null) {
            this.greetingEntry.setUnreadCount(this.unreadCount);
            greetingEntry.setGreetingCount(this.greetingCount);
        }
    }

    /**
     * Does nothing until a list has arrived. Empty is decided before special rows are added, so an
     * empty list keeps the empty view even if ad or greeting rows are then inserted. True rebuilds
     * the special rows; false only refreshes the greeting row's counts.
     */
    private void refreshConversationList(boolean useAddSpecialEntries) {
        if (this.conversations == null) {
            return;
        }

        final boolean empty = this.conversations.isEmpty();
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (this.swipeAdapter == null || this.conversations == null) {
            return;
        }

        if (useAddSpecialEntries) {
            addSpecialEntries(conversations);
        } else {
            applySpecialUnreadCounts();
        }
        this.swipeAdapter.setConversations(this.conversations, this.currentUser);
    }

    /**
     * Forwards the hidden state of the tab to both presenters.
     */
    @Override
    public void onMainHidden() {
        super.onMainHidden();
        presenter.onPageHidden();
        greetingPresenter.onDisappear();
    }

    /**
     * Team rows open the team screen without tracking. Other rows log CHAT_MSG_CLICK with the same
     * params to both trackers, then open the chat tagged with the convo_list source.
     */
    @Override
    public void onConversationClicked(CombinedConversationWrapper wrapper) {
        if (wrapper.isHollaTeam()) {
            ActivityNavigator.openTeamConversation(getActivity(), wrapper);
            return;
        }
        RelationUserWrapper relationUser = wrapper.getRelationUser();
        Map<String, String> params = new HashMap<>();
        params.put("with_agency_type", String.valueOf(relationUser.getRelationUser().getPcGirlAgencyType()));
        params.put("talent_id", String.valueOf(relationUser.getUid()));
        params.put("convo_id", wrapper.getConversationWrapper().getConversation().getConvId());
        params.put("with_dwh_app_id", String.valueOf(relationUser.getManageAppId()));
        params.put("from", "convo_list");
        AppConfigHelper.getInstance().logEventWithMap("CHAT_MSG_CLICK", params);
        DwhTracker.getInstance().trackEventWithParams("CHAT_MSG_CLICK", params);
        ActivityNavigator.openConversation(getActivity(), wrapper, "convo_list");
    }

    /**
     * Adds the administrator row, stores the list and user, and redraws with special rows. On a
     * load that is not a refresh, exposure tracking is posted to the RecyclerView so it runs on a
     * later main-thread turn, after the adapter update.
     */
    @Override
    public void onConversationListLoaded(List<CombinedConversationWrapper> conversations, OldUser currentUser, boolean isRefresh) {
        LOGGER.debug("normal getConversationListFinish result :{}", conversations.size());
        // Add administrator
        addAdministratorEntry(conversations);
        this.conversations = conversations;
        this.currentUser = currentUser;
        refreshConversationList(true);

        if (!isRefresh && exposureTracker != null) {
            binding.recyclerView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (exposureTracker != null) {
                        exposureTracker.trackVisible();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Always reports the list as unlocked.
     */
    @Override
    public boolean isListLocked() {
        return false;
    }

    /**
     * The badge shows for any positive count; calls are ignored until the header is bound.
     */
    @Override
    public void updateGreetingBadge(Integer count) {
        if (headerBinding != null)
            headerBinding.greetingBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null checks cover calls made before onCreate or after onDestroy has cleared the presenters.
     */
    @Override
    public void onMainShown() {
        super.onMainShown();
        if (presenter != null) {
            presenter.onPageShown();
        }
        if (greetingPresenter != null) {
            greetingPresenter.onAppear();
        }
        DwhTracker.getInstance().trackEvent("CHAT_PAGE_SHOW");
    }

    /**
     * The greeting row's count is the size of the list received: 3 greetings with 1 unread give
     * greetingCount 3 and unreadCount 1. The count is saved per user so that onViewCreated can
     * restore it.
     */
    @Override
    public void onGreetingListChanged(List<CombinedConversationWrapper> conversations, OldUser currentUser, int unreadCount, boolean totalCount) {
        this.unreadCount = unreadCount;
        this.greetingCount = conversations.size();
        refreshConversationList(true);
        PreferenceStore.getDefaultInstance().putUserInt(CurrentUserHelper.getInstance().getCurrentUid(),"greeting_count",this.greetingCount);
        LOGGER.debug("devuser, onGreetingConversationListChanged mGreetingCount:{}",this.greetingCount);
    }

    @Override
    public void onGreetingsCleared() {
    }

    /**
     * Builds both presenters before any view exists, with this fragment as their view; onDestroy
     * releases them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConversationListPresenter(getActivity(), this);
        greetingPresenter = new GreetingPresenter(requireActivity(), this);
        presenter.onCreate();
        greetingPresenter.onCreate();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragMainChatConversationBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        setupRecyclerView();
        // Stays visible until the first list or hideProgress hides it; the scroll listener also
        // reads it to suppress load-more.
        binding.loadingView.setVisibility(View.VISIBLE);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    /**
     * Leaves both presenter fields null, and the null checks in onMainShown, onResume and the
     * EventBus handler depend on that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerPresenter != null) {
            bannerPresenter.release();
        }
        // Detach the presenter.
        presenter.onDestroy();
        presenter = null;
        greetingPresenter.onDestroy();
        greetingPresenter = null;
    }

    /**
     * Runs on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGreetingUnReadCountEvent(ConversationsUpdatedEvent event) {
        if (greetingPresenter != null) {
            greetingPresenter.refresh();
        }
    }

    /**
     * Stops the avatar auto-scroll; onResume restarts it with a new shuffle.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (iconAnimator != null) {
            iconAnimator.stopAutoScroll();
        }
    }

    /**
     * Refreshes both lists on every resume and clears the inherited stateSaved flag that
     * onSaveInstanceState sets.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        stateSaved = false;
        if (presenter != null) {
            presenter.refresh();
        }
        if (greetingPresenter != null) {
            greetingPresenter.refresh();
        }

        if (iconAnimator != null) {
            iconAnimator.setItems(shuffledIconIds());
            iconAnimator.startScroll();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Rechecks the banner so that a permission granted in system settings hides it on return. The
     * isRegistered check is needed because EventBus throws when the same subscriber registers
     * twice.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        updateNotificationBanner();
        presenter.onStart();
        greetingPresenter.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * Unregisters to mirror onStart, so EventBus handlers stop running while the fragment is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        greetingPresenter.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Rebuilds the special rows against the current list; nothing happens before the first list
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionChanged(EmptyConversationEvent event) {
        LOGGER.debug("onSubscriptionChanged");
        refreshConversationList(true);
    }

    /**
     * Restores the saved greeting count before any greeting list arrives. On a recreated view it
     * redraws the cached list with counts only, because that list already holds the rows inserted
     * earlier.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        greetingCount = PreferenceStore.getDefaultInstance().getUserInt(CurrentUserHelper.getInstance().getCurrentUid(), "greeting_count");
        if (conversations != null && currentUser != null) {
            refreshConversationList(false);
        }
        showOperationBanner();
        LOGGER.debug("devuser, init mGreetingCount:{}",this.greetingCount);
    }

    /**
     * Synthetic ad row, created once in addSpecialEntries and reused in the same way as
     * greetingEntry.
     */
    private CombinedConversationWrapper adEntry = null;
}
