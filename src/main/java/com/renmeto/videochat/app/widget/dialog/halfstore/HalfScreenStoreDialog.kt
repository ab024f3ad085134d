/*
 * Shows a half-screen store dialog that loads store products from a shared cache, picks a default
 * tile and renders the products in a paged grid of three columns. On view creation the dialog
 * requests the current user, then asks StoreProductCache for products; onProductsLoaded merges any
 * lottery item, chooses selectedPos and pads the list, and bindItems builds the adapter, pages and
 * optional countdown. Tile taps move selectedPos and redraw the grid, and the buy button hands the
 * selected item to StoreCallback. A one-second CountDownTimer pushes payload updates to the
 * lottery tile, and FirstRechargeHelper listeners drive the limited one-life countdown; both are
 * torn down through rechargeCleanups in onDestroyView. Dismissal stops the countdown, notifies
 * listeners and unregisters from EventBus, while a purchase event from EventBus clears the cache
 * and closes the dialog.
 */
package com.renmeto.videochat.app.widget.dialog.halfstore

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callback.UserCallbacks
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.exts.adapter.BaseRecyclerViewAdapter
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.modules.lottery.LotteryHelper
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ServerReporter
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeListener
import com.renmeto.videochat.app.widget.roomchat.IdleTimer
import com.renmeto.videochat.databinding.DialogHalfScreenStoreBinding
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.config.TextHolder
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory

class HalfScreenStoreDialog : BaseDialog() {
    private val logger = LoggerFactory.getLogger(HalfScreenStoreDialog::class.java)

    private lateinit var binding: DialogHalfScreenStoreBinding
    /**
     * Backing list shared with the adapter; it is cleared and rebuilt on each product load and
     * padded with blank entries to a multiple of three.
     */
    private val items = ArrayList<GetStoreItemResponse>()
    /**
     * Index into items of the highlighted tile; onProductsLoaded overwrites it, and bindItemView,
     * bindItems and onBuyClick read it.
     */
    private var selectedPos = 1
    private var adapter: BaseRecyclerViewAdapter<GetStoreItemResponse>? = null
    /**
     * User money from CurrentUserHelper; onProductsLoaded subtracts it from gemBalance when
     * choosing the default tile.
     */
    private var money = 0
    /**
     * Tile width in pixels, computed once in onViewCreated; tile height is derived from it in
     * bindItemView.
     */
    private var itemWidth = 0
    /**
     * Duration handed to CountdownWidget; bindItems starts the widget only when this is positive.
     */
    private var countdownMillis = 0L
    private var countdownRunning = false
    private var gemBalance = 0
    private var type = 0
    /**
     * While true, a back press or content tap may record a retention show instead of closing the
     * dialog.
     */
    private var redeemPopup = false
    private var source = "click_gift"
    /**
     * Created at most once by startTimer and cancelled in onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null
    private var roomType = "pc_room"
    private var pcGirlAvatar = ""
    private var convId = ""
    private var storeSource = 0
    /**
     * Keeps startCountdown from attaching a listener and starting the widget a second time; reset
     * on finish and in stopCountdown.
     */
    private var countdownStarted = false
    /**
     * Last formatted first-recharge countdown, written by CountdownCallback so that a rebound tile
     * starts from the latest value.
     */
    private var countdownText = "00:00"
    /**
     * Position at which the lottery item was inserted, or -1 if there is none; the ticker
     * refreshes only this row.
     */
    private var selectedIndex = -1
    private var callback: StoreCallback? = null
    private var dismissListener: DismissListener? = null
    /**
     * Undo actions for FirstRechargeHelper listeners and lifecycle observers added while binding
     * tiles; run and cleared in onDestroyView.
     */
    private val rechargeCleanups = ArrayList<() -> Unit>()
    /**
     * Payload that the ticker sends with notifyItemChanged so that updatePayloads refreshes only
     * the lottery countdown text.
     */
    private val payloadKey = "payloads_lottery_countdown"

    /**
     * Notified from onDismiss, after the base dismissal handling.
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * onItemSelected fires from the buy button, onClosed after dismissSafely, and onRetainShown
     * with type when a retention show is recorded.
     */
    interface StoreCallback {
        fun onItemSelected(item:GetStoreItemResponse)
        fun onClosed()
        fun onRetainShown(type:Int)
    }


    /**
     * Must run before any method that reads binding, because binding is lateinit; stopCountdown is
     * the only method that checks isInitialized.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogHalfScreenStoreBinding.inflate(inflater)
        return binding
    }

    /**
     * The setters return the dialog so that they can be chained before showing; setGemBalance
     * returns Unit and has to be called on its own.
     */
    fun setCallback(callback: StoreCallback): HalfScreenStoreDialog {
        this.callback = callback
        return this
    }

    fun setDismissListener(listener: DismissListener?): HalfScreenStoreDialog {
        this.dismissListener = listener
        return this
    }

    fun setType(type:Int):HalfScreenStoreDialog{
        this.type = type
        return this
    }
    fun setSource(source: String): HalfScreenStoreDialog {
        this.source = source
        return this
    }
    fun setRoomType(roomType: String): HalfScreenStoreDialog {
        this.roomType = roomType
        return this
    }

    fun setPcGirlAvatar(avatar: String): HalfScreenStoreDialog {
        this.pcGirlAvatar = avatar
        return this
    }

    /**
     * Clamps non-positive input to zero, so for example -500 becomes 0 and bindItems then leaves
     * the countdown off.
     */
    fun setCountdownMillis(countdownMillis:Long):HalfScreenStoreDialog{
        if(countdownMillis <= 0){
            this.countdownMillis = 0
        }else{
            this.countdownMillis = countdownMillis
        }
        return this
    }
    fun setGemBalance(gemBalance:Int){
        this.gemBalance = gemBalance
    }

    fun setStoreSource(storeSource:Int): HalfScreenStoreDialog {
        this.storeSource = storeSource
        return this
    }


    /**
     * Unlike setCountdownMillis, this does not clamp, shows firstLayout at once and needs binding
     * to exist. If the widget is already running, startCountdown returns early and the new value
     * is not applied.
     */
    fun setCountdown(countdown:Long){
        countdownMillis = countdown
        binding.firstLayout.visibility = View.VISIBLE

        countdownRunning = true
        startCountdown()
    }

    fun getCountdownRunning():Boolean = countdownRunning

    private fun startCountdown() {

        // Returns silently when the layout has no countdown widget.
        val countdownWidget = binding.countdown ?: return
        if (countdownStarted) {
            return
        }
        countdownWidget.setCountdownListener(object : CountdownWidget.CountdownListener {
            // Writes the raw remaining value as a number, with no time formatting.
            override fun onTick(remainingTime: Long) {
                binding.countText.text = remainingTime.toString()
            }

            // Closes through dismiss rather than dismissSafely, so StoreCallback.onClosed is not
            // invoked on timeout.
            override fun onCountdownFinished() {
                countdownStarted = false
                dismiss()
            }
        })
        countdownWidget.startCountdown(countdownMillis)
        countdownStarted = true
    }

    fun stopCountdown() {
        // The isInitialized check lets this run before the view exists without throwing
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.countdown?.cancelAnimation()
            countdownStarted = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        // Pairs with the registration in onViewCreated; scheduleAutoHide resumes the idle timer
        // that onViewCreated paused.
        EventBus.getDefault().unregister(this@HalfScreenStoreDialog)
        IdleTimer.getInstance().scheduleAutoHide()
    }

    /**
     * With redeemPopup set and the retry layout hidden, the first back press only clears the flag
     * and records a retention show; the next back press closes the dialog.
     */
    override fun onBackPressed() {
        if(redeemPopup){
            if(binding.listLayout.visibility !=View.VISIBLE){
                redeemPopup = false
                recordRetainShow()
                return
            }
        }
        dismissSafely()
    }

    fun setRedeemPopup(redeemPopup:Boolean):HalfScreenStoreDialog{
        this.redeemPopup = redeemPopup
        return this
    }
    fun setConvId(convId:String): HalfScreenStoreDialog {
        this.convId = convId
        return this
    }

    /**
     * Logs two events; is_redeem_popup comes from the argument, not the field, and onViewCreated
     * passes false.
     */
    fun trackStoreShow(redeemPopup:Boolean){

        EventTracker.logEventWithTwoParamsAgain("HALF_SCREEN_STORE_SHOW",
            "source", source, "room_type", roomType)

        var params = HashMap<String,String>();
        params.put("origin", source);
        params.put("convo_id", convId);
        params.put("is_redeem_popup", if(redeemPopup) "true" else "false");
        EventTracker.logEventMappedAndTracked("STORE_ENTER", params);
    }

    /**
     * Stops the countdown before dismissing, and reports onClosed only after the base dismissal.
     */
    override fun dismissSafely() {
        stopCountdown()
        super.dismissSafely()

        callback?.onClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applies the bottom slide animation and turns off closing on outside touch.
        dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnim
        setDismissOnTouchOutside(false)
        return dialog
    }


    /**
     * Shows the spinner and hands the results to the companion handlers. Called from loadUser, the
     * retry layout, CountdownCallback when an offer hides, and the lottery payload once it
     * expires.
     */
    fun loadItems() {
        binding.progressBar?.visibility = android.view.View.VISIBLE
        StoreProductCache.instance.loadProducts(
            { list -> onProductsLoaded(this, list) },
            { error -> onProductsError(this, error) }
        )
    }

    /**
     * Formats the upgrade tip with storeSource as the first argument and the diamond label as the
     * second, and highlights both substrings in the same color.
     */
    private fun showRecommendation() {
        val requestOptions = RequestOptions().centerCrop().placeholder(R.drawable.ic_store_people)

        val from = storeSource
        val to = ResourceUtils.getString(R.string.diamond)
        val tipText = ResourceUtils.getString(R.string.store_upgrade_room_tip, from, to)
        val highlightedTip = SpanUtils.highlightTwoTexts(tipText,""+from, to,
            ResourceUtils.getColor(R.color.color_FFBD58),
            ResourceUtils.getColor(R.color.color_FFBD58)
        )

    }


    /**
     * Keeps a per-user counter under a key suffixed with the uid. With a remote limit of 2, the
     * counts go 0→1 and 1→2, and at 2 nothing is stored and the callback is skipped.
     */
    private fun recordRetainShow(){
        var num = PreferenceStore.getDefaultInstance().getIntWithDefault("STORE_RETAIN_NUM"+ CurrentUserHelper.getInstance().currentUid, 0)
        if(num < RemoteConfigHelper.getInstance().getRetentionPopupTimes()){
            num = num + 1
            PreferenceStore.getDefaultInstance().putInt("STORE_RETAIN_NUM"+CurrentUserHelper.getInstance().currentUid,num)
            PreferenceStore.getDefaultInstance().putLong("STORE_RETAIN_TIME"+CurrentUserHelper.getInstance().currentUid, TimeUtils.getNowMillis())
            callback?.onRetainShown(type)
        }
    }


    /**
     * loadItems starts right after the user request, not from onUserLoaded, so onProductsLoaded
     * reads money as it stands when the products arrive.
     */
    fun loadUser() {
        CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
            override fun onUserLoaded(oldUser: OldUser) {
                money = oldUser.money
                binding.priceText?.text = money.toString()
            }
        })
        binding.pageList.visibility = android.view.View.GONE
        loadItems()
    }

    /**
     * Any TextHolder posted on EventBus, null included, clears the cached products so the next
     * open fetches again, and then closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyProductSuccess(event: TextHolder?) {
        StoreProductCache.instance.clear()
        dismissSafely()
    }

    /**
     * true shows the grid and hides the retry layout; false does the reverse, keeping the grid's
     * space with INVISIBLE. onBackPressed and onPayClick test listLayout's visibility.
     */
    fun showContent(showContent: Boolean) {
        binding.pageList?.visibility = if (showContent) android.view.View.VISIBLE else android.view.View.INVISIBLE
        binding.relativeLayout?.visibility = if (showContent) android.view.View.VISIBLE else android.view.View.INVISIBLE
        binding.listLayout?.visibility = if (showContent) android.view.View.GONE else android.view.View.VISIBLE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pauses the idle timer for as long as the store is open; onDismiss schedules it again.
        IdleTimer.getInstance().hideAndNotify()
        IdleTimer.getInstance().cancelPending()
        // Screen width less SizeUtils.dp2px(36f), split across three columns.
        itemWidth = (ResourceHelper.getScreenWidth() - SizeUtils.dp2px(36f)) / 3
        trackStoreShow(false)
        loadUser()
        setBackPressIgnored(true);
        // A tap on the content goes through onPayClick; the no-op listener on secondLayout makes
        // that view clickable so taps on it do nothing.
        binding.contentLayout.setOnClickListener { v -> onPayClick(this, v) }
        binding.secondLayout.setOnClickListener { }
        binding.listLayout.setOnClickListener { v -> onRefreshClick(this, v) }

        // EventBus throws when a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ServerReporter.reportTalentStart("26", null)
    }

    /**
     * Runs every cleanup before super so that FirstRechargeHelper and the activity lifecycle drop
     * their references to this dialog's views.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        rechargeCleanups.forEach { it() }
        rechargeCleanups.clear()
        super.onDestroyView()
    }

    /**
     * Called on every bind of a lottery tile. It builds one 24-hour ticker with a 1-second
     * interval and calls start on each invocation.
     */
    fun startTimer(){
        if(isAdded() && !isDetached()) {
            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer(24 * 3600 * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The range check skips a stale selectedIndex after the list has shrunk,
                        // and the payload avoids a full rebind.
                        if (isAdded() && !isDetached() && selectedIndex >= 0 && selectedIndex < (adapter?.itemCount
                                ?: 0)
                        ) {
                            adapter?.notifyItemChanged(selectedIndex, payloadKey)
                        }
                    }

                    override fun onFinish() {
                    }
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Mirrors first-recharge countdown ticks into the tile and into countdownText. A tick of 90500
     * ms becomes 90 seconds before formatting.
     */
    class CountdownCallback(
        private val dialog: HalfScreenStoreDialog,
        private val countDown: TextView,
        private val response: GetStoreItemResponse
    ) : FirstRechargeListener {
        override fun onReady() = Unit

        override fun onTick(millisUntilFinished: Long) {
            val timeStr = TimeUtils.formatDuration((millisUntilFinished / 1000))
            dialog.countdownText = timeStr
            countDown.text = timeStr
        }

        /**
         * When the offer becomes hidden, it removes this response from the list StoreProductCache
         * returns and reloads, so the tile disappears.
         */
        override fun onVisibilityChanged(isVisible: Boolean) {
            if (!isVisible) {
                StoreProductCache.instance.getProducts().remove(response)
                dialog.loadItems()
            }
        }
    }

     companion object {
        /**
         * Click block for blank padding tiles; it replaces any listener left on a recycled view.
         */
        private fun ignoreClick(@Suppress("UNUSED_PARAMETER") v: View) {}

        /**
         * A full notifyDataSetChanged redraws both the old and the new selected backgrounds.
         */
        private fun selectItem(dialog: HalfScreenStoreDialog, pos: Int, @Suppress("UNUSED_PARAMETER") v: View) {
            dialog.selectedPos = pos
            dialog.adapter?.notifyDataSetChanged()
        }

        // Generic onLifecycleEvent handler for FirstRechargeListener
        private fun onLifecycleEvent(listener: FirstRechargeListener, @Suppress("UNUSED_PARAMETER") source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
            // Removes the listener when the activity's lifecycle is destroyed; the dialog's own
            // cleanup removes it too.
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
                FirstRechargeHelper.getInstance().removeListener(listener)
        }

        /**
         * Copies the list so that the lottery item can be inserted without touching the cached
         * list.
         */
        private fun onProductsLoaded(self: HalfScreenStoreDialog, list: List<GetStoreItemResponse>) {
            self.items.clear()
            val temp = ArrayList<GetStoreItemResponse>()
            temp.addAll(list)
            val selectedStoreItem = LotteryHelper.getSelectedStoreItem()
            // selectedIndex ends at the last product whose non-empty price equals the lottery
            // price, or 0. For prices [0.99, 4.99, 9.99] and a lottery price of 4.99 the result is
            // [0.99, L, 4.99, 9.99].
            if(selectedStoreItem != null){
                self.selectedIndex = 0
                var index = 0
                for(item in temp){
                    if(TextUtils.isEmpty(selectedStoreItem.getStorePrice()).not() && TextUtils.equals(selectedStoreItem.getStorePrice(), item.getStorePrice())){
                        self.selectedIndex = index
                    }
                    index++
                }
                temp.add(self.selectedIndex, selectedStoreItem)
            }
            self.items.addAll(temp)

            // With no gem balance, it picks position 0 if any one-life item exists, otherwise
            // position 1.
            if(self.gemBalance <= 0){
                var oneLifeItem: GetStoreItemResponse? = null
                for (item in self.items) {
                    if (item.isOneLife) {
                        oneLifeItem = item
                        break
                    }
                }
                self.selectedPos = if (oneLifeItem != null) 0 else 1
            }else {
                val diff = self.gemBalance - self.money
                // A balance gap below 150 uses the same one-life rule as a zero balance.
                if(diff < 150){
                    var oneLifeItem: GetStoreItemResponse? = null
                    for (item in self.items) {
                        if (item.isOneLife) {
                            oneLifeItem = item
                            break
                        }
                    }
                    self.selectedPos = if (oneLifeItem != null) 0 else 1
                }else{
                    // First item the balance difference cannot cover, else the second one
                    var count = -1
                    // For gemBalance 500 and money 100 the gap is 400; with gemcounts [100, 300,
                    // 600] this picks index 2, and with none above 400 it picks 1.
                    var index = 0
                    for (item in self.items) {
                        if(item.gemcount > self.gemBalance - self.money){
                            count = index
                            break
                        }
                        index++
                    }
                    self.selectedPos = if (count > -1) count else 1
                }
            }

            // Pad the list with empty items to full rows of three
            val mod = self.items.size % 3
            // For 7 items, mod is 1, so two blanks are added and the list reaches 9, three full
            // rows.
            val add = if (mod == 1) 2 else if (mod == 2) 1 else 0
            for (i in 0 until add) self.items.add(GetStoreItemResponse())
            self.bindItems()
        }

        /**
         * Ignores the message, hides the spinner and shows the retry layout.
         */
        private fun onProductsError(self: HalfScreenStoreDialog, @Suppress("UNUSED_PARAMETER") error: String) {
            self.binding.progressBar?.visibility = android.view.View.GONE
            self.showContent(false)
        }

        private fun bindItemView(self: HalfScreenStoreDialog, root: View, data: GetStoreItemResponse, pos: Int) {
            val lp = root.layoutParams as RecyclerView.LayoutParams
            lp.width = self.itemWidth
            // Integer division truncates before the multiply: a width of 324 gives 32*13=416, not
            // 421.
            lp.height = self.itemWidth / 10 * 13
            root.layoutParams = lp
            // Padding entries have no productId; they stay invisible so the rows keep their
            // spacing.
            if (data.productId.isNullOrEmpty()) {
                root.visibility = android.view.View.INVISIBLE
                root.setDebouncedClickListener(block = ::ignoreClick)
                return
            }
            root.visibility = android.view.View.VISIBLE
            val gemText: TextView = root.findViewById(R.id.gem_text)
            val gemLayout: TextView = root.findViewById(R.id.price_text)
            // specialType 1 replaces the gem count with specialText.
            if(data.specialType == 1){
                gemText.text = data.specialText

            }else{
                gemText.text = data.gemcount.toString()
            }
            gemLayout.text = data.storePrice
            val tag: TextView = root.findViewById(R.id.tag_text)
            val countDown: TextView = root.findViewById(R.id.count_down_text)
            val icon: androidx.appcompat.widget.AppCompatImageView = root.findViewById(R.id.icon)

            // Reset drawable
            val bestPrice = root.findViewById<TextView>(R.id.best_price).apply {
                // Undoes the lottery branch's smaller text and minimum sizes, since tile views are
                // recycled between item types.
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
                minWidth = 0
                minHeight = 0
            }
            if (data.isOneLife) {
                // Limited one-life tiles show the countdown seeded from countdownText until the
                // next tick arrives.
                if (data.isLimitOneLife) {
                    bestPrice.visibility = android.view.View.VISIBLE
                    countDown.visibility = android.view.View.VISIBLE
                    countDown.text = self.countdownText
                    // The view tag marks a tile that already has a callback, so rebinding does not
                    // register another one; each new callback gets a cleanup entry.
                    val existing = countDown.getTag(R.id.first_recharge_listener) as? FirstRechargeListener
                    if (existing == null){
                        val cb = CountdownCallback(self, countDown, data)
                        FirstRechargeHelper.getInstance().addListener(cb)
                        self.rechargeCleanups.add { FirstRechargeHelper.getInstance().removeListener(cb) }
                        countDown.setTag(R.id.first_recharge_listener, cb)

                        // The lifecycle observer is added only when the view's context is a
                        // LifecycleOwner.
                        if (countDown.context is androidx.lifecycle.LifecycleOwner) {
                            val owner = countDown.context as androidx.lifecycle.LifecycleOwner
                            val observer = androidx.lifecycle.LifecycleEventObserver { source, event -> onLifecycleEvent(cb, source, event) }
                            owner.lifecycle.addObserver(observer)
                            self.rechargeCleanups.add { owner.lifecycle.removeObserver(observer) }
                        }
                    }
                } else {
                    bestPrice.visibility = android.view.View.GONE
                    tag.visibility = android.view.View.GONE
                    countDown.visibility = android.view.View.GONE
                }
                root.setBackgroundResource(if (pos == self.selectedPos) R.drawable.bg_currency_recommended else R.drawable.bg_currency_normal)
                icon.setImageResource(R.drawable.ic_special_currency)
                gemText.setTextColor(ResourceUtils.getColor(R.color.text_primary_icon))
                gemLayout.setTextColor(ResourceUtils.getColor(R.color.text_primary_icon))
                bestPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                bestPrice.setTextColor(ResourceUtils.getColor(R.color.color_FF3C6D))
                // Prefers discountNoBr when it is non-empty; either value is parsed as HTML.
                if(!TextUtils.isEmpty(data.discountNoBr)){
                    bestPrice.text = Html.fromHtml(data.discountNoBr);
                }else{
                    bestPrice.text = Html.fromHtml(data.discount)
                }

            } else if (data.isLotteryProduct == true) {
                // Lottery special currency
                tag.visibility = android.view.View.VISIBLE
                tag.text = ResourceUtils.getString(R.string.store_lucky_sticker_tips)
                countDown.visibility = android.view.View.GONE
                self.activity ?.let { Glide.with(it).load(data.icon).into(icon) }
                root.setBackgroundResource(R.drawable.bg_lottery_product_unchecked)
                // A positive bonus shows as origin plus extra, for example 100+20; otherwise it
                // shows the plain gem count.
                if (data.extraGem > 0)
                    gemText.text = "${data.originGem}+${data.extraGem}"
                else
                    gemText.text = data.gemcount.toString()
                bestPrice.visibility = android.view.View.VISIBLE
                // The non-null assertion throws if the timer drawable cannot be loaded.
                val dm = ResourceUtils.getDrawable(R.drawable.ic_timer_countdown)!!
                dm.setTint(ResourceUtils.getColor(R.color.text_congratulation_big))
                bestPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(dm, null, null, null)
                bestPrice.compoundDrawablePadding = DensityUtils.dpToPx(2f)
                bestPrice.setTextColor(ResourceUtils.getColor(R.color.text_congratulation_big))
                // This overrides the background set above, depending on whether the tile is
                // selected.
                root.setBackgroundResource(if (pos == self.selectedPos)  R.drawable.bg_lottery_product_checked else R.drawable.bg_lottery_product_unchecked)
                val backgroundDrawable = ResourceUtils.getDrawable(R.drawable.bg_lottery_product_count_down)
                bestPrice.background = backgroundDrawable
                bestPrice.setPadding(DensityUtils.dpToPx(4f), 0,DensityUtils.dpToPx(4f), 0);
                bestPrice.minWidth = DensityUtils.dpToPx(65f)
                bestPrice.minHeight = DensityUtils.dpToPx(20f)
                // Converts the remaining seconds to milliseconds: expireTime 1000 against server
                // time 940 gives 60000.
                bestPrice.text = TimeUtils.formatHhMmSs((data.expireTime - TimeUtils.getServerTimeSeconds())  * 1000)
                bestPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                // Set up countdown timer
                self.startTimer();
            } else {
                countDown.visibility = android.view.View.GONE
                gemText.setTextColor(ResourceUtils.getColor(R.color.color_text_2))
                gemLayout.setTextColor(ResourceUtils.getColor(R.color.color_FFC031))
                root.setBackgroundResource(if (pos == self.selectedPos) R.drawable.bg_gem_unselected else R.drawable.bg_gem_unselected2)
                self.activity ?.let { Glide.with(it).load(data.icon).into(icon) }
                bestPrice.visibility = android.view.View.GONE
                bestPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                // Tag is shown for best-value or hot items
                tag.text = if (data.isBest) ResourceUtils.getString(R.string.store_best_value_tips) else ResourceUtils.getString(R.string.store_hot_selling_tips)
                // The tag shows for best or hot items, and its text is best value whenever isBest
                // is set.
                val showTag = data.isBest || data.isHot
                tag.visibility = if (showTag) android.view.View.VISIBLE else android.view.View.GONE
            }
            // Every visible tile selects its own adapter position on tap.
            root.setDebouncedClickListener(block = { v ->
                selectItem(self, pos, v)
            })
        }

        private fun updatePayloads(self: HalfScreenStoreDialog, view: View, item: GetStoreItemResponse, position: Int, payloads: List<*>?) {
            // The lottery countdown lives in best_price, not in count_down_text.
            val countDown: TextView = view.findViewById(R.id.best_price)
            if (!payloads.isNullOrEmpty()) {
                for (payload in payloads) {
                    if (payload is String && payload == self.payloadKey) {
                        if (item.isLotteryProduct) {
                            val diff = item.expireTime - TimeUtils.getServerTimeSeconds()
                            countDown.text = TimeUtils.formatHhMmSs(diff * 1000)

                            // Once the remaining time reaches zero and the dialog is still
                            // attached, it reloads the products to drop the expired offer.
                            if(self.isAdded && self.isDetached.not() && diff <= 0){
                                self.loadItems()
                            }
                        }
                    }
                }
            }
        }

        private fun onBuyClick(dialog: HalfScreenStoreDialog, @Suppress("UNUSED_PARAMETER") v: View) {
            // The bounds check keeps a stale selectedPos from indexing past the list; clearing
            // redeemPopup makes a later back press close directly.
            if (dialog.selectedPos < dialog.items.size) {
                dialog.redeemPopup = false;
                dialog.callback?.onItemSelected(dialog.items[dialog.selectedPos])
            }
        }

        private fun onPayClick(dialog: HalfScreenStoreDialog, @Suppress("UNUSED_PARAMETER") v: View) {
            // Ignores rapid repeat taps; the branching matches onBackPressed.
            if (ClickUtils.isClickDouble()) return
            if(dialog.redeemPopup){
                if(dialog.binding.listLayout.visibility !=View.VISIBLE){
                    dialog.redeemPopup = false
                    dialog.recordRetainShow()
                }else{
                    dialog.dismissSafely()
                }
            }else{
                dialog.dismissSafely()
            }
        }

        private fun onRefreshClick(dialog: HalfScreenStoreDialog, @Suppress("UNUSED_PARAMETER") v: View) {
            // Retry tap on the error layout, with the same double-tap guard.
            if (ClickUtils.isClickDouble()) return
            dialog.loadItems()
        }

        private fun scrollToPage(dialog: HalfScreenStoreDialog, page: Int) {
            dialog.binding.pageList?.setCurrentPage(page)
        }

    }

    /**
     * Rebuilds the adapter on every product load, since items is replaced each time.
     */
    private fun bindItems() {
        binding.buyText?.setDebouncedClickListener(block = { v ->
            onBuyClick(this, v)
        })
        val ctx = context
        // Without a context no new adapter is made, and the payload binder goes to any adapter
        // from an earlier load.
        if (ctx != null) {
            adapter = BaseRecyclerViewAdapter(ctx, items, R.layout.view_half_screen_store_item) { view, item, pos ->
                bindItemView(this@HalfScreenStoreDialog, view, item, pos)
            }
            // For 9 items there are 3 pages, and a selectedPos of 4 opens page 1; the scroll to
            // that page runs after a 200 ms delay.
            val totalPage = Math.ceil(items.size.toDouble() / 3).toInt()
            val currentPage = selectedPos / 3
            binding.indicator.initPages(totalPage, currentPage)
            binding.pageList?.setIndicator(binding.indicator)
            binding.pageList?.setTotalPage(totalPage)
            binding.pageList?.setAdapter(adapter)
            binding.pageList?.postDelayed({ scrollToPage(this@HalfScreenStoreDialog, currentPage) }, 200L)
        }
        adapter?.setPayloadBinder { view, item, pos, payloads ->
            // Only update dynamic parts without re-binding the whole view
            updatePayloads(this@HalfScreenStoreDialog, view, item, pos, payloads)
        }

        // startCountdown ignores repeat calls, so a reload does not restart a countdown that is
        // already running.
        if (countdownMillis > 0) {
            countdownRunning = true
            binding.firstLayout?.visibility = View.VISIBLE
            startCountdown()
        } else {
            countdownRunning = false
        }
        // Shows money as it stands now; onUserLoaded may also set this text.
        binding.priceText?.text = money.toString()
        binding.progressBar?.visibility = android.view.View.GONE
        showContent(true)

        // Only types 3 and 4 build the upgrade recommendation.
        if (type == 3 || type == 4) {
            showRecommendation()
        }
    }

}
