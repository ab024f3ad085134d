/*
 * Shows a first-recharge offer dialog for one store product in one of three layouts: an ads layout
 * when the source tag is "ad_native_closed", otherwise a new or old layout chosen by a
 * remote-config flag. Callers set the source, product and callbacks before showing. showDialog
 * logs the show event and subscribes to the shared FirstRechargeHelper countdown, whose ticks
 * refresh whichever countdown view is bound; onDismiss unsubscribes. The close and buy buttons log
 * a click event, run the matching callback and dismiss, while back presses and outside touches are
 * ignored.
 */
package com.renmeto.videochat.app.mvp.login.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.GetStoreItemResponse
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ServerReporter
import com.renmeto.videochat.app.util.SpannableTextBuilder
import com.renmeto.videochat.app.util.StringUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeListener
import com.renmeto.videochat.databinding.DialogFirstRechargeAdsBinding
import com.renmeto.videochat.databinding.DialogFirstRechargeBinding

import com.bumptech.glide.request.RequestOptions

import app.analytics.EventTracker
import app.analytics.setDebouncedClickListener

import org.slf4j.LoggerFactory

/**
 * 首充礼包弹窗
 */
class FirstRechargeDialog : BaseDialog() {

    private val logger = LoggerFactory.getLogger(FirstRechargeDialog::class.java)

    /**
     * Set only when createBinding picks the regular layout, so it is null whenever adsBinding is
     * set, and the reverse.
     */
    private var binding: DialogFirstRechargeBinding? = null
    private var adsBinding: DialogFirstRechargeAdsBinding? = null
    /**
     * Must be set before the view is created, because each bind method returns early and leaves
     * the layout unfilled when this is null.
     */
    private var product: GetStoreItemResponse? = null

    // 商品展示大图
    private val imageOptions = RequestOptions()
        .dontAnimate()
        .placeholder(R.drawable.dialog_recharge_bg)
        .error(R.drawable.dialog_recharge_bg)

    /**
     * Source tag used in analytics and to pick the layout, so it must be set before createBinding
     * runs; it stays "" unless setFrom is called.
     */
    private var from = ""

    /**
     * Defaults to true and is only replaced from remote config in onViewCreated, so a tick
     * arriving before that updates the new-layout views.
     */
    private var isNewLayout = true

    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Registered in showDialog and removed in onDismiss; each tick goes to the ads countdown or
     * the regular one according to the source tag.
     */
    private val countdownListener = object : FirstRechargeListener {
        override fun onReady() {}

        override fun onTick(millisUntilFinished: Long) {
            if (isFromAdNativeClosed()) {
                updateAdsCountdown(millisUntilFinished)
                return
            }
            updateCountdown(millisUntilFinished)
        }

        // Dismisses whether the helper reports hidden or shown, because the hidden flag is never
        // read.
        override fun onVisibilityChanged(hidden: Boolean) {
            dismiss()
        }

    }

    private fun isFromAdNativeClosed(): Boolean {
        return TextUtils.equals(from, "ad_native_closed")
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // The same source check is repeated in the tick handler and in onViewCreated, so all three
        // always agree on which binding is live.
        return if (isFromAdNativeClosed()) {
            DialogFirstRechargeAdsBinding.inflate(inflater).also { adsBinding = it }
        } else {
            DialogFirstRechargeBinding.inflate(inflater).also { binding = it }
        }
    }

    override fun showDialog(fm: FragmentManager) {
        // A dialog that already has a show request is dismissed first, so the show below starts
        // from a dismissed state.
        if (isShowRequested) {
            dismiss()
        }
        super.showDialog(fm)
        EventTracker.logEventWithTwoParamsAgain("DISCOUNT_POPUP_SHOW", 
            "from", from, 
            "discount_type", FirstRechargeHelper.getInstance().source)
        // Subscribing here instead of in onViewCreated means ticks can arrive before views are
        // bound; the update methods then find a null binding and do nothing.
        FirstRechargeHelper.getInstance()
            .addListener(countdownListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.MyDialogFragment
        // Together with the ignored back press in onViewCreated, this leaves the close and buy
        // buttons and the helper's visibility callback as the only ways the dialog is dismissed.
        setDismissOnTouchOutside(false)
        return dialog
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    private var dismissListener: (() -> Unit)? = null

    fun setBuyListener(buyListener: (GetStoreItemResponse) -> Unit) {
        this.buyListener = buyListener
    }

    private var buyListener: ((GetStoreItemResponse) -> Unit)? = null

    fun setProduct(product: GetStoreItemResponse) {
        this.product = product
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        
        // The extra sendFakePc2 call runs only for the "conv_card_pc" source while FakePcUtils
        // reports a send in progress.
        if (FakePcUtils.isSending() && "conv_card_pc" == from) {
            FakePcUtils.sendFakePc2()
        }
        // The caller's dismiss callback runs before the countdown listener is removed.
        dismissListener?.invoke()
        FirstRechargeHelper.getInstance()
            .removeListener(countdownListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackPressIgnored(true)
        if (isFromAdNativeClosed()) {
            bindAdsView()
        } else {
            // The flag is read once per view creation, so a config change takes effect the next
            // time the dialog is shown.
            isNewLayout = RemoteConfigHelper.getInstance().isLimitDiscountPopupUiEnabled
            if (isNewLayout) {
                bindNewProduct()
            } else {
                bindOldProduct()
            }
        }
        ServerReporter.reportTalentStart(
            "26",
            null
        )
    }

    // 新的UI
    private fun bindNewProduct() {
        // Both the binding and the product are required; if either is missing, nothing is shown or
        // wired.
        val itemBinding = binding ?: return
        val item = product ?: return

        itemBinding.clProduct.isVisible = true
        itemBinding.clOldProduct.isGone = true

        // 大背景图
        if (!item.bigImg.isNullOrEmpty()) {
            activity?.let { activity ->
                Glide.with(activity)
                    .load(item.bigImg)
                    .apply(imageOptions)
                    .into(itemBinding.ivBigImg)
            }
        }

        if (item.isLimitOneLife) {
            itemBinding.tvHint.isVisible = true
            itemBinding.tvCountdown.isVisible = true
            // Treats duration as milliseconds, so 86,400,000 gives 24 hours for the hint text.
            val hours = item.duration / 3600 / 1000
            val time = hours.toString() + " " + 
                ResourceUtils.getString(R.string.recharge_hours) + " "
            itemBinding.tvHint.text = ResourceUtils.getFormattedString(
                R.string.recharge_diamond_floating_layer_new_hint,
                item.gemcount.toString(), "${item.newDiscountProportion}%", time
            )
        } else {
            itemBinding.tvHint.isGone = true
            itemBinding.tvCountdown.isGone = true
        }
        // gems
        itemBinding.tvGems.text = item.gemcount.toString()
        // 实际价格
        itemBinding.tvPrice.text = item.storePrice
        // 原价
        val discountPrice = StringUtils.formatDiscountedPrice(item.storePrice, 1 - item.discountProportion)
        itemBinding.tvOriPrice.text = discountPrice

        itemBinding.ivClose.setDebouncedClickListener {
            EventTracker.logEventWithThreeParams("DISCOUNT_POPUP_CLICK", 
                "from", from, 
                "click", "close",
                "discount_type", FirstRechargeHelper.getInstance().source)
            closeListener?.invoke()
            dismissAllowingStateLoss()
        }
        // The buy callback receives the product before the click is logged and the dialog is
        // dismissed.
        itemBinding.llBuyNow.setDebouncedClickListener {
            buyListener?.invoke(item)
            EventTracker.logEventWithThreeParams("DISCOUNT_POPUP_CLICK", 
                "from", from, 
                "click", "buy",
                "discount_type", FirstRechargeHelper.getInstance().source)
            dismissAllowingStateLoss()
        }
    }

    // 旧的UI
    private fun bindOldProduct() {
        val itemBinding = binding ?: return
        val item = product ?: return

        itemBinding.clOldProduct.isVisible = true
        itemBinding.clProduct.isGone = true

        // gems
        itemBinding.tvOldGems.text = item.gemcount.toString()
        if (item.isLimitOneLife) {
            itemBinding.tvOldHint.isVisible = true
            itemBinding.oldCountdownLayout.isVisible = true

            val hours = item.duration / 3600 / 1000
            val time = hours.toString() + " " + 
                ResourceUtils.getString(R.string.recharge_hours) + " "
            // Same hint as the new layout, built from the old-layout string resource.
            val s = ResourceUtils.getFormattedString(
                R.string.recharge_diamond_floating_layer_old_hint,
                item.gemcount.toString(), "${item.newDiscountProportion}%", time
            )
            val spannableStr = SpannableStringBuilder(s)
            // Highlights the time.length characters that end one character before the end of s;
            // for a 40-character s and a 9-character time, that is indices 30 to 38.
            spannableStr.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffcf18")),
                s.length - time.length - 1, 
                s.length - 1, 
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The bold span uses the same range as the color span, so the highlighted part is also
            // bold.
            spannableStr.setSpan(
                StyleSpan(Typeface.BOLD), 
                s.length - time.length - 1, 
                s.length - 1, 
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemBinding.tvOldHint.text = spannableStr
        } else {
            itemBinding.tvOldHint.isGone = true
            itemBinding.oldCountdownLayout.isGone = true
        }
        // 实际价格
        itemBinding.tvOldPrice.text = item.storePrice
        // 原价
        val discountPrice = StringUtils.formatDiscountedPrice(item.storePrice, 1 - item.discountProportion)
        itemBinding.tvOldOriPrice.text = discountPrice

        // Same close behavior as the new layout: log the click, run closeListener, then dismiss
        // without state checks.
        itemBinding.ivOldClose.setDebouncedClickListener {
            EventTracker.logEventWithThreeParams("DISCOUNT_POPUP_CLICK", 
                "from", from, 
                "click", "close",
                "discount_type", FirstRechargeHelper.getInstance().source)
            closeListener?.invoke()
            dismissAllowingStateLoss()
        }
        itemBinding.tvOldBuyNow.setDebouncedClickListener {
            buyListener?.invoke(item)
            EventTracker.logEventWithThreeParams("DISCOUNT_POPUP_CLICK", 
                "from", from, 
                "click", "buy",
                "discount_type", FirstRechargeHelper.getInstance().source)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Run on any close-button click before dismissing; stays null unless it is assigned here.
     */
    private var closeListener: (() -> Unit)? = null

    /**
     * Public tick target for the regular layouts; timeMillis is converted to whole seconds before
     * formatting, so 3,725,000 ms is formatted as 3725 seconds.
     */
    fun updateCountdown(timeMillis: Long) {
        binding?.let { itemBinding ->
            if (isNewLayout) {
                if (timeMillis > 0) {
                    itemBinding.tvCountdown?.isVisible = true
                    itemBinding.tvCountdown?.text = TimeUtils.formatDuration(timeMillis / 1000)
                } else {
                    // A value of zero or less hides the countdown and leaves the last text in
                    // place.
                    itemBinding.tvCountdown?.isGone = true
                }
            } else {
                if (timeMillis > 0) {
                    itemBinding.oldCountdownLayout?.isVisible = true
                    itemBinding.tvOldCountdown?.text = TimeUtils.formatDuration(timeMillis / 1000)
                } else {
                    // In the old layout the whole countdown container is hidden, not just its text
                    // view.
                    itemBinding.oldCountdownLayout?.isGone = true
                }
            }
        }
    }

    private fun bindAdsView() {
        val itemBinding = adsBinding ?: return
        val item = product ?: return

        // A limited-time product gets a smaller 12sp description so there is room for the visible
        // countdown; otherwise 14sp is used with no countdown.
        if (item.isLimitOneLife) {
            itemBinding.tvCountdown.isVisible = true
            val hours = item.duration / 3600 / 1000
            val timeUnit = ResourceUtils.getString(R.string.recharge_hours)
            itemBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            itemBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            itemBinding.tvCountdown.isGone = true
        }

        itemBinding.tvGems.text = item.gemcount.toString()
        val discountPrice = StringUtils.formatDiscountedPrice(item.storePrice, 1 - item.discountProportion)
        // When no original price can be formatted, only the store price is shown.
        if (TextUtils.isEmpty(discountPrice)) {
            itemBinding.tvMoney.text = item.storePrice.toString()
        } else {
            // Joins the price and the original price with a space, then shrinks the original price
            // to 12 and strikes it through, so the real price comes first.
            val priceShow = "${item.storePrice} $discountPrice"
            SpannableTextBuilder(priceShow)
                .sizeText(discountPrice, 12)
                .strikeThrough(discountPrice)
                .applyTo(itemBinding.tvMoney)
        }

        itemBinding.ivClose.setDebouncedClickListener {
            EventTracker.logEventWithThreeParams("DISCOUNT_POPUP_CLICK",
                "from", from,
                "click", "close",
                "discount_type", FirstRechargeHelper.getInstance().source
            )
            closeListener?.invoke()
            dismissAllowingStateLoss()
        }

        // In this layout the price text itself is the buy button.
        itemBinding.tvMoney.setDebouncedClickListener {
            buyListener?.invoke(item)
            EventTracker.logEventWithThreeParams("DISCOUNT_POPUP_CLICK",
                "from", from,
                "click", "buy",
                "discount_type", FirstRechargeHelper.getInstance().source
            )
            dismissAllowingStateLoss()
        }
    }

    fun updateAdsCountdown(timeMillis: Long) {
        adsBinding?.let { itemBinding ->
            if (timeMillis > 0) {
                itemBinding.tvCountdown.isVisible = true
                itemBinding.tvCountdown.text = TimeUtils.formatDuration(timeMillis / 1000)
                return
            }
            // At expiry the description goes back to 14sp, matching the layout used for products
            // that are not limited-time.
            itemBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            itemBinding.tvCountdown.isGone = true
        }
    }
}
