/*
 * Shows recent contacts as two linked horizontal carousels, an avatar strip and a card strip, with
 * buttons to message the centered card. onCreate binds the views, reads the "video"/"voice" type
 * from the intent, wires listeners and adapters in initViews, then creates and starts the
 * presenter. The presenter answers through onRefresh, onLoadMore, onCoinCountRefresh and showGems.
 * Moving either carousel moves the other to the same index, and a card change runs
 * refreshCardSelection, which picks the visible send button and reports the card to the presenter.
 * The cards field mirrors what both adapters were given and grows in onLoadMore as the avatar
 * strip nears its end.
 */
package com.renmeto.videochat.app.mvp.recent;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherMoney;
import com.renmeto.videochat.app.data.RecentCardItem;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.view.PcGirlGemsChangeView;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.recent.adapter.RecentAvatarListAdapter;
import com.renmeto.videochat.app.mvp.recent.adapter.RecentCardAdapter;
import com.renmeto.videochat.app.mvp.recent.dialog.RecentProfileReportDialog;
import com.renmeto.videochat.app.mvp.supmsgstore.CoinCountEvent;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.card.CardViewHolder;
import com.renmeto.videochat.app.widget.discretescrollview.DiscreteScrollView;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentActivity extends BaseActivity implements RecentView {

    private Logger logger = LoggerFactory.getLogger(RecentActivity.class);
    /**
     * Null until showGems first needs it; getGemsChangeView inflates it lazily.
     */
    private PcGirlGemsChangeView gemsChangeView;

    CustomTitleView mTitleView;
    TextView mSupMsgCountView;
    DiscreteScrollView mAvatarListView;
    DiscreteScrollView mCardListView;
    FrameLayout mBtnSendSupMsg;
    TextView mBtnSendCommonMsg;
    LinearLayout mRecentListPage;
    RelativeLayout mRecentEmptyPage;
    CircleImageView mEmptyAvatar;
    TextView mEmptyDes;
    TextView mEmptyGoBtn;

    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> cardItemChangedListener;
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> avatarItemChangedListener;
    private DiscreteScrollView.OnScrollStateListener<RecyclerView.ViewHolder> cardScrollStateListener;
    private RecentCardAdapter cardAdapter;
    private RecentAvatarListAdapter avatarAdapter;
    private RecentProfileReportDialog reportDialog;
    private List<RecentCardItem> cards;
    /**
     * Card at selectedPosition; an out-of-range index leaves the previous card here.
     */
    private RecentCardItem selectedCard;
    private int selectedPosition;
    /**
     * Last count from onCoinCountRefresh, passed to sendMessage; it stays 0 until the first
     * refresh.
     */
    private int coinCount;
    private RecentPresenter presenter;
    /**
     * True from card scroll start to scroll end; onSendSupMsgClick refuses to send while it is
     * set.
     */
    private boolean isScrolling;
    /**
     * Replaced only by an intent extra that is exactly "video" or "voice".
     */
    private String type = "video";

    /**
     * Only onReport acts; the other card callbacks are ignored here.
     */
    CardViewHolder.CardActionListener cardActionListener = new CardViewHolder.CardActionListener() {
        @Override
        public void onLikeStateChanged(boolean lastLikeState, View likeView, View animView) {
        }

        @Override
        public void onPhotoClick(List<MediaItem> imageURLList, int index, String photoSource, String photoId) {
        }

        @Override
        public void onReport(NearbyCardUser nearbyCardUser) {
            showReportDialog(nearbyCardUser);
        }

        @Override
        public void onAction(int status) {

        }

        @Override
        public void onMore(NearbyCardUser card) {
        }
    };

    /**
     * Scrolling the card strip fires cardItemChangedListener, which refreshes the selection, so a
     * tap needs no direct selection call.
     */
    private RecentAvatarListAdapter.OnAvatarSelectedListener avatarSelectedListener = new RecentAvatarListAdapter.OnAvatarSelectedListener() {
        @Override
        public void onAvatarSelected(int position) {
            mAvatarListView.smoothScrollToPosition(position);
            mCardListView.smoothScrollToPosition(position);
        }
    };

    /**
     * A ViewStub inflates only once, so the resulting view is cached and later calls reuse it.
     */
    private PcGirlGemsChangeView getGemsChangeView() {
        if (gemsChangeView == null) {
            View view = ((ViewStub) findViewById(R.id.stub_pc_girl_gem)).inflate();
            gemsChangeView = new PcGirlGemsChangeView(view);
        }

        return gemsChangeView;
    }

    /**
     * A missing or unknown extra is logged and type keeps "video"; the enter events are tracked
     * only for a valid type.
     */
    private void parseIntentType() {
        String intentType = getIntent().getStringExtra("type");
        if (!"video".equals(intentType) && !"voice".equals(intentType)) {
            logger.error("error type");
        } else {
            type = intentType;
            AnalyticsTracker2.getInstance().trackEvent("RECENT_HISTORY_ENTER", "type", type);
            DwhAnalyticUtil.getInstance().trackEvent("RECENT_HISTORY_ENTER", "type", type);
        }
    }

    private void initViews() {
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Any type other than "video" gets the purple background, which with the checks above
        // means "voice".
        mBtnSendCommonMsg.setBackgroundResource("video".equals(type) ? R.drawable.shape_corner_44dp_blue_3edbff_solid : R.drawable.shape_corner_44dp_purple_5158ff_solid);

        cardItemChangedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // Skips callbacks with no holder or a negative position, which can happen when the
                // list is empty.
                if (currentItemHolder != null && adapterPosition >= 0) {
                    refreshCardSelection(adapterPosition);
                    // Keeps the avatar strip centered on the same index as the card strip.
                    mAvatarListView.smoothScrollToPosition(adapterPosition);
                }
            }
        };
        cardScrollStateListener = new DiscreteScrollView.OnScrollStateListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                isScrolling = true;
            }

            @Override
            public void onScroll(float currentPosition, int currentIndex,
                          int newIndex, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {
            }

            @Override
            public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                isScrolling = false;
            }
        };
        mCardListView.setOrientation(com.renmeto.videochat.app.widget.discretescrollview.Orientation.HORIZONTAL);
        mCardListView.addOnItemChangedListener(cardItemChangedListener);
        mCardListView.addScrollStateChangeListener(cardScrollStateListener);
        cardAdapter = new RecentCardAdapter();
        cardAdapter.setCardActionListener(cardActionListener);
        mCardListView.setAdapter(cardAdapter);
        mCardListView.setItemTransitionTimeMillis(100);

        avatarItemChangedListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                if (adapterPosition >= 0) {
                    selectAvatar(adapterPosition);
                    // Example: 20 items and 5 children give 5/2 = 2, so centering index 17 reaches
                    // 19 >= 19 and loads more. The visibleCount check stops a load before the
                    // strip is laid out.
                    int count = mAvatarListView.getAdapter().getItemCount();
                    int visibleCount = mAvatarListView.getChildCount();
                    // load the next page once the centered avatar gets close to the end of the list
                    if (adapterPosition + (visibleCount / 2) >= count - 1 && visibleCount > 0) {
                        presenter.loadMore(true);
                    }
                }
            }
        };
        mAvatarListView.setOrientation(com.renmeto.videochat.app.widget.discretescrollview.Orientation.HORIZONTAL);
        mAvatarListView.addOnItemChangedListener(avatarItemChangedListener);
        // The adapter is attached to mAvatarListView only in onRefresh, so getAdapter() above is
        // non-null by the time this listener fires.
        avatarAdapter = new RecentAvatarListAdapter();
        avatarAdapter.setOnAvatarSelectedListener(avatarSelectedListener);
        // Without an item animator, updates such as setCenterPosition redraw immediately.
        mAvatarListView.setItemAnimator(null);
        mAvatarListView.setSlideOnFling(true);
        mAvatarListView.setItemTransitionTimeMillis(100);
        // Off-center avatars shrink toward 85% of full size.
        mAvatarListView.setItemTransformer(new com.renmeto.videochat.app.widget.discretescrollview.transform.ScaleTransformer.Builder()
                .setMinScale(0.85f)
                .build());
    }

    private void selectAvatar(int position) {
        avatarAdapter.setCenterPosition(position);
    }

    /**
     * Status 0 shows the super-message button and hides the common one; any other status does the
     * reverse.
     */
    private void refreshCardSelection(int index) {
        selectedPosition = index;
        if (cards != null && cards.size() > selectedPosition && selectedPosition >= 0) {
            selectedCard = cards.get(selectedPosition);
            if (selectedCard.getStatus() == 0) {
                mBtnSendCommonMsg.setVisibility(View.GONE);
                mBtnSendSupMsg.setVisibility(View.VISIBLE);
            } else {
                mBtnSendCommonMsg.setVisibility(View.VISIBLE);
                mBtnSendSupMsg.setVisibility(View.GONE);
            }
            presenter.selectCard(selectedCard);
            logger.debug("refreshCardSelection: position = {},mSelectedCardItem = id:{}, name:{}",
                    selectedPosition, selectedCard.getCardUserId(), selectedCard.getUser().getFirstName());
        } else {
            logger.error("refreshCardSelection fail: position = {}", selectedPosition);
        }
        // These two calls run even for an invalid index, passing the previously selected card to
        // the presenter.
        avatarAdapter.setSelectedCardPosition(index);
        presenter.updateSelectedCard(selectedCard);
    }

    @Override
    public void onCoinCountRefresh(int count) {
        logger.debug("onCoinCountRefresh(): count = {}", count);
        // The count is stored only once the bound view exists, keeping coinCount and the shown
        // text in step.
        if (mSupMsgCountView != null) {
            this.coinCount = count;
            mSupMsgCountView.setText(String.valueOf(count));
        }
    }

    /**
     * Receives CoinCountEvent on the main thread but ignores its contents and re-reads the
     * super-message count from the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(CoinCountEvent event) {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                onCoinCountRefresh(oldUser.getSuperMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_history);
        // Binding must come first because initViews uses the bound views, and parseIntentType must
        // run before initViews and the presenter, which both read type.
        ButterKnife.bind(this);
        parseIntentType();
        initViews();
        // The presenter is set before start(), and the listeners that call it fire only after
        // this.
        setPresenter(new RecentPresenterImpl(this, this, type));
        presenter.start();
    }

    public void onGoNowClick() {
        // Opens the main screen on the tab that matches type, then closes this screen.
        ActivityNavigator.goToMain(this, type.equals("video") ? "GO_TO_VIDEO" : "GO_TO_VOICE", true);
        finish();
    }

    public void onSendCommonMsgClick(View view) {
        if (!ClickUtils.isFastClick()) {
            if (selectedCard != null) {
                // Unlike the super-message button, this sends even while the card strip is
                // scrolling.
                presenter.sendMessage(selectedCard, coinCount);
            }
        }
    }

    public void onSendSupMsgClick(View view) {
        if (!ClickUtils.isFastClick()) {
            if (selectedCard != null && !isScrolling) {
                presenter.sendMessage(selectedCard, coinCount);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void onSupMsgCountClick(View view) {
        // Rapid repeat taps are dropped before opening the store.
        if (ClickUtils.isFastClick()) return;
        ActivityNavigator.goToSupMsgStore(this, "", "", "super_msg_btn", type);
    }

    @Override
    public void onLoadMore(List<RecentCardItem> addtionalCards) {
        // Expects cards to have been set by a non-empty onRefresh; appending to it lets
        // refreshCardSelection index the new positions.
        logger.debug("onLoadMore: more size = {}", addtionalCards.size());
        avatarAdapter.addData(addtionalCards);
        cardAdapter.addData(addtionalCards);
        cards.addAll(addtionalCards);
    }

    /**
     * The dialog and its listener are built once; setUser retargets it on each call, and the
     * listener passes "spam" or "inappropriate" as the reason.
     */
    private void showReportDialog(NearbyCardUser card) {
        if (reportDialog == null) {
            reportDialog = new RecentProfileReportDialog();
            reportDialog.init(this);
            reportDialog.setReportListener(new RecentProfileReportDialog.ReportListener() {
                @Override
                public void onSpam(NearbyCardUser card) {
                    presenter.reportUser(card, "spam");
                }

                @Override
                public void onInappropriate(NearbyCardUser card) {
                    presenter.reportUser(card, "inappropriate");
                }
            });
        }
        reportDialog.setUser(card);
        reportDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onRefresh(List<RecentCardItem> cards, long recoverSelectionId) {
        this.cards = cards;
        // A null or empty list shows the empty page and hides the list page.
        boolean showEmptyPage = this.cards == null || this.cards.isEmpty();
        mRecentListPage.setVisibility(showEmptyPage ? View.GONE : View.VISIBLE);
        mRecentEmptyPage.setVisibility(showEmptyPage ? View.VISIBLE : View.GONE);
        if (showEmptyPage) {
            UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
                @Override
                public void onFetched(OldUser oldUser) {
                    // The fetch can finish after the activity is gone, so loading is skipped then.
                    if (ActivityNavigator.isDestroyed(RecentActivity.this)) return;
                    RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
                    com.bumptech.glide.Glide.with(RecentActivity.this).load(oldUser.getMiniAvatar()).apply(options).into(mEmptyAvatar);
                }
            });
        } else {
            avatarAdapter.setData(this.cards);
            mAvatarListView.setAdapter(avatarAdapter);
            cardAdapter.setData(this.cards);
            int recoverSelection = -1;
            // Only a positive id is searched. Example: card ids [5, 9, 12] and id 9 select index
            // 1; if nothing matches, recoverSelection stays -1 and no scroll happens.
            if (recoverSelectionId > 0) {
                for (RecentCardItem card : cards) {
                    if (card.getCardUserId() == recoverSelectionId) {
                        recoverSelection = cards.indexOf(card);
                        mCardListView.scrollToPosition(recoverSelection);
                        break;
                    }
                }
            }
            logger.debug("onRefresh: size = {};recoverSelection = {}", cards.size(), recoverSelection);
        }
    }

    @Override
    public boolean isReady() {
        // Defers entirely to BaseActivity.
        return super.isReady();
    }

    public void setPresenter(RecentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGems(OtherMoney otherMoney) {
        // The first call inflates the gems view from its stub.
        getGemsChangeView().show(otherMoney, null, false, false);
    }

}
