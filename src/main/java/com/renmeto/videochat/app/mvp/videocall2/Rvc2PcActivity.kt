/*
 * Shows a paging gallery of a target user's pictures along with a per-minute call price, a random
 * headline and a 60-second countdown that closes the page by itself. The price uses the backpack
 * coupon with the soonest expiry, if it is valid. Tapping the body text records a pending deeplink
 * and loads the current user's coin balance. A balance above the price opens the PcHelper call
 * dialog; otherwise the half-screen store opens. A purchase success can arrive three ways: the
 * billing callback, the GiftSelection event, or activity result 135. Each one checks the balance
 * again, so the call dialog can follow a recharge.
 */
package com.renmeto.videochat.app.mvp.videocall2

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.analytics.EventTracker
import app.backpack.ticket.BackpackTicketManager
import app.calldialog.PcHelper
import app.calldialog.VideoCallListener
import callback.ResultCallback
import callback.UserCallbacks
import app.config.GiftSelection
import app.config.ReasonEvent
import com.renmeto.videochat.R
import g5.ImageLoader
import com.google.gson.Gson

import com.renmeto.videochat.app.AppConstants.StoreChannel
import com.renmeto.videochat.app.data.BackendStoreParamsBean
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.PurchaseResult
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.data.request.ReCallRetainMessageRequest
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.data.response.UserPicture
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.modules.lottery.LotteryHelper
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity
import com.renmeto.videochat.app.mvp.rvc.helper.DeeplinkManager
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.GradientUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.ViewUtils
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog
import com.renmeto.videochat.app.widget.dialog.halfstore.HalfScreenStoreDialog
import com.renmeto.videochat.databinding.ActRvcTopcGuideBinding
import com.renmeto.videochat.databinding.ItemRvc2pcPicBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.random.Random

@NBSInstrumented
class Rvc2PcActivity : BaseAgoraActivity() {

    companion object {
        /**
         * Puts the user and the OS string into extras under the keys that onCreate reads back,
         * then plays the zoom overlay transition.
         */
        fun start(activity: Activity, user: User, withOs: String) {
            val intent = Intent(activity, Rvc2PcActivity::class.java).apply {
                putExtra("key_user", user)
                putExtra("key_with_os", withOs)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.overlay_zoom_in, R.anim.overlay_zoom_out)
        }
    }

    /**
     * Created only by startCountdown; onDestroy cancels it and sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * First accessed in onCreate by setContentView, so the layout is inflated there.
     */
    private val binding: ActRvcTopcGuideBinding by lazy { inflateBinding() }
    private val adapter: RvcToPcAdapter by lazy { createAdapter() }

    private val logger: Logger = LoggerFactory.getLogger(Rvc2PcActivity::class.java)
    /**
     * Set once in onCreate. Every later method dereferences it with !!, so they must only run
     * after onCreate has passed its null check.
     */
    private var targetUser: User? = null
    /**
     * Stays empty when the extra is missing; it is only reported as the with_os event parameter.
     */
    private var withOs = ""
    /**
     * Non-null while a store dialog is showing, which makes showStorePopup a no-op. It is cleared
     * by the store's onClosed or by declining the redeem offer.
     */
    private var storeDialog: HalfScreenStoreDialog? = null
    /**
     * One entry is picked at random in setupPriceAndCountdown, so the list must never be empty.
     */
    private var headlineResIds: ArrayList<Int> = arrayListOf(
        R.string.rvc2pc_headline_1,
        R.string.rvc2pc_headline_2,
        R.string.rvc2pc_headline_3,
        R.string.rvc2pc_headline_4,
        R.string.rvc2pc_headline_5,
        R.string.rvc2pc_headline_6,
        R.string.rvc2pc_headline_7
    )
    private var redeemDialog: BaseCommonDialog? = null
    /**
     * Only the redeem dialog's positive button sets this, and nothing resets it, so it stays true
     * for every later purchase on this page.
     */
    private var redeemAccepted = false // 是否接受了赎回礼包
    /**
     * Read once at construction and never refreshed. A coupon that expires while the page is open
     * is only caught by the isValid checks made at each price calculation.
     */
    private var pcCoupon: PcCouponTicket? = null
    /**
     * All three purchase-success paths post this same instance. Calling removeCallbacks before
     * postDelayed collapses bursts of events into one pending balance recheck.
     */
    private val refreshRunnable = Runnable { checkBalanceOnResume() }

    /**
     * Runs during construction, before onCreate, so the coupon is already known when prices are
     * first computed.
     */
    init {
        pcCoupon = BackpackTicketManager.getSoonestExpiringCoupon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        applyNoInsets()
        setContentView(binding.root)
        this@Rvc2PcActivity.targetUser = intent?.getParcelableExtra<User>("key_user")
        withOs = intent?.getStringExtra("key_with_os") ?: ""
        val user = targetUser
        // Without a user there is nothing to show. The instrumentation end call must still run
        // before the early return.
        if (user == null) {
            finishWithTransition()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        // Overwrites the user's privateCallFee with rvcToPcFee, so every price calculation below
        // reads the rvc-to-pc fee. user and targetUser are the same object.
        user.privateCallFee = targetUser!!.rvcToPcFee
        initView()
        setupPriceAndCountdown()
        logEvent("MATCH_PC_GUIDE_PAGE_SHOW", hashMapOf())
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Loads the current user asynchronously. The price is the coupon's discount price when the
     * coupon is valid, otherwise the fee. toOpenStore is false when called after a purchase, so a
     * still-short balance does not reopen the store.
     */
    private fun checkBalance(toOpenStore: Boolean) {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser) {

                val fee = targetUser!!.privateCallFee
                val isPrivateCallFee = targetUser!!.isPrivateCallFee
                val printPrice = if (pcCoupon != null && pcCoupon!!.isValid) {
                    pcCoupon!!.getDiscountPrice(fee, isPrivateCallFee)
                } else {
                    fee
                }

                val balance = user.money
                // The balance must strictly exceed the price. For example, a price of 60 with a
                // balance of 60 counts as too little.
                if (balance > printPrice) {
                    showGuideDialog()
                } else {
                    if (toOpenStore) {
                        // Note that the fee passed here is the undiscounted fee, even when a
                        // coupon lowered printPrice.
                        showStorePopup(-1, StoreChannel.match_pc_guide_page, "match_pc_guide_page", "match_pc_guide_page", fee)
                    }
                }

            }
        })
    }

    override fun exitPage() {}

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Uses the same debounced recheck as onActivityResult; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseSuccess(event: GiftSelection) {
        logger.debug("rvc2pc onPurchaseSuccess 支付成功回掉")
        ThreadExecutor.removeCallbacks(refreshRunnable)
        ThreadExecutor.postDelayed(refreshRunnable, 250)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseFailed(event: ReasonEvent) {
        DeeplinkManager.clearPending()
    }

    /**
     * Cancelling the timer stops onFinish from finishing the page and logging auto_skip after
     * destroy. Removing the runnable stops a queued balance recheck from showing a dialog on a
     * dead activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        ThreadExecutor.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 135 with RESULT_OK triggers the delayed recheck; any other result is
        // ignored.
        if (requestCode == 135 && resultCode == Activity.RESULT_OK) {
            logger.debug("rvc2pc onActivityResult 支付成功回掉")
            ThreadExecutor.removeCallbacks(refreshRunnable)
            ThreadExecutor.postDelayed(refreshRunnable, 250)
        }
    }

    /**
     * printPrice 0 means no discount is shown. A true isPrivateCallFee forces 0 here, while
     * checkBalance and checkBalanceOnResume still apply the coupon in that case.
     */
    private fun setupPriceAndCountdown() {
        startCountdown(60000)
        val fee = targetUser!!.privateCallFee
        val isPrivateCallFee = targetUser!!.isPrivateCallFee
        val printPrice = if (isPrivateCallFee || pcCoupon == null || !pcCoupon!!.isValid) {
            0
        } else {
            pcCoupon!!.getDiscountPrice(fee, isPrivateCallFee)
        }
        updatePriceDisplay(fee, printPrice)
        // nextInt's upper bound is exclusive, so index is always below size and the index 0
        // fallback is never taken. The list must stay non-empty, or nextInt throws
        // IllegalArgumentException.
        var index = Random.nextInt(0, headlineResIds.size)
        binding.headingText.text = ResourceUtils.getString(if (index < headlineResIds.size) headlineResIds[index] else headlineResIds[0])
    }

    /**
     * Pushes the indicator and price block below the status bar and lays opposite gradients over
     * the top and bottom edges.
     */
    private fun initView() {
        ViewUtils.setMargins(binding.photoIndicator, 0, DensityUtils.getStatusBarHeight(this) + DensityUtils.dp(12f), 0, 0)
        ViewUtils.setMargins(binding.clPrice, 0, DensityUtils.getStatusBarHeight(this) + DensityUtils.dp(26f), 0, 0)
        binding.overlayBottom.background = GradientUtils.createGradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            0,
            ResourceUtils.getColor(R.color.overlay_dark),
            ResourceUtils.getColor(R.color.transparent)
        )

        binding.overlayTop.background = GradientUtils.createGradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            0,
            ResourceUtils.getColor(R.color.overlay_dark),
            ResourceUtils.getColor(R.color.transparent)
        )

        // The indicator count and the adapter are both fed the same pictureList, so indicator
        // positions match the pager's pages one to one.
        binding.photoIndicator.setCount(targetUser!!.pictureList.size)
        binding.guidePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.photoIndicator.moveTo(position)
            }
        })

        adapter.setPictures(targetUser!!.pictureList)
        binding.guidePager.adapter = adapter

        // The pending deeplink is set before the balance check. Skip, purchase failure and dialog
        // dismissal each clear it again.
        binding.bodyText.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            DeeplinkManager.setPending(targetUser!!)
            checkBalance(true)
            logEvent("MATCH_PC_GUIDE_PAGE_CLICK", hashMapOf("click" to "pc"))
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.skipText.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            // ClickUtils.isClickDouble rejects a quick second tap so that checks and events are
            // not doubled.
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            DeeplinkManager.clearPending()
            finishWithTransition()
            logEvent("MATCH_PC_GUIDE_PAGE_CLICK", hashMapOf("click" to "skip"))
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * The timer is only built when none exists, so a second call restarts the existing one instead
     * of stacking timers.
     */
    private fun startCountdown(duration: Long) {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds rounded up. For example, 59400 ms left gives 59 + 1 =
                    // 60, and 400 ms left gives 1.
                    binding.skipText.text = ResourceUtils.formatString(R.string.rvc2pc_skip_countdown, (millisUntilFinished / 1000 + 1))
                }

                override fun onFinish() {
                    // Shows 0, closes the page and logs auto_skip. This happens unless onDestroy
                    // cancelled the timer first.
                    binding.skipText.text = ResourceUtils.formatString(R.string.rvc2pc_skip_countdown, 0)
                    finishWithTransition()
                    logEvent("MATCH_PC_GUIDE_PAGE_CLICK", hashMapOf("click" to "auto_skip"))
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * setStoreSource receives the fee. The store_source string is used only as the `from` value in
     * purchaseProduct's backend parameters.
     */
    private fun showStorePopup(countdownMillis: Long, storeChannel: StoreChannel, source: String, store_source: String, fee: Int) {
        if (storeDialog != null) return

        storeDialog = HalfScreenStoreDialog()
            .setCountdownMillis(countdownMillis)
            .setSource(source)
            .setRoomType("")
            .setType(3)
            .setRedeemPopup(true)
            .setStoreSource(fee)
            .setPcGirlAvatar(targetUser?.miniAvatar ?: "")
            .setCallback(object : HalfScreenStoreDialog.StoreCallback {
                override fun onItemSelected(product: GetStoreItemResponse) {
                    purchaseProduct(product, storeChannel, store_source)
                }

                // Builds a dialog that cannot be dismissed, shown when the store reports its
                // retain offer. "Yes" keeps the store open with redeemAccepted set. "No" closes
                // the store and sends a type-1 recall retain request for the target uid, and its
                // response is ignored.
                override fun onRetainShown(coin: Int) {
                    // 显示赎回判定弹窗
                    val builder = BaseCommonDialog.Builder()
                    builder.setTitle(ResourceUtils.getString(R.string.store_retain_title))
                    builder.setPositiveButton(ResourceUtils.getString(R.string.store_redeem_yes)) {
                            EventTracker.logEventWithParamAgain("STORE_REDEEM_POPUP_ACTION", "action", "yes")
                            redeemAccepted = true
                            storeDialog?.trackStoreShow(true)
                        }
                        .setNegativeButton(ResourceUtils.getString(R.string.store_redeem_no)) {
                            storeDialog?.dismissSafely()
                            // Cleared here so that onClosed and a later showStorePopup do not see
                            // a dismissed dialog.
                            storeDialog = null
                            EventTracker.logEventWithParamAgain("STORE_REDEEM_POPUP_ACTION", "action", "no")
                            targetUser?.let { user ->
                                val request =
                                    ReCallRetainMessageRequest().apply {
                                        token = CurrentUserHelper.getInstance().currentUserToken
                                        setType(1)
                                        setTargetUid(user.uid)
                                    }
                                ApiClient2.getApiService().recallRetainMessage(request).enqueue(ApiClient2.IgnoreResponseCallback())
                            }
                        }
                        .setDismissible(false)
                        .build()
                    redeemDialog = BaseCommonDialog(builder)
                    redeemDialog?.showDialog(supportFragmentManager)
                    EventTracker.logEventWithParamAgain("STORE_REDEEM_POPUP_SHOW", "source", source)
                }

                // Clears both dialog references so the next tap can open a fresh store. Any open
                // redeem dialog is dismissed along with it.
                override fun onClosed() {
                    storeDialog?.let { storeDialog = null }
                    redeemDialog?.let {
                        it.dismissSafely()
                        redeemDialog = null
                    }
                }
            })

        storeDialog?.showDialog(supportFragmentManager)
    }

    /**
     * A null product is ignored. The pay info carries the store channel, dollar price, item
     * category and a JSON string of backend parameters. Lottery products also get lucky-draw
     * parameters.
     */
    private fun purchaseProduct(product: GetStoreItemResponse?, storeChannel: StoreChannel, source: String) {
        product?.let {
            val payInfo = it.convertPayInfo("match_product").apply {
                this.storeChannel = storeChannel
                dollarPrice = it.dollarPrice
                val backendStoreParamsBean = BackendStoreParamsBean().apply {
                    this.from = source
                    this.recharge_reason = "pc"
                    this.store_type = "half_screen_store"
                    this.is_redeem_popup = this@Rvc2PcActivity.redeemAccepted // 是否接受了赎回礼包
                }
                this.backendStoreSourceParams = Gson().toJson(backendStoreParamsBean)
                if (it.isLotteryProduct) {
                    LotteryHelper.attachLuckyDrawParams(this)
                }

                storeType = "half_store"
                this.itemCategory = product.itemCategory
            }
            getBillingManager().purchase(this, payInfo, object : ResultCallback<PurchaseResult?> {
                override fun onFinished(result: PurchaseResult?) {
                    // Once the page is finishing, no recheck is done, so no call dialog can open
                    // on a closing activity. Errors are not handled.
                    if (isFinishing) return
                    checkBalance(false)
                }

                override fun onError(reason: String) {}
            })
        }
    }

    /**
     * The transition override must follow finish() to replace the default exit animation.
     */
    private fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.screen_switch_in, R.anim.screen_switch_out)
    }

    /**
     * For example, fee 100 with printPrice 80 puts 80 in the 16-size footer and shows 100 in the
     * 12-size original-price view with its flag set. With printPrice 0, both the original price
     * and the off icon are hidden and only the fee is shown.
     */
    private fun updatePriceDisplay(fee: Int, printPrice: Int) {
        binding.clPrice.visibility = View.VISIBLE

        // 有优惠价时显示优惠价，并划线显示原价
        if (printPrice > 0) {
            binding.tvOriginalPrice.visibility = View.VISIBLE
            binding.ivOffIcon.visibility = View.VISIBLE
            SpanUtils.setPriceText(
                binding.footerText, "${printPrice}[coin]${ResourceUtils.getString(R.string.price_per_min_suffix)}", 16, false,
                printPrice, 0, DensityUtils.dp(16f), DensityUtils.dp(16f)
            )
            SpanUtils.setPriceText(
                binding.tvOriginalPrice, "${fee}[coin_dis]${ResourceUtils.getString(R.string.price_per_min_suffix)}", 12, true,
                fee, 0, DensityUtils.dp(16f), DensityUtils.dp(16f)
            )
            return
        }
        binding.tvOriginalPrice.visibility = View.GONE
        binding.ivOffIcon.visibility = View.GONE
        SpanUtils.setPriceText(
            binding.footerText, "${fee}[coin]${ResourceUtils.getString(R.string.price_per_min_suffix)}", 16, false,
            fee, 0, DensityUtils.dp(16f), DensityUtils.dp(16f)
        )
    }

    /**
     * Opens the call dialog for the target user with a fixed age of 26 and this page's source and
     * channel. Dismissing it clears the pending deeplink and closes the page, so the page ends
     * whatever happens in the dialog.
     */
    private fun showGuideDialog() {
        PcHelper.newBuilder(targetUser!!)
            .setAge(26)
            .setPcSource("match_pc_guide_page")
            .setStoreChannel(StoreChannel.match_pc_guide_page)
            .withShowDialog(true)
            .setPcCallback(object : VideoCallListener {
                override fun onShow() {}
                override fun onDismiss() {
                    DeeplinkManager.clearPending()
                    finishWithTransition()
                }
            })
            .build().show(this)
    }

    /**
     * Used by the lazy properties so that binding and adapter are built on first use.
     */
    private fun inflateBinding(): ActRvcTopcGuideBinding = ActRvcTopcGuideBinding.inflate(layoutInflater)
    private fun createAdapter(): RvcToPcAdapter = RvcToPcAdapter()

    /**
     * Writes the target's uid, nation and withOs into the caller's map before sending it. Because
     * of targetUser!!, the early-return path in onCreate must not log.
     */
    private fun logEvent(eventName: String, params: HashMap<String, String>) {
        params["with_uid"] = targetUser!!.uid.toString()
        params["with_country"] = targetUser!!.nation
        params["with_os"] = withOs
        EventTracker.logEventMapped(eventName, params)
    }

    // 支付成功后重新检查余额，足够时弹出通话引导
    private fun checkBalanceOnResume() {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(user: OldUser) {
                val originalPrice = targetUser!!.privateCallFee
                val isPrivateCallFee = targetUser!!.isPrivateCallFee

                val printPrice = if (pcCoupon != null && pcCoupon!!.isValid) {
                    // 有商店优惠券
                    pcCoupon!!.getDiscountPrice(originalPrice, isPrivateCallFee)
                } else {
                    originalPrice
                }

                // Uses the same strict comparison as checkBalance, so a balance equal to the price
                // does not show the dialog.
                if ((user.money) > printPrice) {
                    showGuideDialog()
                }
            }
        })
    }

    /**
     * Binds one full-size picture per page of the guide pager.
     */
    @NBSInstrumented
    class RvcToPcAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class Holder(val binding: ItemRvc2pcPicBinding) : RecyclerView.ViewHolder(binding.root)

        private var mPictures: MutableList<UserPicture> = ArrayList()

        /**
         * Copies into its own list, so later changes to the caller's list do not affect the
         * adapter. Every row is rebound afterwards.
         */
        fun setPictures(pictures: List<UserPicture>) {
            mPictures.clear()
            mPictures.addAll(pictures)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = mPictures.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemRvc2pcPicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Casts to Holder, which holds because onCreateViewHolder only ever creates Holder
         * instances.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            NBSActionInstrumentation.setRowTagForList(holder, pos)
            bindPicture(holder as Holder, pos)
        }

        /**
         * Loads the picture's fullSize URL into the page's image view through ImageLoader.
         */
        fun bindPicture(holder: Holder, pos: Int) {
            mPictures[pos].let {
                ImageLoader.getInstance().load(holder.binding.ivPicture, it.fullSize)
            }
        }
    }
}
