/*
 * Runs the chat screen: a two-tab pager (friend previews at index 0, conversations at index 1), a
 * horizontal strip of recent matches, and a chat message fragment that opens over the
 * "fl_container" view. The ChatPresenter built in onCreate drives the data and calls back through
 * the ChatView methods here. onMatchesLoaded and onConversationsLoaded pass each list to its tab
 * fragment and then update that tab's badge. onStart, onStop and onDestroy are forwarded to the
 * presenter, and requests to show a dialog are handed to the ChatController. Views must be bound
 * before the setup methods run, and the presenter must exist before the fragments are created,
 * because they receive it.
 */
package com.renmeto.videochat.app.mvp.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RecentCardItem;
import com.renmeto.videochat.app.event.ChatClosedEvent;
import com.renmeto.videochat.app.mvp.chat.adapter.ChatPagerAdapter;
import com.renmeto.videochat.app.mvp.chat.adapter.RecentMatchAdapter;
import com.renmeto.videochat.app.mvp.chat.controller.ChatController;
import com.renmeto.videochat.app.mvp.chat.controller.ChatMatchPresenter;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.chat.dialog.RequestVideoCallDialog;
import com.renmeto.videochat.app.mvp.chat.dialog.RequestVoiceCallDialog;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageFragment;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.BlockDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatMessageGiftDialog;
import com.renmeto.videochat.app.mvp.chatmessage.dialog.ChatMessageReportDialog2;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.xtablayout.BadgeView;
import com.renmeto.videochat.app.widget.xtablayout.XTabLayout;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatActivity extends BaseActivity implements ChatView {
    private static final Logger logger = LoggerFactory.getLogger(ChatActivity.class);

    /**
     * Bound from the layout by ChatActivity_ViewBinding during ButterKnife.bind in onCreate, and
     * set back to null by its unbind.
     */
    XTabLayout tabLayout;
    ViewPager vpPager;
    RecyclerView rvRecentMatch;
    LinearLayout llRecentEmpty;
    CustomTitleView customChatTitle;
    LinearLayout llNoDataAtAll;
    LinearLayout llHasData;
    TextView tvGoChat;

    /**
     * Kept so the presenter callbacks can push fresh lists into the pager pages.
     */
    private ConversationFragment conversationFragment;
    private NewFriendsFragment newFriendsFragment;
    /**
     * Holds only the most recently opened message fragment, so closeChatMessage and onBackPressed
     * act on that instance alone.
     */
    private ChatMessageFragment chatMessageFragment;

    private ChatPresenter presenter;
    private ChatController dialogProvider;
    private RecentMatchAdapter recentMatchAdapter;
    private Dialog loadingDialog;

    /**
     * Taken from the tab layout by position once the pager is attached, so they follow the order
     * of fragmentList.
     */
    private XTabLayout.Tab firstTab;
    private XTabLayout.Tab secondTab;
    private XTabLayout.Tab selectedTab;

    private BadgeView firstBadge;
    private BadgeView secondBadge;
    /**
     * Shared by both badge updaters: the first list that decides the starting tab clears it, and
     * after that neither list changes the selected tab.
     */
    private boolean firstLoad = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter and exit animations for opening this activity.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        setContentView(R.layout.activity_chat);
        // Must run before any setup method, because they all use the bound view fields.
        ButterKnife.bind(this);

        // The presenter is built and initialised first, because the fragments, the
        // ChatMatchPresenter and the ChatController all take it.
        presenter = new ChatPresenter(this, this);
        presenter.init();
        new ChatMatchPresenter(presenter, this);
        dialogProvider = new ChatController(presenter, this);
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);

        // The title and recent-match setup comes before the pager, and setupViewPager in turn
        // creates the tabs that initBadges needs.
        setupTitleAndListeners();
        setupViewPager();
    }

    @Override protected void onStart() {
        super.onStart();

        presenter.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();

        presenter.onStop();
    }

    @Override protected void onDestroy() {
        // The presenter is told to shut down before its reference is dropped, and ChatClosedEvent
        // is posted on the default EventBus before the superclass tears the activity down.
        presenter.onDestroy();
        presenter = null;

        EventBus.getDefault().post(new ChatClosedEvent());
        super.onDestroy();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wipes everything the superclass just saved, including fragment state, so a recreated
        // activity builds its pager fragments afresh in onCreate instead of having them restored.
        outState.clear();
    }

    // Looks views up in the whole window, including fragments added to it
    @Override public View findViewById(int id) {
        return getWindow().getDecorView().findViewById(id);
    }

    private void checkEmptyState() {
        if (llNoDataAtAll == null || llHasData == null) {
            return;
        }
    }

    private void setupViewPager() {
        conversationFragment = ConversationFragment.newInstance(presenter, this);

        newFriendsFragment = NewFriendsFragment.newInstance(presenter, this);

        // The order sets the page positions: friends at 0 and conversations at 1, which setupTabs
        // and selectSecondTab rely on.
        List<Fragment> fragmentList = new ArrayList<Fragment>(3) {{
            add(newFriendsFragment);
            add(conversationFragment);
        }};

        // The titles must match fragmentList one for one, because the adapter pairs them by index.
        List<String> titleList = new ArrayList<String>(3) {{
            add(getResources().getString(R.string.chat_friend_preview));
            add(getResources().getString(R.string.chat_conversation));
        }};

        vpPager.setAdapter(new ChatPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // Attaching the pager creates one tab per page title, and setupTabs then reads those tabs.
        tabLayout.setupWithViewPager(vpPager);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(XTabLayout.Tab tab) {
                selectedTab = tab;
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        setupTabs();
    }

    private void setupRecentMatchList() {
        // Returns early if the view was never bound, so none of the list setup runs.
        if (rvRecentMatch == null) {
            return;
        }

        rvRecentMatch.setHasFixedSize(true);
        rvRecentMatch.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Nested scrolling is turned off, and the list scrolls sideways through a horizontal
        // LinearLayoutManager.
        rvRecentMatch.setNestedScrollingEnabled(false);
        rvRecentMatch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The adapter and its click listener are created only once, and later calls reuse the same
        // adapter.
        if (recentMatchAdapter == null) {
            recentMatchAdapter = new RecentMatchAdapter();
            recentMatchAdapter.setOnItemClickListener(item -> {
                // A tap that ClickUtils reports as a repeat is ignored, so one card does not
                // trigger two opens.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // The card's user gets its origin and match time set before the presenter receives
                // it.
                markRecentCardOnline(item);

                OldMatchUser user = item.getUser();
                AnalyticsTracker2.getInstance().trackEvent("RECENT_HISTORY_ENTER");
                DwhAnalyticUtil.getInstance().trackEvent("RECENT_HISTORY_ENTER");

                // Both analytics events are still sent after onDestroy has cleared the presenter,
                // but the click goes no further.
                if (presenter == null) {
                    return;
                }
                presenter.onRecentMatchClicked(user);
            });
        }

        // Attaches the listener that loads more matches at the end of the list.
        rvRecentMatch.addOnScrollListener(recentMatchScrollListener);
        rvRecentMatch.setAdapter(recentMatchAdapter);
    }

    private void setupTabs() {
        if (tabLayout == null) {
            return;
        }

        firstTab = tabLayout.getTabAt(0);
        secondTab = tabLayout.getTabAt(1);

        initBadges();
    }

    private void setSecondBadgeVisible(boolean visible) {
        if (secondBadge == null) {
            return;
        }
        if (visible) {
            secondBadge.show();
        } else {
            secondBadge.hide();
        }
    }

    private void setFirstBadgeVisible(boolean visible) {
        if (firstBadge == null) {
            return;
        }
        if (visible) {
            firstBadge.show();
        } else {
            firstBadge.hide();
        }
    }

    private RecyclerView.OnScrollListener recentMatchScrollListener = new RecyclerView.OnScrollListener () {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loads more only when scrolling has stopped and the last item is on screen. For
            // example, with 10 items the last index is 9, and once findLastVisibleItemPosition
            // returns 9 in the idle state, loadRecentMatches(true) is requested.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int adapterItemCount = recyclerView.getAdapter().getItemCount() - 1;
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            // A count above zero excludes the case of an empty list, where an item count of 0
            // gives an index of -1.
            int childCount = recyclerView.getChildCount();

            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapterItemCount && childCount > 0) {
                presenter.loadRecentMatches(true);
            }
        }
    };

    private void setupTitleAndListeners() {
        customChatTitle.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            // Both title buttons close the activity.
            @Override public void onRightClick() {
                finish();
            }

            @Override public void onLeftClick() {
                finish();
            }
        });

        tvGoChat.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Leaves the chat screen through the main screen, passing it "GO_TO_VIDEO".
                ActivityNavigator.openMain(ChatActivity.this, "GO_TO_VIDEO", true);
            }
        });

        setupRecentMatchList();
    }

    private void initBadges() {
        if (firstTab == null) {
            return;
        }
        // Each badge is attached to its tab's own view and placed 7 dp and 13 dp out from it. The
        // second badge is created only if the second tab exists, and neither badge is created
        // without the first tab.
        firstBadge = new BadgeView(this, firstTab.getView());
        firstBadge.setBadgeMargin(2);
        firstBadge.setBadgeOffset(DensityUtils.dpToPx(7.0F), DensityUtils.dpToPx(13.0F));
        firstBadge.setOvalShapeDiameter(5);
        if (secondTab == null) {
            return;
        }

        secondBadge = new BadgeView(this, secondTab.getView());
        secondBadge.setBadgeMargin(2);
        secondBadge.setBadgeOffset(DensityUtils.dpToPx(7.0F), DensityUtils.dpToPx(13.0F));
        secondBadge.setOvalShapeDiameter(5);
    }

    /**
     * Shows the friends badge when at least one match is not marked as clicked. For example, in a
     * list of three matches with one unclicked, unread is 1 and the badge is shown.
     */
    private void updateFriendsBadge(List<OldMatchUser> list, AppConfigInformation info) {
        if (list != null && list.size() != 0) {
            int unread = 0;
            for (OldMatchUser user : list) {
                // Counts one for each match where isClickMatch is false.
                unread += user.isClickMatch() ? 0 : 1;
            }
            if (unread > 0) {
                // On the first load with unseen matches, the friends tab stays selected.
                if (firstLoad) {
                    firstLoad = false;
                }
                setFirstBadgeVisible(true);
            } else {
                // On the first load with every match clicked, the view switches to the
                // conversations tab instead.
                if (firstLoad) {
                    selectSecondTab();
                    firstLoad = false;
                }
                setFirstBadgeVisible(false);
            }
        } else {
            // A null or empty list hides the badge and leaves firstLoad as it was, so a later list
            // can still choose the tab.
            setFirstBadgeVisible(false);
        }
    }

    private void selectSecondTab() {
        if (secondTab == null) {
            return;
        }

        // Simulates a tap on the tab's view rather than setting the pager position directly.
        secondTab.getView().performClick();
    }

    private void updateConversationBadge(List<CombinedConversationWrapper> conversationList) {
        if (conversationList !=null && conversationList.size() != 0) {
            for (int i=0; i< conversationList.size() ; i++) {
                CombinedConversationWrapper wrapper = conversationList.get(i);
                // Stops at the first conversation with unread messages: the badge is shown and, on
                // the first load, the conversations tab is selected.
                if (wrapper.getUnreadCount() > 0) {
                    setSecondBadgeVisible(true);
                    if (firstLoad) {
                        selectSecondTab();
                        firstLoad = false;
                    }
                    return;
                }
            }
            // When no conversation is unread, the badge is hidden and firstLoad is left untouched.
            setSecondBadgeVisible(false);
        } else {
            setSecondBadgeVisible(false);
        }

    }


    @Override public void onRefreshRequested() {
        // Do nothing
    }

    @Override public boolean isTitleVisible() {
        return true;
    }

    @Override public boolean canGoBack() {
        return false;
    }

    @Override public void onNetworkStateChanged(boolean available) {
        // Do nothing
    }

    @Override public void onConversationsLoaded(List<CombinedConversationWrapper> conversations,
            OldUser user) {
        logger.debug("normal getConversationListFinish result :{}", conversations == null ? null : conversations.size());
        if (conversations != null) {
        }

        checkEmptyState();

        // The fragment is updated before the badge, and the badge logic may then switch tabs.
        if (conversationFragment != null) {
            conversationFragment.onConversationListLoaded(conversations, user);
        }

        updateConversationBadge(conversations);
    }

    @Override public void onMatchesLoaded(boolean reload, List<OldMatchUser> matchList,
            AppConfigInformation info) {
        if (matchList != null) {
        }

        checkEmptyState();

        if (newFriendsFragment != null) {
            newFriendsFragment.onMatchUserListChanged(reload, matchList, info);
        }

        updateFriendsBadge(matchList, info);
    }

    @Override public void onTabChanged(int tabIdx) {
    }

    // ++++++++++++++ Message Fragment Operations +++++++++++++++++
    @Override public void openConversation(CombinedConversationWrapper wrapper) {
        openConversationMessage(wrapper);
    }

    public void openConversationMessage(CombinedConversationWrapper wrapper) {
        // The conversation is serialised to JSON under "NEW_CHAT_MESSAGE_CONVERSATION".
        // openMatchChatMessage uses "NEW_CHAT_MESSAGE_MATCH" instead, so the fragment can tell
        // which kind of chat it is opening.
        Bundle bundle = new Bundle();
        bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", JsonUtil.toJson(wrapper));
        chatMessageFragment = ChatMessageFragment.newInstance();
        chatMessageFragment.setArguments(bundle);

        commitFragment(chatMessageFragment);
    }

    @Override public void startMatchChat(OldMatchUser user) {
        openMatchChatMessage(user);
    }

    public void openMatchChatMessage(OldMatchUser user) {
        Bundle bundle = new Bundle();
        bundle.putString("NEW_CHAT_MESSAGE_MATCH", JsonUtil.toJson(user));
        chatMessageFragment = ChatMessageFragment.newInstance();
        chatMessageFragment.setArguments(bundle);

        // Each call adds a new fragment instance on top.
        commitFragment(chatMessageFragment);
    }

    public void closeChatMessage() {
        // After removing the fragment, this repeats the presenter.onStart call that the activity
        // makes in its own onStart.
        if (chatMessageFragment != null) {
            removeFragment(chatMessageFragment);
        }

        if (presenter != null) {
            presenter.onStart();
        }
    }

    private void commitFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_middle_to_right, R.anim.enter_from_right,
                R.anim.exit_from_middle_to_right);
        // The fragment is added over whatever fills the container rather than replacing it, and it
        // is not put on the back stack, so onBackPressed has to close it by hand.
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();
    }

    private void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_middle_to_right, R.anim.enter_from_right,
                R.anim.exit_from_middle_to_right);
        transaction.remove(fragment);
        transaction.commit();
    }

    // ++++++++++++++ end Message Fragment Operations +++++++++++++++++

    // ++++++++++++++ dialog Operation +++++++++++++++++

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
        // Only request code 111 with RESULT_OK reports a successful purchase to the presenter, and
        // every other result is just logged.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onPurchaseSucceeded();
            }
        }
        // The superclass call runs after the check so that it still dispatches the result as
        // usual.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void showMessageMenuDialog(CombinedConversationWrapper wrapper) {
        // Each dialog getter on the controller hands back a dialog, and the conversation is set on
        // it before it is shown.
        BlockDialog blpkDialog = dialogProvider.getBlockDialog();
        blpkDialog.setConversation(wrapper);
        blpkDialog.showDialog(getSupportFragmentManager());
    }

    @Override public void showMessageReportDialog(CombinedConversationWrapper wrapper) {
        ChatMessageReportDialog2 reportDialog = dialogProvider.getReportDialog();
        reportDialog.setConversation(wrapper);
        reportDialog.showDialog(getSupportFragmentManager());
    }

    @Override public void showMessageGiftDialog(CombinedConversationWrapper wrapper) {
        ChatMessageGiftDialog giftDialog = dialogProvider.getGiftDialog();
        giftDialog.setConversation(wrapper);
        giftDialog.showDialog(getSupportFragmentManager());
    }

    @Override public void showVideoCallRequest(CombinedConversationWrapper wrapper) {
        RequestVideoCallDialog videoConfirmDialog = dialogProvider.getVideoCallDialog();
        videoConfirmDialog.setConversation(wrapper);
        videoConfirmDialog.showDialog(getSupportFragmentManager());
    }

    @Override public void showVoiceCallRequest(CombinedConversationWrapper wrapper) {
        RequestVoiceCallDialog voiceConfirmDialog = dialogProvider.getVoiceCallDialog();
        voiceConfirmDialog.setConversation(wrapper);
        voiceConfirmDialog.showDialog(getSupportFragmentManager());
    }

    @Override public void showPcPopup() {
        ActivityNavigator.openStore(this, StoreChannel.pc_popup, StoreSource.common, false);
    }

    @Override public void showNoMoneyDialog() {
        NoMoneyForCallDialog dialog = dialogProvider.getNoMoneyDialog();

        // A no-money dialog that is already open is closed first, so the same dialog is never
        // shown twice at once.
        if (dialog.isShowing())
            dialog.close();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    // ++++++++++++++ end dialog provider Operation +++++++++++++++++

    @Override
    public void onBackPressed() {
        // The back key first closes an open chat message, and only when none is visible does it
        // leave the activity.
        if (chatMessageFragment != null && chatMessageFragment.isVisible()) {
            closeChatMessage();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onMatchDeleted(int position, List<OldMatchUser> matchUsers, AppConfigInformation info) {
        logger.debug("onDeleteMatch index:{}", position);
        if (newFriendsFragment == null) {
            return;
        }
        newFriendsFragment.removeMatchAt(position, matchUsers, info);
    }

    @Override public void onMatchUpdated(int position, OldMatchUser matchUser) {
        if (newFriendsFragment == null) {
            return;
        }
        // Updates are passed to the fragment's removeMatch along with the position.
        newFriendsFragment.removeMatch(position, matchUser);
    }

    @Override public void hideProgressDialog() {
        dialogProvider.getProgressDialog().close();
    }

    private void markRecentCardOnline(RecentCardItem cardItem) {
        logger.debug("implSendSuperMessage(): cardItem = {}", cardItem);
        OldMatchUser user = cardItem.getUser();
        // Changes the card's user in place: it marks the origin as "online" and sets the match
        // time to createdAt divided by 1000, so a createdAt of 5000 becomes 5.
        user.setOrigin("online");
        user.setMatchTime(cardItem.getCreatedAt() / 1000L);
        cardItem.setUser(user);
    }

    @Override public void openProfile(CombinedConversationWrapper wrapper) {
        ActivityNavigator.startProfile(this, wrapper);
    }

    @Override public void openProfileFromCard(CombinedConversationWrapper wrapper) {
        ActivityNavigator.startCardProfile(this, wrapper);
    }

    @Override public void onCallAction(CombinedConversationWrapper wrapper, AppConfigInformation info) {
    }

    @Override public void onPaymentAction(CombinedConversationWrapper wrapper, AppConfigInformation info) {
    }

    @Override public void finishChat() {
        // Ending the chat here only shows the controller's progress dialog, which
        // hideProgressDialog later closes.
        dialogProvider.getProgressDialog().showProgress();
    }

    public static void start(Context context) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ChatActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
