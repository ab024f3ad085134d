/*
 * Drives a chat tab that lists conversations in a vertical RecyclerView, whose first row is a
 * header holding a horizontal strip of recent matches (led by a like-me entry) and an in-list
 * conversation title. A ChatPresenter built in onCreateView loads data whenever the fragment
 * becomes visible and reports back through the ChatView callbacks, which fill the two adapters,
 * recount unread badges and switch empty states. Dialogs come from a ChatController and are shown
 * through the child fragment manager. Search mode hides the badges and sends the trimmed key to
 * the presenter, and reaching the end of either list asks it for the next page. Lifecycle events
 * are forwarded to the presenter, so onCreateView must run before any of them.
 */
package com.renmeto.videochat.app.mvp.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.g.PushManager;
import com.renmeto.videochat.app.mvp.chat.adapter.ChatAdapterCallback;
import com.renmeto.videochat.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.renmeto.videochat.app.mvp.chat.adapter.MatchRoomAdapter;
import com.renmeto.videochat.app.mvp.chat.dialog.ChatReportDialog;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.chat.dialog.RequestVideoCallDialog;
import com.renmeto.videochat.app.mvp.chat.dialog.RequestVoiceCallDialog;
import com.renmeto.videochat.app.mvp.chat.e.ChatController;
import com.renmeto.videochat.app.mvp.chat.e.ChatMatchPresenter;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.BlockDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatMessageGiftDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatMessageReportDialog2;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.greeting.GreetingActivity;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the ChatView for ChatPresenter, ChatController and ChatMatchPresenter, which all receive
 * this instance in onCreateView.
 */
public class ChatFragment extends MainActivity.BaseFragment implements ChatView {
    private static final Logger LOGGER = LoggerFactory.getLogger(ChatFragment.class);
    CustomTitleView mTitleView;
    ImageView mNearbyEntrance;
    View mNearbyContent;
    RecyclerView mMainRecyclerView;

    /**
     * Pinned copies of the conversation title and divider that sit outside the list;
     * titleScrollListener shows them only once the in-list title has scrolled off the top.
     */
    View mRecentMatchTittleView;
    View mConversationsTittleView;
    View mConversationsTittleDivider;
    TextView mConversationsUnreadCount;
    TextView mRecentMatchUnreadCount;
    LinearLayout mBeforeSearchView;
    View mSearchView;//顶部搜索页面
    View mSearchBackground;
    EditText mSearchText; //搜索输入框

    LinearLayout likeMeItemLayout;
    private View headerView;
    private ChatPresenter presenter;
    private View rootView;
    private ConversationSwipeAdapter conversationAdapter;
    private MatchRoomAdapter matchRoomAdapter;
    private HeaderRecyclerAdapter mainHeaderAdapter;
    private HeaderRecyclerAdapter matchRoomHeaderAdapter;
    private View noResultView;
    /**
     * Set when onVisible starts a load and cleared only in onDestroyView, not when data arrives;
     * reported through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set at the end of onCreateView; onVisible and onInvisible do nothing before then, because
     * the presenter and views would not exist yet.
     */
    private boolean isCreated;
    private boolean hasMatchRoomLoaded;
    /**
     * While true, updateUnreadCount and updateRecentMatchCount keep every badge hidden whatever
     * the count.
     */
    private boolean isSearching;
    private ChatController dialogFactory;
    private RecyclerView recentMsgsRecyclerView;
    AppBarLayout mSearchContent;//顶部搜索按钮
    private Dialog loadingDialog;
    private TextView conversationTitleCount;
    private View conversationTitleLayout;
    private View conversationTitleInnerDivider;

    /**
     * True from onSaveInstanceState until the next onResume, and reported through
     * isInstanceStateSaved.
     */
    private boolean isStateSaved;

    //<editor-fold desc="Triggers">
    public void onCancelClick() {
        // Cleared first so that later badge updates may show badges again; each badge here
        // reappears only if it already holds text, because the counts are not recomputed.
        isSearching = false;
        mConversationsUnreadCount.setVisibility(TextUtils.isEmpty(mConversationsUnreadCount.getText()) ? View.GONE : View.VISIBLE);
        conversationTitleCount.setVisibility(TextUtils.isEmpty(conversationTitleCount.getText()) ? View.GONE : View.VISIBLE);
        mRecentMatchUnreadCount.setVisibility(TextUtils.isEmpty(mRecentMatchUnreadCount.getText()) ? View.GONE: View.VISIBLE);
        // Collapses the search app bar without animation and restores the pre-search row before
        // the empty key clears the presenter's filter.
        mSearchContent.setExpanded(false, false);
        mSearchView.setVisibility(View.GONE);
        mBeforeSearchView.setVisibility(View.VISIBLE);
        mSearchText.setText(""); //取消的时候搜索重置
        presenter.search("");
        mSearchBackground.setVisibility(View.GONE);
    }

    public void onSearchClick() {
        // Debounces repeated taps, so a second tap in quick succession leaves search mode
        // unchanged.
        if (ClickUtils.isFastClick()) return;
        isSearching = true;
        mConversationsUnreadCount.setVisibility(View.GONE);
        conversationTitleCount.setVisibility(View.GONE);
        mRecentMatchUnreadCount.setVisibility(View.GONE);
        mBeforeSearchView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.VISIBLE);
        mSearchText.requestFocus();
        mSearchBackground.setVisibility(View.VISIBLE);
        // The toggle call brings up the soft keyboard for the focused search box when it is
        // hidden.
        InputMethodManager imm = (InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void onNearbyClick() {
        if (ClickUtils.isFastClick()) return;
        ActivityNavigator.openNearby((Context) getActivity());
    }

    public void onNearbyIconClick() {
        if (ClickUtils.isFastClick()) return;
        ActivityNavigator.openNearby((Context) getActivity());
    }

    public void onTextChanged(CharSequence s) {
        String key = s.toString().trim();
        // The key is trimmed, so whitespace-only input such as "  " counts as empty: the dim
        // background stays and search("") is sent. Any real text hides the background so results
        // can be seen.
        mSearchBackground.setVisibility(TextUtils.isEmpty(key) ? View.VISIBLE : View.GONE);
        // The presenter is null after onDestroy, so late text events are ignored.
        if (presenter != null) presenter.search(key);
    }

    public void onClearClick() {
        if (ClickUtils.isFastClick()) return;
        mSearchText.setText("");
        presenter.search("");
    }

    /**
     * Tapping the dim background leaves search mode exactly like the cancel button does.
     */
    public void onSearchBackground() {
        isSearching = false;
        mConversationsUnreadCount.setVisibility(TextUtils.isEmpty(mConversationsUnreadCount.getText()) ? View.GONE : View.VISIBLE);
        conversationTitleCount.setVisibility(TextUtils.isEmpty(conversationTitleCount.getText()) ? View.GONE : View.VISIBLE);
        mRecentMatchUnreadCount.setVisibility(TextUtils.isEmpty(mRecentMatchUnreadCount.getText()) ? View.GONE : View.VISIBLE);
        mSearchContent.setExpanded(false, false);
        mSearchView.setVisibility(View.GONE);
        mBeforeSearchView.setVisibility(View.VISIBLE);
        mSearchText.setText(""); //取消的时候搜索重置
        presenter.search("");
        mSearchBackground.setVisibility(View.GONE);
    }

    public void onRecentMsgTittleClicked() {
        // Position 0 is the header row that holds the match strip and the in-list conversation
        // title.
        if (mMainRecyclerView != null) mMainRecyclerView.smoothScrollToPosition(0);
    }
    //</editor-fold>

    private RecyclerView.OnScrollListener recentMsgsScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            //检测RecyclerView是否停止滚动，如果滚动到最底部就加载更多数据
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == itemCount - 1 && visibleItemCount > 0) {
                presenter.loadMoreMatchRooms(true);
            }
        }
    };

    /**
     * Same end-of-list paging as the match strip, applied to the conversation list; the count
     * includes the header row at position 0.
     */
    private RecyclerView.OnScrollListener conversationScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            //检测RecyclerView是否停止滚动，如果滚动到最底部就加载更多数据
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == itemCount - 1 && visibleItemCount > 0) {
                presenter.loadMoreConversations(true);
                // Shown on every page request; it is dismissed by onConversationsLoaded or
                // hideLoading.
                loadingDialog.show();
            }
        }
    };

    /**
     * Reattached to the match adapter each time onMatchRoomsLoaded fills it.
     */
    private MatchRoomAdapter.OnMatchRoomClickListener matchRoomListener = new MatchRoomAdapter.OnMatchRoomClickListener() {
        @Override
        public void onMatchRoomClick(OldMatchUser user) {
            presenter.onMatchUserClick(user);
        }
    };

    private ConversationSwipeAdapter.ConversationSwipeListener conversationSwipeListener = new ConversationSwipeAdapter.ConversationSwipeListener() {
        @Override
        public void onItemSwiped(CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onReportClick(CombinedConversationWrapper conversation) {
            // Each dialog receives its conversation before show, so its content matches the row
            // that was acted on.
            ChatReportDialog dialog = dialogFactory.getReportDialog();
            dialog.setConversation(conversation);
            dialog.show(getChildFragmentManager());
        }

        @Override
        public void onItemClick(CombinedConversationWrapper conversation) {
            // Greeting-type conversations open the greeting screen instead of the message screen;
            // both paths then use the same slide-in transition.
            if(conversation.getConversation().getUser().getGreetingType()){
                ActivityNavigator.openActivity(getActivity(), GreetingActivity.class);
            }else {
                ActivityNavigator.openChatMessage((Context) getActivity(), conversation);
            }
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
        }

        @Override
        public void onPrimaryActionClick(CombinedConversationWrapper conversation) {
            // The presenter decides what the row's primary and secondary buttons do; the presenter
            // is null after onDestroy, so these taps are then ignored.
            if (presenter != null) presenter.onPrimaryAction(conversation);
        }

        @Override
        public void onSecondaryActionClick(CombinedConversationWrapper conversation) {
            if (presenter != null) presenter.onSecondaryAction(conversation);
        }
    };

    public ChatFragment() {
        new ChatAdapterCallback() {};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the title listener and RecyclerView setup touch them.
        rootView = inflater.inflate(R.layout.frag_chat, container, false);
        ButterKnife.bind(this, rootView);
        mTitleView.setOnNavigationListener(mTitleListener);
        // The presenter is created before ChatController and ChatMatchPresenter because both take
        // it as an argument.
        presenter = new ChatPresenter(getMainActivity(), this);
        mTitleView.setRightDrawableVisible(false);
        setupMainRecyclerView();
        dialogFactory = new ChatController(presenter, this);
        new ChatMatchPresenter(presenter, this);
        isCreated = true;
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(getMainActivity());
        // Starts with the search bar collapsed, with no animation, so the list shows first.
        mSearchContent.setExpanded(false, false);
        return rootView;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (isCreated && presenter != null) {
            loadingDialog.show();
            presenter.loadData();
            isLoading = true;
        }
    }

    @Override
    public void onInvisible() {
        if (!isCreated) return;
        presenter.onInvisible();
    }

    /**
     * Wraps the conversation adapter in a header adapter. initRecentMatchHeader must run before
     * addHeaderView because it inflates headerView and builds the match strip inside it.
     */
    private void setupMainRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mMainRecyclerView.setLayoutManager(linearLayoutManager);
        conversationAdapter = new ConversationSwipeAdapter();
        mainHeaderAdapter = new HeaderRecyclerAdapter(conversationAdapter);
        initRecentMatchHeader();
        mainHeaderAdapter.addHeaderView(headerView);
        mMainRecyclerView.setAdapter(mainHeaderAdapter);
        // The decoration draws nothing itself; it uses onDrawOver as a per-frame hook to switch
        // the pinned title.
        mMainRecyclerView.addItemDecoration(titleScrollListener);
        mMainRecyclerView.setItemAnimator(null);
        mMainRecyclerView.addOnScrollListener(conversationScrollListener);
        conversationAdapter.setOnConversationSwipeListener(conversationSwipeListener);
    }

    private void initRecentMatchHeader() {
        // Inflated against the main list with attach set to false, so the list adds the view and
        // supplies its layout params.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_header_chat_frag, mMainRecyclerView, false);
        recentMsgsRecyclerView = headerView.findViewById(R.id.recycle_chat_recent_msgs);
        noResultView = headerView.findViewById(R.id.ll_chat_recent_no_result);
        conversationTitleCount = headerView.findViewById(R.id.tv_chat_conv_title_count);
        conversationTitleLayout = headerView.findViewById(R.id.ll_chat_conv_title);
        conversationTitleInnerDivider = headerView.findViewById(R.id.chat_conv_title_divider);
        TextView goView = headerView.findViewById(R.id.tv_chat_recent_go);
        matchRoomAdapter = new MatchRoomAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recentMsgsRecyclerView.setLayoutManager(linearLayoutManager);
        matchRoomHeaderAdapter = new HeaderRecyclerAdapter(matchRoomAdapter);
        // The like-me entry is added as the strip's header, so it stays ahead of every match item.
        matchRoomHeaderAdapter.addHeaderView(createLikeMeHeaderView());
        recentMsgsRecyclerView.setAdapter(matchRoomHeaderAdapter);
        recentMsgsRecyclerView.addOnScrollListener(recentMsgsScrollListener);
        noResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state view sends the user to the match tab.
                getMainActivity().openMatchTab();
            }
        });
    }

    /**
     * Builds the like-me entry that leads the match strip; tapping it opens the like list and logs
     * an analytics event.
     */
    private View createLikeMeHeaderView() {
        View likeMeHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycle_header_like_me, recentMsgsRecyclerView, false);
        CircleImageView likeMeAvatar = likeMeHeaderView.findViewById(R.id.iv_like_me_avatar);
        TextView likeMeCount = likeMeHeaderView.findViewById(R.id.tv_like_me_count);
        likeMeItemLayout=likeMeHeaderView.findViewById(R.id.ll_like_me_item);
        likeMeItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openLikeList(getContext());
                AnalyticsTracker2.getInstance().logEvent("LIKE_LIST_ENTER");
            }
        });
        return likeMeHeaderView;
    }

    //固定标题恢复
    private RecyclerView.ItemDecoration titleScrollListener=new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) return;
            boolean isCovered = false;
            if (first == 0) {
                // When the first visible position is 0, the first attached child is the header
                // row.
                View divider = parent.getChildAt(0).findViewById(R.id.chat_conv_title_divider);
                View titleView = parent.getChildAt(0);
                if (divider != null && divider.getTop() + titleView.getY() < 0f) isCovered = true;
            } else if (first > 0) {
                isCovered = true;
            }
            boolean finalIsCovered = isCovered;
            if (finalIsCovered) {
                mConversationsTittleView.setVisibility(View.VISIBLE);
                mConversationsTittleDivider.setVisibility(View.VISIBLE);
            } else {
                mConversationsTittleView.setVisibility(View.INVISIBLE);
                mConversationsTittleDivider.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Counts matches that were not clicked and either already have a conversation id or are inside
     * the validity window. Because && binds tighter than ||, the window test is now >= matchTime
     * and now < matchTime + valid seconds. With matchTime 1000 and 60 valid, now = 1030 counts,
     * and now = 1060 counts only if there is a conversation id. A null list gives 0, which hides
     * the badge.
     */
    private void updateRecentMatchCount(List<OldMatchUser> matchUsers, AppConfigInformation appConfigInformation) {
        int count = 0;
        if (matchUsers != null) {
            for (OldMatchUser matchUser : matchUsers) {
                if (!matchUser.isClickMatch() && (!TextUtils.isEmpty(matchUser.getConversationId()) || (TimeUtils.now() < matchUser.getMatchTime() + Long.valueOf(appConfigInformation.getMatchValidSeconds())) && (TimeUtils.now() >= matchUser.getMatchTime()))) {
                    count++;
                }
            }
        }
        mRecentMatchUnreadCount.setText(StringUtils.formatCount(count));
        mRecentMatchUnreadCount.setVisibility(!isSearching && count > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroyView() {
        // Clears the loading flag once the view is gone.
        isLoading = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released and then nulled; the guarded callers (text changes, action
        // clicks, onVisible) then do nothing.
        presenter.onDestroy();
        presenter = null;
        dialogFactory = null;
        super.onDestroy();
    }

    //<editor-fold desc="Methods implemented the ChatView">
    @Override
    public void onLoadingStateChanged(boolean isloading) {
    }

    private CustomTitleView.OnNavigationListener mTitleListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onLeftClick() {
            if (ClickUtils.isFastClick()) return;
        }

        @Override
        public void onRightClick() {
        }
    };

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onConversationUpdated(CombinedConversationWrapper conversationWrapper, AppConfigInformation app) {
    }

    @Override
    public void onConversationChanged(CombinedConversationWrapper conversationWrapper, AppConfigInformation app) {
    }

    @Override
    public void onConversationRemoved(CombinedConversationWrapper conversation) {
    }

    @Override
    public void onConversationsLoaded(List<CombinedConversationWrapper> conversationList, OldUser user) {
        // The list must be non-null, because its size is read here and again below.
        LOGGER.debug("normal getConversationListFinish result :{}", conversationList.size());
        // Tracks whether the swipe guide has already been shown.
        boolean needSwipeAnim = PreferenceStore.getDefaultInstance().getBoolean("HAS_SHOW_CHAT_SWIPE_GUIDE", false);
        // Only with two or more conversations, the first one that is neither team-flagged nor
        // greeting-type is set to play the swipe animation. It plays only for a newly registered
        // user who has not seen the guide; for [team, greeting, A, B], only A is set.
        if(conversationList.size()>1){
            for(CombinedConversationWrapper wrapper : conversationList){
                if(!wrapper.isHollaTeam() && !wrapper.getConversation().getUser().getGreetingType()){
                    wrapper.setNeedSwipeAnim(!needSwipeAnim && user.isNewRegistration());
                    break;
                }
            }
        }
        mMainRecyclerView.setVisibility(View.VISIBLE);
        conversationAdapter.replaceData(conversationList, user);
        loadingDialog.dismiss();
        // INVISIBLE rather than GONE keeps the title's space reserved; the pinned copy is switched
        // again by titleScrollListener on the next draw.
        mConversationsTittleView.setVisibility(conversationList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        conversationTitleLayout.setVisibility(conversationList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        mConversationsTittleDivider.setVisibility(conversationList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        conversationTitleInnerDivider.setVisibility(conversationList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onMatchRoomsLoaded(boolean replaceAll, List<OldMatchUser> matchUserList, AppConfigInformation appConfigInformation) {
        // An empty result hides the strip and shows the empty-state view while hasMatchRoomLoaded
        // is unset. Otherwise the adapter replaces or appends according to replaceAll. The badge
        // is recounted from the given list in both cases.
        if (matchUserList.size() <= 0 && !hasMatchRoomLoaded) {
            recentMsgsRecyclerView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            recentMsgsRecyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            matchRoomAdapter.replaceData(replaceAll, matchUserList, appConfigInformation);
            matchRoomAdapter.setOnMatchRoomClickListener(matchRoomListener);
        }
        updateRecentMatchCount(matchUserList, appConfigInformation);
    }

    @Override
    public void onMatchChanged(OldMatchUser matchUser) {
    }

    @Override
    public void onMatchDeleted(int matchUserPosition, List<OldMatchUser> matchUsers, AppConfigInformation appConfigInformation) {
        // The position is an adapter index and the list is the remaining matches, which are used
        // to recount the badge and to decide whether the empty-state view returns.
        LOGGER.debug("onDeleteMatch index:{}", matchUserPosition);
        if (matchRoomAdapter == null) return;
        matchRoomAdapter.removeItem(matchUserPosition);
        updateRecentMatchCount(matchUsers, appConfigInformation);
        if (matchUsers.size() <= 0 && !hasMatchRoomLoaded) {
            recentMsgsRecyclerView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMatchUpdated(int matchUserPosition, OldMatchUser matchUser) {
        // Skips updates that arrive before the adapter is built in onCreateView.
        if (matchRoomAdapter == null) return;
        matchRoomAdapter.updateItem(matchUserPosition, matchUser);
    }
    //</editor-fold>

    @Override
    public void openChatRoom(CombinedConversationWrapper wrapper) {
        ActivityNavigator.openChatRoom(getActivity(), wrapper);
    }

    @Override
    public void openConversation(CombinedConversationWrapper wrapper) {
        ActivityNavigator.openConversation(getActivity(), wrapper);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Each dialog is taken from dialogFactory, given the conversation, and shown through the child
     * fragment manager so that it is tied to this fragment.
     */
    @Override
    public void showMessageDialog(CombinedConversationWrapper wrapper) {
        ChatMessageReportDialog2 dialog2 = dialogFactory.getMessageReportDialog();
        dialog2.setConversation(wrapper);
        dialog2.show(getChildFragmentManager());
    }

    @Override
    public void showChatMessageDialog(CombinedConversationWrapper wrapper) {
        ChatMessageGiftDialog dialog = dialogFactory.getMessageGiftDialog();
        dialog.setConversation(wrapper);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showVideoCallDialog(CombinedConversationWrapper wrapper) {
        RequestVideoCallDialog dialog = dialogFactory.getVideoCallDialog();
        dialog.setConversation(wrapper);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showVoiceCallDialog(CombinedConversationWrapper wrapper) {
        RequestVoiceCallDialog dialog = dialogFactory.getVoiceCallDialog();
        dialog.setConversation(wrapper);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showBlockDialog(CombinedConversationWrapper wrapper) {
        BlockDialog dialog = dialogFactory.getBlockDialog();
        dialog.setConversation(wrapper);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showNoMoneyDialog() {
        NoMoneyForCallDialog dialog = dialogFactory.getNoMoneyDialog();
        // A visible instance is dismissed before show is called again on the same object.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void updateUnreadCount(int count) {
        // One count drives both the in-list title badge and the pinned top badge; during search
        // both stay hidden, and a count of 0 hides them.
        conversationTitleCount.setText(StringUtils.formatCount(count));
        conversationTitleCount.setVisibility(!isSearching && count > 0 ? View.VISIBLE : View.GONE);

        mConversationsUnreadCount.setText(StringUtils.formatCount(count));
        mConversationsUnreadCount.setVisibility(!isSearching && count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPcPopup() {
        // Opens the store with this fragment as the caller.
        ActivityNavigator.openStore(this, StoreChannel.pc_popup, StoreSource.common, false);
    }

    @Override
    public void dismissReportDialog() {
        dialogFactory.getReportDialog().dismiss();
    }

    @Override
    public void updateReportDialog() {
        dialogFactory.getReportDialog().refresh();
    }

    @Override
    public void showNearbyContent() {
        mNearbyContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOGGER.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
        // Only request code 111 with RESULT_OK reaches the presenter; other results are only
        // logged before the superclass handles them.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            presenter.onActivityResultOk();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwarded after the superclass start and before the superclass stop, so the presenter
        // runs inside the fragment's started window.
        presenter.onStart();
        LOGGER.debug("start chatFragment");
    }

    @Override
    public void onStop() {
        presenter.onStop();
        LOGGER.debug("stop chatFragment");
        super.onStop();
    }

    @Override
    public boolean isInstanceStateSaved(){
        return isStateSaved;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared once the fragment resumes, since it can take state changes again.
        isStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Set before the superclass saves state.
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Chat notifications are cleared each time the tab stops being visible to the user.
        if (!isVisibleToUser) {
            PushManager.getInstance().clearChatNotifications();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
