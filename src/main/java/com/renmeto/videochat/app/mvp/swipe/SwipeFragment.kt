/*
 * Drives a swipeable stack of user cards, each playing a video; the presenter fetches cards and
 * answers through CardListView callbacks such as showCards, showNoCards and showLoadError. A
 * progress bar runs over the top card, and when it finishes the card slides off automatically
 * through autoPass and SwipeRemoveListener. The touch helper callback and the internal animations
 * report to cardListener, which logs events, counts passes and may start a call. Consecutive
 * automatic passes build up in passCount; enough of them while the page is visible queue a
 * reminder dialog that pauses playback until it is dismissed. onMainShown and onMainHidden track
 * visibility, attach the camera preview and decide whether to reload. A call blocked by the host
 * activity is kept in pendingInfo and replayed from reset().
 */
package com.renmeto.videochat.app.mvp.swipe

import cardswipe.CardSwipeCallback
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.camera.CameraPreviewView
import com.renmeto.videochat.app.data.user.CardUserInfo
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.ReportAndBlockHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.helper.prime.PrimeHelper
import com.renmeto.videochat.app.mvp.carddiscover.view.CardLayoutManager
import com.renmeto.videochat.app.mvp.carddiscover.view.RoundedCornerOutline
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.mvp.videocall.VideoCallStarter
import com.renmeto.videochat.app.mvp.waterfall.dialog.SwipeChooseGirlDialog
import com.renmeto.videochat.app.mvp.waterfall.dialog.SwipeFilterDialog
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.PermissionUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ViewUtils
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.FragSwipeBinding
import com.lanrario.dialogmanager.DialogManager
import com.lanrario.dialogmanager.DialogRequest
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import app.calldialog.PcHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import discover.card.CardListView
import discover.card.DiscoverCardPresenter
import v4.AgoraHelper
import app.filter.FiltersStore

@NBSInstrumented
class SwipeFragment : MainActivity.AbstractMainFragment(), CardListView {
    /**
     * Created in initPresenter; type is set to 0 or 1 right before most fetchCard calls, while the
     * prefetches in updatePassCountAndCheck leave it unchanged.
     */
    internal lateinit var presenter: DiscoverCardPresenter
    /**
     * Created in initViews and null before that, so most callers use safe calls;
     * updatePassCountAndCheck and the touch helper setup use !! and would throw on null.
     */
    internal var adapter: SwipeCardAdapter? = null
    /**
     * Set in initListeners; the intro, auto-pass and removal code also call it to drive the
     * holder's swipe overlay.
     */
    internal var cardListener: CardSwipeCallback<CardUserInfo>? = null
    /**
     * Built once in initDialogs; updatePassCountAndCheck queues it through DialogManager.
     */
    private var autoPassRemindDialog: BaseCommonDialog? = null
    private var cameraView: CameraPreviewView? = null
    /**
     * True between onMainShown and onMainHidden; autoPass does nothing while it is false, and the
     * reminder is only queued while it is true.
     */
    private var pageVisible = false
    /**
     * Raised only through updatePassCountAndCheck(true) from SwipeRemoveListener; manual pass or
     * call actions, onSwipeProgress with fromDrag false and onMainHidden set it back to 0.
     */
    private var passCount = 0 // 连续自动通过的次数
    private var remindThreshold =
        5 // 自动通过提醒阈值
    /**
     * Default only: initPresenter replaces it with the remote config preload value.
     */
    private var minCardCount = 2 // 剩余卡片不多于此数时预加载
    /**
     * Stays 0 until the first onMainHidden, so the first onMainShown always reloads unless the
     * reminder is up.
     */
    private var lastDisappearTime: Long = 0
    /**
     * Never reset here, so countSwipe can open the choose dialog only when the count reaches 3.
     */
    private var swipeCount = 0
    /**
     * Read from preferences in initPresenter; it also gates the free trial chip in
     * showFreeTrialTip.
     */
    private var introShown = false
    private var autoPassReminded = false  //自动刷卡提醒框是否已显示
    /**
     * Set by chargeForCard from its fromAuto argument and checked in onResume.
     */
    private var pendingAutoPass = false
    private var isMainPage = false
    /**
     * Card whose call was blocked by the host, with pendingFlag holding its fromAuto value;
     * reset() replays it once.
     */
    private var pendingInfo: CardUserInfo? = null
    private var pendingFlag = false


    /**
     * Registered in onViewCreated with a BaseAgoraActivity host; onDestroyView unregisters the
     * same instance.
     */
    private lateinit var agoraHelper: AgoraHelper

    /**
     * 首次展示卡片时卡片左右摆动的引导动画
     */
    private fun playIntroAnimation() {
        if (adapter == null)
            return
        // Each cycle lasts one second and repeatCount 1 plays it twice, so onAnimationEnd fires
        // after about two seconds.
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 1000
        animator.repeatCount = 1
        animator.addUpdateListener { annimation ->
            val animationFraction = if (annimation.animatedFraction > 0.5F) {
                annimation.animatedFraction - 1
            } else {
                -annimation.animatedFraction
            }
            val holder = adapter?.currentHolder
            holder?.itemView?.let {
                // The swing is scaled by half the card width, so a 1000 px card peaks at -0.5 ×
                // 500 = -250 px.
                it.translationX = (animationFraction * it.measuredWidth / 2)

                // Code 1 is sent at rest and 4 while the card is displaced; both reach the
                // holder's updateSwipeProgress.
                if (animationFraction == 0F) {
                    cardListener?.onSwipeProgress(holder, animationFraction, 1, true)
                } else {
                    cardListener?.onSwipeProgress(holder, animationFraction, 4, true)
                }
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The touch overlay stays shown through both halves and is hidden only when the
                // second half ends.
                binding.touchView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Chains the rightward half once both leftward cycles have finished.
                startCardResetAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * 引导动画的后半段：卡片向另一侧摆动，结束后隐藏触摸遮罩
     */
    private fun startCardResetAnimation() {
        if (adapter == null)
            return
        // Only animatedFraction is read below, and it runs from 0 to 1 whatever values are given
        // here.
        val translationAnimatior = ValueAnimator.ofFloat(1f, 0f)
        translationAnimatior.duration = 1000
        translationAnimatior.repeatCount = 1
        val holder = adapter?.currentHolder
        holder?.itemView?.let { currentHolder ->
            translationAnimatior.addUpdateListener { animation ->
                val animationFraction = if (animation.animatedFraction > 0.5F) {
                    1 - animation.animatedFraction
                } else {
                    animation.animatedFraction
                }
                currentHolder.translationX = (animationFraction * currentHolder.measuredWidth / 2)

                // Code 1 is sent at rest and 8 while displaced, unlike the 4 used in the leftward
                // half.
                if (animationFraction == 0F) {
                    cardListener?.onSwipeProgress(
                        holder,
                        animationFraction,
                        1,
                        true
                    )
                } else {
                    cardListener?.onSwipeProgress(
                        holder,
                        animationFraction,
                        8,
                        true
                    )
                }
            }
            translationAnimatior.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.touchView?.visibility = View.GONE
                    // The free trial chip appears only when the presenter holds a non-null,
                    // non-empty list of free trial ids.
                    binding.tvFreeTrialChances?.visibility = if (presenter.freeTrialIds?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    // A last report of progress 0 with code 1 leaves the holder at zero progress
                    // after the intro.
                    cardListener?.onSwipeProgress(holder, 0f, 1, true)

                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Waits half a second before starting; the two one-second cycles follow.
            translationAnimatior.startDelay = 500
            translationAnimatior.start()
        }
    }

    /**
     * 展示选择匹配类型的弹框
     */
    private fun showChooseGirlDialog() {
        //记录筛选按钮的位置，供弹框定位
        val tempCoordinates = IntArray(2)
        // Stores the button's window x and its y moved up by its own height; a button at y 300
        // that is 48 px tall gives total 252.
        this.binding.ivFilterBtn.getLocationInWindow(tempCoordinates)
        val top = tempCoordinates[1] - (this.binding.ivFilterBtn.height)
        tempCoordinates[1] = top
        AppConstants.GlobalState.count = tempCoordinates[0]
        AppConstants.GlobalState.total = top
        val dialog = SwipeChooseGirlDialog()
        dialog.setTitle(getString(R.string.pc_dialog_huan_tip))
        dialog.setListener(object : SwipeChooseGirlDialog.OnChooseListener {
            // Both choices clear the cards, reset the progress bar, loading view and black layer,
            // and refetch; they differ only in presenter type, 1 on confirm and 0 on cancel.
            override fun onConfirm() {
                adapter?.clearData()
                presenter.type = 1
                binding.videoPlayProgress.reset()
                binding.loadingView?.showState(0)
                hideBlackMask()
                presenter.fetchCard()
            }

            override fun onCancel() {
                adapter?.clearData()
                presenter.type = 0
                binding.videoPlayProgress.reset()
                binding.loadingView?.showState(0)
                hideBlackMask()
                presenter.fetchCard()
            }

        })
        dialog.showDialog(childFragmentManager)
    }

    private fun showVideoLayer() {
        // Shown whenever cards arrive; clicking it opens report and block for the top card.
        binding.imageBlack.visibility = View.VISIBLE
    }

    internal fun countSwipe() {
        // The pre-increment matches only when the count becomes exactly 3, and only while the user
        // still has a free trial; later swipes never match again.
        if (++swipeCount == 3 && CurrentUserHelper.getInstance().havaFreeTrial())//刷卡满三次
        {
            showChooseGirlDialog()
        }
    }

    fun hideBlackMask() {
        binding.imageBlack.visibility = View.GONE
    }

    /**
     * 向卡片用户发起通话，fromAuto 为 true 时回到页面后继续自动刷卡
     */
    fun chargeForCard(info: CardUserInfo?, fromAuto: Boolean) {
        // A null info does nothing; the return inside apply leaves chargeForCard, so faker cards
        // skip the call dialog and leave pendingAutoPass unchanged.
        info?.apply {
            if (info.isFaker()) {
                VideoCallStarter.startInReview(info.uid)
                return
            }
            // Saved before the call dialog opens so onResume knows whether to continue auto
            // passing once the page is back.
            pendingAutoPass = fromAuto
            // Builds the call dialog with age 0, the swipe store source and channel, the free
            // trial ids and the card's quality flag; a null host or one that is not a BaseActivity
            // makes the cast throw.
            PcHelper.newBuilder(info)
                .setAge(0)
                .setStoreSource("swipe_charging")
                .setStoreChannel(AppConstants.StoreChannel.swipe_charging)
                .setFreeTrialList(presenter.freeTrialIds)
                .setFreeTrial(info.isQuality())
                .build()
                .show(activity as BaseActivity)
        }

    }

    /**
     * 点击卡片发起通话；页面正在拦截时先记下，稍后再发起
     */
    fun handleCardClick(info: CardUserInfo?, fromAuto: Boolean = false) {
        if (info == null) {
            return
        }
        // Blocked when a MainActivity or SwipeActivity host reports isCallIntercepted; only the
        // latest blocked card is kept, and an earlier pending one is overwritten.
        if ((activity is MainActivity && mainActivity.isCallIntercepted()) || (activity is SwipeActivity && (activity as SwipeActivity).isCallIntercepted())) {//被拦截
            pendingInfo = info
            pendingFlag = fromAuto
            return
        }
        chargeForCard(info, fromAuto)
    }

    override fun showMiniAvatar(avater: String) {
        binding.loadingView?.setLoadingAvater(avater)
    }

    /**
     * 当前卡片的用户被拉黑时自动划走该卡片
     */
    override fun removeBlockedUser(userId: Long) {
        // Only the top card is passed; a blocked user further down is left in place, and autoPass
        // still does nothing while the page is hidden.
        adapter?.run {
            if (currentUser?.uid == userId) {
                adapter?.currentHolder?.let { holder ->
                    autoPass(holder)
                }
            }
        }
    }

    override fun onMainShown() {
        super.onMainShown()
        logger.debug("onViewDidAppear")
        presenter.ensureUserLoaded()

        pageVisible = true
        // The camera preview is attached or resumed on every show, even when the reminder cuts the
        // rest of this method short.
        attachCameraView()
        if (autoPassReminded) {//如果已显示提醒框,则不满足任何restart的条件
            return
        }
        // Resumes the top card's video before deciding whether to reload.
        stopCardPreview()
        // Within 10 minutes (600000 ms) of hiding, existing cards are kept: hidden 5 minutes ago
        // with 3 cards returns here, and a null adapter also returns, while 0 cards or 12 minutes
        // falls through to a full reload.
        if (lastDisappearTime != 0L && System.currentTimeMillis() - lastDisappearTime < 10 * 60 * 1000) {
            val listData = adapter
            if (listData == null || listData.itemCount != 0) {
                return
            }
        }
        // A full reload shows loading, hides the black layer, clears the progress bar and cards,
        // then fetches.
        binding.loadingView?.showState(0)
        hideBlackMask()
        binding.videoPlayProgress.reset()
        adapter?.clearData()
        presenter.fetchCard()
    }

    override fun showCards(cardData: List<CardUserInfo>) {
        binding.loadingView?.hideSearch()
        showVideoLayer()
        adapter?.addData(cardData)
        // The intro plays only on the first delivery ever, because showIntroOnce persists its
        // flag.
        showIntroOnce()
    }

    /**
     * 自动刷卡执行动画
     */
    fun autoPass(viewHolder: SwipeCardAdapter.MyViewHolder) {
        // 已不在页面时不自动刷卡
        if (!pageVisible) {
            return
        }
        logger.debug("auto_pass")
        val itemViewHolder = viewHolder
        // Logs the same event as a manual pass but with action auto_pass; putUserTrackParams then
        // overwrites with_uid and with_country from the card.
        val map = LinkedHashMap<String, String>()
        map["action"] = "auto_pass"
        map["with_dwh_app_id"] = adapter?.currentUser?.manageAppId.toString()
        map["with_uid"] = adapter?.currentUser?.uid.toString()
        map["with_country"] = adapter?.currentUser?.nation ?: ""
        map["free_trial"] =
            if (presenter.freeTrialIds?.isNotEmpty() == true) "true" else "false"
        adapter?.currentUser?.let { putUserTrackParams(it, map) }
        EventTracker.logEventMapped("SWIPE_CARD_PAGE_CLICK", map)
        // Slides the card fully left in 300 ms: progress runs from 0 to -1, so halfway through a
        // 1000 px card sits at -500 px.
        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val progress = -animation.animatedFraction
            viewHolder.itemView.translationX = (progress * viewHolder.itemView.measuredWidth)
            // Every frame reports code 1 with fromDrag true, so passCount is not cleared while the
            // card moves.
            cardListener?.let {
                if (progress == 0F) {
                    it.onSwipeProgress(itemViewHolder, progress, 1, true)
                } else {
                    it.onSwipeProgress(itemViewHolder, progress, 1, true)
                }
            }
        }
        // When the slide ends, SwipeRemoveListener removes the card and counts one automatic pass.
        animator.addListener(SwipeRemoveListener(viewHolder, this))
        animator.start()
    }

    fun isPageVisible(): Boolean {
        return pageVisible
    }

    override fun reset() {
        // Nothing is replayed without a pending card, without an activity or while it is
        // finishing; pendingInfo is cleared before the call so the same card is not replayed
        // twice.
        pendingInfo?.let {
            val activity = activity ?: return
            if (activity.isFinishing)
                return
            pendingInfo = null
            chargeForCard(it, pendingFlag)
        }
    }

    override fun showVipStatus(vipFlag: Boolean) {
        // Always hides the VIP video tag and frames the camera with the VIP drawable and 1 dp of
        // padding on each side.
        binding.ivVipVideoTag.visibility = View.GONE
        binding.videoCallMe.setBackgroundResource(R.drawable.svg_swipe_cameraframe_vip)
        val padding = SizeUtils.dp2px(1f)
        binding.videoCallMe.setPadding(padding, padding, padding, padding)
    }

    override fun showDiscoverHint() {
        // Shows the stored filter language, or the all-languages string when none is set.
        if (FiltersStore.getInstance().languageInfo != null) {
            binding.tvLanguage.text = FiltersStore.getInstance().languageInfo.lang
        } else {
            binding.tvLanguage.text = ResourceUtils.getString(R.string.all_language)
        }
    }

    internal lateinit var binding: FragSwipeBinding
    private val logger: Logger = LoggerFactory.getLogger(SwipeActivity::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this@SwipeFragment, container)
        val view = inflater.inflate(R.layout.frag_swipe, container, false)
        binding = FragSwipeBinding.bind(view)
        NBSFragmentSession.fragmentOnCreateViewEnd(this@SwipeFragment)
        return view
    }

    override fun onDestroyView() {
        // Releases the presenter first, then unregisters the helper that onViewCreated registered
        // with a BaseAgoraActivity host.
        presenter.onDestroy()
        if (activity is BaseAgoraActivity) {
            (activity as BaseAgoraActivity).updateListener(agoraHelper, false)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
       // Only with a MainActivity host does onPause become onMainHidden here, which stops playback
       // and records the hide time.
       if (isMainPage){
           onMainHidden()
       }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this@SwipeFragment)
        super.onResume()
        // The first recharge button is re-evaluated on every resume.
        binding.floatFirstRecharge.setVisibleOrGone(FirstRechargeHelper.getInstance().isAvailable())
        // 回到页面后继续自动刷卡
        if (pendingAutoPass) {
            // Slides the top card away when the last call came from an auto pass; autoPass returns
            // early unless the page is visible.
            adapter?.currentHolder?.let {
                autoPass(it)
            }
        }
        NBSFragmentSession.fragmentResumeEnd(this@SwipeFragment)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this@SwipeFragment)
        super.onStart()
        presenter.onStart()
        // The rounded camera outline is reapplied on start only with camera permission, a usable
        // activity and the page visible.
        if (PermissionUtils.hasCameraPermission() && !ActivityNavigator.isActivityInvalid(activity)) {
            if (pageVisible) {
                applyOutline()
            }
        }
        NBSFragmentSession.fragmentStartEnd(this@SwipeFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isMainPage must be set before initViews, which picks the adapter mode and margins from
        // it; initDialogs and initListeners run first because the pass counter needs the dialog
        // and the touch helper needs cardListener.
        isMainPage = activity is MainActivity
        initDialogs()
        initListeners()
        initViews()
        initPresenter()
        agoraHelper = AgoraHelper(this)
        if (activity is BaseAgoraActivity) {
            (activity as BaseAgoraActivity).updateListener(agoraHelper, true)
        }
    }

    /**
     * Adds the card's level, new flag, id, app and agency fields; it overwrites with_uid with id
     * and with_country with nation, replacing what callers put there earlier.
     */
    fun putUserTrackParams(cardUserInfo: CardUserInfo, map: MutableMap<String, String>) {
        map["level_real"] = cardUserInfo.pcgirlTaskLevel
        map["level_last"] = cardUserInfo.pcgirlTaskLevel
        map["is_new_pcg"] = cardUserInfo.isNewPcg.toString()
        map["with_uid"] = cardUserInfo.id.toString()
        map["with_app_id"] = cardUserInfo.appId.toString()
        map["with_app_name"] = cardUserInfo.appName
        map["with_country"] = cardUserInfo.nation
        map["with_agency_type"] = cardUserInfo.pcGirlAgencyType.toString()
    }

    override fun showFreeTrialEnded() {
        showNoCards()
    }

    /**
     * 通过次数+1,无通过则清零。
     */
    fun updatePassCountAndCheck(countNow: Boolean = false) {
        // countNow true adds one; the default false resets the streak, so every manual action
        // breaks it.
        passCount = if (countNow) {
            passCount + 1
        } else {
            0
        }
        // With threshold 5, the fifth consecutive auto pass while visible queues the reminder,
        // pauses the video, resets passCount and sets autoPassReminded, which stops onMainShown
        // from reloading.
        if (passCount >= remindThreshold && pageVisible) {//通过次数达到阈值，并且当前页面可见
            // Guards against queuing the dialog twice; when it is already requested, passCount is
            // not reset and keeps growing.
            if (!autoPassRemindDialog!!.isShowRequested) {
                DialogManager.getInstance().addDialog(
                    DialogRequest.Builder()
                        .setContent(autoPassRemindDialog!!)
                        .setFragmentManager(childFragmentManager)
                        .build()
                )
                EventTracker.logEventNoParams("ACTION_NOTICE_POPUP")
                pauseCardPreview()
                passCount = 0
                autoPassReminded = true//即将显示提醒框
            }
        }
        // Always checked afterwards: with minCardCount 2, 0 cards reload with the loading view, 1
        // or 2 cards prefetch and 3 or more do nothing.
        if (adapter!!.itemCount <= 0) {
            binding.loadingView?.showState(0)
            hideBlackMask()
            presenter.fetchCard()
        } else if (adapter!!.itemCount <= minCardCount) {// 当剩余卡片<=阈值时，提前拉取下一页数据
            presenter.fetchCard()
        }
    }

    fun setProgressState(state: Int) {
        // 0 cancels and 1 resumes the progress animation; other values are ignored.
        when (state) {
            0 -> binding.videoPlayProgress.cancelAnimation()
            1 -> binding.videoPlayProgress.resumeAnimation()
        }
    }

    override fun showLoadError() {
        binding.loadingView?.run {
            // Retry is offered only while the loading view is visible, and retrying resets
            // presenter type to 0.
            if (visibility == View.VISIBLE) {
                showRetry {
                    presenter.type = 0
                    presenter.fetchCard()
                }
                hideBlackMask()
            }
        }
    }

    fun updateProgress(total: Long, count: Long) {
        // Resets first so the bar restarts at count out of total.
        binding.videoPlayProgress.reset()
        binding.videoPlayProgress.startProgress(count, total)
    }

    override fun showFreeTrialTip(free: Boolean, freeTrialNum: Int?) {
        // Visible only when free is true and introShown is set; the text changes only when a count
        // is given.
        binding.tvFreeTrialChances.visibility = if (free && introShown) {
            View.VISIBLE
        } else {
            View.GONE
        }

        freeTrialNum?.let {
            binding.tvFreeTrialChances.text =
                ResourceUtils.getString(R.string.free_chat_pc, freeTrialNum)
        }
    }

    private fun showIntroOnce() {
        if (!introShown) {
            playIntroAnimation()
            introShown = true
            // Persisted so initPresenter reads it back and the intro does not play again on later
            // launches.
            PreferenceStore.getDefaultInstance().putBoolean("CARD_INTROTUCE_FIRST", true)
        }
    }

    override fun showNoCards() {
        // Only the first empty result for a free trial user opens the choose dialog; firstResume
        // is cleared, so later empty results only offer retry.
        if (firstResume && CurrentUserHelper.getInstance().havaFreeTrial()) {
            firstResume = false
            showLoadError()
            //记录筛选按钮的位置，供弹框定位
            val tempCoordinates = IntArray(2)
            binding.ivFilterBtn.getLocationInWindow(tempCoordinates)
            val top = tempCoordinates[1] - (binding.ivFilterBtn.height)
            tempCoordinates[1] = top
            AppConstants.GlobalState.count = tempCoordinates[0]
            AppConstants.GlobalState.total = top
            val dialog = SwipeChooseGirlDialog()
            dialog.setTitle(getString(R.string.pc_dialog_show_tip))
            // Unlike showChooseGirlDialog, these choices do not reset the progress bar, loading
            // view or black layer before fetching.
            dialog.setListener(object : SwipeChooseGirlDialog.OnChooseListener {
                override fun onConfirm() {
                    adapter?.clearData()
                    presenter.type = 1
                    presenter.fetchCard()
                }

                override fun onCancel() {
                    adapter?.clearData()
                    presenter.type = 0
                    presenter.fetchCard()
                }

            })
            dialog.showDialog(childFragmentManager)
        } else {
            showLoadError()
        }

    }

    private var firstResume = true

    private fun initPresenter() {
        presenter = DiscoverCardPresenter()
        presenter.run {
            // attach needs a BaseAgoraActivity host; any other or missing activity makes the cast
            // throw.
            attach(this@SwipeFragment, this@SwipeFragment.activity as BaseAgoraActivity)
            onCreate()
        }
        // Replaces the default preload threshold with the remote config value converted to Int.
        minCardCount = RemoteConfigHelper.getInstance().swipeCardPreloading.toInt()
        introShown = PreferenceStore.getDefaultInstance()
            .getBooleanWithDefault("CARD_INTROTUCE_FIRST", false)
    }

    private fun initDialogs() {
        val builder = BaseCommonDialog.Builder()
        // OK dismisses with state loss allowed; on dismiss the card video resumes and
        // autoPassReminded is cleared, so onMainShown can reload again.
        builder.setSubTitle(getString(R.string.swipe_notice_dialog_content))
            .setFooter(getString(R.string.swipe_notice_dialog_tips))
            .setPositiveButton(getString(R.string.OK)) { autoPassRemindDialog!!.dismissAllowingStateLoss() }
            .setOnShowAction {
            }
            .setOnDismissAction {
                // 弹框消失后恢复卡片视频
                stopCardPreview()
                autoPassReminded = false
            }
            .build()
        autoPassRemindDialog = BaseCommonDialog(builder)
        // Touching outside does not dismiss it, so the OK button closes it.
        autoPassRemindDialog!!.setDismissOnTouchOutside(false)
    }

    private fun initListeners() {
        cardListener = object : CardSwipeCallback<CardUserInfo> {
            override fun onSwipeProgress(
                holder: RecyclerView.ViewHolder?,
                progress: Float,
                requestCode: Int,
                fromDrag: Boolean
            ) {
                holder?.run {
                    (holder as SwipeCardAdapter.MyViewHolder).updateSwipeProgress(
                        requestCode,
                        progress
                    )
                }
                if (!fromDrag) {
                    // 拖拽的时候 就清零passCount 自动播放就不清零
                    passCount = 0
                }
            }

            // Reloads with the loading view and hides the black layer, like the empty case in
            // updatePassCountAndCheck.
            override fun onEmpty() {
                binding.loadingView?.showState(0)
                hideBlackMask()
                presenter.fetchCard()
            }

            override fun onAction(info: CardUserInfo?, action: Int) {
                binding.videoPlayProgress.reset()
                // Action 1 logs a pass, counts the swipe and may open the choose dialog; action 4
                // logs pc and starts a call; both reset the streak and may prefetch, and other
                // values only reset the progress bar.
                when (action) {
                    1 -> {
                        val map = LinkedHashMap<String, String>()
                        map["action"] = "pass"
                        map["with_dwh_app_id"] = info?.manageAppId.toString()
                        map["with_uid"] = info?.uid.toString()
                        map["with_country"] = info?.nation ?: ""
                        map["free_trial"] =
                            if (presenter.freeTrialIds?.isNotEmpty() == true) "true" else "false"
                        info?.let { putUserTrackParams(it, map) }
                        EventTracker.logEventMapped("SWIPE_CARD_PAGE_CLICK", map)
                        updatePassCountAndCheck()
                        countSwipe()
                    }
                    4 -> {
                        val map = LinkedHashMap<String, String>()
                        map["action"] = "pc"
                        map["with_dwh_app_id"] = info?.manageAppId.toString()
                        map["with_uid"] = info?.uid.toString()
                        map["with_country"] = info?.nation ?: ""
                        map["free_trial"] =
                            if (presenter.freeTrialIds?.isNotEmpty() == true) "true" else "false"
                        info?.let {
                            putUserTrackParams(it, map)
                        }
                        EventTracker.logEventMapped("SWIPE_CARD_PAGE_CLICK", map)
                        updatePassCountAndCheck()
                        handleCardClick(info)
                    }
                }
            }
        }
        // When the bar finishes, the top card is auto passed; an empty adapter returns, and
        // exceptions are logged rather than thrown.
        binding.videoPlayProgress.setOnBothLineProgressFinishListener {
            try {
                adapter?.run {
                    if (this.itemCount == 0) {
                        return@setOnBothLineProgressFinishListener
                    }
                }
                //自动播放
                adapter?.currentHolder?.let { holder ->
                    autoPass(holder)
                }
            } catch (e: Exception) {
                logger.debug("initListener:{}", e.message)
            }
        }
    }

    private fun initViews() {
        binding.clTitle.run {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                activity?.run {
                    val statusBarHeight = DensityUtils.statusBarHeight(this)
                    // Falls back to SizeUtils.dp2px(28f) when the status bar height is 0 or less.
                    params.setMargins(0, if (statusBarHeight > 0) statusBarHeight else SizeUtils.dp2px(28f), 0, 0)
                }
                params
            }
        }
        adapter = SwipeCardAdapter(this, isMainPage)
        binding.rvCards.run {
            // Without an item animator, removals made by SwipeRemoveListener apply without the
            // default RecyclerView animations.
            this.itemAnimator = null
            adapter = this@SwipeFragment.adapter
            layoutManager = CardLayoutManager(binding.rvCards)
        }
        // The callback takes the adapter and the current cardListener, so initListeners must
        // already have run.
        ItemTouchHelper(CardItemTouchHelperCallback<CardUserInfo>(this.adapter!!).apply {
            setSwipeListener(this@SwipeFragment.cardListener)
        }).apply {
            attachToRecyclerView(binding.rvCards)
        }
        // Free trial users get the choose dialog; others get the filter dialog, whose confirm goes
        // through FilterChangeListener.
        binding.ivFilterBtn.setDebouncedClickListener {
            // 选择喜欢的PC
            if (CurrentUserHelper.getInstance().havaFreeTrial()) {
                showChooseGirlDialog()
            } else {
                //计算顶点位置
                val tempCoordinates = IntArray(2)
                this.binding.ivFilterBtn.getLocationInWindow(tempCoordinates)
                val top = tempCoordinates[1] - (this.binding.ivFilterBtn.height)

                tempCoordinates[1] = top
                AppConstants.GlobalState.count = tempCoordinates[0]
                AppConstants.GlobalState.total = top

                val dialog = SwipeFilterDialog()
                dialog.setSubmitListener(FilterChangeListener(this@SwipeFragment))
                dialog.showDialog(childFragmentManager)
            }

        }
        // Opens report and block for the top card; nothing happens with an empty stack.
        binding.imageBlack.setDebouncedClickListener {// 举报和拉黑
            adapter?.currentUser?.let {
                ReportAndBlockHelper.showReportAndBlockDialog(
                    childFragmentManager,
                    ReportAndBlockHelper.ReportParameter(
                        it.uid,
                        it.unionUid,
                        it.manageAppId,
                        "swipe",
                        AppConstants.ChatScene.profile
                    )
                )
            }
        }
        // The floating button hides while the recharge dialog is open and comes back on dismiss
        // only if the offer is still available; with no dialog it just hides.
        binding.floatFirstRecharge.setDebouncedClickListener {
            val dialog = FirstRechargeHelper.getInstance().showDialog(
                "discover_page_pendant",
                activity,
                "first_recharge_pendant",
                "recharge"
            )
            dialog?.setDismissListener {
                if (FirstRechargeHelper.getInstance().isAvailable())
                    binding.floatFirstRecharge?.visibility = View.VISIBLE
            }
            dialog?.showDialog(childFragmentManager)
            binding.floatFirstRecharge?.visibility = View.GONE
        }
        binding.tvFreeTrialChances.setDebouncedClickListener {
            val map = LinkedHashMap<String, String>()
            map["action"] = "trial_bubble"
            map["with_dwh_app_id"] = adapter?.currentUser?.manageAppId.toString()
            map["with_uid"] = adapter?.currentUser?.uid.toString()
            map["with_country"] = adapter?.currentUser?.nation ?: ""
            map["free_trial"] = if (presenter.freeTrialIds?.isNotEmpty() == true) "true" else "false"
            adapter?.currentUser?.let { putUserTrackParams(it, map) }
            EventTracker.logEventMapped("SWIPE_CARD_PAGE_CLICK", map)
            // Calls the first adapter item, then resets the streak and may prefetch.
            handleCardClick(adapter?.getItem(0))
            updatePassCountAndCheck()
        }
        binding.tvBack.run {
            // Shown only outside MainActivity; it finishes the host activity.
            visibility = if (!isMainPage) View.VISIBLE else View.GONE
            setDebouncedClickListener {
                activity?.finish()
            }
        }
        binding.videoCallMe.run {
            // Each bottom margin is 36 dp larger in MainActivity: 86 vs 50 here, 56 vs 20 for the
            // progress bar and 192 vs 156 for the free trial chip.
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.setMargins(0, 0, 0, SizeUtils.dp2px(if (isMainPage) 86f else 50f))
                params
            }
        }
        binding.videoPlayProgress.run {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.setMargins(0, 0, 0, SizeUtils.dp2px(if (isMainPage) 56f else 20f))
                params
            }
        }
        binding.tvFreeTrialChances.run {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.setMargins(0, 0, 0, SizeUtils.dp2px(if (isMainPage) 192f else 156f))
                params
            }
        }
        showVipStatus(PrimeHelper.getInstance().isVip())
        adapter?.setLikeListener(object : SwipeCardAdapter.OnLikeListener {
            override fun onLike(userInfo: CardUserInfo) {
                //卡片喜欢
                val map = LinkedHashMap<String, String>()
                map["action"] = "like"
                map["with_dwh_app_id"] = userInfo.manageAppId.toString()
                map["with_uid"] = userInfo.uid.toString()
                map["with_country"] = userInfo.nation ?: ""
                map["free_trial"] = if (presenter.freeTrialIds?.isNotEmpty() == true) "true" else "false"
                putUserTrackParams(userInfo, map)
                EventTracker.logEventMapped("SWIPE_CARD_PAGE_CLICK", map)
            }
        })
        showDiscoverHint()
    }

    private fun stopCardPreview() {
        // Resumes the top card's video; called on show and when the reminder closes.
        adapter?.currentHolder?.videoView?.resumeVideo()
    }

    private fun pauseCardPreview() {
        // Pauses the top card's video when the reminder is queued or the page hides.
        adapter?.currentHolder?.videoView?.pauseVideo()
    }


    private fun attachCameraView() {
        // 相机预览可能已被添加到其它布局，添加前先从原父布局移除
        if (cameraView == null) {
            // Created once and kept across shows, with rounded corners from swipe_camera_radius.
            cameraView = CameraPreviewView(activity)
            cameraView?.setPageTag("SwipFragment")
            val radius = resources.getDimension(R.dimen.swipe_camera_radius)
            cameraView?.outlineProvider = RoundedCornerOutline(radius)
            cameraView?.clipToOutline = true
        }
        // Re-adds the preview only when it is not already the container's first child; otherwise
        // the camera resumes after a 100 ms delay.
        if (binding.videoCallMe.getChildAt(0) == null || binding.videoCallMe.getChildAt(0) != cameraView) {
            binding.videoCallMe.removeAllViews()
            binding.videoCallMe.isClickable = true
            ViewUtils.removeFromParent(cameraView)
            binding.videoCallMe.addView(cameraView, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            cameraView?.postDelayed({ cameraView?.onResume() }, 100)
        }
    }

    private fun applyOutline() {
        // Does nothing until onMainShown has created the preview; after that it re-attaches it and
        // reapplies the outline.
        cameraView?.apply {
            attachCameraView()
            outlineProvider = RoundedCornerOutline(this@SwipeFragment.resources.getDimension(R.dimen.swipe_camera_radius))
            clipToOutline = true
        }
    }

    override fun onMainHidden() {
        logger.debug("onViewDidDisappear")
        // Hiding ends the streak, stops autoPass, pauses camera and video, and records the time
        // that onMainShown checks against its 10 minute window.
        passCount = 0
        pageVisible = false
        cameraView?.onPause()
        pauseCardPreview()
        lastDisappearTime = System.currentTimeMillis()
        super.onMainHidden()
    }

    companion object
}
