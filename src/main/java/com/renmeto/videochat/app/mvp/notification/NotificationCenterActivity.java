/*
 * Shows the messages of one conversation passed in the launch intent, with ConversationPresenter
 * doing the loading and calling back through showMessages, showNewMessage and showLoading.
 * onCreate wires the presenter, the RecyclerView with NotificationMessageAdapter, and the click
 * handlers. Lifecycle callbacks are forwarded to the presenter, and onDestroy releases it and
 * posts a SpareEvent on the default EventBus. Scrolling to the last item while idle asks the
 * presenter for the next page.
 */
package com.renmeto.videochat.app.mvp.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.parameter.TeamRichTextMessageParameter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageAdapter;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.databinding.ActivityNotificationCenterBinding;
import com.core.im.source.entities.OldConversationMessage;

import app.config.SpareEvent;

import java.util.List;

import chat.ConversationPresenter;
import chat.ConversationView;

import org.greenrobot.eventbus.EventBus;

public class NotificationCenterActivity extends BaseTwoPInviteActivity implements ConversationView {

    private ActivityNotificationCenterBinding binding;
    private ConversationPresenter presenter;
    private CombinedConversationWrapper conversationWrapper;
    private NotificationMessageAdapter messageAdapter;
    /**
     * Only the first nearest batch jumps the list to its end; later nearest batches leave the
     * scroll position alone.
     */
    private boolean firstLoad = true;

    // Loads more messages once the list is scrolled to its last item.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // lastPosition is decremented inside the condition to the last item's index: with 20
            // items, loadMore runs only when item 19 is the last visible one and scrolling has
            // stopped, and the child-count check skips an empty list.
            int lastPosition = recyclerView.getAdapter().getItemCount();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == --lastPosition && visibleItemCount > 0) {
                // presenter is null after onDestroy, so late scroll events do nothing.
                if (presenter != null) {
                    presenter.loadMore();
                }
            }
        }
    };

    private ChatMessageAdapter.ChatMessageListener messageListener = new ChatMessageAdapter.ChatMessageListener() {
        @Override
        public void onUserProfileClick(long badgeUserId) {
            presenter.claimReward(badgeUserId);
        }

        @Override
        public void onLinkClick(String url) {
            handleDeepLink(url);
        }

        @Override
        public void onRichTextClick(TeamRichTextMessageParameter richText, long messageId) {
            handleDeepLink(richText.getJumpUrl());
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_up_short, R.anim.activity_fade_out_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super so the entry animation applies; finish sets the matching exit
        // pair.
        overridePendingTransition(R.anim.activity_fade_in_center, R.anim.anim_slide_out_down_short);
        binding = ActivityNotificationCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDefaultInsetsTo(binding.d);
        Intent intent = getIntent();
        // Without extras there is no conversation to show; finishing here makes onDestroy follow
        // without onStart, and onDestroy tolerates the presenter never having been created.
        if(intent == null || intent.getExtras() == null){
            finish();
            return;
        }
        presenter = new ConversationPresenter(this, this);
        // presenter.onCreate runs before setConversation, and a missing wrapper leaves the
        // presenter with no conversation set.
        presenter.onCreate();
        conversationWrapper = intent.getExtras().getParcelable("conversationWrapper");
        if (conversationWrapper != null) {
            presenter.setConversation(conversationWrapper);
        }
        binding.h.setLayoutManager(new LinearLayoutManager(this));
        binding.h.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageAdapter = new NotificationMessageAdapter();
        binding.h.setAdapter(messageAdapter);
        binding.h.addOnScrollListener(scrollListener);
        messageAdapter.setListener(messageListener);
        binding.b.setOnClickListener(v -> finish());
        binding.i.setOnClickListener(v -> reloadMessages());
    }

    private void reloadMessages() {
        if (presenter == null) {
            return;
        }
        presenter.openHelpCenter();
    }

    @Override
    public void showLoading() {
        if (binding.g != null) {
            binding.g.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessages(List<OldConversationMessage> messageList, boolean isNearlestMessage) {
        if (messageAdapter == null) {
            return;
        }
        // An empty nearest batch hides the list with INVISIBLE, which keeps its layout size, and
        // shows binding.e in its place.
        if(isNearlestMessage && (messageList == null || messageList.size() == 0)){
            binding.h.setVisibility(View.INVISIBLE);
            binding.e.setVisibility(View.VISIBLE);
            return;
        }
        binding.e.setVisibility(View.GONE);
        messageAdapter.addMessages(messageList, isNearlestMessage);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.h.getLayoutManager();
        int fvp = layoutManager.findFirstVisibleItemPosition();
        binding.h.setVisibility(View.VISIBLE);
        // For other batches the list scrolls to the first visible position plus the batch size
        // minus one, e.g. first visible 0 and 15 messages gives position 14.
        if (!isNearlestMessage) {
            binding.h.scrollToPosition(fvp + messageList.size() - 1);
        } else if (firstLoad) {
            binding.h.scrollToPosition(messageAdapter.getItemCount() - 1);
            firstLoad = false;
        }
    }

    @Override
    public void showNewMessage( OldConversationMessage message) {
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.addMessage(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the activity's own onStop runs, the reverse of the order
        // in onStart.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // The event is posted whether or not the presenter existed.
        EventBus.getDefault().post(new SpareEvent());
        super.onDestroy();
    }


}
