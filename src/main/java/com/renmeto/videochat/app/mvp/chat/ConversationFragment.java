/*
 * Shows the user's conversation list in a RecyclerView, or an empty-state scroll view when the
 * list is empty. newInstance supplies a ChatPresenter and ChatView. List data arrives through
 * onConversationListLoaded, which marks at most one row for a swipe hint, caches the list and
 * user, and renders them. Data can arrive before the view exists, so the cached values are
 * replayed in onViewCreated. Row taps, mark-read and delete go to the presenter, reports open a
 * dialog obtained from ChatController, and stopping a scroll on the last row asks the presenter
 * for more conversations.
 */
package com.renmeto.videochat.app.mvp.chat;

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
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.renmeto.videochat.app.mvp.chat.controller.ChatController;
import com.renmeto.videochat.app.mvp.chat.dialog.ChatReportDialog;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationFragment extends BaseFragment {

  private static final Logger logger = LoggerFactory.getLogger(ConversationFragment.class);

  private View rootView;
  private HeaderRecyclerAdapter wrapperAdapter;
  private ConversationSwipeAdapter swipeAdapter;
  private ChatPresenter presenter;
  private ChatView chatView;
  private ChatController controller;

  /**
   * Filled by ConversationFragment_ViewBinding during onCreateView. It is null before that and
   * after unbind.
   */
  RecyclerView mMainRecyclerView;

  NestedScrollView llScrollView;

  /**
   * Runs after the items are drawn. When row 0 is the first visible row, it works out where that
   * row's divider sits inside the list.
   */
  private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDrawOver(c, parent, state);
      int firstPos = ((LinearLayoutManager) parent.getLayoutManager())
          .findFirstVisibleItemPosition();
      // -1 is RecyclerView.NO_POSITION, which is returned when no row is laid out.
      if (firstPos == -1) {
        return;
      }
      if (firstPos == 0) {
        View dividerView = parent.getChildAt(0).findViewById(R.id.chat_conv_title_divider);
        if (dividerView != null) {
          // The divider's top within its row, plus the row's offset in the list, gives the
          // divider's y inside the RecyclerView. A negative value means it has scrolled above the
          // top edge.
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
   * Paging trigger that fires when scrolling settles with the last adapter position visible. For
   * example, if the wrapper adapter reports 20 items, findLastVisibleItemPosition must return 19.
   * On an empty list both sides equal -1, so childCount > 0 is what keeps an empty list from
   * requesting more.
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
          presenter.loadMoreConversations(true);
        }
      }
    }

  };

  private ConversationSwipeAdapter.ConversationSwipeListener swipeListener = new
      ConversationSwipeAdapter.ConversationSwipeListener() {

        @Override
        public void onReportClick(CombinedConversationWrapper conv) {
          // report
          ChatReportDialog reportDialog = controller.getReportDialog();
          // The dialog comes from the controller, so the conversation is set on it before each
          // show.
          reportDialog.setConversation(conv);
          reportDialog.showDialog(getChildFragmentManager());
        }

        @Override
        public void onItemClick(CombinedConversationWrapper conv) {
          // Drops taps that ClickUtils counts as too close together, so one conversation is not
          // opened twice.
          if (ClickUtils.isFastClick()) {
            return;
          }
          if (presenter != null) {
            presenter.openConversation(conv);
          }
        }

        @Override
        public void onMarkReadClick(CombinedConversationWrapper unreadConversation) {
          if (presenter != null) {
            presenter.markConversationRead(unreadConversation);
          }
        }

        @Override
        public void onDeleteClick(CombinedConversationWrapper conv) {
          if (presenter != null) {
            presenter.deleteConversation(conv);
          }
        }

        @Override
        public void onSwipeOpen(CombinedConversationWrapper conv) {
        }
      };

  /**
   * The list sees the HeaderRecyclerAdapter wrapper, while data and the swipe listener go to the
   * inner swipeAdapter. This method dereferences mMainRecyclerView, so it must run after binding.
   */
  private void initRecyclerView() {
    mMainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    swipeAdapter = new ConversationSwipeAdapter();
    wrapperAdapter = new HeaderRecyclerAdapter(swipeAdapter);
    mMainRecyclerView.setAdapter(wrapperAdapter);
    mMainRecyclerView.addItemDecoration(itemDecoration);
    mMainRecyclerView.setItemAnimator(null);

    mMainRecyclerView.addOnScrollListener(scrollListener);

    swipeAdapter.setSwipeListener(swipeListener);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_chat_conversation, container, false);
    // Binding must come before initRecyclerView, which uses the bound RecyclerView.
    ButterKnife.bind(this, rootView);
    // presenter and chatView are null here unless the fragment was created through newInstance.
    controller = new ChatController(presenter, chatView);
    initRecyclerView();

    return rootView;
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
    // Replays data that arrived before the view was built. onCreateView has already created
    // swipeAdapter, so the render reaches the adapter.
    if (conversations != null && user != null) {
      showConversations(conversations, user);
    }
  }

  public static ConversationFragment newInstance(ChatPresenter presenter,
                                                 ChatView chatView) {
    ConversationFragment fragment = new ConversationFragment();
    // These are plain fields, not fragment arguments. A fragment recreated by the system starts
    // with both set to null, and the presenter null checks in the listeners allow for that.
    fragment.presenter = presenter;
    fragment.chatView = chatView;
    return fragment;
  }

  /**
   * The last list and user received, kept so the view can be redrawn once it exists.
   */
  private List<CombinedConversationWrapper> conversations;
  private OldUser user;

  /**
   * Null and empty are treated alike: the empty-state view shows and the list hides. Nothing
   * happens while the bound views are absent, and the adapter check comes after the visibility
   * switch.
   */
  private void showConversations(List<CombinedConversationWrapper> conversations, OldUser mCurrentUser) {
    boolean isEmpty = conversations == null || conversations.size() == 0;
    if(llScrollView ==null||mMainRecyclerView==null){
      return;
    }
    llScrollView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    mMainRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    if (swipeAdapter == null) {
      return;
    }

    swipeAdapter.setData(conversations, mCurrentUser);
  }

  public void onConversationListLoaded(List<CombinedConversationWrapper> conversations,
                                       OldUser mCurrentUser) {
    logger.debug("normal getConversationListFinish result :{}", conversations.size());
    // Read with a default of false, so the hint stays possible until true is stored under this
    // key.
    boolean hasShownGreetingAnim = PreferenceStore.getDefaultInstance()
        .getBoolean("HAS_SHOW_CHAT_SWIPE_GUIDE", false);

    // With zero or one conversation, no row is marked.
    if (conversations.size() > 1) {
      // only the first conversation that is neither the team account nor a greeting gets the swipe hint
      for (CombinedConversationWrapper wrapper : conversations) {
        if (wrapper.isHollaTeam()) {
          continue;
        }
        // Example: for [team, greeting user, regular, regular], the team row and the greeting row
        // are passed over, and only the first regular row is set. That row's flag is true only if
        // the guide has not been shown and the user is a new registration; otherwise it is
        // explicitly set to false.
        if (!wrapper.getConversation().getUser().getGreetingType()) {
          wrapper.setNeedSwipeAnim(!hasShownGreetingAnim && mCurrentUser.isNewRegistration());
          break;
        }
      }
    }
    // Cached before rendering, so onViewCreated can replay them if the views are not bound yet.
    this.conversations = conversations;
    this.user = mCurrentUser;
    showConversations(conversations, mCurrentUser);
  }
}
