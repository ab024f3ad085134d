/*
 * Shows one user's profile as a FrameLayout: a pager of media cards (an optional video, then
 * pictures), basic details, a score with labels, the private call price with any coupon discount,
 * and buttons for follow, gift, call, chat and say hi. setData stores the User and bindData fills
 * every view, installs the pager adapter and page listener, and wires the buttons. The adapter
 * reuses card views from two pools split by type. The page listener attaches this view as the
 * CardListener of the selected card, and that card gets the single shared CustomPlayerView through
 * obtainPlayerView. Player state changes show or hide a loading panel, and showing it is delayed
 * by 300 ms.
 */
package com.renmeto.videochat.app.mvp.velrivex

import org.jetbrains.anko.dip
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.MapUtils.isNotEmptyText
import app.analytics.MapUtils.orDefault
import app.analytics.MapUtils.parseFloatOrDefault
import app.analytics.setAllVisibility
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import app.analytics.setVisibleOrInvisible
import app.backpack.ticket.BackpackTicketManager
import callback.FetchCallback
import callback.UserCallbacks
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.data.request.LabelInfo
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.VideoPlayer
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.PhotoSlideTracker
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SayHiHelper
import com.renmeto.videochat.app.widget.FlexboxLayoutManagerNoScroll
import com.renmeto.videochat.databinding.UiUserProfileViewBinding
import com.core.im.helper.ConversationHelper
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import formatting.formatDecimal
import org.slf4j.LoggerFactory

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors that Android needs
 * to build the view from XML. Implementing ProfileCard.CardListener lets the selected card ask
 * this view for the shared player view.
 */
@NBSInstrumented
class UserProfileView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: kotlin.Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ProfileCard.CardListener {

    private val logger = LoggerFactory.getLogger(UserProfileView::class.java)

    /**
     * This fraction of the screen height is the content height above which the details panel
     * scrolls, and it also fixes that panel's top margin at screen × 0.6. On a 2000 px screen the
     * threshold is 800 px and the margin is 1200 px.
     */
    private val TOP_VIEW_PROPORTION = 0.4f

    /**
     * Invoked by the chat button instead of opening a chat when from is "chat".
     */
    private var onBack: (() -> kotlin.Unit)? = null
    fun setOnBack(onBack: () -> kotlin.Unit) {
        this.onBack = onBack
    }

    private lateinit var viewBinding: UiUserProfileViewBinding

    /**
     * It is read only inside bindData, so it must be set before setData to change the call button.
     */
    private var callViewHide = false
    fun setCallViewHide(hide: kotlin.Boolean) {
        callViewHide = hide
    }

    /**
     * Initializers run in declaration order, so this block runs before cards, pagerAdapter and the
     * listeners below exist; inflateLayout must not touch them.
     */
    init {
        inflateLayout()
    }

    /**
     * The flag is inverted: passing true clears clicked so the call and chat buttons accept taps
     * again, and passing false blocks them.
     */
    fun setClickStatus(value: kotlin.Boolean) {
        clicked = !value
    }

    private var conversation: CombinedConversationWrapper? = null
    /**
     * Read once, when the view is constructed. It is used both for the displayed discounted price
     * and for the gem check made before a call.
     */
    private var coupon: PcCouponTicket? = BackpackTicketManager.getSoonestExpiringCoupon()
    /**
     * Sent as the "from" field of every PROFILE_CLICK event. It also picks the chat-button
     * behaviour and whether a "tab" field is added.
     */
    private var from = ""
    private var isNewTab = false
    var userInfo: User? = null
    private var currentCard: ImageCard? = null

    private var hideRunnable: Runnable? = null
    var mLoadingPanel: View? = null

    /**
     * Everything is bound from the given user at this moment, including the current values of
     * callViewHide, coupon and from.
     */
    fun setData(userInfo: User) {
        this.userInfo = userInfo
        bindData()
    }

    private var onLike: (() -> kotlin.Unit)? = null

    private var onGift: (() -> kotlin.Unit)? = null

    private var onPcCall: (() -> kotlin.Unit)? = null

    private fun inflateLayout() {
        inflate(context, R.layout.ui_user_profile_view, this)
        // inflate attaches the layout root as this FrameLayout's first child, so the binding is
        // made on child 0 rather than on this.
        viewBinding = UiUserProfileViewBinding.bind(this[0])
    }

    private fun bindData() {
        // Show the private call price
        bindPrivateCallFee()

        userInfo?.run {
            // 基础信息填充
            viewBinding.educationText.text = firstName
            // Age is written with a leading ", " so that it reads after the first name, for
            // example "Name, 24".
            viewBinding.nameText.text = ", $age"
            viewBinding.badgeImage.setImageResource(
                EventTracker.getCountryFlagResId(CCApplication.getInstance(), nation)
            )

            // 有自我介绍时显示其内容
            viewBinding.jobText.setVisibleOrGone(false)
            if (introduction.isNotEmptyText()) {
                viewBinding.jobText.setVisibleOrGone(true)
                viewBinding.jobText.text = introduction
            }
            viewBinding.distanceText.text =
                nation.orDefault()
            // A video card is added before the pictures with type 2 and the icon as its cover, so
            // when it exists it is always page 0.
            if (videoUrl != null) {
                cards.add(ImageCard(icon, 2, videoUrl))
            }

            pictureList?.forEach { cards.add(ImageCard(it.fullSize)) }
            // 视频 + 图片页面的适配器与指示器
            viewBinding.cardPager.offscreenPageLimit = 6
            viewBinding.cardPager.adapter = pagerAdapter
            viewBinding.cardPager.addOnPageChangeListener(pageListener)
            viewBinding.pageIndicator.apply {
                setViewPager(viewBinding.cardPager)
                // The indicator is moved down by the status bar height so it is not drawn under
                // the bar.
                translationY = DensityUtils.getStatusBarHeight(context).toFloat()
            }

            viewBinding.ratingBar.setVisibleOrGone(true)
            viewBinding.eventList.setVisibleOrGone(true)
            viewBinding.locationText.setVisibleOrGone(true)

            // A tap on the left side goes back a page, one on the right goes forward.
            viewBinding.cardPager.setOnCustomClickListener { isLeft -> moveToPage(!isLeft) }

            /**
             * 事件点击
             */
            viewBinding.ivFollow.setDebouncedClickListener {
                // A "like" event is logged only when a like handler is set.
                onLike?.let { listener ->
                    listener.invoke()
                    trackEvent("like", null)
                }
            }

            viewBinding.ivSendGift.setDebouncedClickListener {
                onGift?.invoke()
            }
            // Invisible rather than gone, so the button's space stays in the layout.
            viewBinding.flCallPCGirl.setVisibleOrInvisible(!callViewHide)
            viewBinding.llCallPCGirl.setDebouncedClickListener {
                // This guard is shared with ivStartChat. This path never clears it, so further
                // call taps are ignored until setClickStatus(true).
                if (clicked) return@setDebouncedClickListener
                clicked = true;
                // 若配置存在 callUrl，则直接记为金币充足，不进行金币核对
                AppInformationHelper.getInstance()
                    .getAppConfigInformation(object : FetchCallback<AppConfigInformation> {
                        override fun onFetched(appInfo: AppConfigInformation?) {
                            // The result only feeds the analytics event. onPcCall runs as soon as
                            // the config request is issued, whatever this check later finds.
                            var gemEnough = false
                            if (appInfo != null && appInfo.callUrl.isNotEmptyText()) {
                                gemEnough = true
                                trackEvent("pc", gemEnough.toString())
                                return
                            }
                            userInfo?.run {
                                // 计算使用优惠券后的私聊价格
                                var fee = privateCallFee
                                // For example, with privateCallFee 100 the coupon's
                                // getDiscountPrice(100, hasDiscount) gives the fee to compare. A
                                // balance equal to the fee counts as not enough, because the
                                // comparison is strict.
                                val hasDiscount = isPrivateCallFee
                                coupon?.let { c ->
                                    fee = c.getDiscountPrice(fee, hasDiscount)
                                }

                                CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
                                    override fun onUserLoaded(user: OldUser) {
                                        gemEnough = (user.money > fee)
                                        trackEvent("pc", gemEnough.toString())
                                    }
                                })
                            }

                        }

                        // If the config cannot be fetched, no "pc" event is logged.
                        override fun onError(msg: String?) {}
                    })
                onPcCall?.invoke()
            }
            viewBinding.ivStartChat.setDebouncedClickListener {
                if (clicked) return@setDebouncedClickListener
                // When the profile was opened from a chat, this only returns to it and leaves
                // clicked unset.
                if (from == "chat") {
                    onBack?.invoke()
                    return@setDebouncedClickListener
                }
                clicked = true
                // A conversation created earlier is reused. Otherwise one is created for this
                // user's id and cached on success, so the next tap opens it directly.
                conversation?.let {
                    ActivityNavigator.openChatWithFrom(context, it, "profile_chat")
                    trackEvent("convo", null)
                } ?: let {
                    CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
                        override fun onUserLoaded(user: OldUser) {
                            ConversationHelper.getInstance()
                                .createNewConversation(
                                    id.toLong(),
                                    object : FetchCallback<CombinedConversationWrapper> {
                                        override fun onFetched(combinedConversation: CombinedConversationWrapper?) {
                                            conversation = combinedConversation
                                            ActivityNavigator.openChatWithFrom(
                                                context,
                                                combinedConversation,
                                                "profile_chat"
                                            )
                                            trackEvent("convo", null)
                                        }

                                        override fun onError(msg: String?) {
                                            // Clearing the guard lets the user tap again after a
                                            // failed creation. On success it stays set.
                                            clicked = false
                                        }
                                    })
                        }
                    })
                }
            }

            // A successful say-hi swaps this button for the call and chat buttons. An error leaves
            // the buttons as they are.
            viewBinding.ivSayHi.setDebouncedClickListener {
                userInfo?.let {
                    SayHiHelper.sayHi(
                        it.uid,
                        "profile",
                        object : ResultCallback<CombinedConversationWrapper?> {
                            override fun onResult(c: CombinedConversationWrapper?) {
                                showCallButton();
                            }

                            override fun onError(e: Throwable?) {
                            }
                        })
                }
            }

            // 数据填充
            viewBinding.locationText.text =
                totalScore.parseFloatOrDefault().formatDecimal()
            viewBinding.ratingBar.rating = (totalScore.parseFloatOrDefault())

            // The adapter is set only for a non-empty list, although eventList was made visible
            // above either way.
            labels?.run {
                if (this.isNotEmpty()) {
                    viewBinding.eventList.layoutManager = FlexboxLayoutManagerNoScroll(context)
                    viewBinding.eventList.adapter = BaseRecyclerViewAdapter<LabelInfo>(
                        context, this.toList(),
                        R.layout.recycle_item_event_mark_layout,
                        { itemView, data, _ ->

                            val name = itemView.findViewById<TextView>(R.id.event_name_text)
                            name.text = data.name

                            val countView = itemView.findViewById<TextView>(R.id.event_count_text)
                            if (data.markCount > 0) {
                                countView.setVisibleOrGone(true)
                                // The count is shown as " x N" from markCountStr, and only when
                                // markCount is above zero.
                                countView.text = "${" x ${data.markCountStr}"}"
                            } else {
                                countView.setVisibleOrGone(false)
                            }

                            val imageView = itemView.findViewById<ImageView>(R.id.label_icon)
                            // The icon's selected image is loaded. A label without an icon hides
                            // the image slot.
                            data.icon?.run {
                                imageView.setVisibleOrGone(true)
                                Glide.with(context).load(selected).into(imageView)
                            } ?: let {
                                imageView.setVisibleOrGone(false)
                            }
                        }
                    )
                }
            }

            // doOnPreDraw plus post runs once the content has been measured. If it is taller than
            // 40% of the screen, it is pushed down to 60% and scrolls with pager drags. Otherwise
            // it is pinned to the bottom of overlayFrame. With a 2000 px screen, 900 px of content
            // takes the first branch.
            viewBinding.contentLayout.doOnPreDraw { view ->
                viewBinding.contentLayout.post {
                    if (view.height.toFloat() > ResourceHelper.getScreenHeight() * TOP_VIEW_PROPORTION) {
                        adjustTopMargin()
                        setupScrollListener()
                        viewBinding.closeButton.setVisibleOrGone(true)
                    } else {
                        restoreHeaderPosition()
                        viewBinding.closeButton.setVisibleOrGone(false)
                    }
                }
            }
        }
        // Adding a listener does not report the page already showing, so it is invoked by hand to
        // bind page 0. The isNotEmpty check matters because the listener indexes cards.
        val currentItem = viewBinding.cardPager.getCurrentItem()
        currentItem.let {
            if (cards.isNotEmpty()) {
                pageListener.onPageSelected(it)
            }
        }
    }

    /**
     * The base price always shows in aboutText. A config callUrl shows the second price as 0, and
     * otherwise, including when the config fetch fails, the coupon price is shown. Without a user
     * nothing is shown.
     */
    private fun bindPrivateCallFee() {
        val u = userInfo ?: return
        viewBinding.aboutText.setVisibleOrGone(true)
        ResourceUtils.setFormattedText(
            R.string.private_call_price,
            viewBinding.aboutText,
            u.privateCallFee
        )
        AppInformationHelper.getInstance()
            .getAppConfigInformation(object : FetchCallback<AppConfigInformation> {
                override fun onFetched(appInfo: AppConfigInformation?) {
                    if (appInfo != null && appInfo.callUrl.isNotEmptyText()) {
                        viewBinding.heightText.setVisibleOrGone(true)
                        viewBinding.ageText.setVisibleOrGone(true)
                        ResourceUtils.setFormattedText(
                            R.string.private_call_price,
                            viewBinding.ageText,
                            0
                        )
                    } else {
                        updateCouponPrice(u.privateCallFee, u.isPrivateCallFee)
                    }
                }

                override fun onError(msg: String?) {
                    updateCouponPrice(u.privateCallFee, u.isPrivateCallFee)
                }
            })
    }

    /**
     * The discounted price row is shown only when there is a coupon and it is not invalid. It then
     * shows getDiscountPrice(price, firstDiscount), and in every other case both views are gone.
     */
    private fun updateCouponPrice(price: Int, firstDiscount: Boolean) {
        if (coupon == null) {
            viewBinding.heightText.setVisibleOrGone(false)
            viewBinding.ageText.setVisibleOrGone(false)
        } else {
            if (!coupon!!.isInvalid()) {
                viewBinding.heightText.setVisibleOrGone(true)
                viewBinding.ageText.setVisibleOrGone(true)
                ResourceUtils.setFormattedText(
                    R.string.private_call_price,
                    viewBinding.ageText,
                    coupon!!.getDiscountPrice(price, firstDiscount)
                )
            } else {
                viewBinding.heightText.setVisibleOrGone(false)
                viewBinding.ageText.setVisibleOrGone(false)
                return
            }
        }

    }

    /**
     * pcg_uid falls back to an empty string without a user. pcg_pc and with_dwh_app_id use
     * toString on nullable values, so a missing user sends "null". "tab" is added only for the
     * waterfall source.
     */
    private fun trackEvent(action: String, gemEnough: String?) {
        val data = mutableMapOf<String, String>(
            Pair("action", action),
            Pair("from", from)
        )
        gemEnough?.let { data["gem_enough"] = it }
        data["pcg_uid"] = (userInfo?.id ?: "").toString()
        if ("waterfall" == from) {
            data["tab"] = if (isNewTab) "new" else "all"
        }
        data["pcg_pc"] = userInfo?.talentPc.toString()
        data["with_dwh_app_id"] = userInfo?.manageAppId.toString()
        EventTracker.logEventMapped("PROFILE_CLICK", data)
    }

    // Cards shown in the pager
    private val cards = arrayListOf<ImageCard>()

    /**
     * Paging moves one step without animation and does not wrap. Returns whether the page changed:
     * with 3 cards, from 0 forward gives 1 and true, from 2 forward gives 3 and false, and from 0
     * back gives -1 and false.
     */
    fun moveToPage(forward: Boolean): Boolean {
        val currentItem = viewBinding.cardPager.getCurrentItem()
        val targetPage = if (forward) currentItem + 1 else currentItem - 1
        if (forward) {
            if (targetPage >= cards.size) {
                return false
            }
        } else {
            if (targetPage < 0) {
                return false
            }
        }
        if (targetPage >= 0 && currentItem != targetPage) {
            viewBinding.cardPager.setCurrentItem(targetPage, false)
            return true
        } else {
            return false
        }
    }

    /**
     * Reset card views wait here for reuse, kept apart by type so that a video view is never
     * handed an image card.
     */
    private val imageCardPool: kotlin.collections.MutableList<ProfileCard> = kotlin.collections.ArrayList(2)
    private val videoCardPool: kotlin.collections.MutableList<ProfileCard> = kotlin.collections.ArrayList(2)
    private val pagerAdapter: PagerAdapter = object : PagerAdapter() {
        // The ImageCard is set as the view's tag so tryBindCard and updatePlayerState can find the
        // page with findViewWithTag. The view itself is the page key, which isViewFromObject
        // compares by identity.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val card = cards[position]
            val profileCard =
                if (card.type == 2) obtainVideoCard() else obtainImageCard()
            val view = profileCard as View
            view.setTag(card)
            profileCard.setCard(card)
            container.addView(view)
            return profileCard
        }

        // The removed view is reset before pooling, and its own type decides which pool it goes
        // to.
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            val view = any as View
            container.removeView(view)
            recycleCard(view as ProfileCard)
        }

        override fun getCount(): Int {
            return cards.size
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        // A pooled view is taken from the front when available. Otherwise a new one is created.
        fun obtainImageCard(): ProfileCard {
            return if (!imageCardPool.isEmpty()) {
                imageCardPool.removeAt(0)
            } else {
                ImageCardView(getContext())
            }
        }

        fun obtainVideoCard(): ProfileCard {
            return if (!videoCardPool.isEmpty()) {
                videoCardPool.removeAt(0)
            } else {
                VideoCardView(getContext())
            }
        }

        fun recycleCard(card: ProfileCard) {
            card.reset()
            if (card.type == 2) {
                videoCardPool.add(card)
            } else {
                imageCardPool.add(card)
            }
        }
    }

    private val pageListener: ViewPager.SimpleOnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            // The first move away from page 0 logs one slide event for this view. The previous
            // card's listener is cleared before the new card is bound. A video card schedules the
            // loading panel, and any other card hides it at once.
            override fun onPageSelected(position: kotlin.Int) {
                userInfo?.run {
                    if (position != 0 && !slided) {
                        PhotoSlideTracker.logPhotoSlideEvent(id.toLong(), from)
                        slided = true
                    }
                }
                val card = cards[position]
                if (card === currentCard) {
                    tryBindCard(card, this@UserProfileView)
                    return
                } else {
                    if (currentCard != null) {
                        tryBindCard(currentCard!!, null)
                    }
                    currentCard = card
                    if (!isBlocked()) {
                        tryBindCard(card, this@UserProfileView)
                    }

                    if (card.type == 2) {
                        scheduleHide()
                        return
                    }
                }
                setLoadingVisible(false)
            }
        }

    /**
     * Shared by the call and chat buttons to drop repeated taps while one action is in flight.
     */
    var clicked = false;

    var slided = false

    private var resumed = false
    fun setResumed(value: kotlin.Boolean) {
        resumed = value
    }

    private var blockCount: Int = 0

    /**
     * While blocked, cards are not bound and pending bind retries stop.
     */
    protected fun isBlocked(): Boolean {
        return blockCount > 0;
    }

    /**
     * The page view may not exist yet when its page is selected. In that case the bind is retried
     * every 100 ms until the view appears or binding is blocked. Returns true only when the
     * listener was set now.
     */
    private fun tryBindCard(card: ImageCard, l: ProfileCard.CardListener?): kotlin.Boolean {
        val view = viewBinding.cardPager.findViewWithTag<View>(card) as ProfileCard?
        if (view != null) {
            view.setCardListener(l)
            return true
        }
        if (!isBlocked())
            viewBinding.cardPager.postDelayed({ retryBindCard(card, l) }, 100)
        return false
    }

    private fun retryBindCard(card: ImageCard, l: ProfileCard.CardListener?) {
        if (!isBlocked()) {
            tryBindCard(card, l)
        }
    }

    /**
     * Created lazily by obtainPlayerView and moved between video cards, so at most one player view
     * exists for this profile.
     */
    var mPlayerView: CustomPlayerView? = null

    /**
     * Drops a pending delayed show, so the loading panel cannot appear after it has been hidden.
     */
    private fun cancelPendingHide() {
        if (hideRunnable != null) {
            ThreadExecutor.getMainHandler().removeCallbacks(hideRunnable!!)
            hideRunnable = null
        }
    }

    private val player: VideoPlayer?
        get() = mPlayerView?.getPlayer()

    /**
     * Forwards the state only when the card's page view currently exists.
     */
    private fun updatePlayerState(
        card: ImageCard,
        playerView: CustomPlayerView?,
        state: kotlin.Int,
    ) {
        val profileCard = viewBinding.cardPager.findViewWithTag<View>(card) as ProfileCard?
        if (profileCard != null) {
            profileCard.onPlayerStateChanged(playerView, state)
            return
        }
    }

    /**
     * Ignored while no card is selected. State 2 schedules the loading panel, states -1, 0, 4 and
     * 5 hide it, and any other value leaves it as it is.
     */
    private val playerListener: VideoPlayer.StateListener =
        object : VideoPlayer.StateListener {
            override fun onStateChanged(player: VideoPlayer, state: kotlin.Int) {
                if (currentCard != null) {
                    updatePlayerState(currentCard!!, mPlayerView, state)
                    when (state) {
                        -1 -> setLoadingVisible(false)
                        0 -> setLoadingVisible(false)
                        2 -> scheduleHide()
                        4 -> setLoadingVisible(false)
                        5 -> setLoadingVisible(false)
                    }
                }
            }
        }

    /**
     * The player is created once: muted, looping, centered and full size. It is detached from its
     * current parent on every call, because Android throws when a view that already has a parent
     * is added to another one.
     */
    override fun obtainPlayerView(): CustomPlayerView {
        var v = mPlayerView
        if (v == null) {
            v = CustomPlayerView(context)
            v.setResizeMode(3)
            v.setMute(true)
            v.setStateListener(playerListener)
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            v.setLayoutParams(lp)
            v.setLooping(true)
            mPlayerView = v
        }
        val parent = v.getParent() as ViewGroup?
        parent?.removeView(v)
        return v
    }

    /**
     * The margin is the overlay height minus the content height, so the content's bottom meets the
     * overlay's bottom. An overlay of 1500 px and content of 600 px give a margin of 900. The edge
     * fade is turned off.
     */
    private fun restoreHeaderPosition() {
        val params = viewBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = viewBinding.overlayFrame.getHeight() - viewBinding.contentLayout.getHeight()
        viewBinding.contentLayout.requestLayout()
        viewBinding.edgeTransparentView.setEdgeSize(0f)
    }

    /**
     * Pager drags scroll the scrollView. At the top the 100 dp fade returns and the close button
     * is unselected. At the bottom (child 2400 = scrollY 800 + height 1600) the margin is reset,
     * the close button is selected and the fade is removed.
     */
    private fun setupScrollListener() {
        viewBinding.cardPager.setOnScrollListener { distance ->
            viewBinding.scrollView.scrollBy(0, distance)
            val currentScroll = viewBinding.scrollView.scrollY
            if (currentScroll == 0) {
                viewBinding.edgeTransparentView.setEdgeSize(
                    context.dip(100).toFloat()
                )
                viewBinding.closeButton.setSelected(false)
            } else {
                val child = viewBinding.scrollView.getChildAt(0)
                if (child != null && child.getMeasuredHeight() == (currentScroll + viewBinding.scrollView.getHeight())) {
                    adjustTopMargin()
                    viewBinding.closeButton.setSelected(true)
                    viewBinding.edgeTransparentView.setEdgeSize(0f)
                } else {
                    viewBinding.edgeTransparentView.setEdgeSize(
                        context.dip(100).toFloat()
                    )
                }
            }
        }
    }

    /**
     * On a 2000 px screen the top margin becomes 2000 × 0.6 = 1200 px, leaving the top 40% for the
     * pager.
     */
    private fun adjustTopMargin() {
        val params = viewBinding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin =
            (ResourceHelper.getScreenHeight() * (1 - TOP_VIEW_PROPORTION)).toInt()
        viewBinding.contentLayout.setLayoutParams(params)
        viewBinding.edgeTransparentView.setEdgeSize(
            context.dip(100).toFloat()
        )
    }

    fun showCallButton() {
        setAllVisibility(true, viewBinding.centerFrame, viewBinding.ivStartChat)
        viewBinding.ivSayHi.setVisibleOrGone(false)
    }

    /**
     * The work is moved to the main thread, and only one delayed show is pending at a time. After
     * 300 ms runHide shows the loading panel, unless setLoadingVisible(false) cancels it first.
     */
    private fun scheduleHide() {
        if (!ThreadExecutor.isMainThread()) {
            post { scheduleHide() }
            return
        }

        if (hideRunnable != null) return

        hideRunnable = Runnable { runHide() }

        ThreadExecutor.getMainHandler().postDelayed(hideRunnable!!, 300)
    }

    /**
     * The pending reference is cleared so that a later scheduleHide can post again.
     */
    private fun runHide() {
        setLoadingVisible(true)
        hideRunnable = null
    }

    /**
     * Always runs on the main thread and does nothing while the activity is finishing. The panel
     * is inflated and added once, and it is not shown while the player is playing. Hiding also
     * cancels any pending delayed show.
     */
    private fun setLoadingVisible(visible: kotlin.Boolean) {
        if (!ThreadExecutor.isMainThread()) {
            post { setLoadingVisible(visible) }
            return
        }
        if (getContext() is Activity && (getContext() as Activity).isFinishing()) {
            return
        }
        try {
            var v = mLoadingPanel
            if (visible) {
                val playerView = mPlayerView
                if (playerView != null && playerView.isPlaying2()) {
                    return
                }
                if (v == null) {
                    v =
                        LayoutInflater.from(context)
                            .inflate(R.layout.exo_player_ui_buffering, this, false)
                    addView(v)
                    mLoadingPanel = v
                } else if (v.getVisibility() == VISIBLE) {
                    return
                }
                v?.setVisibility(VISIBLE)
            } else {
                cancelPendingHide()
                if (v != null && v.getVisibility() == VISIBLE) {
                    v.setVisibility(GONE)
                }
            }
        } catch (e: Exception) {
        }
    }
}
