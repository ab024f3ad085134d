/*
 * Feeds the nearby swipe stack, building person, permission, profile-guide or party holders
 * according to each card's type. Binding the top card clears its shader and, for an online user or
 * one flagged to slide down, drops it in from one card height above through one shared 250 ms
 * animator. While that runs, the second card's shader and vertical offset follow the same
 * progress, and the attached CardSwipeView cannot be swiped. The permission card runs a pager that
 * advances by itself toward its last page, and a nested list adapter shows a capped number of
 * profile photos.
 */
package com.renmeto.videochat.app.mvp.nearby.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.login.PermissionPagerAdapter;
import com.renmeto.videochat.app.mvp.nearby.swipe.CardSwipeView;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.view.HorizontalViewPager;
import com.renmeto.videochat.app.view.SquareCornerImageView;
import com.renmeto.videochat.app.widget.card.CardViewHolder;
import com.renmeto.videochat.app.widget.swipecard.card.ShaderAbleCardView;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeAnimConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import g5.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbySwipeAdapter extends RecyclerView.Adapter<NearbySwipeAdapter.BaseCardViewHolder> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NearbySwipeAdapter.class);

    /**
     * The adapter owns this list and updateCards refills it in place; getCards hands out the live
     * list, so changes made through it appear only after a notify call.
     */
    protected final List<NearbyCardUser> cards = new ArrayList<>();
    private final SwipeActionListener listener;
    /**
     * Until this is set, the animator starts and ends without locking swipes.
     */
    private CardSwipeView cardSwipeView;
    /**
     * One animator serves every bind, so starting a new top-card drop cancels a run still going on
     * an earlier top card.
     */
    private SwipeAnimator swipeAnimator = new SwipeAnimator();

    public NearbySwipeAdapter(SwipeActionListener listener) {
        this.listener = listener;
    }


    // 0 - person card
    // 1 - permission card
    // 2 - edit card
    // 3 - party card
    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getType();
    }

    public List<NearbyCardUser> getCards() {
        return cards;
    }

    public void setCardSwipeView(CardSwipeView view) {
        this.cardSwipeView = view;
    }

    /**
     * Copies the entries instead of keeping the caller's list. Because clear runs first, passing
     * the list from getCards would leave the adapter empty. The full refresh rebinds every visible
     * card and may restart the top-card drop.
     */
    public void updateCards(List<NearbyCardUser> list) {
        cards.clear();
        cards.addAll(list);
        LOGGER.debug("nearby card adapter refresh:{}", cards.size());
        notifyDataSetChanged();
    }

    public NearbyCardUser getUser(int position) {
        // A position at or past the end gives null instead of throwing; a negative one still
        // reaches cards.get and throws.
        if (cards == null || position >= cards.size()) {
            return null;
        }
        return cards.get(position);
    }

    @Override
    public void onBindViewHolder(BaseCardViewHolder holder, int position) {

        // A null here comes from an out-of-range position or a null entry, and either one stops
        // binding with an exception.
        NearbyCardUser user = getUser(position);
        if (user == null) {
            throw new NullPointerException("bean can't be null");
        }

        // The card view is cast to ShaderAbleCardView, so each holder's layout root must be one.
        // Only the top card gets shader 0, and every deeper card gets the same fixed value.
        if (holder.getCardView() != null) {
            if (position == 0) {
                ((ShaderAbleCardView) holder.getCardView()).setShader(0);
            } else {
                ((ShaderAbleCardView) holder.getCardView()).setShader(0xFFE6DB17);
            }
        } else {
            LOGGER.error("item don't have ShaderAbleCardView");
        }

        bindItem(holder, user, position);

        // refresh view
        if (position == 0 && (user.isOnline() || user.isNeedSlideDown())) {
            // Only the top card animates, and only when its user is online or marked to slide
            // down; other top cards appear in place.
            animateView(holder.itemView);
        } else if (position == 1) {
            // The second card's holder is only recorded here. It moves with the top card's
            // animation and is forgotten when that animation ends or is cancelled.
            if (swipeAnimator != null) {
                swipeAnimator.setTargetHolder(holder);
            }
        }
    }

    @Override
    public BaseCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LOGGER.debug("nearby card onCreateViewHolder");
        // Types 0 to 3 each inflate their own layout without attaching it, as RecyclerView
        // requires. Any other card type throws here at creation.
        if (viewType == 0) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_swipe_card, parent, false));
        } else if (1 == viewType) {
            return new PermissionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_swipe_permission_card, parent, false));
        } else if (2 == viewType) {
            return new GuideViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_edit_profile_guide_card, parent, false));
        } else if (3 == viewType) {
            return new PartyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_party_card, parent, false));
        }
        throw new IllegalArgumentException("wrong view type when onCreateViewHolder");
    }

    /**
     * Cancelling a running animator fires its end callback, which snaps the old target to rest and
     * clears both targets, including a second-card holder recorded earlier. The new view is then
     * set and the 0-to-1 run starts over.
     */
    private void animateView(View v) {
        if (swipeAnimator != null) {
            if (swipeAnimator.isRunning()) {
                swipeAnimator.cancel();
            }
        } else {
            swipeAnimator = new SwipeAnimator();
        }
        swipeAnimator.setTargetView(v);
        swipeAnimator.start();
    }

    /**
     * Dispatch checks both the card type and the holder class, so a holder of the wrong kind
     * throws instead of binding the wrong views.
     */
    private void bindItem(RecyclerView.ViewHolder _holder, NearbyCardUser bean, int position) {

        if (getItemViewType(position) == 0 && _holder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) _holder;
            // For person cards the top flag comes from position 0 and the offline state is the
            // negation of isOnline; the other flags are fixed.
            cardViewHolder.bind(bean, listener, position == 0, false, !bean.isOnline(), true, false);
        } else if (getItemViewType(position) == 1 && _holder instanceof PermissionViewHolder) {
            ((PermissionViewHolder) _holder).bindPermissionState(listener);
        } else if (getItemViewType(position) == 2 && _holder instanceof GuideViewHolder) {
            GuideViewHolder holder = ((GuideViewHolder) _holder);
            bindGuideCard(holder, bean, listener);
        } else if (getItemViewType(position) == 3 && _holder instanceof PartyViewHolder) {
            PartyViewHolder holder = ((PartyViewHolder) _holder);
            bindPartyCard(holder, bean, listener);
        } else {
            throw new IllegalArgumentException("wrong view type when bindItemData");
        }
    }

    private void bindPartyCard(PartyViewHolder holder, NearbyCardUser bean, SwipeActionListener listener) {
        // Loads center-cropped with a gray placeholder, caches both original and transformed data
        // on disk, and skips the fade, so a recycled card shows gray until the new picture
        // arrives.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.gray_primary)
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        // The request uses the application context, so no activity lifecycle cancels it; into
        // replaces any earlier load on the same ImageView.
        com.bumptech.glide.Glide.with(CCApplication.getAppContext())
                .load(bean.getPartyPic())
                .apply(options)
                .into(holder.mPic);
    }

    private void bindGuideCard(GuideViewHolder holder, NearbyCardUser bean, SwipeActionListener listener) {
        // no need guide card
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    /**
     * Adds onAction, which the permission card's enable buttons call; person cards receive the
     * same object as their action listener.
     */
    public interface SwipeActionListener extends CardViewHolder.CardActionListener {

        void onAction();

    }

    /**
     * getCardView gives the view that onBindViewHolder and applyProgress cast to
     * ShaderAbleCardView; each holder here returns its itemView.
     */
    public abstract static class BaseCardViewHolder extends RecyclerView.ViewHolder {

        public BaseCardViewHolder(View v) {
            super(v);
        }

        public abstract View getCardView();

    }

    /**
     * Runs one 0-to-1 float animator over 250 ms. Each frame passes the fraction to applyProgress.
     * Start disables swiping on the adapter's cardSwipeView; end restores swiping, applies the
     * final frame and forgets both targets.
     */
    public class SwipeAnimator implements ValueAnimator.AnimatorUpdateListener {

        private ValueAnimator animator;
        private View targetView;
        private BaseCardViewHolder targetPermissionHolder;

        public SwipeAnimator() {
            this.animator = ValueAnimator.ofFloat(0, 1);
            this.animator.setDuration(250);
            this.animator.addUpdateListener(this);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applying progress 1 here leaves the card exactly at rest even if the last
                    // frame's fraction was below 1 or the run was cancelled.
                    applyProgress(1);
                    targetView = null;
                    targetPermissionHolder = null;
                    if (cardSwipeView != null) {
                        cardSwipeView.setSwipeAble(true);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (cardSwipeView != null) {
                        cardSwipeView.setSwipeAble(false);
                    }
                }
            });
        }

        public boolean isRunning() {
            return animator != null && animator.isStarted();
        }

        public void start() {
            if (animator != null) {
                animator.start();
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            applyProgress(valueAnimator.getAnimatedFraction());
        }

        public void setTargetView(View v) {
            this.targetView = v;
        }

        public void setTargetHolder(BaseCardViewHolder targetPermissionHolder) {
            this.targetPermissionHolder = targetPermissionHolder;
        }

        /**
         * dist runs from 0 to 1, and the top card moves from one full height above its place to
         * zero offset. For a height of 800 px, dist 0.5 gives translationY -400. Any earlier drag
         * offset and rotation are reset. The second card moves only while a top card is set: its
         * shader alpha equals dist and its offset grows to SwipeAnimConfig.offsetY.
         */
        private void applyProgress(float dist) {
            if (targetView != null) {
                targetView.setTranslationY((dist - 1) * targetView.getHeight());
                targetView.setTranslationX(0);
                targetView.setRotation(0);
                if (targetPermissionHolder != null) {
                    ((ShaderAbleCardView) targetPermissionHolder.getCardView()).setShaderAlpha(dist);
                    if (targetPermissionHolder.itemView != null) {
                        targetPermissionHolder.itemView.setTranslationY(SwipeAnimConfig.offsetY * dist);
                    }
                }
            }
        }

        /**
         * Clearing the targets after stopping means no later frame or end callback changes a view.
         */
        public void cancel() {
            if (animator != null) {
                animator.cancel();
            }
            targetView = null;
            targetPermissionHolder = null;
        }
    }

    public static class GuideViewHolder extends BaseCardViewHolder {

        ImageView mPic;

        TextView mTittle;

        TextView mMsg;

        TextView mConfirm;

        public GuideViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public View getCardView() {
            return itemView;
        }
    }

    public static class PartyViewHolder extends BaseCardViewHolder {

        ImageView mPic;

        public PartyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public View getCardView() {
            return itemView;
        }
    }

    public static class PermissionViewHolder extends BaseCardViewHolder {

        ImageView mIvCameraState;

        TextView mEnableCamera;

        TextView mEnableMicro;

        ImageView mIvMicrophoneState;

        HorizontalViewPager mPermissionViewpager;

        ImageView mPermissionLast;

        ImageView mPermissionNext;

        /**
         * pagerAdapter stays null outside a BaseActivity, which makes both arrow handlers return
         * at once. The timer, handler and runnable exist only while auto-scroll runs, and
         * stopAutoScroll nulls all three together.
         */
        private PermissionPagerAdapter pagerAdapter;
        private Timer refreshTimer;
        private Handler handler;
        private Runnable refreshTask;

        public PermissionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Disable manual swiping in the pager
            mPermissionViewpager.setEnableSwipe(false);

            // The pager is only set up inside a BaseActivity. Otherwise pagerAdapter stays null,
            // the arrows do nothing and there is no auto-scroll.
            Context context = v.getContext();
            if (context != null && context instanceof BaseActivity) {
                FragmentActivity activity = (BaseActivity) context;
                pagerAdapter = new PermissionPagerAdapter(activity.getSupportFragmentManager());
                mPermissionViewpager.setAdapter(pagerAdapter);
                mPermissionViewpager.setCurrentItem(0);
                mPermissionLast.setVisibility(View.GONE);
                mPermissionNext.setVisibility(View.VISIBLE);

                mPermissionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Arrow visibility follows the position modulo 3: 0 hides the back arrow,
                        // 2 hides the forward arrow and 1 shows both. For example, position 4
                        // gives 1, so both arrows show.
                        switch (position % 3) {

                            case 0 :
                                mPermissionLast.setVisibility(View.GONE);
                                mPermissionNext.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                mPermissionLast.setVisibility(View.VISIBLE);
                                mPermissionNext.setVisibility(View.VISIBLE);
                                break;

                            case 2:
                                mPermissionLast.setVisibility(View.VISIBLE);
                                mPermissionNext.setVisibility(View.GONE);
                                break;

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                startAutoScroll();
            }

        }

        /**
         * The Handler belongs to the constructing thread's looper, so page changes run there while
         * the Timer thread only posts. Each 4 s tick posts with a further 4 s delay, so the first
         * turn comes about 8 s after construction and later ones about every 4 s. With 3 pages,
         * page 0 goes to 1. At page 1, which equals count - 2, auto-scroll stops and the pager
         * moves to page 2.
         */
        private void startAutoScroll() {
            int count = pagerAdapter.getCount();
            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    if (mPermissionViewpager == null) {
                        return;
                    }
                    int current =  mPermissionViewpager.getCurrentItem();
                    // The final step below still runs after stopping, because stopAutoScroll
                    // removes only queued posts, not the one already running.
                    if (current == count - 2) {
                        stopAutoScroll();
                    }
                    mPermissionViewpager.setCurrentItem( (++current) % count);
                }
            };
            refreshTimer = new Timer();
            TimerTask refreshTask = new TimerTask() {
                @Override
                public void run() {
                    // The fields are copied to locals because stopAutoScroll may null them on the
                    // main thread while this runs on the timer thread; once they are null, ticks
                    // post nothing.
                    Handler h = handler;
                    Runnable task = PermissionViewHolder.this.refreshTask;
                    if (h == null || task == null) {
                        return;
                    }
                    h.postDelayed(task, 4000);
                }
            };
            refreshTimer.schedule(refreshTask, 4000, 4000);
        }

        /**
         * Cancelling the Timer ends future ticks, removeCallbacks drops queued posts, and the
         * nulled fields make a tick already running return early. Every step checks for null, so a
         * second call does nothing.
         */
        private void stopAutoScroll() {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            if (handler != null && refreshTask != null) {
                handler.removeCallbacks(refreshTask);
            }

            refreshTimer = null;
            handler = null;
            refreshTask = null;
        }

        /**
         * Steps back one page without wrapping; on page 0 nothing happens.
         */
        public void onSelectLastClick() {

            if (pagerAdapter == null) {
                return;
            }
            int currentItem = mPermissionViewpager.getCurrentItem();
            if (currentItem == 0) {
                return;
            }
            mPermissionViewpager.setCurrentItem(--currentItem);
        }

        /**
         * Steps forward one page and stops at the adapter's last page instead of wrapping;
         * onPageSelected then updates the arrows.
         */
        public void onSelectNextClick() {

            if (pagerAdapter == null) {
                return;
            }
            int currentItem = mPermissionViewpager.getCurrentItem();
            if (currentItem == pagerAdapter.getCount() - 1) {
                return;
            }
            mPermissionViewpager.setCurrentItem(++currentItem);
        }

        @Override
        public View getCardView() {
            return itemView;
        }

        /**
         * Reads the camera and microphone grants on every bind. A granted permission shows its
         * state icon and hides its enable button, and a missing one does the reverse.
         */
        public void bindPermissionState(final SwipeActionListener listener) {
            final boolean cameraGranted = PermissionUtils.isCameraGranted();
            final boolean microphoneGranted = PermissionUtils.isMicrophoneGranted();

            if (cameraGranted) {
                mIvCameraState.setVisibility(View.VISIBLE);
                mEnableCamera.setVisibility(View.GONE);
            } else {
                mIvCameraState.setVisibility(View.GONE);
                mEnableCamera.setVisibility(View.VISIBLE);
            }
            if (microphoneGranted) {
                mIvMicrophoneState.setVisibility(View.VISIBLE);
                mEnableMicro.setVisibility(View.GONE);
            } else {
                mIvMicrophoneState.setVisibility(View.GONE);
                mEnableMicro.setVisibility(View.VISIBLE);
            }

            // These listeners replace those of the previous bind, so a recycled holder calls the
            // latest listener; with a null listener a tap does nothing.
            mEnableCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
            mEnableMicro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });

        }
    }

    /**
     * Shows at most maxCount photos for a card; for an offline user the last allowed slot becomes
     * a see-more cell.
     */
    public static class CardPhotoAdapter extends BaseAdapter {

        List<MediaItem> items;
        boolean blurMode;
        int maxCount = SwipeAnimConfig.maxCount;

        public void setItems(List<MediaItem> itemArray, NearbyCardUser bean) {
            items = itemArray;
            // Offline users get blur mode. The caller's list is kept as given and read again on
            // each call.
            blurMode = !bean.isOnline();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : Math.min(items.size(), maxCount);
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if (blurMode) {
                // In blur mode only index maxCount - 1 is type 1. With a maxCount of 4, positions
                // 0 to 2 are photos and 3 is see-more. A list shorter than maxCount never reaches
                // that slot.
                return position + 1 < maxCount ? 0 : 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two types let the list recycle photo cells and see-more cells apart, so a
            // convertView handed back matches the requested type.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    // A new photo cell is a rounded image with a 4 dp radius that fills its slot
                    // and crops to it; recycled cells keep these settings.
                    SquareCornerImageView imageView = new SquareCornerImageView(parent.getContext());
                    imageView.setCornerRadius(DensityUtils.dpToPx(4.0F));
                    convertView = imageView;
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                MediaItem item = (MediaItem) getItem(position);
                // An empty thumbnail string falls back to the full uri; if the chosen uri is null,
                // a recycled cell keeps its old image.
                Uri uri = TextUtils.isEmpty(item.thumbUri.toString()) ? item.uri : item.thumbUri;
                if (uri != null) {
                    ImageLoader.getInstance().load((ImageView) convertView, uri.toString());
                }
            } else if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    // The see-more cell is inflated once and reused without binding any item.
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_photo_see_more_ins, parent, false);
                }
            }
            return convertView;
        }
    }

}
