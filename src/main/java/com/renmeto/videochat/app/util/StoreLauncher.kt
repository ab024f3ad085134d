/*
 * Gathers store-page options through a fluent Builder, turns them into a Bundle and starts
 * StoreActivity with it. build() hands the Builder itself to the launcher, and the launcher reads
 * its fields only when buildBundle() runs. Setter calls made on that Builder after build()
 * therefore still reach the intent. Each open method hides the keyboard, starts the activity for a
 * result and plays a bottom-entry animation; they differ in the caller type and the request code.
 */
package com.renmeto.videochat.app.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.data.BackendStoreParamsBean
import com.renmeto.videochat.app.mvp.store.StoreActivity
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.R
import com.google.gson.Gson

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StoreLauncher(mBuilder: Builder) {

    companion object {}

    /**
     * Holds a reference to the caller's Builder, not a copy, so every buildBundle call sees its
     * current field values.
     */
    private var builder: Builder
    private val logger: Logger = LoggerFactory.getLogger(StoreLauncher::class.java)
    /**
     * Writes only the Builder fields that are non-null, so an unset option leaves its key absent
     * and the reader falls back to that key's default. For example, with only isFg set, IS_FG is
     * present but PC_FEE is not.
     */
    fun buildBundle(): Bundle {
        val bundle = Bundle()
        // STORE_CHANNEL is the one option written unconditionally, so an unset channel is stored
        // as a null value under that key.
        bundle.putSerializable("STORE_CHANNEL", builder.storeChannel)
        builder.discountType?.let {
            bundle.putString("discount_type", it)
        }
        builder.storeTip?.let {
            bundle.putSerializable("STORE_TIP", it)
        }
        builder.isFg?.let {
            bundle.putBoolean("IS_FG", it)
        }
        builder.pcGirlName?.let {
            bundle.putString("PC_GIRL_NAME", it)
        }
        builder.gift?.let {
            bundle.putSerializable("STORE_GIFT", it)
        }
        builder.pcFee?.let {
            bundle.putInt("PC_FEE", it)
        }
        builder.showType?.let {
            bundle.putInt("STORE_SHOW_TYPE", it)
        }
        builder.isRetain?.let {
            bundle.putBoolean("STORE_IS_RETAIN", it)
        }
        builder.retainString?.let {
            bundle.putString("STORE_RETAIN_STRING", it)
        }
        builder.pcGirlAvatar?.let {
            bundle.putString("STORE_PC_GIRL_AVATAR", it)
        }
        builder.targetUid?.let {
            bundle.putLong("STORE_PC_TARGET_UID", it)
        }
        builder.convId?.let {
            bundle.putString("CONV_ID", it)
        }
        // The backend parameters are always added. from and recharge_reason stay null when not
        // set, store_type is fixed, and convo_id takes the conversation id or an empty string when
        // none was set.
        val backendStoreParams = BackendStoreParamsBean()
        backendStoreParams.from = builder.backendStoreSource
        backendStoreParams.store_type = "full_store"
        backendStoreParams.recharge_reason = builder.rechargeReason
        backendStoreParams.convo_id = builder.convId ?: ""
        bundle.putString("BACK_END_STORESOURCE", Gson().toJson(backendStoreParams))
        // Serializes the bean a second time only to log it at debug level.
        logger.debug("params : {}", Gson().toJson(backendStoreParams))
        return bundle
    }

    /**
     * Always uses request code 111; callers that need their own code to tell results apart use
     * openStoreForResult instead.
     */
    fun openStore(activity: Activity) {
        val intent = Intent(activity, StoreActivity::class.java)
        intent.putExtras(buildBundle())
        KeyboardUtils.hideKeyboard(activity)
        activity.startActivityForResult(intent, 111)
        // overridePendingTransition applies to the activity start made just before it, so it has
        // to stay directly after startActivityForResult.
        activity.overridePendingTransition(R.anim.store_enter_from_bottom, R.anim.page_stay)
    }

    /**
     * Same flow as openStore, but the caller picks the request code that its onActivityResult will
     * receive.
     */
    fun openStoreForResult(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, StoreActivity::class.java)
        intent.putExtras(buildBundle())
        KeyboardUtils.hideKeyboard(activity)
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(R.anim.store_enter_from_bottom, R.anim.page_stay)
    }

    /**
     * Builds the intent from the application context rather than fragment.activity, which may be
     * null. The result returns to the fragment's onActivityResult with request code 135. If the
     * fragment has no activity, the safe call skips the transition.
     */
    fun openStoreFromFragment(fragment: Fragment) {
        val intent = Intent(CCApplication.getInstance(), StoreActivity::class.java)
        intent.putExtras(buildBundle())
        KeyboardUtils.hideKeyboard(fragment.activity)
        fragment.startActivityForResult(intent, 135)
        fragment.activity?.overridePendingTransition(R.anim.store_enter_from_bottom, R.anim.page_stay)
    }

    /**
     * Each setter stores one option and returns the same Builder for chaining. The properties can
     * be read from outside, but only these setters assign them. Every setter takes a non-null
     * value except setStoreTip and setGift, which accept null to clear their option.
     */
    class Builder {
        var storeChannel: AppConstants.StoreChannel? = null
            private set
        var backendStoreSource: String? = null
            private set
        var rechargeReason: String? = null
            private set
        var storeTip: StoreTip? = null
            private set
        var pcGirlName: String? = null
            private set
        var isFg: Boolean? = null
            private set
        var gift: AppConfigInformation.Gift? = null
            private set
        var discountType: String? = null
            private set
        var pcFee: Int? = null
            private set
        var showType: Int? = null
            private set
        var isRetain: Boolean? = null
            private set
        var retainString: String? = null
            private set
        var pcGirlAvatar: String? = null
            private set
        var targetUid: Long? = null
            private set
        var convId: String? = null
            private set

        fun setStoreChannel(storeChannel: AppConstants.StoreChannel): Builder {
            this.storeChannel = storeChannel
            return this
        }

        fun setBackendStoreSource(backendStoreSource: String): Builder {
            this.backendStoreSource = backendStoreSource
            return this
        }

        fun setRechargeReason(backendRechargeReason: String): Builder {
            this.rechargeReason = backendRechargeReason
            return this
        }

        fun setStoreTip(storeTip: StoreTip?): Builder {
            this.storeTip = storeTip
            return this
        }

        fun setIsFg(isFg: Boolean): Builder {
            this.isFg = isFg
            return this
        }

        fun setPcGirlName(pcGirlName: String): Builder {
            this.pcGirlName = pcGirlName
            return this
        }

        fun setGift(gift: AppConfigInformation.Gift?): Builder {
            this.gift = gift
            return this
        }

        fun setDiscountType(discountType: String): Builder {
            this.discountType = discountType
            return this
        }

        fun setPcFee(pcFee: Int): Builder {
            this.pcFee = pcFee
            return this
        }

        fun setShowType(showType: Int): Builder {
            this.showType = showType
            return this
        }

        fun setIsRetain(isRetain: Boolean): Builder {
            this.isRetain = isRetain
            return this
        }

        fun setRetainString(retainString: String): Builder {
            this.retainString = retainString
            return this
        }

        fun setPcGirlAvatar(pcGirlAvatar: String): Builder {
            this.pcGirlAvatar = pcGirlAvatar
            return this
        }

        fun setTargetUid(targetUid: Long): Builder {
            this.targetUid = targetUid
            return this
        }

        fun setConvId(convId: String): Builder {
            this.convId = convId
            return this
        }


        /**
         * The new launcher keeps this Builder, so building again from the same Builder gives
         * launchers that share and see each other's later changes.
         */
        fun build(): StoreLauncher {
            return StoreLauncher(this)
        }


    }

    init {
        this.builder = mBuilder
    }
}
