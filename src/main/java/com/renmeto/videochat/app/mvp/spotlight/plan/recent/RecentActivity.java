/*
 * Shows a list of users as two linked horizontal carousels, an avatar strip above a card list, and
 * lets the user message whoever is selected on the cards. A RecentPresenter owns the data: it
 * hands lists to onRecentRefresh, answers each card change through updateMsgButtons, supplies coin
 * counts through refreshCoinCount, and is asked to load more as the avatar strip nears its end.
 * Moving the card carousel drives the avatar strip and the message buttons, and tapping an avatar
 * scrolls both carousels. Views must be bound and setupViews run before presenter callbacks
 * arrive, because those callbacks use the adapters and tracker built there.
 */
package com.renmeto.videochat.app.mvp.spotlight.plan.recent;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.GoddessUser;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.SupMsgHelper;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.spotlight.plan.recent.adapter.RecentAvatarListAdapter;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.VisibleItemsTracker;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.card.CardViewHolder;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.discretescrollview.DiscreteScrollView;
import com.renmeto.videochat.app.widget.discretescrollview.Orientation;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentActivity extends BaseActivity implements RecentView {
    private Logger logger = LoggerFactory.getLogger(RecentActivity.class);

    /**
     * View fields are written by RecentActivity_ViewBinding when ButterKnife.bind runs in onCreate
     * and set back to null by its unbind.
     */
    CustomTitleView mTitleView;
    TextView mSupMsgCountView;
    DiscreteScrollView mAvatarListView;
    DiscreteScrollView mCardListView;
    FrameLayout mBtnSendSupMsg;
    TextView mBtnFreeSupMsg;
    TextView mBtnSendCommonMsg;
    LinearLayout mRecentListPage;
    RelativeLayout mRecentEmptyPage;
    CircleImageView mEmptyAvatar;
    TextView mEmptyDes;
    TextView mEmptyGoBtn;

    private com.renmeto.videochat.app.mvp.spotlight.plan.recent.adapter.RecentCardListAdapter cardAdapter;
    private RecentAvatarListAdapter avatarAdapter;

    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> cardSelectListener;
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> avatarSelectListener;
    private DiscreteScrollView.OnScrollStateListener<RecyclerView.ViewHolder> cardScrollListener;

    private VisibleItemsTracker avatarExposureTracker;
    /**
     * List last handed to onRecentRefresh; both adapters get this same list, so an index in either
     * carousel is an index into it. Null until the first refresh.
     */
    private List<NearbyCardUser> users;
    private RecentPresenter presenter;
    /**
     * Card index last passed to refreshCardSelection, stored even when it is out of range.
     */
    private int selectedPosition;
    /**
     * True between onScrollStart and onScrollEnd of the card carousel; both send handlers ignore
     * taps while it is set, since selectedUser can still change mid-scroll.
     */
    private boolean isScrolling;
    /**
     * Uid read from the INTENT_USER extra, 0 meaning none; the next onRecentRefresh uses it once
     * and resets it.
     */
    private long pendingUid;
    /**
     * User under the current card and the target of every send; null until the first in-range card
     * selection.
     */
    private NearbyCardUser selectedUser;
    /**
     * "video" gives the blue send button and GO_TO_VIDEO in onGoNowClick; any other value gives
     * purple and GO_TO_VOICE.
     */
    private String callType = "video";
    /**
     * Last coin count from refreshCoinCount, passed with every sendMessage call.
     */
    private int supMsgCount;

    private void setupViews() {
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        mBtnSendCommonMsg.setBackgroundResource("video".equals(callType) ? R.drawable.shape_corner_44dp_blue_3edbff_solid : R.drawable.shape_corner_44dp_purple_5158ff_solid);

        // Ignores events with no holder or a negative position, updates the selection, then
        // smooth-scrolls the avatar strip to the same index so the two stay aligned. Avatar
        // selection changes do not move the cards; only avatar taps do.
        cardSelectListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                if (viewHolder == null || adapterPosition < 0) {
                    return;
                }

                refreshCardSelection(adapterPosition);

                mAvatarListView.smoothScrollToPosition(adapterPosition);
            }
        };

        // Only tracks isScrolling; the per-frame onScroll callback is left empty.
        cardScrollListener = new DiscreteScrollView.OnScrollStateListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollEnd(RecyclerView.ViewHolder item, int adapterPosition) {
                isScrolling = false;
            }

            @Override
            public void onScroll(float currentPosition, int currentIndex, int newIndex, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrentHolder) {

            }

            @Override
            public void onScrollStart(RecyclerView.ViewHolder item, int adapterPosition) {
                isScrolling = true;
            }

        };

        mCardListView.setOrientation(Orientation.HORIZONTAL);
        mCardListView.addOnItemChangedListener(cardSelectListener);
        mCardListView.addScrollStateChangeListener(cardScrollListener);
        cardAdapter = new com.renmeto.videochat.app.mvp.spotlight.plan.recent.adapter.RecentCardListAdapter();
        cardAdapter.setCardListener(cardListener);
        mCardListView.setAdapter(cardAdapter);
        mCardListView.setItemTransitionTimeMillis(100);


        // Highlights the avatar and asks for more data near the end of the strip.
        avatarSelectListener = new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                if (adapterPosition < 0) {
                    return;
                }

                updateAvatarSelection(adapterPosition);

                // Load more once the selection gets close to the end of the avatar list
                int avatarListSize = mAvatarListView.getAdapter().getItemCount();
                int visibleItemCount = mAvatarListView.getChildCount();
                // With 20 avatars and 5 visible children, 5 / 2 is 2, so position 17 gives 19 >=
                // 19 and triggers loadMore(true); the visibleItemCount > 0 check skips calls
                // before any child is laid out.
                if (adapterPosition + visibleItemCount / 2 >= avatarListSize - 1 && visibleItemCount > 0) {
                    presenter.loadMore(true);
                }
            }

        };

        mAvatarListView.setOrientation(Orientation.HORIZONTAL);
        mAvatarListView.setSelectItemGravity(Gravity.START);
        mAvatarListView.addOnItemChangedListener(avatarSelectListener);
        avatarAdapter = new RecentAvatarListAdapter();
        avatarAdapter.setListener(avatarClickListener);
        // Reports visible avatar ranges under "top_list"; tracking starts in onRecentRefresh once
        // the adapter has data.
        avatarExposureTracker = new VisibleItemsTracker(mAvatarListView, "top_list") {
            @Override
            protected void onVisibleRangeChanged(int firstVisiblePosition, int lastVisiblePosition) {

                reportUsersShown(firstVisiblePosition, lastVisiblePosition);
            }
        };
        mAvatarListView.setItemAnimator(null);
        mAvatarListView.setSlideOnFling(true);
        mAvatarListView.setItemTransitionTimeMillis(100);
        mAvatarListView.setItemTransformer(new com.renmeto.videochat.app.widget.discretescrollview.transform.ScaleTransformer.Builder()
                .setMinScale(0.85f)
                .build());
    }

    /**
     * Confirming re-enters onFreeSupMsgClick with a null view; the preference flag is set before
     * this dialog opens, so the second pass sends the message.
     */
    private void showFreeSupMsgConfirmDialog() {
        NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
        dialog.setListener(new NewStyleBaseConfirmDialog.NoOpConfirmListener() {
            @Override
            public boolean onConfirm() {
                onFreeSupMsgClick(null);
                return true;
            }
        });
        dialog.show(getSupportFragmentManager(), "FreeSupMsgConfirm");
    }

    /**
     * Builds a comma-terminated uid list capped by the adapter size: range 0..3 over users with
     * uids 7 and 9 gives "7,9,". The same event and parameters go to all three trackers.
     */
    private void reportUsersShown(int firstVisiblePosition, int lastVisiblePosition) {
        StringBuilder builder = new StringBuilder();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition && i < avatarAdapter.getItemCount(); i++) {
            builder.append(users.get(i).getUid());
            builder.append(",");
        }
        String uidList = builder.toString();
        AnalyticsTracker2.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "top_list", "screen", uidList);
        DwhAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "top_list", "screen", uidList);
        AppConfigHelper.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "top_list", "screen", uidList);

        logger.debug("trace Uid = {}", uidList);
    }

    private void updateAvatarSelection(int position) {
        avatarAdapter.setSelection(position);
    }

    /**
     * Disables the three message buttons until the presenter answers through updateMsgButtons for
     * this same user, so a tap can't use the previous user's button state. An out-of-range
     * position only logs an error and selectedUser keeps its earlier value; the avatar anchor is
     * set in both cases.
     */
    private void refreshCardSelection(int position) {
        selectedPosition = position;
        if (users != null && users.size() > selectedPosition && selectedPosition >= 0) {
            selectedUser = users.get(selectedPosition);
            mBtnSendCommonMsg.setClickable(false);
            mBtnSendSupMsg.setClickable(false);
            mBtnFreeSupMsg.setClickable(false);
            presenter.checkSupMsgStrategy(selectedUser, false);
            AnalyticsTracker2.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "profile_show", "screen", String.valueOf(selectedUser.getUid()));
            DwhAnalyticUtil.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "profile_show", "screen", String.valueOf(selectedUser.getUid()));
            AppConfigHelper.getInstance().trackEvent("SPOTLIGHT_USER_SHOW", "source", "profile_show", "screen", String.valueOf(selectedUser.getUid()));
            logger.debug("trace Uid = {}", selectedUser.getUid());
            logger.debug("refreshCardSelection: position = {},mSelectedCardItem = id:{}, name:{}", selectedPosition, selectedUser.getUid(), selectedUser.getFirstName());
        } else {
            logger.error("refreshCardSelection fail: position = {}", selectedPosition);
        }
        avatarAdapter.setAnchor(position);
    }

    /**
     * Every callback is empty, so likes, photo taps, actions, more and report on a card do nothing
     * on this screen.
     */
    CardViewHolder.CardActionListener cardListener = new CardViewHolder.CardActionListener() {

        @Override
        public void onLikeStateChanged(boolean like, View itemView, View iconView) {

        }

        @Override
        public void onPhotoClick(List<MediaItem> data, int position, String extra, String transitionTag) {

        }

        @Override
        public void onAction(int action) {

        }

        @Override
        public void onMore(NearbyCardUser user) {

        }

        @Override
        public void onReport(NearbyCardUser user) {

        }
    };

    /**
     * Scrolls both carousels to the tapped index, then logs a PROFILE_CLICK for that user to the
     * three trackers.
     */
    private RecentAvatarListAdapter.OnItemClickListener avatarClickListener = new RecentAvatarListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            mAvatarListView.smoothScrollToPosition(position);
            mCardListView.smoothScrollToPosition(position);
            NearbyCardUser user = users.get(position);
            if (user == null) {
                return;
            }
            AnalyticsTracker2.getInstance().trackEvent("PROFILE_CLICK", "source", "top_list", "screen", String.valueOf(user.getUid()));
            DwhAnalyticUtil.getInstance().trackEvent("PROFILE_CLICK", "source", "top_list", "screen", String.valueOf(user.getUid()));
            AppConfigHelper.getInstance().trackEvent("PROFILE_CLICK", "source", "top_list", "screen", String.valueOf(user.getUid()));
        }

    };

    /**
     * The count is stored only while the counter view is bound; otherwise it is dropped and
     * supMsgCount keeps its old value.
     */
    @Override
    public void refreshCoinCount(int coin) {
        logger.debug("onCoinCountRefresh(): count = {}", coin);
        if (mSupMsgCountView != null) {
            supMsgCount = coin;
            mSupMsgCountView.setText(String.valueOf(coin));
        }
    }

    /**
     * Binding must come first because setupViews uses the view fields, and setupViews must precede
     * the presenter so adapters exist before onRecentRefresh can be called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_history);
        ButterKnife.bind(this);

        setupViews();

        ArrayList<NearbyCardUser> tmpUsers = null;
        String spotLightData = getIntent().getStringExtra("SPOT_LIGHT_LIST");
        // The SPOT_LIGHT_LIST extra is a JSON array of users, copied into a mutable list; when it
        // is absent or empty the presenter gets null.
        if (!TextUtils.isEmpty(spotLightData)) {
            tmpUsers = new ArrayList<>(Arrays.asList(JsonUtil.fromJson(getIntent().getStringExtra("SPOT_LIGHT_LIST"), NearbyCardUser[].class)));
        }

        setPresenter(new RecentPresenterImpl(this, this, tmpUsers));
        presenter.onCreate();

        // The INTENT_USER extra names a user to preselect; only its uid is kept, for the next
        // onRecentRefresh.
        String userData = getIntent().getStringExtra("INTENT_USER");
        if (!TextUtils.isEmpty(userData)) {
            GoddessUser user = JsonUtil.fromJson(userData, GoddessUser.class);
            if (user != null) {
                pendingUid = user.getUid();
            }
        }
    }

    /**
     * The first tap only sets the preference flag and asks for confirmation; every later tap sends
     * right away with the current coin count.
     */
    public void onFreeSupMsgClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (selectedUser == null || isScrolling) {
            return;
        }
        if (PreferenceStore.getDefaultInstance().getBoolean("CHECKED_FREE_SUP_MSG", false)) {
            presenter.sendMessage(selectedUser, supMsgCount);
        } else {
            PreferenceStore.getDefaultInstance().putBoolean("CHECKED_FREE_SUP_MSG", true);
            showFreeSupMsgConfirmDialog();
        }
    }

    /**
     * Opens the main page on the video or voice tab chosen by callType and closes this screen.
     */
    public void onGoNowClick() {
        ActivityNavigator.openMainPage(this, callType.equals("video") ? "GO_TO_VIDEO" : "GO_TO_VOICE", true);
        finish();
    }

    /**
     * Serves both the super-message and common-message buttons; the view argument is ignored, so
     * both take the same path.
     */
    public void onSendMsgClick(View v) {
        if (ClickUtils.isFastClick()) return;
        if (selectedUser == null || isScrolling) {
            return;
        }
        presenter.sendMessage(selectedUser, supMsgCount);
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

    public void onSupMsgCountClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openStore(this, "", "", "super_msg_btn", "spotlight");
    }

    public void setPresenter(RecentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows either the list or the empty page, loads the list into both carousels and scrolls the
     * cards to the requested user.
     */
    @Override
    public void onRecentRefresh(List<NearbyCardUser> users, long recoverSelection) {
        // A user handed over through the intent takes precedence over the requested selection, once
        if (pendingUid != 0) {
            recoverSelection = pendingUid;
            pendingUid = 0;
        }
        this.users = users;
        boolean emptyPage = (this.users == null || this.users.isEmpty());
        mRecentListPage.setVisibility(emptyPage ? View.GONE : View.VISIBLE);
        mRecentEmptyPage.setVisibility(emptyPage ? View.VISIBLE : View.GONE);
        // Stays -1 when no user matches; it is used only in the debug log.
        int finalRcoverSelection = -1;
        if (emptyPage) {
            // The empty page shows the current user's avatar, loaded by Glide with centre crop and
            // no animation.
            UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
                @Override
                public void onFetched(OldUser user) {
                    // The fetch answers asynchronously, so the image load is skipped if the
                    // activity was destroyed meanwhile.
                    if (ActivityNavigator.isActivityDestroyed(RecentActivity.this)) return;
                    RequestOptions options = new RequestOptions().dontAnimate().centerCrop();
                    com.bumptech.glide.Glide.with(RecentActivity.this).load(user.getMiniAvatar()).apply(options).into(mEmptyAvatar);
                }
            });
        } else {
            avatarAdapter.setData(this.users);
            // The avatar adapter is set again on every refresh, and the exposure tracker restarted
            // with it.
            mAvatarListView.setAdapter(avatarAdapter);
            avatarExposureTracker.startTracking();

            cardAdapter.setData(this.users);

            // Only positive uids are searched; the first match wins and the card carousel jumps
            // there without animation, while 0 or no match leaves the cards where they are.
            if (recoverSelection > 0) {
                for (NearbyCardUser user : users) {
                    if (user.getUid() == recoverSelection) {
                        finalRcoverSelection = users.indexOf(user);
                        mCardListView.scrollToPosition(finalRcoverSelection);
                        break;
                    }
                }
            }
            logger.debug("onRecentRefresh: size = {};recoverSelection = {}", users.size(), finalRcoverSelection);
        }
    }

    /**
     * Drops answers for any user other than the one now selected, which happens when the cards
     * moved on before the presenter replied. In the strategy case only the common button shows;
     * otherwise exactly one of the super and free buttons shows, picked by hasFreeSupMsg. All
     * three become clickable again.
     */
    @Override
    public void updateMsgButtons(NearbyCardUser uid, boolean inSupMsgStrategy) {
        if (uid == null || selectedUser == null || uid.getUid() != selectedUser.getUid()) {
            return;
        }
        mBtnSendCommonMsg.setVisibility(inSupMsgStrategy ? View.VISIBLE : View.GONE);
        mBtnSendSupMsg.setVisibility(inSupMsgStrategy || SupMsgHelper.getInstance().hasFreeSupMsg() ? View.GONE : View.VISIBLE);
        mBtnFreeSupMsg.setVisibility(inSupMsgStrategy || !SupMsgHelper.getInstance().hasFreeSupMsg() ? View.GONE : View.VISIBLE);
        mBtnSendCommonMsg.setClickable(true);
        mBtnSendSupMsg.setClickable(true);
        mBtnFreeSupMsg.setClickable(true);
    }
}
