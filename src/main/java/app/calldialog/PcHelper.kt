/*
 * Starts a private video call to the target user in builder.user after loading the current user,
 * fetching the target's fee from the server and checking the balance. show() puts up a loading
 * dialog, then requestUserAndStart, fetchOthersPrivateCallFee and tryCall run in that order
 * through async callbacks. Depending on the server's answer, the flow opens the call page
 * directly, asks for confirmation, or checks the balance first. A short balance leads to a
 * no-money dialog, a first-recharge dialog or the store. The Builder is kept by reference and read
 * throughout; the fee response writes the fee and the free-call flag back into it, and the shared
 * loading dialog is dismissed when a step ends the flow.
 */
package app.calldialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.CombinedConversationWrapper
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.data.request.GetOthersMoneyRequest
import com.renmeto.videochat.app.data.request.SetFirstTalentRequest
import com.renmeto.videochat.app.data.response.GetOthersPrivateCallFeeResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.mvp.videocall.VideoCallConfirmDialog
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.LoadingDialogHelper
import com.renmeto.videochat.app.util.ServerReporter
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import app.backpack.ticket.BackpackTicketManager
import callback.UserCallbacks
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Chat界面私信Talent.显示Talent私信费用
 */
class PcHelper(builder: Builder) {
    /**
     * The same Builder instance passed in. Setters called on it later, including through
     * getBuilder(), change how later steps behave.
     */
    private var builder: Builder

    /**
     * Loading dialog created in show(). refresh() never creates one, so in that path it is null
     * and the dismiss calls do nothing.
     */
    private var dialog: Dialog? = null
    private val logger = LoggerFactory.getLogger(PcHelper::class.java)
    /**
     * Coupon chosen when the helper is built. show() uses it only when builder.enabled is true and
     * user.isPrivateCallFee is false.
     */
    private var defaultTicket: PcCouponTicket?

    init {
        this.builder = builder

        // Read once here, so a coupon gained or spent after build() is not seen by this instance.
        defaultTicket = BackpackTicketManager.getSoonestExpiringCoupon() // 背包管理
    }

    companion object Factory2 {
        @JvmStatic
        fun newBuilder(user: User): Builder {
            return Builder(user)
        }
    }

    /**
     * Fluent options for one call attempt. Properties are publicly readable but have private
     * setters, so only the set methods change them.
     */
    class Builder(val user: User) {

        var label: String? = null
            private set
        /**
         * Together with user.isPrivateCallFee being false, this decides both whether show() starts
         * with the default coupon and whether payFee applies a coupon.
         */
        var enabled = true
            private set
        /**
         * Used only as the store's setIsRetain flag; null counts as false.
         */
        var needFeeCheck: Boolean? = null
            private set
        /**
         * Passed on with toString(), so an unset value reaches startVideoCall as the text "null".
         */
        var callTimes: Int? = null
            private set
        var waterPageType: String? = null
            private set
        /**
         * Written by setFreeTrial and read by isFreeTrial(). It is the free-trial flag that
         * tryCall checks.
         */
        private var dialogSource = false
        var age: Int = 18
            private set
        var pcCallback: VideoCallListener? = null
            private set

        var pcSource: String? = null
            private set
        /**
         * Nullable, and read with "?: false". The fee response sets it to true when the server
         * reports a free call.
         */
        var freeCallFlag: Boolean? = false
            private set
        var conversationId: String? = null
            private set
        var freeTrialList: List<Int>? = null
            private set
        /**
         * Defaults to "pc" in init. It is the first argument to
         * FirstRechargeHelper.showDialogWithConv.
         */
        var dialogSource2: String
            private set
        /**
         * Passed to the store as setShowType, with 0 when unset.
         */
        var priceOverride: Int? = null
            private set
        /**
         * Four of its values make tryCall report a talent start on the low-balance path.
         */
        var storeChannel: AppConstants.StoreChannel = AppConstants.StoreChannel.none
            private set
        /**
         * Passed to both the first-recharge dialog and the store as the backend store source.
         */
        var storeSource: String = "none"
            private set
        /**
         * No Builder method changes this one, so it stays true.
         */
        var isFirstRechargeEnabled = true
            private set
        /**
         * On the low-balance path, true picks the first-recharge dialog over the store when
         * FirstRechargeHelper says an offer is available.
         */
        var isAutoCall: Boolean = true
            private set
        private var isShowDialog = false

        init {
            dialogSource2 = "pc"
        }

        fun setNeedFeeCheck(needFeeCheck: Boolean): Builder {
            this.needFeeCheck = needFeeCheck
            return this;
        }

        /**
         * Same effect as withShowDialog, but it returns Unit, so it cannot be chained.
         */
        fun setShowDialog(show: Boolean) {
            this.isShowDialog = show
        }

        fun withShowDialog(show: Boolean): Builder {
            this.isShowDialog = show
            return this;
        }

        fun setAutoCall(autoCall: Boolean): Builder {
            this.isAutoCall = autoCall
            return this;
        }

        fun setFreeCallFlag(freeCallFlag: Boolean): Builder {
            this.freeCallFlag = freeCallFlag
            return this;
        }

        fun setConversationId(convId: String): Builder {
            this.conversationId = convId
            return this;
        }

        /**
         * Writes dialogSource2, not dialogSource.
         */
        fun setDialogSource(firstRechargeDialogOpen: String): Builder {
            this.dialogSource2 = firstRechargeDialogOpen
            return this;
        }

        /**
         * Writes dialogSource. With CurrentUserHelper.havaFreeTrial() also true, tryCall opens the
         * call even when the balance is short.
         */
        fun setFreeTrial(freeTrial: Boolean): Builder {
            this.dialogSource = freeTrial
            return this;
        }

        fun isFreeTrial(): Boolean {
            return dialogSource
        }

        fun setFreeTrialList(freeTrail: List<Int>): Builder {
            this.freeTrialList = freeTrail
            return this;
        }

        fun setAge(age: Int): Builder {
            this.age = age
            return this;
        }

        fun setPcCallback(videoCallListener: VideoCallListener): Builder {
            this.pcCallback = videoCallListener
            return this;
        }

        fun setPcSource(source: String): Builder {
            this.pcSource = source
            return this;
        }

        fun setLabel(label: String?): Builder {
            this.label = label
            return this;
        }

        fun setPriceOverride(showType: Int): Builder {
            this.priceOverride = showType
            return this;
        }

        fun setStoreChannel(storeChannel: AppConstants.StoreChannel): Builder {
            this.storeChannel = storeChannel
            return this;
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this;
        }

        fun setCallTimes(callTimes: Int): Builder {
            this.callTimes = callTimes
            return this;
        }

        fun setWaterPageType(waterPageType: String): Builder {
            this.waterPageType = waterPageType
            return this;
        }

        fun setStoreSource(backendStoreSource: String): Builder {
            this.storeSource = backendStoreSource
            return this;
        }

        var sourceType: Int? = null
            private set
        var deeplinkSource: String? = null
            private set
        var isQuality = false
            private set
        var isUgcMode = false
            private set
        var page: String? = null
            private set
        var from: String? = null
            private set
        var subSource: String? = null
            private set
        var price: Int? = null
            private set

        fun setSourceType(sourceType: Int): Builder {
            this.sourceType = sourceType
            return this;
        }

        fun setDeeplinkSource(deeplinkSource: String): Builder {
            this.deeplinkSource = deeplinkSource
            return this;
        }

        fun setQuality(quality: Boolean): Builder {
            this.isQuality = quality
            return this;
        }

        fun setUgcMode(ugcMode: Boolean): Builder {
            this.isUgcMode = ugcMode
            return this;
        }

        fun setPage(page: String?): Builder {
            this.page = page
            return this;
        }

        fun setFrom(from: String?): Builder {
            this.from = from
            return this;
        }

        fun setSubSource(subSource: String?): Builder {
            this.subSource = subSource
            return this;
        }

        fun setPrice(price: Int): Builder {
            this.price = price
            return this;
        }

        /**
         * The PcHelper constructor picks the default coupon at this moment.
         */
        fun build(): PcHelper {
            return PcHelper(this)
        }
    }

    /**
     * Fire-and-forget request: the response is ignored, and show() and refresh() send it no matter
     * how the call flow ends.
     */
    private fun applyFirstTalent() {
        val request = SetFirstTalentRequest()
        request.targetId = builder.user.id.toString()
        request.token = CurrentUserHelper.getInstance().getCurrentUserToken()
        ApiClient2.getApiService().setFirstTalent(request).enqueue(ApiClient2.IgnoreResponseCallback())
    }

    /**
     * Dismisses only when the dialog is showing and its owner activity is known and not finishing.
     * With no owner activity, "null == false" is false, so the dialog stays.
     */
    private fun dismissOwnedDialog() {
        if (dialog?.isShowing == true && dialog?.ownerActivity?.isFinishing == false) {
            dialog?.dismiss()
        }
    }

    private fun isActivityAlive(activity: FragmentActivity?): Boolean {
        return activity != null && !activity.isFinishing
    }

    /**
     * The call screen always receives the fee outcome as freeCallFlag, with false when null, and
     * an empty string when there is no conversation id.
     */
    private fun openPcPage(activity: BaseActivity) {
        dialog?.dismiss()
        ActivityNavigator.startVideoCall(
            activity,
            builder.user,
            builder.age,
            builder.pcSource,
            builder.callTimes.toString(),
            builder.waterPageType,
            builder.freeTrialList,
            builder.label,
            builder.conversationId ?: "",
            builder.isFreeTrial(),
            builder.freeCallFlag ?: false,
        )
    }

    /**
     * The user passed in is the snapshot loaded earlier; its money is not reloaded before the
     * retry below.
     */
    private fun showNoMoneyDialog(
        activity: BaseActivity?,
        ticket: PcCouponTicket?,
        user: OldUser
    ) {
        if (!isActivityAlive(activity)) return

        // 调用后发现，Money不足，需要弹出弹窗。
        val fragment = NoMoneyDialogManager.instance.showDialog(
            user.money,
            builder.user.privateCallFee,
            object : NoMoneyForCallDialog.ActionListener {
                override fun onCancelClicked() {
                    // Cancelling ends the flow here with no further action.
                    if (!isActivityAlive(activity)) return
                }

                override fun onConfirmClicked(
                    wrapper: CombinedConversationWrapper?,
                    fromNewUiRoom: Boolean
                ) {
                    // Retries with the same balance. For example, with fee 60 and money 40,
                    // tryCall again finds the balance short and goes to the recharge path.
                    tryCall(activity, ticket, user)
                }
            }
        )
        // activity is non-null here because the liveness check above returned early on null.
        fragment.showDialog(activity!!.supportFragmentManager)
    }


    private fun startWithDefaultTicket(activity: BaseActivity?) {
        if (!isActivityAlive(activity)) return
        // The fee lookup begins with the coupon read at build time.
        requestUserAndStart(activity, defaultTicket)
    }

    fun show(activity: BaseActivity?) {
        // Created before any check, so the user sees loading while the user and fee requests run.
        dialog = LoadingDialogHelper.getInstance().createLoadingDialog(activity)
        dialog?.show()
        // Example: enabled is true and isPrivateCallFee is false, so the default coupon goes on.
        // Otherwise null is passed and payFee charges the full fee.
        if (builder.enabled && !builder.user.isPrivateCallFee) {
            startWithDefaultTicket(activity);
        } else {
            requestUserAndStart(activity, null)
        }
        // Sent right away, while the async steps above are still pending.
        applyFirstTalent()
    }

    /**
     * Opens the call page directly, with no user load, fee lookup or balance check.
     */
    fun refresh(activity: BaseActivity) {
        openPcPage(activity)
        applyFirstTalent()
    }

    private fun noopUnit() = Unit

    /**
     * The fee the call costs the user: the coupon's discounted price when a valid coupon applies,
     * else the full fee. Dollar-priced fees never take a coupon. The confirm dialog shows this
     * price and the balance checks compare it.
     */
    private fun payFee(ticket: PcCouponTicket?): Int {
        // The fee here is the value that fetchOthersPrivateCallFee just wrote from the server. For
        // example, with isPrivateCallFee true, a fee of 100 stays 100 even with a valid coupon.
        val fee = builder.user.privateCallFee
        return if (!builder.user.isPrivateCallFee && builder.enabled && ticket != null && ticket.isValid()) {
            ticket.getDiscountPrice(fee, builder.user.isPrivateCallFee)
        } else {
            fee
        }
    }

    /**
     * Used for targets that are not talents. Confirming runs the balance check, and cancelling
     * does nothing more.
     */
    private fun showConfirmDialog(activity: BaseActivity?, ticket: PcCouponTicket?, user: OldUser) {
        val dialog = VideoCallConfirmDialog.newInstance(payFee(ticket))
        dialog.setOnConfirmCallback { checkFeeAndCall(activity, ticket, user) }
        dialog.setOnCancelCallback { noopUnit() }
        dialog.showDialog(activity?.supportFragmentManager)
    }

    /**
     * Only an amount strictly above the balance counts as short. For example, with fee 50 and
     * money 50, the flow goes straight to tryCall.
     */
    private fun checkFeeAndCall(
        activity: BaseActivity?,
        ticket: PcCouponTicket?,
        user: OldUser
    ) {
        if (payFee(ticket) > user.money) {
            showNoMoneyDialog(activity, ticket, user)
        } else {
            tryCall(activity, ticket, user)
        }
    }

    /**
     * Reached from checkFeeAndCall and from the no-money dialog's confirm. It does its own balance
     * test, so both routes end in the call or in recharge.
     */
    private fun tryCall(activity: BaseActivity?, ticket: PcCouponTicket?, user: OldUser?) {
        if (!isActivityAlive(activity)) return

        val myFee = payFee(ticket)


        if (user != null) {

            // && binds tighter than ||. For example, with fee 80 and money 30, the call still
            // opens if the free-trial flag is set and havaFreeTrial() is true.
            if (myFee <= user.money || builder.isFreeTrial() && CurrentUserHelper.getInstance().havaFreeTrial()) {
                // The listener hears onDismiss when the call opens and onShow when recharge UI is
                // about to appear.
                builder.pcCallback?.onDismiss()
                openPcPage(activity!!)
            } else {
                // A talent start is reported with "3" only for these four store channels.
                if (AppConstants.StoreChannel.profile_deeplink == builder.storeChannel
                    || AppConstants.StoreChannel.profile == builder.storeChannel
                    || AppConstants.StoreChannel.private_pc == builder.storeChannel
                    || AppConstants.StoreChannel.waterfall_list == builder.storeChannel) {
                    ServerReporter.reportTalentStart("3", builder.user.uid)
                }
                builder.pcCallback?.onShow()
                if (builder.isFirstRechargeEnabled) {
                    // The first-recharge dialog needs both isAutoCall and an available offer.
                    // Otherwise the store opens expecting a result with request code 135.
                    if (builder.isAutoCall && FirstRechargeHelper.getInstance().isAvailable()) {
                        val dialog =
                            FirstRechargeHelper.getInstance().showDialogWithConv(
                                builder.dialogSource2,
                                activity,
                                builder.storeSource,
                                "pc",
                                builder.conversationId
                            )
                        // showDialogWithConv can return null, and then no dialog is shown.
                        dialog?.showDialog(activity!!.supportFragmentManager)
                    } else {
                        activity?.let {
                            StoreLauncher.Builder()
                                .setStoreChannel(builder.storeChannel)
                                .setStoreTip(StoreTip.common)
                                .setIsFg(false)
                                .setPcFee(myFee)
                                .setShowType(builder.priceOverride ?: 0)
                                .setIsRetain(
                                    builder.needFeeCheck ?: false
                                )
                                .setPcGirlAvatar(
                                    builder.user.miniAvatar ?: ""
                                )
                                .setTargetUid(builder.user.uid)
                                .setBackendStoreSource(builder.storeSource)
                                .setRechargeReason("pc")
                                .setConvId(builder.conversationId ?: "")
                                .build()
                                .openStoreForResult(activity, 135)
                        }
                    }
                } else {
                    // The store opens the same way as above, but without a result code.
                    activity?.let {
                        StoreLauncher.Builder()
                            .setStoreChannel(builder.storeChannel)
                            .setStoreTip(StoreTip.common)
                            .setIsFg(false)
                            .setPcFee(myFee)
                            .setShowType(builder.priceOverride ?: 0)
                            .setIsRetain(
                                builder.needFeeCheck ?: false
                            )
                            .setPcGirlAvatar(
                                builder.user.miniAvatar ?: ""
                            )
                            .setTargetUid(builder.user.uid)
                            .setBackendStoreSource(builder.storeSource)
                            .setRechargeReason("pc")
                            .setConvId(builder.conversationId ?: "")
                            .build()
                            .openStore(activity)
                    }
                }
                // The loading dialog closes after the recharge UI has been started.
                dialog?.dismiss()
            }


        } else {
            // A null user ends the flow with the loading dialog closed.
            dialog?.dismiss()
            logger.error("PCHelper.CurrentUserHelper.onFetched OldUser==null")
        }
    }

    /**
     * Asks the server for this one target's fee and free-call status before any call decision is
     * made.
     */
    private fun fetchOthersPrivateCallFee(
        activity: BaseActivity?,
        ticket: PcCouponTicket?,
        user: OldUser
    ) {
        val list = ArrayList<Long>()
        list.add(builder.user.id)
        val getOthersMoneyRequest = GetOthersMoneyRequest()
        getOthersMoneyRequest.token = user.token
        getOthersMoneyRequest.setTargetUids(list)

        ApiClient2.getApiService().getOthersPrivateCallFee(getOthersMoneyRequest)
            .enqueue(object :
                Callback<HttpResponse<GetOthersPrivateCallFeeResponse>> {
                override fun onResponse(
                    call: Call<HttpResponse<GetOthersPrivateCallFeeResponse>>,
                    response: Response<HttpResponse<GetOthersPrivateCallFeeResponse>>
                ) {
                    // The fee is overwritten from the server before the liveness check, so
                    // builder.user keeps the newest fee even when the flow stops. An error status
                    // or a missing body, data, list or first entry ends the flow.
                    val first = response.body()?.data?.list?.getOrNull(0)
                    if (!response.isSuccessful || first == null) {
                        dismissOwnedDialog()
                        logger.error("PCHelper.getOthersPrivateCallFee.onResponse empty")
                        return
                    }
                    // A missing fee becomes 0. payFee then gives 0, and 0 > money is false, so a
                    // talent goes straight to tryCall.
                    builder.user.privateCallFee =
                        first.privateCallFee ?: 0

                    // Reads the same first entry again; a missing free-call value counts as false.
                    val freeCall: Boolean =
                        response.body()?.data?.list?.getOrNull(0)?.isFreeCall() ?: false

                    // Ends the flow without closing the loading dialog.
                    if (!isActivityAlive(activity)) return

                    if (freeCall) {
                        // Written into the shared builder so that openPcPage passes true to the
                        // call screen.
                        builder.setFreeCallFlag(true)
                        openPcPage(activity!!)
                    } else {
                        // Talents skip the confirmation dialog and go straight to the balance
                        // check.
                        if (builder.user.isTalent()) {
                            checkFeeAndCall(activity, ticket, user)
                        } else {
                            showConfirmDialog(activity, ticket, user)
                        }
                    }
                    // Closes the loading dialog once the next dialog or screen has been started.
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }

                override fun onFailure(
                    call: Call<HttpResponse<GetOthersPrivateCallFeeResponse>>,
                    t: Throwable
                ) {
                    // Network failure ends the flow with no retry.
                    dismissOwnedDialog()
                    logger.error("PCHelper.getOthersPrivateCallFee.onFailure")
                }
            })
    }

    /**
     * Loads the current user first, because the fee request needs its token and the balance checks
     * need its money.
     */
    private fun requestUserAndStart(activity: BaseActivity?, ticket: PcCouponTicket?) {
        if (!isActivityAlive(activity)) return

        CurrentUserHelper.getInstance().get(object : UserCallbacks {
            override fun onLoaded(user: OldUser?) {
                // The loaded user is passed down to every later step as the balance snapshot.
                if (user != null) {
                    fetchOthersPrivateCallFee(activity, ticket, user)
                } else {
                    dismissOwnedDialog()
                    logger.error("PCHelper.CurrentUserHelper.onLoaded OldUser==null")
                }
            }

            override fun onNeedLogin() {
                dismissOwnedDialog()
                logger.error("PCHelper.CurrentUserHelper.onNeedLogin")
            }

            override fun onError() {
                dismissOwnedDialog()
                logger.error("PCHelper.CurrentUserHelper.onError")
            }
        })

    }

    /**
     * Returns the live builder, not a copy.
     */
    fun getBuilder(): Builder {
        return builder;
    }
}
