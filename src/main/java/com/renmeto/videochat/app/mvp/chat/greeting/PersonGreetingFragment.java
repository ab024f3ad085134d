/*
 * Displays the greeting conversation list and acts as the GreetingView for a GreetingPresenter it
 * creates in onCreate. View setup shows a description strip, which stays hidden for seven days
 * after it is closed, plus a recycler view with a swipe adapter, load-more on scroll to the
 * bottom, and loading and empty views. Presenter results fill the adapter, repost the unread count
 * and trigger exposure tracking. Row clicks pass through the presenter back into
 * onConversationClicked, which logs analytics and opens either the chat or the notification
 * centre. Event subscription follows onResume and onStop, and onDestroyView tears the presenter
 * down.
 */
package com.renmeto.videochat.app.mvp.chat.greeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.PositionEvent;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.mvp.chat.GreetingView;
import com.renmeto.videochat.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.renmeto.videochat.app.mvp.chat.view.WrapContentLinearLayoutManager;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.databinding.FragPersonGreetingBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tracking.LifecycleListTracker;
import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 打招呼消息列表
 */
@NBSInstrumented
public class PersonGreetingFragment extends BaseFragment implements GreetingView {
    private final static Logger LOG = LoggerFactory.getLogger(PersonGreetingFragment.class);
    private FragPersonGreetingBinding binding;
    private ConversationSwipeAdapter adapter;
    /**
     * Created in initRecyclerView, so it is still null if a result arrives before the view exists;
     * onGreetingListChanged checks for that.
     */
    private LifecycleListTracker exposureTracker;
    private List<CombinedConversationWrapper> conversations;
    private OldUser user;
    /**
     * Makes the first exposure tracking wait 500 ms and later ones run with no delay.
     */
    private boolean firstLoad = true;
    private GreetingPresenter presenter;

    /**
     * Conversation clicks are throttled and routed through the presenter; ad and greeting clicks
     * do nothing here.
     */
    private ConversationSwipeAdapter.ConversationClickListener swipeListener = new ConversationSwipeAdapter.ConversationClickListener() {

        @Override
        public void onConversationClicked(CombinedConversationWrapper wrapper) {
            if (ClickUtils.isClickDouble()) {
                return;
            }
            // The presenter checks that it is still valid, then calls back into
            // onConversationClicked below.
            presenter.openConversation(wrapper);
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onGreetingClicked() {

        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            //监听 recyclerview 滑动到底部，加载更多
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int childCount = recyclerView.getChildCount();
            // A visible loading view serves as the in-flight marker. showConversations or
            // onGreetingsCleared hide it again.
            if (binding.loadingView.getVisibility() != View.VISIBLE) {
                // Fires once scrolling stops with the last row visible. For example, with 20
                // items, last visible position 19 triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1 && childCount > 0 && !ClickUtils.isClickDouble()) {
                    presenter.loadMoreConversation(true);
                    binding.loadingView.setVisibility(View.VISIBLE);
                }
            }


        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GreetingPresenter(requireActivity(), this);
        presenter.onCreate();
    }

    //greeting 界面的描述信息
    private void setupDescription() {
        // The close time is stored per current user.
        long lastTime = PreferenceStore.getDefaultInstance().getLongForCurrentUser("GREETING_DES_CLOSE_LAST_TIME");
        long currentTime = TimeUtils.getAdjustedMillis();
        long diff = currentTime - lastTime;
        // Seven days is 604,800,000 ms. If the strip was closed 3 days ago, it stays hidden; if
        // closed 8 days ago, it shows again.
        boolean showDes = diff >= 7 * 24 * 60 * 60 * 1000L;
        binding.desLayout.setVisibility(showDes ? View.VISIBLE : View.GONE);
        if (showDes) {
            //设置跑马灯效果
            binding.desContentTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.desContentTV.setSingleLine(true);
            binding.desContentTV.setSelected(true);
            binding.desContentTV.setFocusable(true);
            binding.desContentTV.setFocusableInTouchMode(true);
        }
        binding.desCloseIV.setOnClickListener(v -> {
            binding.desLayout.setVisibility(View.GONE);
            // Records the close time, which starts the seven-day hiding window.
            PreferenceStore.getDefaultInstance().putLongForCurrentUser("GREETING_DES_CLOSE_LAST_TIME", TimeUtils.getAdjustedMillis());
        });
        // The recycler setup and the initial loading spinner happen here, so they follow the
        // description setup in onViewCreated.
        initRecyclerView();
        binding.loadingView.setVisibility(View.VISIBLE);
    }


    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        adapter = new ConversationSwipeAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addOnScrollListener(scrollListener);
        adapter.setClickListener(swipeListener);
        // The tracker is bound to this fragment's lifecycle and the recycler view.
        exposureTracker = new LifecycleListTracker(getLifecycle(), binding.recyclerView);
    }

    private void showConversations(List<CombinedConversationWrapper> conversations, OldUser user) {
        // A null or empty list shows the empty view, but the recycler itself is still made
        // visible.
        boolean isEmpty = conversations == null || conversations.size() == 0;
        binding.loadingView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            return;
        }
        adapter.setConversations(conversations, user);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragPersonGreetingBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupDescription();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter unregisters and drops its references, then the field is nulled; onResume
        // checks for null before using it.
        presenter.onDisappear();
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);super.onResume();
        if (presenter != null) {
            presenter.onAppear();
        }
        // Cleared on resume and set in onSaveInstanceState, so it marks the window after state has
        // been saved.
        this.stateSaved = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart(){
        NBSFragmentSession.fragmentStartBegin(this);super.onStart();presenter.onStart();NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This unregisters the presenter from EventBus; onResume registers it again through
        // onAppear.
        presenter.onStop();
    }

    @Override
    public void onGreetingListChanged(List<CombinedConversationWrapper> conversations, OldUser user, int unReadNum, boolean isResume) {
        LOG.debug("normal getConversationListFinish result :{}", conversations.size());
        // Reposts the count the presenter has already posted for this same result.
        EventBus.getDefault().post(new PositionEvent(unReadNum));
        this.conversations = conversations;
        this.user = user;
        showConversations(conversations, user);
        if (exposureTracker != null) {
            // Tracking is deferred until rows have had time to lay out; only the first load waits
            // 500 ms.
            binding.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exposureTracker.trackVisible();
                    firstLoad = false;
                }
            }, firstLoad ? 500 : 0);

        }
    }

    @Override
    public void onConversationClicked(CombinedConversationWrapper wrapper) {
        //region: 埋點
        boolean isAppealNotify = wrapper.isHollaTeam();
        if(isAppealNotify) {
            ActivityNavigator.openNotificationCenter(getActivity(), wrapper);
            return;
        }

        // 會話點擊
        RelationUserWrapper user = wrapper.getRelationUser();
        // The same parameter map, with from set to greetings, goes to both trackers.
        Map<String, String> params = new HashMap<>();
        params.put("with_agency_type", String.valueOf(user.getRelationUser().getPcGirlAgencyType()));// 对方的公会类型
        params.put("talent_id", String.valueOf(user.getUid()));// 对方用户 id
        params.put("convo_id", wrapper.getConversationWrapper().getConversation().getConvId());
        params.put("with_dwh_app_id", String.valueOf(user.getManageAppId()));// 与之对话的用户的 dwh_app_id
        params.put("from", "greetings");
        AppConfigHelper.getInstance().logEventWithMap("CHAT_MSG_CLICK", params);
        DwhTracker.getInstance().trackEventWithMap("CHAT_MSG_CLICK", params);
        //endregion
       ActivityNavigator.openChatWithFrom(getActivity(), wrapper, "greeting_msg_page");
    }

    @Override
    public void onGreetingsCleared() {
        // Failure only hides the spinner, which also lets a later scroll to the bottom request
        // more again.
        binding.loadingView.setVisibility(View.GONE);
    }
}
